/*
 * Holds one customer's installation record: contact details, appointment and installation type,
 * and, for each of four steps, a GPS latitude/longitude pair and a completion flag, plus scanned
 * codes, image strings and signal readings. As a Parcelable it can be written into an Android
 * Parcel and rebuilt from one. writeToParcel flattens the fields in a fixed sequence, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence, so
 * the two lists must always change together. evaluationAnswer and installerId are not in that
 * sequence. Everything else is plain getters and setters that store values as given, with no
 * validation.
 */
package com.seldevik.installerapplication.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;

/**
 * Instances are mutable. Setters accept null for any String field, including the ones whose
 * initializer is an empty string, so callers cannot rely on those fields being non-null.
 */
public class CustomerData implements Parcelable {
    /**
     * Each read consumes the next value in the Parcel, so reads must match writeToParcel one for
     * one in both order and type. Field initializers run before this body, so fields never read
     * here (evaluationAnswer, installerId) keep their declared default, which is null for both.
     */
    protected CustomerData(Parcel in) {
        installationId = in.readString();
        // If a new String were written before this int in writeToParcel but not read here, readInt
        // would consume that String's data and misalign every later read.
        CustomerID = in.readInt();
        firstName = in.readString();
        // isFailed travels as a full int, not a byte, so any integer value survives the round
        // trip, not just 0 and 1.
        isFailed = in.readInt();
        installationStatus = in.readString();
        lastName = in.readString();
        address = in.readString();
        email = in.readString();
        step1GPSLatitude = in.readString();
        step1GPSLongitude = in.readString();
        appointmentDateTime = in.readString();
        installationType = in.readString();
        installationTypeCode = in.readString();
        cellNumber = in.readString();
        // Booleans travel as one byte each: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        isStep1Completed = in.readByte() != 0;
        birthMarkQRCode = in.readString();
        decoderBarcode = in.readString();
        dishQRCode = in.readString();
        lnbQRCode = in.readString();
        lnbImageString = in.readString();
        dishImageString = in.readString();
        step2GPSLatitude = in.readString();
        step2GPSLongitude = in.readString();
        isStep2Completed = in.readByte() != 0;
        step3GPSLatitude = in.readString();
        step3GPSLongitude = in.readString();
        signalMeterImageString = in.readString();
        multiplugImageString = in.readString();
        signalIndicatorImage = in.readString();
        usageMonitoringImage = in.readString();
        imeiBarCode = in.readString();
        tvScreenImageString = in.readString();
        signalQuality = in.readInt();
        signalStrength = in.readInt();
        isStep3Completed = in.readByte() != 0;
        simcardNumber = in.readString();
        // imeiBarcode here and imeiBarCode above are two distinct fields that differ only in the
        // case of one letter. Each has its own Parcel slot and its own getter and setter.
        imeiBarcode = in.readString();
        macAddress = in.readString();
        step4GPSLatitude = in.readString();
        step4GPSLongitude = in.readString();
        isStep4Completed = in.readByte() != 0;
        dataSynced = in.readByte() != 0;
        businessUnit = in.readString();
        comment = in.readString();
        signature = in.readString();
        isEmpty = in.readByte() != 0;
        // This must stay the final read because isBirthMarkScan is the final value written.
        isBirthMarkScan = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(installationId);
        dest.writeInt(CustomerID);
        dest.writeString(firstName);
        dest.writeInt(isFailed);
        dest.writeString(installationStatus);
        dest.writeString(lastName);
        dest.writeString(address);
        dest.writeString(email);
        dest.writeString(step1GPSLatitude);
        dest.writeString(step1GPSLongitude);
        dest.writeString(appointmentDateTime);
        dest.writeString(installationType);
        dest.writeString(installationTypeCode);
        dest.writeString(cellNumber);
        // For example, isStep1Completed == true is written as byte 1, and the constructor turns 1
        // != 0 back into true.
        dest.writeByte((byte) (isStep1Completed ? 1:0));
        dest.writeString(birthMarkQRCode);
        dest.writeString(decoderBarcode);
        dest.writeString(dishQRCode);
        dest.writeString(lnbQRCode);
        dest.writeString(lnbImageString);
        dest.writeString(dishImageString);
        dest.writeString(step2GPSLatitude);
        dest.writeString(step2GPSLongitude);
        dest.writeByte((byte) (isStep2Completed ? 1:0));
        dest.writeString(step3GPSLatitude);
        dest.writeString(step3GPSLongitude);
        dest.writeString(signalMeterImageString);
        dest.writeString(multiplugImageString);
        dest.writeString(signalIndicatorImage);
        dest.writeString(usageMonitoringImage);
        dest.writeString(imeiBarCode);
        dest.writeString(tvScreenImageString);
        dest.writeInt(signalQuality);
        dest.writeInt(signalStrength);
        dest.writeByte((byte) (isStep3Completed ? 1:0));
        dest.writeString(simcardNumber);
        dest.writeString(imeiBarcode);
        dest.writeString(macAddress);
        dest.writeString(step4GPSLatitude);
        dest.writeString(step4GPSLongitude);
        dest.writeByte((byte) (isStep4Completed ? 1:0));
        dest.writeByte((byte) (dataSynced ? 1:0));
        dest.writeString(businessUnit);
        dest.writeString(comment);
        dest.writeString(signature);
        dest.writeByte((byte) (isEmpty ? 1:0));
        dest.writeByte((byte) (isBirthMarkScan ? 1:0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the Parcel carries no special
        // objects.
        return 0;
    }

    /**
     * Android finds this static field by its exact name to rebuild instances. createFromParcel
     * delegates to the protected constructor, which is why that constructor does not need to be
     * public.
     */
    public static final Creator<CustomerData> CREATOR = new Creator<CustomerData>() {
        @Override
        public CustomerData createFromParcel(Parcel in) {
            return new CustomerData(in);
        }

        @Override
        public CustomerData[] newArray(int size) {
            // Returns an array of the requested size whose elements are null until the caller
            // fills them.
            return new CustomerData[size];
        }
    };

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    /**
     * Defaults to an empty string only for the no-arg constructor. The Parcel constructor and the
     * long constructor overwrite it with whatever they receive, including null.
     */
    private String installationId="";

    public JsonArray getEvaluationAnswer() {
        return evaluationAnswer;
    }

    public void setEvaluationAnswer(JsonArray evaluationAnswer) {
        this.evaluationAnswer = evaluationAnswer;
    }

    /**
     * A Gson JsonArray kept only in memory. writeToParcel skips it, so after a Parcel round trip
     * it is null.
     */
    private JsonArray evaluationAnswer;


    /**
     * Leaves every field at its declared initializer: empty string for installationId,
     * birthMarkQRCode and installationTypeCode, 0 or false for primitives, and null for every
     * other reference.
     */
    public CustomerData()
    {
    }

    public int getIsFailed() {
        return isFailed;
    }

    public void setIsFailed(int isFailed) {
        this.isFailed = isFailed;
    }

    /**
     * Stored as an int and parcelled with writeInt, so any integer value passes through unchanged.
     */
    private int isFailed;

    /**
     * The explicit 0 matches Java's default for int fields, so it changes nothing for objects
     * built without an id.
     */
    private int CustomerID = 0;
    private String firstName;
    private String lastName;
    private String address;
    private String step1GPSLatitude;
    private String step1GPSLongitude;
    private String appointmentDateTime;
    private String installationType;
    private String cellNumber;
    private boolean isStep1Completed;
    /**
     * Starts as an empty string rather than null for objects built by the no-arg constructor.
     */
    private String birthMarkQRCode= "";
    private boolean isEmpty= false;
    private boolean isBirthMarkScan= false;

    private String decoderBarcode;
    private String dishQRCode;
    private String lnbQRCode;
    private String lnbImageString;
    private String dishImageString;
    private String step2GPSLatitude;
    private String step2GPSLongitude;
    private boolean isStep2Completed;

    private String step3GPSLatitude;
    private String step3GPSLongitude;
    private String signalMeterImageString;
    private String tvScreenImageString;
    /**
     * signalQuality and signalStrength are plain ints with no range enforced here; they are
     * parcelled with writeInt right after tvScreenImageString.
     */
    private int signalQuality;
    private int signalStrength;
    private boolean isStep3Completed;

    private String step4GPSLatitude;
    private String step4GPSLongitude;
    private boolean isStep4Completed;
    /**
     * Only a stored flag. It changes only through the constructors or setDataSynced, never as a
     * side effect of other setters.
     */
    private boolean dataSynced;

    public String getInstallationStatus() {
        return installationStatus;
    }

    public void setInstallationStatus(String installationStatus) {
        this.installationStatus = installationStatus;
    }

    private String installationStatus;
    private String email;

    public String getMultiplugImageString() {
        return multiplugImageString;
    }

    public void setMultiplugImageString(String multiplugImageString) {
        this.multiplugImageString = multiplugImageString;
    }

    public String getSignalIndicatorImage() {
        return signalIndicatorImage;
    }

    public void setSignalIndicatorImage(String signalIndicatorImage) {
        this.signalIndicatorImage = signalIndicatorImage;
    }

    public String getUsageMonitoringImage() {
        return usageMonitoringImage;
    }

    public void setUsageMonitoringImage(String usageMonitoringImage) {
        this.usageMonitoringImage = usageMonitoringImage;
    }

    public String getImeiBarCode() {
        return imeiBarCode;
    }

    public void setImeiBarCode(String imeiBarCode) {
        this.imeiBarCode = imeiBarCode;
    }

    private String multiplugImageString;
    private String signalIndicatorImage;
    private String usageMonitoringImage;
    private String imeiBarCode;


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int customerID) {
        CustomerID = customerID;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStep1GPSLatitude() {
        return step1GPSLatitude;
    }

    public void setStep1GPSLatitude(String step1GPSLatitude) {
        this.step1GPSLatitude = step1GPSLatitude;
    }

    public String getStep1GPSLongitude() {
        return step1GPSLongitude;
    }

    public void setStep1GPSLongitude(String step1GPSLongitude) {
        this.step1GPSLongitude = step1GPSLongitude;
    }

    public String getAppointmentDateTime() {
        return appointmentDateTime;
    }

    public void setAppointmentDateTime(String appointmentDateTime) {
        this.appointmentDateTime = appointmentDateTime;
    }

    public String getInstallationType() {
        return installationType;
    }

    public void setInstallationType(String installationType) {
        this.installationType = installationType;
    }

    public String getCellNumber() {
        return cellNumber;
    }

    public void setCellNumber(String cellNumber) {
        this.cellNumber = cellNumber;
    }

    public boolean isStep1Completed() {
        return isStep1Completed;
    }

    public void setStep1Completed(boolean step1Completed) {
        isStep1Completed = step1Completed;
    }

    public String getBirthMarkQRCode() {
        return birthMarkQRCode;
    }

    public void setBirthMarkQRCode(String birthMarkQRCode) {
        this.birthMarkQRCode = birthMarkQRCode;
    }

    public String getDecoderBarcode() {
        return decoderBarcode;
    }

    public void setDecoderBarcode(String decoderBarcode) {
        this.decoderBarcode = decoderBarcode;
    }

    public String getDishQRCode() {
        return dishQRCode;
    }

    public void setDishQRCode(String dishQRCode) {
        this.dishQRCode = dishQRCode;
    }

    public String getLnbQRCode() {
        return lnbQRCode;
    }

    public void setLnbQRCode(String lnbQRCode) {
        this.lnbQRCode = lnbQRCode;
    }

    public String getLnbImageString() {
        return lnbImageString;
    }

    public void setLnbImageString(String lnbImageString) {
        this.lnbImageString = lnbImageString;
    }

    public String getDishImageString() {
        return dishImageString;
    }

    public void setDishImageString(String dishImageString) {
        this.dishImageString = dishImageString;
    }

    public String getStep2GPSLatitude() {
        return step2GPSLatitude;
    }

    public void setStep2GPSLatitude(String step2GPSLatitude) {
        this.step2GPSLatitude = step2GPSLatitude;
    }

    public String getStep2GPSLongitude() {
        return step2GPSLongitude;
    }

    public void setStep2GPSLongitude(String step2GPSLongitude) {
        this.step2GPSLongitude = step2GPSLongitude;
    }

    public boolean isStep2Completed() {
        return isStep2Completed;
    }

    public void setStep2Completed(boolean step2Completed) {
        isStep2Completed = step2Completed;
    }

    public String getStep3GPSLatitude() {
        return step3GPSLatitude;
    }

    public void setStep3GPSLatitude(String step3GPSLatitude) {
        this.step3GPSLatitude = step3GPSLatitude;
    }

    public String getStep3GPSLongitude() {
        return step3GPSLongitude;
    }

    public void setStep3GPSLongitude(String step3GPSLongitude) {
        this.step3GPSLongitude = step3GPSLongitude;
    }

    public String getSignalMeterImageString() {
        return signalMeterImageString;
    }

    public void setSignalMeterImageString(String signalMeterImageString) {
        this.signalMeterImageString = signalMeterImageString;
    }

    public String getTvScreenImageString() {
        return tvScreenImageString;
    }

    public void setTvScreenImageString(String tvScreenImageString) {
        this.tvScreenImageString = tvScreenImageString;
    }

    public int getSignalQuality() {
        return signalQuality;
    }

    public void setSignalQuality(int signalQuality) {
        this.signalQuality = signalQuality;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public boolean isStep3Completed() {
        return isStep3Completed;
    }

    public void setStep3Completed(boolean step3Completed) {
        isStep3Completed = step3Completed;
    }

    public String getStep4GPSLatitude() {
        return step4GPSLatitude;
    }

    public void setStep4GPSLatitude(String step4GPSLatitude) {
        this.step4GPSLatitude = step4GPSLatitude;
    }

    public String getStep4GPSLongitude() {
        return step4GPSLongitude;
    }

    public void setStep4GPSLongitude(String step4GPSLongitude) {
        this.step4GPSLongitude = step4GPSLongitude;
    }

    public boolean isStep4Completed() {
        return isStep4Completed;
    }

    public void setStep4Completed(boolean step4Completed) {
        isStep4Completed = step4Completed;
    }

    public boolean isDataSynced() {
        return dataSynced;
    }

    public void setDataSynced(boolean dataSynced) {
        this.dataSynced = dataSynced;
    }

    /**
     * Assigns values by position, and many adjacent parameters are Strings, so swapping two
     * arguments compiles without error. installationID comes last, even though it is stored as the
     * first field. These fields are left at their defaults and must be set through setters
     * afterwards: email, installationStatus, installationTypeCode, isFailed, the multiplug,
     * signal-indicator and usage-monitoring images, imeiBarCode, simcardNumber, imeiBarcode,
     * macAddress, businessUnit, comment, signature, isEmpty, isBirthMarkScan, evaluationAnswer and
     * installerId.
     */
    public CustomerData(int customerID, String firstName, String lastName, String address, String step1GPSLatitude, String step1GPSLongitude, String appointmentDateTime, String installationType, String cellNumber, boolean isStep1Completed, String birthMarkQRCode, String decoderBarcode, String dishQRCode, String lnbQRCode, String lnbImageString, String dishImageString, String step2GPSLatitude, String step2GPSLongitude, boolean isStep2Completed, String step3GPSLatitude, String step3GPSLongitude, String signalMeterImageString, String tvScreenImageString, int signalQuality, int signalStrength, boolean isStep3Completed, String step4GPSLatitude, String step4GPSLongitude, boolean isStep4Completed, boolean dataSynced, String installationID) {
        CustomerID = customerID;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
        this.step1GPSLatitude = step1GPSLatitude;
        this.step1GPSLongitude = step1GPSLongitude;
        this.appointmentDateTime = appointmentDateTime;
        this.installationType = installationType;
        this.cellNumber = cellNumber;
        this.isStep1Completed = isStep1Completed;
        this.birthMarkQRCode = birthMarkQRCode;
        this.decoderBarcode = decoderBarcode;
        this.dishQRCode = dishQRCode;
        this.lnbQRCode = lnbQRCode;
        this.lnbImageString = lnbImageString;
        this.dishImageString = dishImageString;
        this.step2GPSLatitude = step2GPSLatitude;
        this.step2GPSLongitude = step2GPSLongitude;
        this.isStep2Completed = isStep2Completed;
        this.step3GPSLatitude = step3GPSLatitude;
        this.step3GPSLongitude = step3GPSLongitude;
        this.signalMeterImageString = signalMeterImageString;
        this.tvScreenImageString = tvScreenImageString;
        this.signalQuality = signalQuality;
        this.signalStrength = signalStrength;
        this.isStep3Completed = isStep3Completed;
        this.step4GPSLatitude = step4GPSLatitude;
        this.step4GPSLongitude = step4GPSLongitude;
        this.isStep4Completed = isStep4Completed;
        this.dataSynced = dataSynced;
        this.installationId = installationID;
    }

    public String getSimcardNumber() {
        return simcardNumber;
    }

    public void setSimcardNumber(String simcardNumber) {
        this.simcardNumber = simcardNumber;
    }

    public String getImeiBarcode() {
        return imeiBarcode;
    }

    public void setImeiBarcode(String imeiBarcode) {
        this.imeiBarcode = imeiBarcode;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * These three values are parcelled together, right after isStep3Completed and before the step
     * 4 coordinates.
     */
    private String simcardNumber;
    private String imeiBarcode;
    private String macAddress;

    public String getInstallationTypeCode() {
        return installationTypeCode;
    }

    public void setInstallationTypeCode(String installationTypeCode) {
        this.installationTypeCode = installationTypeCode;
    }

    /**
     * Starts as an empty string. In the Parcel it sits right after installationType, even though
     * its field is declared far from it.
     */
    private String installationTypeCode ="";

    public String getInstallerId() {
        return installerId;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }

    /**
     * Not written to the Parcel, so a rebuilt object has a null installerId until it is set again.
     */
    private String installerId;

    public String getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(String businessUnit) {
        this.businessUnit = businessUnit;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * businessUnit, comment and signature are the last Strings in the Parcel sequence, written
     * after dataSynced.
     */
    private String businessUnit;
    private String comment;
    private String signature;

    /**
     * Returns the stored flag only. It is not computed from the other fields, so it can be false
     * while every String field is null.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    /**
     * Defaults to false. This flag is the last value in the Parcel sequence.
     */
    public boolean isBirthMarkScan() {
        return isBirthMarkScan;
    }

    public void setBirthMarkScan(boolean birthMarkScan) {
        isBirthMarkScan = birthMarkScan;
    }
}
