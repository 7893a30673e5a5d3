/*
 * Gson target for a redeem-gift response. It holds status, message and token strings, a banner
 * title, a points count and points text, and the gift list read from the JSON key data. Keys that
 * start with a capital letter map onto fields of the same capitalized name, and the setters write
 * straight into the fields with no checks.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemGiftBaseResponse {

    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("Status")
    @Expose
    private String Status;


    @SerializedName("Token")
    @Expose
    String Token ;

    /**
     * The list is read from the key data, not giftsData. When that key is absent the field keeps
     * its null initializer, so callers must null-check before iterating.
     */
    @SerializedName("data")
    @Expose

    private List<GiftDataDto> giftsData = null;

    @SerializedName("bannerTitle")
    @Expose
    private String bannerTitle;

    /**
     * Kept as a string, so any numeric use needs parsing by the caller.
     */
    @SerializedName("pointsCount")
    @Expose
    private String pointsCount;

    @SerializedName("pointsText")
    @Expose
    String pointsText ;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getPointsCount() {
        return pointsCount;
    }

    public void setPointsCount(String pointsCount) {
        this.pointsCount = pointsCount;
    }

    public String getPointsText() {
        return pointsText;
    }

    public void setPointsText(String pointsText) {
        this.pointsText = pointsText;
    }

    public List<GiftDataDto> getGiftsData() {
        return giftsData;
    }

    public void setGiftsData(List<GiftDataDto> giftsData) {
        this.giftsData = giftsData;
    }
}
