package com.seldevik.installerapplication.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one customer account: its type (e.g. "DStvRes") and number.
 */
public class Account implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("number")
    private String number;

    /**
     * Only Gson fills these fields; there are no setters. A null means the key was missing from
     * the JSON.
     */
    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }
}
