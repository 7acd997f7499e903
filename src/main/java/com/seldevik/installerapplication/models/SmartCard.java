/*
 * Describes one smart card or device entry of an account: primary and smart-card flags, numeric
 * identifiers, model and product descriptions and keys, serial number, status, and the list of
 * services attached to it. Each accessor reads or writes a single field without validation, so the
 * object simply carries whatever a caller or parser puts in. It is Serializable, so it can be
 * written to a Java object stream, and that requires every Service in the list to be serializable
 * as well.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SmartCard implements Serializable {
    /**
     * Both flags default to false, so an unset card reads as neither primary nor a smart card.
     */
    private boolean isPrimary;

    private boolean isSmartCard;
    /**
     * The numeric identifiers are longs that default to 0, so an unset value cannot be told apart
     * from a real 0. Leading zeros in a source number are not kept.
     */
    private long psNumber;
    private long hardwareLinkNumber;
    private String modelDescription;
    private String modelNumber;
    private String modelUserKey;
    private String productDescription;
    private String productKey;
    private String productUserKey;
    private long accountNumber;
    /**
     * serialNumber is text, unlike the long identifiers, so leading zeros and letters are
     * preserved.
     */
    private String serialNumber;
    private String status;

    /**
     * Returns the same list object held in the field, not a copy, so changes the caller makes show
     * up in this card. The value is null until setServices is called.
     */
    public ArrayList<Service> getServices() {
        return services;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list also change this card.
     */
    public void setServices(ArrayList<Service> services) {
        this.services = services;
    }

    private ArrayList<Service> services;

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }

    public boolean isSmartCard() {
        return isSmartCard;
    }

    public void setSmartCard(boolean smartCard) {
        isSmartCard = smartCard;
    }

    public long getPsNumber() {
        return psNumber;
    }

    public void setPsNumber(long psNumber) {
        this.psNumber = psNumber;
    }

    public long getHardwareLinkNumber() {
        return hardwareLinkNumber;
    }

    public void setHardwareLinkNumber(long hardwareLinkNumber) {
        this.hardwareLinkNumber = hardwareLinkNumber;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public void setModelDescription(String modelDescription) {
        this.modelDescription = modelDescription;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getModelUserKey() {
        return modelUserKey;
    }

    public void setModelUserKey(String modelUserKey) {
        this.modelUserKey = modelUserKey;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductUserKey() {
        return productUserKey;
    }

    public void setProductUserKey(String productUserKey) {
        this.productUserKey = productUserKey;
    }

    public long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(long accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
