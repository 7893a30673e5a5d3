/*
 * Holds one server answer that Gson reads: a status, a token and the poll questions under
 * PollQuestionData. There is no Message field, so a message key in the JSON is dropped.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ContestPollQuesEntity {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("PollQuestionData")
    @Expose
    private List<PollQuestEntity> pollQuestionData;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<PollQuestEntity> getPollQuestionData() {
        return pollQuestionData;
    }
}
