/*
 * Holds one installation submission as plain mutable data. Top-level strings carry the id, the
 * requested action, the country and language codes and the submission time. Nested objects carry
 * the address, the customer, the installation readings and a list of evaluation answers. Every
 * leaf value is a String, so no parsing or range check happens here, and coordinates or signal
 * readings stay exactly as set. The four nested classes are static, so each can be built on its
 * own and attached through the outer setters in any order. No setter validates or copies its
 * argument, so null is accepted and stored references stay shared with the caller.
 */
package com.seldevik.installerapplication.models;

import java.util.List;

/**
 * A new instance has every field null, including the nested objects and the answer list. Callers
 * must null-check getAddress, getCustomer, getInstallation and getEvaluationAnswers before reading
 * through them.
 */
public class FailedInstallation {
    public String getActionRequested() {
        return actionRequested;
    }

    public void setActionRequested(String actionRequested) {
        this.actionRequested = actionRequested;
    }

    /**
     * Returns the stored AddressDTO itself, so changes made through the result show up in this
     * record.
     */
    public AddressDTO getAddress() {
        return address;
    }

    public void setAddress(AddressDTO address) {
        this.address = address;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing answers through the result
     * changes this record; it is null until setEvaluationAnswers runs.
     */
    public List<EvaluationAnswersDTO> getEvaluationAnswers() {
        return evaluationAnswers;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up
     * here; passing null clears the answers.
     */
    public void setEvaluationAnswers(List<EvaluationAnswersDTO> evaluationAnswers) {
        this.evaluationAnswers = evaluationAnswers;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Latitude and longitude are kept as text next to the free-form address line. Nothing converts
     * or checks them, so a malformed coordinate is stored as given.
     */
    public static class AddressDTO {
        private String address;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        private String lat;
        private String lon;
    }

    public InstallationDTO getInstallation() {
        return installation;
    }

    /**
     * Stores the caller's InstallationDTO by reference with no merge, so every value of a
     * previously set installation object is replaced at once.
     */
    public void setInstallation(InstallationDTO installation) {
        this.installation = installation;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    /**
     * The submission time is a String with no format enforced here; comparing or ordering it
     * depends entirely on the text the setter received.
     */
    public String getSubmittedAt() {
        return submittedAt;
    }

    public void setSubmittedAt(String submittedAt) {
        this.submittedAt = submittedAt;
    }



    private String actionRequested;
    private AddressDTO address;
    private String countryCode;
    private CustomerDTO customer;
    private String id;
    private List<EvaluationAnswersDTO> evaluationAnswers;

    private InstallationDTO installation;
    private String langCode;
    private String submittedAt;

    /**
     * Customer contact details, all Strings, so a mobile number keeps leading zeros or a leading
     * plus sign unchanged.
     */
    public static class CustomerDTO {
        private String emailAddress;
        private String firstName;
        private String lastName;
        private String mobileNo;

        public String getEmailAddress() {
            return emailAddress;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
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

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }
    }

    /**
     * Groups a question code, an option code and an answer text for one entry of the outer list.
     * The three are set independently, so nothing here checks that the option belongs to the
     * question.
     */
    public static class EvaluationAnswersDTO {
        private String answer;
        private String optionCode;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getOptionCode() {
            return optionCode;
        }

        public void setOptionCode(String optionCode) {
            this.optionCode = optionCode;
        }

        public String getQuestionCode() {
            return questionCode;
        }

        public void setQuestionCode(String questionCode) {
            this.questionCode = questionCode;
        }

        private String questionCode;
    }

    /**
     * Device identifiers, signal readings, installation metadata and image fields for one
     * installation, all as Strings. Several images come as a pair of fields, such as
     * dishInstallationImage with dishInstallationImageLoc. Each field of a pair has its own
     * setter, so changing one leaves its partner as it was unless both are set.
     */
    public static class InstallationDTO {
        private String additionalComments;
        private String birthmarkQRCodeInfo;
        private String customerSignature;
        private String customerSignatureLoc;
        private String decoderBarcodeNo;
        private String dishInstallationImage;
        private String dishInstallationImageLoc;
        private String dishQRCode;
        private String imei;

        public String getAdditionalComments() {
            return additionalComments;
        }

        public void setAdditionalComments(String additionalComments) {
            this.additionalComments = additionalComments;
        }

        public String getBirthmarkQRCodeInfo() {
            return birthmarkQRCodeInfo;
        }

        public void setBirthmarkQRCodeInfo(String birthmarkQRCodeInfo) {
            this.birthmarkQRCodeInfo = birthmarkQRCodeInfo;
        }

        public String getCustomerSignature() {
            return customerSignature;
        }

        public void setCustomerSignature(String customerSignature) {
            this.customerSignature = customerSignature;
        }

        /**
         * This accessor pair spells the suffix as lower-case "loc" while the field is
         * customerSignatureLoc. Code that derives property names from getter and setter names
         * therefore sees customerSignatureloc.
         */
        public String getCustomerSignatureloc() {
            return customerSignatureLoc;
        }

        public void setCustomerSignatureloc(String customerSignatureloc) {
            this.customerSignatureLoc = customerSignatureloc;
        }

        public String getDecoderBarcodeNo() {
            return decoderBarcodeNo;
        }

        public void setDecoderBarcodeNo(String decoderBarcodeNo) {
            this.decoderBarcodeNo = decoderBarcodeNo;
        }

        public String getDishInstallationImage() {
            return dishInstallationImage;
        }

        public void setDishInstallationImage(String dishInstallationImage) {
            this.dishInstallationImage = dishInstallationImage;
        }

        public String getDishInstallationImageLoc() {
            return dishInstallationImageLoc;
        }

        public void setDishInstallationImageLoc(String dishInstallationImageLoc) {
            this.dishInstallationImageLoc = dishInstallationImageLoc;
        }

        public String getDishQRCode() {
            return dishQRCode;
        }

        public void setDishQRCode(String dishQRCode) {
            this.dishQRCode = dishQRCode;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getInstallationDate() {
            return installationDate;
        }

        public void setInstallationDate(String installationDate) {
            this.installationDate = installationDate;
        }

        public String getInstallationType() {
            return installationType;
        }

        public void setInstallationType(String installationType) {
            this.installationType = installationType;
        }

        public String getLnbQRCode() {
            return lnbQRCode;
        }

        public void setLnbQRCode(String lnbQRCode) {
            this.lnbQRCode = lnbQRCode;
        }

        public String getModelSignImg() {
            return modelSignImg;
        }

        public void setModelSignImg(String modelSignImg) {
            this.modelSignImg = modelSignImg;
        }

        public String getModelSignImgLoc() {
            return modelSignImgLoc;
        }

        public void setModelSignImgLoc(String modelSignImgLoc) {
            this.modelSignImgLoc = modelSignImgLoc;
        }

        public String getModernMacAddress() {
            return modernMacAddress;
        }

        public void setModernMacAddress(String modernMacAddress) {
            this.modernMacAddress = modernMacAddress;
        }

        public String getMultiplugImage() {
            return multiplugImage;
        }

        public void setMultiplugImage(String multiplugImage) {
            this.multiplugImage = multiplugImage;
        }

        public String getMultiplugImageLoc() {
            return multiplugImageLoc;
        }

        public void setMultiplugImageLoc(String multiplugImageLoc) {
            this.multiplugImageLoc = multiplugImageLoc;
        }

        public String getSignalMeterImage() {
            return signalMeterImage;
        }

        public void setSignalMeterImage(String signalMeterImage) {
            this.signalMeterImage = signalMeterImage;
        }

        public String getSignalMeterImageLoc() {
            return signalMeterImageLoc;
        }

        public void setSignalMeterImageLoc(String signalMeterImageLoc) {
            this.signalMeterImageLoc = signalMeterImageLoc;
        }

        /**
         * Signal quality and strength are Strings, so any numeric comparison must parse them first
         * and handle text that is not a number.
         */
        public String getSignalQuality() {
            return signalQuality;
        }

        public void setSignalQuality(String signalQuality) {
            this.signalQuality = signalQuality;
        }

        public String getSignalStrength() {
            return signalStrength;
        }

        public void setSignalStrength(String signalStrength) {
            this.signalStrength = signalStrength;
        }

        public String getSimCardNumber() {
            return simCardNumber;
        }

        public void setSimCardNumber(String simCardNumber) {
            this.simCardNumber = simCardNumber;
        }

        public String getTvScreenImage() {
            return tvScreenImage;
        }

        public void setTvScreenImage(String tvScreenImage) {
            this.tvScreenImage = tvScreenImage;
        }

        public String getTvScreenImageLoc() {
            return tvScreenImageLoc;
        }

        public void setTvScreenImageLoc(String tvScreenImageLoc) {
            this.tvScreenImageLoc = tvScreenImageLoc;
        }

        public String getUsageMonitorImg() {
            return usageMonitorImg;
        }

        public void setUsageMonitorImg(String usageMonitorImg) {
            this.usageMonitorImg = usageMonitorImg;
        }

        public String getUsageMonitorImgLoc() {
            return usageMonitorImgLoc;
        }

        public void setUsageMonitorImgLoc(String usageMonitorImgLoc) {
            this.usageMonitorImgLoc = usageMonitorImgLoc;
        }

        private String installationDate;
        private String installationType;
        private String lnbQRCode;
        private String modelSignImg;
        private String modelSignImgLoc;
        private String modernMacAddress;
        private String multiplugImage;
        private String multiplugImageLoc;
        private String signalMeterImage;
        private String signalMeterImageLoc;
        private String signalQuality;
        private String signalStrength;
        private String simCardNumber;
        private String tvScreenImage;
        private String tvScreenImageLoc;
        private String usageMonitorImg;
        private String usageMonitorImgLoc;
    }
}
