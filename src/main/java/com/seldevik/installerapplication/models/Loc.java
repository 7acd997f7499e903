package com.seldevik.installerapplication.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a stored location.
 */
public class Loc implements Serializable {
    /**
     * The coordinates stay as the JSON's strings; they are not parsed to numbers.
     */
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
}
