/*
 * Holds a user's profile: name, email, mobile number, level code, active flag, installer-type
 * flags, two locations, a device and version information. Each accessor reads or writes one field,
 * with no validation and no rules across fields. Several fields match those in Session, but
 * nothing here copies values between the two, so any mapping is left to callers.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class User implements Serializable {

    private String firstName;
    private String lastName;
    /**
     * Starts true, so a user built without setActive, or read by Gson from JSON that omits the
     * key, counts as active.
     */
    private boolean active = true;
    private String emailAddress;
    private String levelCode;
    private Loc loc1;
    private Loc loc2;
    private Device device;
    private String mobileNo;

    /**
     * Unlike in Session, these flags carry no SerializedName annotation, so under Gson's default
     * naming the JSON key follows the field name, and renaming the field changes the key.
     */
    private boolean isDStvInstaller;

    private boolean isGOtvInstaller;

    private boolean isShowmaxEnabledForCountry = false;

    public boolean isShowmaxEnabledForCountry() {
        return isShowmaxEnabledForCountry;
    }

    public void setShowmaxEnabledForCountry(boolean showmaxEnabledForCountry) {
        isShowmaxEnabledForCountry = showmaxEnabledForCountry;
    }

    /**
     * The JSON key is getGotvCountries, the same key Session uses for its matching field.
     */
    @SerializedName("getGotvCountries")
    private String gotvEnabledCountries;

    public String getGotvEnabledCountries() {
        return gotvEnabledCountries;
    }

    public void setGotvEnabledCountries(String gotvEnabledCountries) {
        this.gotvEnabledCountries = gotvEnabledCountries;
    }

    public boolean isDStvInstaller() {
        return isDStvInstaller;
    }

    public void setDStvInstaller(boolean DStvInstaller) {
        this.isDStvInstaller = DStvInstaller;
    }

    public boolean isGOtvInstaller() {
        return isGOtvInstaller;
    }

    public void setGOtvInstaller(boolean GOtvInstaller) {
        this.isGOtvInstaller = GOtvInstaller;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Loc getLoc1() {
        return loc1;
    }

    public void setLoc1(Loc loc1) {
        this.loc1 = loc1;
    }

    public Loc getLoc2() {
        return loc2;
    }

    public void setLoc2(Loc loc2) {
        this.loc2 = loc2;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    /**
     * Null until setVersionInfo is called, so callers reading upgrade details must check for null
     * first.
     */
    private VersionInfo versionInfo;

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public Device getDevice() {
        return device;
    }


    public void setDevice(Device device) {
        this.device = device;
    }


    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
