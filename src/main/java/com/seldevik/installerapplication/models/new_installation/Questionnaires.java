/*
 * Represents one question and its answer options, mapped by Gson from the keys Question,
 * QuestionId and Answer. The Answer key holds a JSON array that is read into a list of Answer
 * objects.
 */
package com.seldevik.installerapplication.models.new_installation;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Questionnaires implements Serializable {

    @SerializedName("Answer")
    @Expose
    private List<Answer> answer = null;
    @SerializedName("Question")
    @Expose
    private String question;
    @SerializedName("QuestionId")
    @Expose
    private Integer questionId;

    public List<Answer> getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setAnswer(List<Answer> answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }
}
