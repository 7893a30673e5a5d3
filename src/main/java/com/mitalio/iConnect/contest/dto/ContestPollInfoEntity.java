/*
 * Holds one server answer that Gson reads: a status, a token and a list of contest info entries.
 * Unlike its sibling answers it has no Message field, so any message key in the JSON is ignored.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ContestPollInfoEntity {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("ContestInfoData")
    @Expose
    private List<ContestInfoDataEntity> contestInfoData;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<ContestInfoDataEntity> getContestInfoData() {
        return contestInfoData;
    }
}
