/*
 * Holds the fields of a survey submission, each mapped by Gson to a JSON key equal to its field
 * name. All values, including IDs, are strings, and the setters store them without validation.
 * Unlike Answer and Questionnaires, none of these fields carries an Expose annotation. A Gson
 * instance set to exclude fields without Expose would therefore drop every field of this class and
 * write an empty object.
 */
package com.seldevik.installerapplication.models.new_installation;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SurveyRequest implements Serializable {

    /**
     * Several answer IDs share one string; this class fixes no separator or order, so the code
     * that fills it and the code that reads it must agree on the packing.
     */
    @SerializedName("answerIds")
    private String answerIds;
    @SerializedName("country")
    private String country;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("installationId")
    private String installationId;
    @SerializedName("language")
    private String language;
    /**
     * Packed into one string like answerIds; keeping both lists in matching order is up to the
     * caller.
     */
    @SerializedName("questionIds")
    private String questionIds;
    @SerializedName("questionType")
    private String questionType;
    @SerializedName("showmaxEmail")
    private String showmaxEmail;
    @SerializedName("submittedBy")
    private String submittedBy;

    public String getAnswerIds() {
        return answerIds;
    }

    public String getCountry() {
        return country;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getInstallationId() {
        return installationId;
    }

    public String getLanguage() {
        return language;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getShowmaxEmail() {
        return showmaxEmail;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public void setAnswerIds(String answerIds) {
        this.answerIds = answerIds;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setShowmaxEmail(String showmaxEmail) {
        this.showmaxEmail = showmaxEmail;
    }

    public void setSubmittedBy(String submittedBy) {
        this.submittedBy = submittedBy;
    }
}
