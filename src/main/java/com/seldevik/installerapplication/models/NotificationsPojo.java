/*
 * Carries one notification's customer, scheduling and installation details between Android
 * components by writing its 26 String fields into a Parcel and rebuilding them in the same order.
 * writeToParcel emits the fields one after another, and the Parcel constructor, reached through
 * CREATOR, reads them back by position, so the two lists together form a single wire format. Apart
 * from that, the class is a mutable holder whose getters and setters store and return values
 * unchanged, plus a toString that prints every field.
 */
package com.seldevik.installerapplication.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcel carries no field names, only values in sequence, so the third value read is whatever
 * was written third.
 */
public class NotificationsPojo implements Parcelable {


    /**
     * Android finds this public static field by the exact name CREATOR when it unparcels the
     * class, so renaming it or making it non-static stops instances from being rebuilt. It is
     * declared with the raw Creator type, so its methods return NotificationsPojo through
     * covariant return types rather than through a type argument.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public NotificationsPojo createFromParcel(Parcel in) {
            return new NotificationsPojo(in);
        }

        @Override
        public NotificationsPojo[] newArray(int size) {
            return new NotificationsPojo[size];
        }
    };
    private String notificationBusinessUnit;
    private String notificationId;
    private String notificationCustomerLastName;
    private String notificationCustomerFirstName;
    private String notificationCustomerEmail;
    private String notificationCustomerAddress;
    /**
     * Latitude and longitude are text and are neither parsed nor validated here.
     */
    private String notificationCustomerLatitude;
    private String notificationCustomerLongitude;
    /**
     * Phone numbers are held as Strings, so leading zeros or a plus sign survive unchanged.
     */
    private String notificationCustomerMobileNo;
    private String notificationCustomerAlternateMobileNo;
    /**
     * The schedule and submitted times are plain strings, and nothing in this class parses or
     * compares them.
     */
    private String notificationScheduleAt;
    /**
     * Although it lacks the notification prefix, company still travels at position 12 in the
     * Parcel order.
     */
    private String company;
    private String notificationInstallationTime;
    private String notificationSubmittedAt;
    private String notificationInstallerId;
    private String notificationAppState;
    /**
     * NotificationInstallation holds an InstallationType object; here the type is plain text, kept
     * beside a separate code string, and the two are not linked.
     */
    private String notificationInstallationType;
    private String notificationInstallationTypeCode;
    private String notificationCountry;
    private String notificationInstallationMethod;
    private String notificationInstallationPayment;
    /**
     * This field is the 22nd value both written and read, between the payment and the additional
     * notes.
     */
    private String installationRequestId;
    private String notificationAdditionalNotes;
    /**
     * The three empty-string defaults hold only for instances built with the no-argument
     * constructor. The Parcel constructor overwrites them with whatever was written, which is null
     * when the sender's field was null.
     */
    private String questionids="";
    private String answerids="";
    private String questionType="";

    /**
     * Leaves every field null except questionids, answerids and questionType, which start as empty
     * strings from their initializers.
     */
    public NotificationsPojo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a field in one
     * list without the other shifts every later value into the wrong field. For example, skipping
     * the read of company would put the installation time into company, the submitted time into
     * notificationInstallationTime, and so on down the list.
     */
    public NotificationsPojo(Parcel in) {
        notificationBusinessUnit = in.readString();
        notificationId = in.readString();
        notificationCustomerLastName = in.readString();
        notificationCustomerFirstName = in.readString();
        notificationCustomerEmail = in.readString();
        notificationCustomerAddress = in.readString();
        notificationCustomerLatitude = in.readString();
        notificationCustomerLongitude = in.readString();
        notificationCustomerMobileNo = in.readString();
        notificationCustomerAlternateMobileNo = in.readString();
        notificationScheduleAt = in.readString();
        company = in.readString();
        notificationInstallationTime = in.readString();
        notificationSubmittedAt = in.readString();
        notificationInstallerId = in.readString();
        notificationAppState = in.readString();
        notificationInstallationType = in.readString();
        notificationInstallationTypeCode = in.readString();
        notificationCountry = in.readString();
        notificationInstallationMethod = in.readString();
        notificationInstallationPayment = in.readString();
        installationRequestId = in.readString();
        notificationAdditionalNotes = in.readString();
        // These three are read last because they are written last; a new field can be appended at
        // the end of both lists without moving any earlier position.
        questionids = in.readString();
        answerids = in.readString();
        questionType = in.readString();
    }

