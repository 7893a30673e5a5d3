/*
 * Gson envelope for the gift list. It holds a status string, a token, and the FanGiftDataDto
 * entries under "giftsData".
 */
package com.mitalio.iConnect.fan_activities.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftRedeemBaseResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("giftsData")
    @Expose
    private List<FanGiftDataDto> giftsData = null;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<FanGiftDataDto> getGiftsData() {
        return giftsData;
    }
}
