/*
 * Maps one claim entry from the user-access response: a numeric id, the claim's name and id, the
 * user's name and id, and the claim value. Each accessor reads or writes one field, and toString
 * prints all six values.
 */
package com.seldevik.installerapplication.models;

import com.google.gson.annotations.SerializedName;

public class UserClaimResultPojo {

    /**
     * The field names Id and Value start with capitals, but the annotations set the JSON keys, so
     * renaming the fields does not change the JSON format. Id is an int and stays 0 when its key
     * is missing, while userId and claimId are strings.
     */
    @SerializedName("Id")
    private int Id;

    @SerializedName("ClaimName")
    private String claimName;

    @SerializedName("UserUserName")
    private String userUserName;

    @SerializedName("Value")
    private String Value;

    @SerializedName("UserId")
    private String userId;

    @SerializedName("ClaimId")
    private String claimId;

    public String getClaimId() {
        return claimId;
    }

    public String getClaimName() {
        return claimName;
    }

    public int getId() {
        return Id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserUserName() {
        return userUserName;
    }

    public String getValue() {
        return Value;
    }

    public void setClaimId(String claimId) {
        this.claimId = claimId;
    }

    public void setClaimName(String claimName) {
        this.claimName = claimName;
    }

    /**
     * Assigns without this because the parameter id differs in case from the field Id.
     */
    public void setId(int id) {
        Id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserUserName(String userUserName) {
        this.userUserName = userUserName;
    }

    public void setValue(String value) {
        Value = value;
    }

    @Override
    public String toString() {
        return "UserClaimResultPojo{" +
                "Id=" + Id +
                ", claimName='" + claimName + '\'' +
                ", userUserName='" + userUserName + '\'' +
                ", Value='" + Value + '\'' +
                ", userId='" + userId + '\'' +
                ", claimId='" + claimId + '\'' +
                '}';
    }
}
