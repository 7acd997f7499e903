package com.seldevik.installerapplication.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable model whose fields are mapped by SerializedName to the JSON keys "Id", "Name" and
 * "BusinessUnit"; the capitalised field names match those keys.
 */
@SuppressWarnings("ALL")
public class AccountTypeName implements Serializable {
    @SerializedName("Id")
    private String Id;

    @SerializedName("Name")
    private String Name;

    @SerializedName("BusinessUnit")
    private String BusinessUnit;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBusinessUnit() {
        return BusinessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        BusinessUnit = businessUnit;
    }
}
