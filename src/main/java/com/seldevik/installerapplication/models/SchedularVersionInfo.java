/*
 * Holds a configuration response bound by Gson: a country-list string, a per-country boolean flag
 * and a nested VersionInfo, each with a plain getter and setter.
 */
package com.seldevik.installerapplication.models;

import com.google.gson.annotations.SerializedName;

public class SchedularVersionInfo {

    /**
     * The JSON key named here differs from the field name. Renaming the field has no effect on
     * binding, but changing the annotation changes which key Gson reads.
     */
    @SerializedName("getGotvCountries")
    private String gotvEnabledCountries;
    /**
     * With no annotation, Gson matches this field by its own name. The false default survives a
     * missing key because Gson builds instances through the no-argument constructor.
     */
    private boolean isShowmaxEnabledForCountry = false;
    private VersionInfo versionInfo;

    public SchedularVersionInfo() {
    }

    public String getGotvEnabledCountries() {
        return gotvEnabledCountries;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public boolean isShowmaxEnabledForCountry() {
        return isShowmaxEnabledForCountry;
    }

    public void setGotvEnabledCountries(String gotvEnabledCountries) {
        this.gotvEnabledCountries = gotvEnabledCountries;
    }

    public void setShowmaxEnabledForCountry(boolean showmaxEnabledForCountry) {
        isShowmaxEnabledForCountry = showmaxEnabledForCountry;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }
}
