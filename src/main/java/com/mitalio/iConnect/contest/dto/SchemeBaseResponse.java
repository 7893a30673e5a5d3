/*
 * Holds one server answer that Gson reads: a status, a token, a message and a list of scheme image
 * entries under SchemeInfoData, all filled by reflection because there are no setters.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SchemeBaseResponse {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("SchemeInfoData")
    @Expose
    private List<SchemeImageEntity> schemeInfoData;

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
     * Null when the SchemeInfoData key is absent.
     */
    public List<SchemeImageEntity> getSchemeInfoData() {
        return schemeInfoData;
    }
}
