/*
 * Collects the values entered for a new installation request as mutable Strings: customer, smart
 * card, schedule, payment, contact and address data, plus question and answer identifiers. It
 * implements Serializable, so a filled instance can be written whole with Java serialization. Most
 * accessors drop the leading v of the field name, so getFirstName reads vFirstName.
 */
package com.seldevik.installerapplication.models;

import java.io.Serializable;

public class NewInstallationDetails implements Serializable {
    /**
     * Package-private fields start null, and classes in this package can read or write them
     * directly without going through the setters.
     */
    String uuid,installerId,vCustomerNumber,vSmartCard,vFirstName,vLastName,vInstallationInstallerType,vInstallationTime,vInstallationDate,vInstallationType,vInstallationPaymentType,vQuotationNumber,vEmail,vMobile,vAlternateMobile,vPhysicalAddress,vAdditionalNotes;
    String vBusinessUnit,vInstallationAddress,vInstallationReference;
    /**
     * company starts as a single space, and questionids, answerids and questionType start empty.
     * Their getters therefore return a non-null String until a setter stores null.
     */
    String company =" ";
    /**
     * questionids and answerids are single Strings rather than lists. Nothing here splits or
     * checks them, so keeping question and answer entries in step is left to the code that builds
     * them.
     */
    String questionids ="";
    String answerids="";

    String questionType="";

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Unlike the other accessors, this pair keeps the v prefix. Code that derives property names
     * from accessors sees vBusinessUnit here but firstName, email and so on elsewhere.
     */
    public String getvBusinessUnit() {
        return vBusinessUnit;
    }

    public void setvBusinessUnit(String vBusinessUnit) {
        this.vBusinessUnit = vBusinessUnit;
    }

    /**
     * vInstallationAddress, reached through get/setInstallationAddress, is stored apart from
     * vPhysicalAddress, reached through get/setPhysicalAddress; neither setter touches the other.
     */
    public String getInstallationAddress() {
        return vInstallationAddress;
    }

    public void setInstallationAddress(String vInstallationAddress) {
        this.vInstallationAddress = vInstallationAddress;
    }

    public String getInstallationReference() {
        return vInstallationReference;
    }

    public void setInstallationReference(String vInstallationReference) {
        this.vInstallationReference = vInstallationReference;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionids() {
        return questionids;
    }

    public void setQuestionids(String questionids) {
        this.questionids = questionids;
    }

    public String getAnswerids() {
        return answerids;
    }

    public void setAnswerids(String answerids) {
        this.answerids = answerids;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getInstallerId() {
        return installerId;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }

    public String getCustomerNumber() {
        return vCustomerNumber;
    }

    public void setCustomerNumber(String vCustomerNumber) {
        this.vCustomerNumber = vCustomerNumber;
    }

    public String getSmartCard() {
        return vSmartCard;
    }

    public void setSmartCard(String vSmartCard) {
        this.vSmartCard = vSmartCard;
    }

    public String getFirstName() {
        return vFirstName;
    }

    public void setFirstName(String vFirstName) {
        this.vFirstName = vFirstName;
    }

    public String getLastName() {
        return vLastName;
    }

    public void setLastName(String vLastName) {
        this.vLastName = vLastName;
    }

    public String getInstallationInstallerType() {
        return vInstallationInstallerType;
    }

    public void setInstallationInstallerType(String vInstallationInstallerType) {
        this.vInstallationInstallerType = vInstallationInstallerType;
    }

    public String getInstallationTime() {
        return vInstallationTime;
    }

    public void setInstallationTime(String vInstallationTime) {
        this.vInstallationTime = vInstallationTime;
    }

    /**
     * Date and time are separate Strings with no format check, so combining them into one moment
     * is left to whoever reads these values.
     */
    public String getInstallationDate() {
        return vInstallationDate;
    }

    public void setInstallationDate(String vInstallationDate) {
        this.vInstallationDate = vInstallationDate;
    }

    public String getInstallationType() {
        return vInstallationType;
    }

    public void setInstallationType(String vInstallationType) {
        this.vInstallationType = vInstallationType;
    }

    public String getInstallationPaymentType() {
        return vInstallationPaymentType;
    }

    public void setInstallationPaymentType(String vInstallationPaymentType) {
        this.vInstallationPaymentType = vInstallationPaymentType;
    }

    public String getQuotationNumber() {
        return vQuotationNumber;
    }

    public void setQuotationNumber(String vQuotationNumber) {
        this.vQuotationNumber = vQuotationNumber;
    }

    public String getEmail() {
        return vEmail;
    }

    public void setEmail(String vEmail) {
        this.vEmail = vEmail;
    }

    public String getMobile() {
        return vMobile;
    }

    public void setMobile(String vMobile) {
        this.vMobile = vMobile;
    }

    public String getAlternateMobile() {
        return vAlternateMobile;
    }

    public void setAlternateMobile(String vAlternateMobile) {
        this.vAlternateMobile = vAlternateMobile;
    }

    public String getPhysicalAddress() {
        return vPhysicalAddress;
    }

    public void setPhysicalAddress(String vPhysicalAddress) {
        this.vPhysicalAddress = vPhysicalAddress;
    }

    public String getAdditionalNotes() {
        return vAdditionalNotes;
    }

    public void setAdditionalNotes(String vAdditionalNotes) {
        this.vAdditionalNotes = vAdditionalNotes;
    }
}
