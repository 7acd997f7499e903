/*
 * Maps one country entry from the user-access response: a numeric id, an ISO code, a name and a
 * default marker, each under a fixed capitalized JSON key. Each accessor reads or writes a single
 * field, and toString prints all four.
 */
package com.seldevik.installerapplication.models;

import com.google.gson.annotations.SerializedName;

public class UserCountryPojo {

    /**
     * An absent Id key leaves this at 0.
     */
    @SerializedName("Id")
    private int userCountryId;

    @SerializedName("IsoCode")
    private String userCountryIsoCode;

    @SerializedName("Name")
    private String userCountryName;

    /**
     * IsDefault is held as a String, not a boolean, so callers must compare text to find the
     * default country. A missing key leaves it null rather than false.
     */
    @SerializedName("IsDefault")
    private String userCountryIsDefault;

    public int getUserCountryId() {
        return userCountryId;
    }

    public String getUserCountryIsDefault() {
        return userCountryIsDefault;
    }

    public String getUserCountryIsoCode() {
        return userCountryIsoCode;
    }

    public String getUserCountryName() {
        return userCountryName;
    }

    public void setUserCountryId(int userCountryId) {
        this.userCountryId = userCountryId;
    }

    public void setUserCountryIsDefault(String userCountryIsDefault) {
        this.userCountryIsDefault = userCountryIsDefault;
    }

    public void setUserCountryIsoCode(String userCountryIsoCode) {
        this.userCountryIsoCode = userCountryIsoCode;
    }

    public void setUserCountryName(String userCountryName) {
        this.userCountryName = userCountryName;
    }

    @Override
    public String toString() {
        return "UserCountryPojo{" +
                "userCountryId=" + userCountryId +
                ", userCountryIsoCode='" + userCountryIsoCode + '\'' +
                ", userCountryName='" + userCountryName + '\'' +
                ", userCountryIsDefault='" + userCountryIsDefault + '\'' +
                '}';
    }
}
