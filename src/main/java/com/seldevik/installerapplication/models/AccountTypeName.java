package com.seldevik.installerapplication.models;

import java.io.Serializable;

import n4.c_2;

/**
 * Serializable model whose fields are mapped by c_2 to the JSON keys "Id", "Name" and
 * "BusinessUnit"; the capitalised field names match those keys.
 */
@SuppressWarnings("ALL")
public class AccountTypeName implements Serializable {
    @c_2("Id")
    private String Id;

    @c_2("Name")
    private String Name;

    @c_2("BusinessUnit")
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
