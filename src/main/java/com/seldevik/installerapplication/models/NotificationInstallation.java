/*
 * Holds one installation record as mutable fields that callers fill through setters and read back
 * through getters, with no logic in between. Every field starts as null because no constructor
 * assigns anything, and each setter stores its argument as given, with no checks or conversion.
 * Implementing Serializable lets a whole instance pass through Java serialization, which writes
 * every field, including the nested installationType object.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;

/**
 * Java serialization of an instance also serializes the object held in installationType. Writing
 * therefore fails with NotSerializableException unless that field is null or its type is
 * Serializable.
 */
public class NotificationInstallation implements Serializable {
    private String installerId;
    private String installationDate;
    private String installationTime;
    /**
     * This code string and the installationType object further down are stored separately. Setting
     * one never changes the other, so callers that need the two to agree must set both.
     */
    private String installationTypeCode;
    private String installationId;
    private String emailAddress;
    private String additionalNotes;
    private String cellNo;
    private String country;
    private String businessUnit;
    private String physicalAddress;
    /**
     * Payment and method are free text, and nothing here restricts them to a set of allowed
     * values.
     */
    private String installationPayment;
    private String installationMethod;
    private String firstName;
    private String lastName;
    /**
     * Coordinates are kept as text, so nothing here parses them or checks their range. A value
     * such as "-26.2" stays a String until some caller converts it.
     */
    private String lat;
    private String lon;
    private String installationRequestId;
    private String appState;
    private InstallationType installationType;

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    public String getAppState() {
        return appState;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public String getCellNo() {
        return cellNo;
    }

    public String getCountry() {
        return country;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getInstallationDate() {
        return installationDate;
    }

    public String getInstallationId() {
        return installationId;
    }

    public String getInstallationMethod() {
        return installationMethod;
    }

    public String getInstallationPayment() {
        return installationPayment;
    }

    public String getInstallationRequestId() {
        return installationRequestId;
    }

    public String getInstallationTime() {
        return installationTime;
    }

    /**
     * Returns the very object held in the field, not a copy, so changes made through the returned
     * reference show up in this record.
     */
    public InstallationType getInstallationType() {
        return installationType;
    }

    public String getInstallationTypeCode() {
        return installationTypeCode;
    }

    public String getInstallerId() {
        return installerId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getPhysicalAddress() {
        return physicalAddress;
    }

    /**
     * Like every setter in this class, accepts null, which leaves the field as if it had never
     * been set.
     */
    public void setAdditionalNotes(String additionalNotes) {
        this.additionalNotes = additionalNotes;
    }

    public void setAppState(String appState) {
        this.appState = appState;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public void setCellNo(String cellNo) {
        this.cellNo = cellNo;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public void setInstallationMethod(String installationMethod) {
        this.installationMethod = installationMethod;
    }

    public void setInstallationPayment(String installationPayment) {
        this.installationPayment = installationPayment;
    }

    public void setInstallationRequestId(String installationRequestId) {
        this.installationRequestId = installationRequestId;
    }

    public void setInstallationTime(String installationTime) {
        this.installationTime = installationTime;
    }

    /**
     * Stores the reference it is given, so later changes to that object are visible through
     * getInstallationType.
     */
    public void setInstallationType(InstallationType installationType) {
        this.installationType = installationType;
    }

    public void setInstallationTypeCode(String installationTypeCode) {
        this.installationTypeCode = installationTypeCode;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setPhysicalAddress(String physicalAddress) {
        this.physicalAddress = physicalAddress;
    }
}
