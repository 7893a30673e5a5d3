/*
 * Describes one poll question with four option texts, A to D, and a numeric id, for Gson to fill
 * from JSON. The fields are declared between the accessors, but Gson matches them by key, not by
 * position.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PollQuestEntity {
    /**
     * Integer rather than int, so an absent "QuestionId" stays null; unboxing it to int without a
     * check throws NullPointerException.
     */
    @Expose
    @SerializedName("QuestionId")
    private Integer QuestionId;

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    @Expose
    @SerializedName("Question")
    private String Question;

    public String getOptionA() {
        return OptionA;
    }

    public void setOptionA(String optionA) {
        OptionA = optionA;
    }

    public String getOptionB() {
        return OptionB;
    }

    public void setOptionB(String optionB) {
        OptionB = optionB;
    }

    public String getOptionC() {
        return OptionC;
    }

    public void setOptionC(String optionC) {
        OptionC = optionC;
    }

    public String getOptionD() {
        return OptionD;
    }

    public void setOptionD(String optionD) {
        OptionD = optionD;
    }


    /**
     * Each option is a plain string, and a key missing from the JSON leaves that option null.
     */
    @Expose
    @SerializedName("OptionA")
    private String OptionA;
    @Expose
    @SerializedName("OptionB")
    private String OptionB;
    @Expose
    @SerializedName("OptionC")
    private String OptionC;
    @Expose
    @SerializedName("OptionD")
    private String OptionD;



    public Integer getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(Integer questionId) {
        this.QuestionId = questionId;
    }
}
