/*
 * Gson fills eight string fields from the same-named JSON keys, and each getter returns the stored
 * text or null when the key was absent. Numbers and booleans in the JSON are kept as text, so no
 * field is parsed or checked here.
 */
package com.seldevik.installerapplication.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one installer-search row.
 */
public class SearchInstaller {
    @SerializedName("id")
    private String id;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("businessUnit")
    private String businessUnit;
    @SerializedName("onlineStatus")
    private String onlineStatus;
    @SerializedName("expertise")
    private String expertise;
    @SerializedName("location")
    private String location;
    @SerializedName("dealerNo")
    private String dealerNo;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    /**
     * Raw status text as sent; nothing compares it in this class.
     */
    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getExpertise() {
        return expertise;
    }

    public String getLocation() {
        return location;
    }

    public String getDealerNo() {
        return dealerNo;
    }
}
