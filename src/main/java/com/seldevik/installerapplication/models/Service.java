/*
 * Holds one service or product record as mutable fields, each with a getter and setter, with no
 * validation and no derived values. Counters and identifiers are primitives, so an unset record
 * reports 0 or false rather than null, while dates, currency values and status stay as text.
 * Implementing Serializable lets instances pass through Java serialization, and since every field
 * is a String or a primitive, nothing further has to be serializable.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;

public class Service implements Serializable {
    private String classification;
    /**
     * Primitive int counters start at 0, so a record that was never filled looks the same as one
     * whose value really is 0 days.
     */
    private int daysSinceLastDisconnection;
    private int daysSinceLastReconnection;
    private String defaultCurrency;
    /**
     * The currency value is stored as a String, so no rounding or arithmetic happens here; "12.50"
     * stays exactly as given.
     */
    private String defaultCurrencyValue;
    private String description;
    private String flag;
    /**
     * hardwareLinkNumber and psNumber are long, wider than the int fields, so values above
     * 2,147,483,647 fit without overflow.
     */
    private long hardwareLinkNumber;
    /**
     * Dates are text. Nothing here parses them or checks them against the day counters above, so
     * the two can disagree.
     */
    private String lastDisconnectDate;
    private String lastDisconnectReason;
    private String lastReconnectDate;
    private int number;
    /**
     * The field is named isPrimary, with getter isPrimary() and setter setPrimary, so
     * JavaBeans-style tools see a property called primary.
     */
    private boolean isPrimary;
    private String productDescription;
    private String productKey;
    private String productName;
    private String productUserKey;
    private long psNumber;
    private String status;

    public Service() {
    }

    public String getClassification() {
        return classification;
    }

    public int getDaysSinceLastDisconnection() {
        return daysSinceLastDisconnection;
    }

    public int getDaysSinceLastReconnection() {
        return daysSinceLastReconnection;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public String getDefaultCurrencyValue() {
        return defaultCurrencyValue;
    }

    public String getDescription() {
        return description;
    }

    public String getFlag() {
        return flag;
    }

    public long getHardwareLinkNumber() {
        return hardwareLinkNumber;
    }

    public String getLastDisconnectDate() {
        return lastDisconnectDate;
    }

    public String getLastDisconnectReason() {
        return lastDisconnectReason;
    }

    public String getLastReconnectDate() {
        return lastReconnectDate;
    }

    public int getNumber() {
        return number;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUserKey() {
        return productUserKey;
    }

    public long getPsNumber() {
        return psNumber;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns false until setPrimary(true) is called, because boolean fields default to false.
     */
    public boolean isPrimary() {
        return isPrimary;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setDaysSinceLastDisconnection(int daysSinceLastDisconnection) {
        this.daysSinceLastDisconnection = daysSinceLastDisconnection;
    }

    public void setDaysSinceLastReconnection(int daysSinceLastReconnection) {
        this.daysSinceLastReconnection = daysSinceLastReconnection;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public void setDefaultCurrencyValue(String defaultCurrencyValue) {
        this.defaultCurrencyValue = defaultCurrencyValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHardwareLinkNumber(long hardwareLinkNumber) {
        this.hardwareLinkNumber = hardwareLinkNumber;
    }

    public void setLastDisconnectDate(String lastDisconnectDate) {
        this.lastDisconnectDate = lastDisconnectDate;
    }

    public void setLastDisconnectReason(String lastDisconnectReason) {
        this.lastDisconnectReason = lastDisconnectReason;
    }

    public void setLastReconnectDate(String lastReconnectDate) {
        this.lastReconnectDate = lastReconnectDate;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUserKey(String productUserKey) {
        this.productUserKey = productUserKey;
    }

    public void setPsNumber(long psNumber) {
        this.psNumber = psNumber;
    }

    /**
     * Status is free text, and no allowed values are enforced here.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
