/*
 * Gson envelope for the programme-info call. It holds a status string, a token, and the entries
 * under "programInfoData" as ProgrameInfoDetailDto items.
 */
package com.mitalio.iConnect.fan_activities.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FanProgramInfoDataResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("programInfoData")
    @Expose
    private List<ProgrameInfoDetailDto> programInfoData = null;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<ProgrameInfoDetailDto> getProgramInfoData() {
        return programInfoData;
    }
}
