/*
 * Holds one server answer that Gson reads: a status, a token, a message and a list of summary date
 * entries under DateInfoData. Fields are set only through Gson reflection.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SummaryDateInfoEntity {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("DateInfoData")
    @Expose
    private List<SummaryDateEntity> dateInfoData;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the DateInfoData key is missing.
     */
    public List<SummaryDateEntity> getDateInfoData() {
        return dateInfoData;
    }
}
