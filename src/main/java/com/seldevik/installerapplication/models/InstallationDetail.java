/*
 * Carries one installation's schedule, status, type, payment and customer contact data between
 * Android components as a Parcelable. Writing and reading are a matched pair: writeToParcel emits
 * twenty strings and one int in a fixed order. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in exactly that order. A Parcel stores values without
 * names, so position is each field's only identity, and any added, removed or reordered field must
 * change both methods the same way. Apart from that, the class is plain mutable data with a getter
 * and setter per field.
 */
package com.seldevik.installerapplication.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Installation summary that can be passed between Android components through a Parcel. All its
 * fields, as handled in writeToParcel, travel with it.
 */
public class InstallationDetail implements Parcelable {


    /**
     * Starts at 0 for objects built with the no-argument constructor, and the Parcel constructor
     * overwrites it with the written int. It passes through writeInt and readInt unchanged, and
     * the code here gives no meaning to particular values.
     */
    private int isFailed=0;
    /**
     * All twenty string fields start null. Parcel.writeString and readString carry null through,
     * so a null field comes back as null after a round trip.
     */
    private String installationScheduleAt, installationStatus, installationType, installationMethod, installationId, installerId, installationPayment, installationTime, customerFirstName, customerLastName, customerMobileNo, customerAlternateMobileNo, customerEmail, customerAddress, customerLatitude, customerLongitude, installationAdditionalNotes,additionalNotesHistory,installationTypeCode,businessUnit;

    /**
     * Leaves every string null and isFailed at 0; values are filled in afterwards through the
     * setters.
     */
    public InstallationDetail() {

    }

    /**
     * Reads fields in the exact order writeToParcel wrote them, with readInt for isFailed placed
     * between additionalNotesHistory and installationTypeCode. If one read were moved out of
     * position, every later field would receive its neighbour's value, and the int could be read
     * from string data.
     */
    public InstallationDetail(Parcel in) {
        this.installationScheduleAt = in.readString();
        this.installationStatus = in.readString();
        this.installationType = in.readString();
        this.installationMethod = in.readString();
        this.installationId = in.readString();
        this.installerId = in.readString();
        this.installationPayment = in.readString();
        this.installationTime = in.readString();
        this.customerFirstName = in.readString();
        this.customerLastName = in.readString();
        this.customerMobileNo = in.readString();
        this.customerAlternateMobileNo = in.readString();
        this.customerEmail = in.readString();
        this.customerAddress = in.readString();
        this.customerLatitude = in.readString();
        this.customerLongitude = in.readString();
        this.installationAdditionalNotes = in.readString();
        this.additionalNotesHistory = in.readString();
        // The single int in the stream, read as the nineteenth value; reading it any other way
        // would misalign installationTypeCode and businessUnit after it.
        this.isFailed = in.readInt();
        this.installationTypeCode = in.readString();
        this.businessUnit = in.readString();
    }

