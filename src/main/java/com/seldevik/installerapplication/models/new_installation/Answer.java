package com.seldevik.installerapplication.models.new_installation;

import n4.a_2;
import n4.c_2;

/**
 * Holds one answer option. Each field is bound to a JSON key of the same name with a capital first
 * letter, so renaming a field leaves the wire name unchanged.
 */
public class Answer {

    @c_2("Answer")
    @a_2
    private String answer;
    @c_2("AnswerId")
    @a_2
    private Integer answerId;
    @c_2("Language")
    @a_2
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
