/*
 * Gson fills the six string fields from JSON keys of the same names, leaving a field null when its
 * key is absent. Only firstName has a setter, so it is the one field that can change after
 * parsing. Serializable lets the object be stored with Java serialization.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the customer found by device number.
 */
public class Customer implements Serializable {
    @SerializedName("number")
    private String number;
    @SerializedName("initials")
    private String initials;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("surname")
    private String surname;
    @SerializedName("emailAddress")
    private String emailAddress;
    @SerializedName("cellNumber")
    private String cellNumber;

    public String getNumber() {
        return number;
    }

    public String getInitials() {
        return initials;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Replaces the parsed first name; no other field can be set.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSurname() {
        return surname;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getCellNumber() {
        return cellNumber;
    }
}