    /**
     * Returns the stored string as it is. After unparceling, this can be null even though the
     * field is initialized to an empty string.
     */
    public String getAnswerids() {
        return answerids;
    }

    public String getCompany() {
        return company;
    }

    public String getInstallationRequestId() {
        return installationRequestId;
    }

    public String getNotificationAdditionalNotes() {
        return notificationAdditionalNotes;
    }

    public String getNotificationAppState() {
        return notificationAppState;
    }

    public String getNotificationBusinessUnit() {
        return notificationBusinessUnit;
    }

    public String getNotificationCountry() {
        return notificationCountry;
    }

    public String getNotificationCustomerAddress() {
        return notificationCustomerAddress;
    }

    public String getNotificationCustomerAlternateMobileNo() {
        return notificationCustomerAlternateMobileNo;
    }

    public String getNotificationCustomerEmail() {
        return notificationCustomerEmail;
    }

    public String getNotificationCustomerFirstName() {
        return notificationCustomerFirstName;
    }

    public String getNotificationCustomerLastName() {
        return notificationCustomerLastName;
    }

    public String getNotificationCustomerLatitude() {
        return notificationCustomerLatitude;
    }

    public String getNotificationCustomerLongitude() {
        return notificationCustomerLongitude;
    }

    public String getNotificationCustomerMobileNo() {
        return notificationCustomerMobileNo;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationInstallationMethod() {
        return notificationInstallationMethod;
    }

    public String getNotificationInstallationPayment() {
        return notificationInstallationPayment;
    }

    public String getNotificationInstallationTime() {
        return notificationInstallationTime;
    }

    public String getNotificationInstallationType() {
        return notificationInstallationType;
    }

    public String getNotificationInstallationTypeCode() {
        return notificationInstallationTypeCode;
    }

    public String getNotificationInstallerId() {
        return notificationInstallerId;
    }

    public String getNotificationScheduleAt() {
        return notificationScheduleAt;
    }

    public String getNotificationSubmittedAt() {
        return notificationSubmittedAt;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionids() {
        return questionids;
    }

    /**
     * Setters accept null. A null is written to the Parcel as a null string and read back as null,
     * not as the empty default.
     */
    public void setAnswerids(String answerids) {
        this.answerids = answerids;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setInstallationRequestId(String installationRequestId) {
        this.installationRequestId = installationRequestId;
    }

    public void setNotificationAdditionalNotes(String notificationAdditionalNotes) {
        this.notificationAdditionalNotes = notificationAdditionalNotes;
    }

    public void setNotificationAppState(String notificationAppState) {
        this.notificationAppState = notificationAppState;
    }

    public void setNotificationBusinessUnit(String notificationBusinessUnit) {
        this.notificationBusinessUnit = notificationBusinessUnit;
    }

    public void setNotificationCountry(String notificationCountry) {
        this.notificationCountry = notificationCountry;
    }

    public void setNotificationCustomerAddress(String notificationCustomerAddress) {
        this.notificationCustomerAddress = notificationCustomerAddress;
    }

    public void setNotificationCustomerAlternateMobileNo(String notificationCustomerAlternateMobileNo) {
        this.notificationCustomerAlternateMobileNo = notificationCustomerAlternateMobileNo;
    }

    public void setNotificationCustomerEmail(String notificationCustomerEmail) {
        this.notificationCustomerEmail = notificationCustomerEmail;
    }

    public void setNotificationCustomerFirstName(String notificationCustomerFirstName) {
        this.notificationCustomerFirstName = notificationCustomerFirstName;
    }

    public void setNotificationCustomerLastName(String notificationCustomerLastName) {
        this.notificationCustomerLastName = notificationCustomerLastName;
    }

    public void setNotificationCustomerLatitude(String notificationCustomerLatitude) {
        this.notificationCustomerLatitude = notificationCustomerLatitude;
    }

    public void setNotificationCustomerLongitude(String notificationCustomerLongitude) {
        this.notificationCustomerLongitude = notificationCustomerLongitude;
    }

    public void setNotificationCustomerMobileNo(String notificationCustomerMobileNo) {
        this.notificationCustomerMobileNo = notificationCustomerMobileNo;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationInstallationMethod(String notificationInstallationMethod) {
        this.notificationInstallationMethod = notificationInstallationMethod;
    }

    public void setNotificationInstallationPayment(String notificationInstallationPayment) {
        this.notificationInstallationPayment = notificationInstallationPayment;
    }

    public void setNotificationInstallationTime(String notificationInstallationTime) {
        this.notificationInstallationTime = notificationInstallationTime;
    }

    public void setNotificationInstallationType(String notificationInstallationType) {
        this.notificationInstallationType = notificationInstallationType;
    }

    public void setNotificationInstallationTypeCode(String notificationInstallationTypeCode) {
        this.notificationInstallationTypeCode = notificationInstallationTypeCode;
    }

    public void setNotificationInstallerId(String notificationInstallerId) {
        this.notificationInstallerId = notificationInstallerId;
    }

    public void setNotificationScheduleAt(String notificationScheduleAt) {
        this.notificationScheduleAt = notificationScheduleAt;
    }

    public void setNotificationSubmittedAt(String notificationSubmittedAt) {
        this.notificationSubmittedAt = notificationSubmittedAt;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setQuestionids(String questionids) {
        this.questionids = questionids;
    }

    /**
     * Lists all 26 fields in declaration order as name='value' pairs. A null field appears as the
     * text null inside the quotes, for example notificationId='null', so it looks the same as the
     * literal string "null".
     */
    @Override
    public String toString() {
        return "NotificationsPojo{" +
                "notificationBusinessUnit='" + notificationBusinessUnit + '\'' +
                ", notificationId='" + notificationId + '\'' +
                ", notificationCustomerLastName='" + notificationCustomerLastName + '\'' +
                ", notificationCustomerFirstName='" + notificationCustomerFirstName + '\'' +
                ", notificationCustomerEmail='" + notificationCustomerEmail + '\'' +
                ", notificationCustomerAddress='" + notificationCustomerAddress + '\'' +
                ", notificationCustomerLatitude='" + notificationCustomerLatitude + '\'' +
                ", notificationCustomerLongitude='" + notificationCustomerLongitude + '\'' +
                ", notificationCustomerMobileNo='" + notificationCustomerMobileNo + '\'' +
                ", notificationCustomerAlternateMobileNo='" + notificationCustomerAlternateMobileNo + '\'' +
                ", notificationScheduleAt='" + notificationScheduleAt + '\'' +
                ", company='" + company + '\'' +
                ", notificationInstallationTime='" + notificationInstallationTime + '\'' +
                ", notificationSubmittedAt='" + notificationSubmittedAt + '\'' +
                ", notificationInstallerId='" + notificationInstallerId + '\'' +
                ", notificationAppState='" + notificationAppState + '\'' +
                ", notificationInstallationType='" + notificationInstallationType + '\'' +
                ", notificationInstallationTypeCode='" + notificationInstallationTypeCode + '\'' +
                ", notificationCountry='" + notificationCountry + '\'' +
                ", notificationInstallationMethod='" + notificationInstallationMethod + '\'' +
                ", notificationInstallationPayment='" + notificationInstallationPayment + '\'' +
                ", installationRequestId='" + installationRequestId + '\'' +
                ", notificationAdditionalNotes='" + notificationAdditionalNotes + '\'' +
                ", questionids='" + questionids + '\'' +
                ", answerids='" + answerids + '\'' +
                ", questionType='" + questionType + '\'' +
                '}';
    }

    /**
     * Returns 0 because every field is a String; the only bit this mask can report,
     * CONTENTS_FILE_DESCRIPTOR, concerns file descriptors, and none are present.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the format, and it must match the Parcel constructor field
        // for field.
        dest.writeString(notificationBusinessUnit);
        dest.writeString(notificationId);
        dest.writeString(notificationCustomerLastName);
        dest.writeString(notificationCustomerFirstName);
        dest.writeString(notificationCustomerEmail);
        dest.writeString(notificationCustomerAddress);
        dest.writeString(notificationCustomerLatitude);
        dest.writeString(notificationCustomerLongitude);
        dest.writeString(notificationCustomerMobileNo);
        dest.writeString(notificationCustomerAlternateMobileNo);
        dest.writeString(notificationScheduleAt);
        dest.writeString(company);
        dest.writeString(notificationInstallationTime);
        dest.writeString(notificationSubmittedAt);
        dest.writeString(notificationInstallerId);
        dest.writeString(notificationAppState);
        dest.writeString(notificationInstallationType);
        dest.writeString(notificationInstallationTypeCode);
        dest.writeString(notificationCountry);
        dest.writeString(notificationInstallationMethod);
        dest.writeString(notificationInstallationPayment);
        dest.writeString(installationRequestId);
        dest.writeString(notificationAdditionalNotes);
        // The question, answer and type fields go last, matching the last three reads in the
        // constructor.
        dest.writeString(questionids);
        dest.writeString(answerids);
        dest.writeString(questionType);
    }
}
