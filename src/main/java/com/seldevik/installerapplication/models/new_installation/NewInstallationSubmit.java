/*
 * Carries one new-installation submission as a mutable bean of strings plus nested Admin and
 * Customer objects. Each field is read and written through its own getter and setter with no
 * checks, so any field stays null until a caller sets it. The class implements Serializable, so
 * every non-transient field must hold a serializable value at run time for Java serialization to
 * succeed. No serialVersionUID is declared, so the runtime derives one from the class shape, and
 * adding or removing fields makes older serialized copies unreadable. No serialized-name
 * annotations are present, so a field-based JSON mapper would use the Java field names as keys.
 */
package com.seldevik.installerapplication.models.new_installation;

import java.io.Serializable;

public class NewInstallationSubmit implements Serializable {

    private String actionRequested;
    private String additionalNotes;
    /**
     * Nested object kept by reference; it must itself be serializable when this submission is
     * serialized.
     */
    private Admin admin;
    private String appState;
    private String businessUnit;
    private String country;
    /**
     * Kept by reference like admin, with the same serialization requirement.
     */
    private Customer customer;
    private String id;
    /**
     * Time values such as this one, scheduleAt and submittedAt are plain strings; no format is
     * parsed or enforced here.
     */
    private String installationTime;
    private String installationTypeCode;
    private String installerId;
    private String message;
    /**
     * Stored independently of additionalNotes; nothing in this class copies or merges one into the
     * other.
     */
    private String newAdditionalNotes;
    private String quoteNumber;
    private String scheduleAt;
    private String submittedAt;
    private String submittedBy;

    public String getActionRequested() {
        return actionRequested;
    }

    public String getAdditionalNotes() {
        return additionalNotes;
    }

    public Admin getAdmin() {
        return admin;
    }

    public String getAppState() {
        return appState;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public String getCountry() {
        return country;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getId() {
        return id;
    }

    public String getInstallationTime() {
        return installationTime;
    }

    public String getInstallationTypeCode() {
        return installationTypeCode;
    }

    public String getInstallerId() {
        return installerId;
    }

    public String getMessage() {
        return message;
    }

    public String getNewAdditionalNotes() {
        return newAdditionalNotes;
    }

    public String getQuoteNumber() {
        return quoteNumber;
    }

    public String getScheduleAt() {
        return scheduleAt;
    }

    public String getSubmittedAt() {
        return submittedAt;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public void setActionRequested(String actionRequested) {
        this.actionRequested = actionRequested;
    }

    public void setAdditionalNotes(String additionalNotes) {
        this.additionalNotes = additionalNotes;
    }

    public void setAdmin(Admin admin) {
        this.admin = admin;
    }

    public void setAppState(String appState) {
        this.appState = appState;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstallationTime(String installationTime) {
        this.installationTime = installationTime;
    }

    public void setInstallationTypeCode(String installationTypeCode) {
        this.installationTypeCode = installationTypeCode;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewAdditionalNotes(String newAdditionalNotes) {
        this.newAdditionalNotes = newAdditionalNotes;
    }

    public void setQuoteNumber(String quoteNumber) {
        this.quoteNumber = quoteNumber;
    }

    public void setScheduleAt(String scheduleAt) {
        this.scheduleAt = scheduleAt;
    }

    public void setSubmittedAt(String submittedAt) {
        this.submittedAt = submittedAt;
    }

    public void setSubmittedBy(String submittedBy) {
        this.submittedBy = submittedBy;
    }
}
