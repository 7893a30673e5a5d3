/*
 * Holds a quiz response as Gson reads it: a question count, a message, a status, a token, two
 * timing values and the list of questions, each a QuizeQuestDto. Its accessors only copy values in
 * and out.
 */
package com.mitalio.iConnect.home.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizeQuestBaseResponse {

    /**
     * questionsCount is a primitive int, so a missing key leaves it at 0, and nothing here ties it
     * to the size of the question list.
     */
    @SerializedName("questionsCount")
    @Expose

    private int questionsCount;
    public int getQuestionsCount() {
        return questionsCount;
    }
    public void setQuestionsCount(int questionsCount) {
        this.questionsCount = questionsCount;
    }

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    /**
     * timeBound and answerTimer arrive as Strings, so any numeric use of them needs parsing by the
     * caller.
     */
    @SerializedName("timeBound")
    @Expose
    private String timeBound;

    @SerializedName("answerTimer")
    @Expose
    private String answerTimer;

    /**
     * The JSON key questionsData maps onto this differently named field. When the key is absent
     * the field keeps the null set here, so callers must check it before iterating.
     */
    @SerializedName("questionsData")
    @Expose
    private List<QuizeQuestDto> quizeQuestData = null;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimeBound() {
        return timeBound;
    }

    public void setTimeBound(String timeBound) {
        this.timeBound = timeBound;
    }

    public String getAnswerTimer() {
        return answerTimer;
    }

    public void setAnswerTimer(String answerTimer) {
        this.answerTimer = answerTimer;
    }

    public List<QuizeQuestDto> getQuizeQuestData() {
        return quizeQuestData;
    }

    public void setQuizeQuestData(List<QuizeQuestDto> quizeQuestData) {
        this.quizeQuestData = quizeQuestData;
    }

}
