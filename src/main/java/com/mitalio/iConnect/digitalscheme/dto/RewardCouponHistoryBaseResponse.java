/*
 * Gson target for a reward history response. It holds status, message and token strings, a banner
 * URL, a points count and points text, and a list of reward rows under the key data. Field names
 * and JSON keys differ in places, so the annotations, not the field names, decide what is read.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardCouponHistoryBaseResponse {

    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Token")
    @Expose
    String Token;
    /**
     * An absent data key leaves this null, not an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<RewardHistoryDto> rewardsData = null;

    @SerializedName("bannerUrl")
    @Expose
    private String bannerUrl;

    /**
     * Read from the key pointsCount even though the field and its accessors say totalPoints.
     * Renaming the annotation value would stop this field being filled.
     */
    @SerializedName("pointsCount")
    @Expose
    private String totalPoints;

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

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getPointsText() {
        return pointsText;
    }

    public void setPointsText(String pointsText) {
        this.pointsText = pointsText;
    }

    public List<RewardHistoryDto> getRewardsData() {
        return rewardsData;
    }

    public void setRewardsData(List<RewardHistoryDto> rewardsData) {
        this.rewardsData = rewardsData;
    }
}
