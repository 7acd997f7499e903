/*
 * Holds one installation record as eleven String fields, read and written only through plain
 * getters and setters with no validation or parsing. No constructor is declared, so the implicit
 * no-argument constructor leaves every field null until it is set. The class is Serializable
 * without a declared serialVersionUID, so adding, removing or retyping a field changes the
 * computed default and stops older serialized copies from being read back.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;

public class CompletedInstallations implements Serializable {
    private String address;
    /**
     * Capitalised unlike the other fields, so its setter assigns without this; the accessors are
     * still named getCompletedAt and setCompletedAt.
     */
    private String CompletedAt;
    private String contactNumber;
    private String country;
    private String customerName;
    private String id;
    private String installationStatus;
    private String installationTypeCode;
    /**
     * scheduledAt, submittedAt and CompletedAt are kept as raw strings; no date format is enforced
     * or parsed here, so callers must handle any text, including null.
     */
    private String scheduledAt;
    private String submittedAt;
    private String username;

    public String getAddress() {
        return address;
    }

    public String getCompletedAt() {
        return CompletedAt;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getCountry() {
        return country;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getId() {
        return id;
    }

    public String getInstallationStatus() {
        return installationStatus;
    }

    public String getInstallationTypeCode() {
        return installationTypeCode;
    }

    public String getScheduledAt() {
        return scheduledAt;
    }

    public String getSubmittedAt() {
        return submittedAt;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompletedAt(String completedAt) {
        CompletedAt = completedAt;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstallationStatus(String installationStatus) {
        this.installationStatus = installationStatus;
    }

    public void setInstallationTypeCode(String installationTypeCode) {
        this.installationTypeCode = installationTypeCode;
    }

    public void setScheduledAt(String scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    public void setSubmittedAt(String submittedAt) {
        this.submittedAt = submittedAt;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
