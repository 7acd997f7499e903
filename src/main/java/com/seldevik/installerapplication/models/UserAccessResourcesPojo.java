/*
 * Maps the resources part of a user-access response: a success flag, an error message and a list
 * of resources, each under a fixed capitalized JSON key. Unlike Session and User, this class does
 * not implement Serializable. It therefore cannot be written to a Java object stream, either on
 * its own or as a non-null field of an object being written.
 */
package com.seldevik.installerapplication.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class UserAccessResourcesPojo {

    @SerializedName("IsSuccessful")
    private boolean resourceIsSuccessful;

    @SerializedName("ErrorMessage")
    private String resourceErrorMessage;

    @SerializedName("ListOfResources")
    private ArrayList<ResourcesPojo> resourcesList;

    public String getResourceErrorMessage() {
        return resourceErrorMessage;
    }

    public ArrayList<ResourcesPojo> getResourcesList() {
        return resourcesList;
    }

    public boolean isResourceIsSuccessful() {
        return resourceIsSuccessful;
    }

    public void setResourceErrorMessage(String resourceErrorMessage) {
        this.resourceErrorMessage = resourceErrorMessage;
    }

    public void setResourceIsSuccessful(boolean resourceIsSuccessful) {
        this.resourceIsSuccessful = resourceIsSuccessful;
    }

    public void setResourcesList(ArrayList<ResourcesPojo> resourcesList) {
        this.resourcesList = resourcesList;
    }

    @Override
    public String toString() {
        // The list prints through ArrayList's own toString, which calls each element's toString; a
        // missing list prints as null.
        return "UserAccessResourcesPojo{" +
                "resourceIsSuccessful=" + resourceIsSuccessful +
                ", resourceErrorMessage='" + resourceErrorMessage + '\'' +
                ", resourcesList=" + resourcesList +
                '}';
    }
}
