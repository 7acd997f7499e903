package com.seldevik.installerapplication.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one user role.
 */
public class UserRolesPojo {
    /**
     * The JSON key starts with a capital letter, unlike the other models' keys.
     */
    @SerializedName("RoleName")
    private String roleName;

    public String getRoleName() {
        return roleName;
    }
}
