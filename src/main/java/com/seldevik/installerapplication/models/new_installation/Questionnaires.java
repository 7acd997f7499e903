package com.seldevik.installerapplication.models.new_installation;

import java.io.Serializable;
import java.util.List;

import n4.a_2;
import n4.c_2;

/**
 * One question with its answer options, read by the keys Answer, Question and QuestionId.
 */
public class Questionnaires implements Serializable {

    /**
     * Stays null when the key is absent from the payload, so callers must check for null before
     * iterating.
     */
    @c_2("Answer")
    @a_2
    private List<Answer> answer = null;
    @c_2("Question")
    @a_2
    private String question;
    @c_2("QuestionId")
    @a_2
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
