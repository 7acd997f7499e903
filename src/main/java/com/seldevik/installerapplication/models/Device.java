/*
 * Holds a device's registration id and OS string as a Serializable value with plain getters and
 * setters and no validation.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;

public class Device implements Serializable {
    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    private String regId;
    private String OS;
}
