/*
 * Holds one installer entry with an id, name, expertise, location, dealer number and business
 * unit, plus two flags, status and selected, that callers can change through setters. It
 * implements Serializable, so all eight fields travel with it under Java serialization.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;

public class InstallerResultDTO implements Serializable {
    private String id;

    private boolean status = false;
    private boolean selected = true;

    private String name, expertise, location,dealerNo,businessUnit;

    /**
     * The only constructor takes all eight values in this order. Several adjacent parameters share
     * a type, such as expertise and location, so swapped arguments still compile.
     */
    public InstallerResultDTO(String id, boolean status, boolean selected, String name, String expertise, String location, String dealerNo, String businessUnit) {
        this.id = id;
        this.status = status;
        this.selected = selected;
        this.name = name;
        this.expertise = expertise;
        this.location = location;
        this.dealerNo = dealerNo;
        this.businessUnit = businessUnit;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public String getDealerNo() {
        return dealerNo;
    }

    public void setDealerNo(String dealerNo) {
        this.dealerNo = dealerNo;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
