/*
 * Holds one answer option that Gson maps to and from JSON under the capitalized keys Answer,
 * AnswerId and Language. The Expose marks matter only when the Gson instance is set to exclude
 * fields without that annotation; then these three fields are the ones kept.
 */
package com.seldevik.installerapplication.models.new_installation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Answer {

    @SerializedName("Answer")
    @Expose
    private String answer;
    @SerializedName("AnswerId")
    @Expose
    private Integer answerId;
    @SerializedName("Language")
    @Expose
    private String language;

    public String getAnswer() {
        return answer;
    }

    public Integer getAnswerId() {
        return answerId;
    }

    public String getLanguage() {
        return language;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerId(Integer answerId) {
        this.answerId = answerId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
