/*
 * Gson fills eight string fields from JSON keys of the same names, null where a key is absent.
 * Gson's String adapter also accepts a JSON number or boolean, so an id sent as a number, or a
 * survey flag sent as true, arrives as text. Only getters are shown, so the values are fixed after
 * parsing.
 */
package com.seldevik.installerapplication.models.new_installation;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the customer details of a Showmax ATB answer.
 */
public class ShowmaxCustomer implements Serializable {
    /**
     * A String, not a boolean, so callers compare text such as "true".
     */
    @SerializedName("isSurveyCompleted")
    private String isSurveyCompleted;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("emailAddress")
    private String emailAddress;
    @SerializedName("mobileNo")
    private String mobileNo;
    @SerializedName("address")
    private String address;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("installationId")
    private String installationId;

    public String getIsSurveyCompleted() {
        return isSurveyCompleted;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getInstallationId() {
        return installationId;
    }
}