    /**
     * additionalNotesHistory is separate from installationAdditionalNotes, with its own accessors
     * and parcel slot; setting one never updates the other.
     */
    public String getAdditionalNotesHistory() {
        return additionalNotesHistory;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public void setAdditionalNotesHistory(String additionalNotesHistory) {
        this.additionalNotesHistory = additionalNotesHistory;
    }

    public String getInstallationTypeCode() {
        return installationTypeCode;
    }

    public int getIsFailed() {
        return isFailed;
    }

    public void setIsFailed(int isFailed) {
        this.isFailed = isFailed;
    }

    public void setInstallationTypeCode(String installationTypeCode) {
        this.installationTypeCode = installationTypeCode;
    }

    public String getInstallationScheduleAt() {
        return installationScheduleAt;
    }

    public void setInstallationScheduleAt(String installationScheduleAt) {
        this.installationScheduleAt = installationScheduleAt;
    }

    public String getInstallationStatus() {
        return installationStatus;
    }

    public void setInstallationStatus(String installationStatus) {
        this.installationStatus = installationStatus;
    }

    public String getInstallationType() {
        return installationType;
    }

    public void setInstallationType(String installationType) {
        this.installationType = installationType;
    }

    public String getInstallationMethod() {
        return installationMethod;
    }

    public void setInstallationMethod(String installationMethod) {
        this.installationMethod = installationMethod;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getInstallerId() {
        return installerId;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }

    public String getInstallationPayment() {
        return installationPayment;
    }

    public void setInstallationPayment(String installationPayment) {
        this.installationPayment = installationPayment;
    }

    public String getInstallationTime() {
        return installationTime;
    }

    public void setInstallationTime(String installationTime) {
        this.installationTime = installationTime;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public String getCustomerMobileNo() {
        return customerMobileNo;
    }

    public void setCustomerMobileNo(String customerMobileNo) {
        this.customerMobileNo = customerMobileNo;
    }

    public String getCustomerAlternateMobileNo() {
        return customerAlternateMobileNo;
    }

    public void setCustomerAlternateMobileNo(String customerAlternateMobileNo) {
        this.customerAlternateMobileNo = customerAlternateMobileNo;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public void setCustomerLatitude(String customerLatitude) {
        this.customerLatitude = customerLatitude;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public void setCustomerLongitude(String customerLongitude) {
        this.customerLongitude = customerLongitude;
    }

    public String getInstallationAdditionalNotes() {
        return installationAdditionalNotes;
    }

    public void setInstallationAdditionalNotes(String installationAdditionalNotes) {
        this.installationAdditionalNotes = installationAdditionalNotes;
    }

    /**
     * Returns 0 because the parcel holds only strings and an int, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(installationScheduleAt);
        dest.writeString(installationStatus);
        dest.writeString(installationType);
        dest.writeString(installationMethod);
        dest.writeString(installationId);
        dest.writeString(installerId);
        dest.writeString(installationPayment);
        dest.writeString(installationTime);
        dest.writeString(customerFirstName);
        dest.writeString(customerLastName);
        dest.writeString(customerMobileNo);
        dest.writeString(customerAlternateMobileNo);
        dest.writeString(customerEmail);
        dest.writeString(customerAddress);
        dest.writeString(customerLatitude);
        dest.writeString(customerLongitude);
        dest.writeString(installationAdditionalNotes);
        dest.writeString(additionalNotesHistory);
        // isFailed goes in as the nineteenth value, after the eighteen strings above it, matching
        // the readInt position in the Parcel constructor.
        dest.writeInt(isFailed);
        dest.writeString(installationTypeCode);
        dest.writeString(businessUnit);
    }

    /**
     * Lets the platform rebuild instances. createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator CREATOR = new Creator() {
        public InstallationDetail createFromParcel(Parcel in) {
            return new InstallationDetail(in);
        }

        public InstallationDetail[] newArray(int size) {
            return new InstallationDetail[size];
        }
    };

    @Override
    public String toString() {
        // Lists the eighteen strings in write order but leaves out isFailed, installationTypeCode
        // and businessUnit, so log output built from it does not show those three.
        return "InstallationDetail{" +
                "installationScheduleAt='" + installationScheduleAt + '\'' +
                ", installationStatus='" + installationStatus + '\'' +
                ", installationType='" + installationType + '\'' +
                ", installationMethod='" + installationMethod + '\'' +
                ", installationId='" + installationId + '\'' +
                ", installerId='" + installerId + '\'' +
                ", installationPayment='" + installationPayment + '\'' +
                ", installationTime='" + installationTime + '\'' +
                ", customerFirstName='" + customerFirstName + '\'' +
                ", customerLastName='" + customerLastName + '\'' +
                ", customerMobileNo='" + customerMobileNo + '\'' +
                ", customerAlternateMobileNo='" + customerAlternateMobileNo + '\'' +
                ", customerEmail='" + customerEmail + '\'' +
                ", customerAddress='" + customerAddress + '\'' +
                ", customerLatitude='" + customerLatitude + '\'' +
                ", customerLongitude='" + customerLongitude + '\'' +
                ", installationAdditionalNotes='" + installationAdditionalNotes + '\'' +
                ", additionalNotesHistory='" + additionalNotesHistory + '\'' +
                '}';
    }
}
