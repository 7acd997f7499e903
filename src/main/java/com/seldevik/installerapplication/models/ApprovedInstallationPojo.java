/*
 * Plain mutable holder for an approved installation's date, type and address, all kept as strings
 * with no parsing or validation.
 */
package com.seldevik.installerapplication.models;

public class ApprovedInstallationPojo {

    private String installationAddress;
    private String installationDate;
    private String installationType;

    /**
     * The parameter order is date, type, address, which differs from the field order, so callers
     * must follow the parameters.
     */
    public ApprovedInstallationPojo(String installationDate, String installationType, String installationAddress) {
        this.installationDate = installationDate;
        this.installationType = installationType;
        this.installationAddress = installationAddress;
    }

    public String getInstallationAddress() {
        return installationAddress;
    }

    public String getInstallationDate() {
        return installationDate;
    }

    public String getInstallationType() {
        return installationType;
    }

    public void setInstallationAddress(String installationAddress) {
        this.installationAddress = installationAddress;
    }

    public void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    public void setInstallationType(String installationType) {
        this.installationType = installationType;
    }

    @Override
    public String toString() {
        // The fields are listed in constructor order, and a null field prints as the word null.
        return "ApprovedInstallationPojo{" +
                "installationDate='" + installationDate + '\'' +
                ", installationType='" + installationType + '\'' +
                ", installationAddress='" + installationAddress + '\'' +
                '}';
    }

}
