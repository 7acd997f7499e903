/*
 * Maps one resource entry from JSON into a resource name, an application name and its list of
 * actions, using the keys named in Gson's @SerializedName annotations, with plain accessors and a
 * toString for debugging.
 */
package com.seldevik.installerapplication.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ResourcesPojo {
    /**
     * Gson fills this from the "Actions" array. When that key is absent the list stays null rather
     * than empty, so code that iterates it must handle null.
     */
    @SerializedName("Actions")
    private ArrayList<ActionPojo> actionList;
    @SerializedName("Resource")
    private String resource;
    @SerializedName("ApplicationName")
    private String resourceApplicationName;


    public ResourcesPojo() {
    }

    public ArrayList<ActionPojo> getActionList() {
        return actionList;
    }

    public String getResource() {
        return resource;
    }

    public String getResourceApplicationName() {
        return resourceApplicationName;
    }

    public void setActionList(ArrayList<ActionPojo> actionList) {
        this.actionList = actionList;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setResourceApplicationName(String resourceApplicationName) {
        this.resourceApplicationName = resourceApplicationName;
    }

    /**
     * Prints actionList through ArrayList.toString, which calls each ActionPojo's own toString, or
     * prints null if the list was never set.
     */
    @Override
    public String toString() {
        return "ResourcesPojo{" +
                "resourceApplicationName='" + resourceApplicationName + '\'' +
                ", resource='" + resource + '\'' +
                ", actionList=" + actionList +
                '}';
    }
}
