/*
 * Carries a status update for one installer: when it was last online, the current GPS longitude
 * and latitude, and the installer id. All four values are plain strings that nothing parses or
 * checks, and each accessor only reads or writes its own field.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;

public class UpdateStatus implements Serializable {
    private String lastOnline;
    private String currentGPSLng;
    private String currentGPSLat;
    private String installerId;

    public String getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(String lastOnline) {
        this.lastOnline = lastOnline;
    }

    public String getCurrentGPSLng() {
        return currentGPSLng;
    }

    public void setCurrentGPSLng(String currentGPSLng) {
        this.currentGPSLng = currentGPSLng;
    }

    public String getCurrentGPSLat() {
        return currentGPSLat;
    }

    public void setCurrentGPSLat(String currentGPSLat) {
        this.currentGPSLat = currentGPSLat;
    }

    public String getInstallerId() {
        return installerId;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }


}
