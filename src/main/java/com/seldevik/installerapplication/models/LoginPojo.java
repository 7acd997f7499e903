package com.seldevik.installerapplication.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the STS token answer.
 */
public class LoginPojo {
    /**
     * Gson maps the snake_case JSON key onto the camelCase field.
     */
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
