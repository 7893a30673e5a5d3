/*
 * Gson envelope for the fan count call. It holds a status string, a token, and the list of
 * FanCountDto entries under the key "data".
 */
package com.mitalio.iConnect.fan_activities.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FanUnitCountDataResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("data")
    @Expose
    private List<FanCountDto> data = null;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<FanCountDto> getData() {
        return data;
    }
}
