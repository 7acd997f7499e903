/*
 * Holds the state of one signed-in user in a single mutable object: credentials and access token,
 * language choice, installer and level codes, installer-type flags, admin contact details, country
 * and business unit, two stored locations, and a latitude and longitude. Every getter returns its
 * field as stored, and every setter overwrites it without checks. Null, empty or inconsistent
 * values therefore pass straight through, and no call order is required. The class is Serializable
 * and carries Gson key annotations, so an instance can be written to JSON or to a Java object
 * stream and read back. No serialVersionUID is declared, so Java derives one from the class shape,
 * and adding, removing or retyping a field makes copies serialized earlier unreadable.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Session implements Serializable {
    /**
     * Starts false, and only setUserLogged changes it, so a freshly built session reads as signed
     * out.
     */
    private boolean userLogged = false;

    private String userName;
    private String password;
    /**
     * language and languageCode start as a matching pair, but each setter changes only its own
     * field, so a caller that switches language must set both to keep them in step. When Gson
     * builds the object it runs the implicit no-argument constructor first, so keys missing from
     * the JSON leave these initial values in place.
     */
    private String language = "english";
    private String languageCode = "en";
    private String installerCode;

    private String levelCode;
    private String selectedDomain;

    //DStv Installer
    @SerializedName("isDStvInstaller")
    private boolean isDStvInstaller;
    //GOtv Installer
    @SerializedName("isGOtvInstaller")
    private boolean isGOtvInstaller;

    /**
     * The JSON key is getGotvCountries while the Java field is gotvEnabledCountries. Renaming the
     * field leaves the JSON unchanged, but changing this annotation stops stored or received data
     * from being read into it. The value is one string, so any list of countries inside it is left
     * to callers to split.
     */
    @SerializedName("getGotvCountries")
    private String gotvEnabledCountries;

    private String installerNewRole;
    private String smaResourceName;

    public String getInstallerNewRole() {
        return installerNewRole;
    }

    public void setInstallerNewRole(String installerNewRole) {
        this.installerNewRole = installerNewRole;
    }

    public String getSmaResourceName() {
        return smaResourceName;
    }

    public void setSmaResourceName(String smaResourceName) {
        this.smaResourceName = smaResourceName;
    }

    /**
     * Defaults to true, so an instance built without a call to setActive counts as active.
     */
    private boolean active = true;



    /**
     * Both locations start null and are only replaced as whole objects by their setters.
     */
    private Loc loc1;
    private Loc loc2;

    /**
     * Coordinates are kept as text, and nothing here parses or range-checks them, so a caller that
     * needs numbers must convert them and handle bad values itself.
     */
    private String latitude;
    private String longitude;
    /**
     * Starts as an empty string rather than null, so getInstallerId returns a non-null value until
     * a caller sets null explicitly.
     */
    private String installerId = "";
    public String getInstallerCode() {
        return installerCode;
    }

    public void setInstallerCode(String installerCode) {
        this.installerCode = installerCode;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getSelectedDomain() {
        return selectedDomain;
    }

    public void setSelectedDomain(String selectedDomain) {
        this.selectedDomain = selectedDomain;
    }


    private String adminFirstName;
    private String adminLastName;
    private String adminmobileNo;
    private String adminemailAddress;
    private String accessToken;
    private String agentIdUserName;
    private String countryISOCode;
    private String country;
    /**
     * Defaults to DStv. setBusinessUnit accepts any string, and this field is not tied to the
     * isDStvInstaller or isGOtvInstaller flags.
     */
    private String businessUnit = "DStv";
    /**
     * Starts empty rather than null, in the same way as installerId.
     */
    private String fcmToken = "";
    private boolean checkUserAccess;
    private boolean isAdUser;
    private boolean isShowmaxEnabledForCountry = false;

    public String getGotvEnabledCountries() {
        return gotvEnabledCountries;
    }

    public void setGotvEnabledCountries(String gotvEnabledCountries) {
        this.gotvEnabledCountries = gotvEnabledCountries;
    }

    /**
     * Gson reads and writes the field directly, so this getter's name has no effect on the JSON
     * key, which the annotation sets as isDStvInstaller.
     */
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


    public boolean isShowmaxEnabledForCountry() {
        return isShowmaxEnabledForCountry;
    }

    public void setShowmaxEnabledForCountry(boolean showmaxEnabledForCountry) {
        isShowmaxEnabledForCountry = showmaxEnabledForCountry;
    }

    public boolean isAdUser() {
        return isAdUser;
    }

    public void setAdUser(boolean adUser) {
        isAdUser = adUser;
    }

    public String getInstallerId() {
        return installerId;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }

    public boolean isCheckUserAccess() {
        return checkUserAccess;
    }

    public void setCheckUserAccess(boolean checkUserAccess) {
        this.checkUserAccess = checkUserAccess;
    }

    public String getAdminFirstName() {
        return adminFirstName;
    }

    public void setAdminFirstName(String adminFirstName) {
        this.adminFirstName = adminFirstName;
    }

    public String getAdminLastName() {
        return adminLastName;
    }

    public void setAdminLastName(String adminLastName) {
        this.adminLastName = adminLastName;
    }

    public String getAdminmobileNo() {
        return adminmobileNo;
    }

    public void setAdminmobileNo(String adminmobileNo) {
        this.adminmobileNo = adminmobileNo;
    }

    public String getAdminemailAddress() {
        return adminemailAddress;
    }

    public void setAdminemailAddress(String adminemailAddress) {
        this.adminemailAddress = adminemailAddress;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isUserLogged() {
        return userLogged;
    }

    /**
     * Changes only this flag; userName, password and accessToken keep their values unless each is
     * set separately.
     */
    public void setUserLogged(boolean userLogged) {
        this.userLogged = userLogged;
    }


    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAgentIdUserName() {
        return agentIdUserName;
    }

    public void setAgentIdUserName(String agentIdUserName) {
        this.agentIdUserName = agentIdUserName;
    }



    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCountryISOCode() {
        return countryISOCode;
    }

    public void setCountryISOCode(String countryISOCode) {
        this.countryISOCode = countryISOCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }


}
