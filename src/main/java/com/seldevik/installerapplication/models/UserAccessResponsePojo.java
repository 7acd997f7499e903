/*
 * Maps a whole user-access response: the user's countries, a nested resources block, claim
 * results, roles and a top-level error message. Gson fills it through the SerializedName keys, and
 * any key missing from the JSON leaves its field null. The top-level errorMessage is separate from
 * the ErrorMessage inside the nested resources block, so a caller checking for failure has two
 * places to look.
 */
package com.seldevik.installerapplication.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class UserAccessResponsePojo {

    @SerializedName("UserCountry")
    private ArrayList<UserCountryPojo> userCountry;

    @SerializedName("Resources")
    private UserAccessResourcesPojo resources;

    @SerializedName("userClaimResult")
    private ArrayList<UserClaimResultPojo> userClaimResult;

    @SerializedName("UserRoles")
    private ArrayList<UserRolesPojo> userRoles;

    @SerializedName("ErrorMessage")
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public UserAccessResourcesPojo getResources() {
        return resources;
    }

    public ArrayList<UserClaimResultPojo> getUserClaimResult() {
        return userClaimResult;
    }

    public ArrayList<UserCountryPojo> getUserCountry() {
        return userCountry;
    }

    public ArrayList<UserRolesPojo> getUserRoles() {
        return userRoles;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResources(UserAccessResourcesPojo resources) {
        this.resources = resources;
    }

    public void setUserClaimResult(ArrayList<UserClaimResultPojo> userClaimResult) {
        this.userClaimResult = userClaimResult;
    }

    public void setUserCountry(ArrayList<UserCountryPojo> userCountry) {
        this.userCountry = userCountry;
    }

    public void setUserRoles(ArrayList<UserRolesPojo> userRoles) {
        this.userRoles = userRoles;
    }

    @Override
    public String toString() {
        // Builds the text by concatenating the nested objects, so it also runs the toString of
        // each country, the resources block, each claim and each role; null parts print as null.
        return "UserAccessResponsePojo{" +
                "userCountry=" + userCountry +
                ", resources=" + resources +
                ", userClaimResult=" + userClaimResult +
                ", userRoles=" + userRoles +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
