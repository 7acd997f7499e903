/*
 * Holds the force-upgrade flag and the expected app version strings for Android and iOS.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    /**
     * The fields are package-private and unannotated, so under Gson's default naming the JSON keys
     * are exactly isforceupgrade, andriod_version and ios_version.
     */
    boolean isforceupgrade;

    String andriod_version;

    String ios_version;

    public boolean isIsforceupgrade() {
        return isforceupgrade;
    }

    public void setIsforceupgrade(boolean isforceupgrade) {
        this.isforceupgrade = isforceupgrade;
    }

    public String getAndriod_version() {
        return andriod_version;
    }

    public void setAndriod_version(String andriod_version) {
        this.andriod_version = andriod_version;
    }

    public String getIos_version() {
        return ios_version;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }
}
