/*
 * Gson model of a response that carries status, token and message strings, a list of
 * CouponAvailableDataDto items under the key "data", and a banner title, banner URL and coupon
 * count as strings. Gson fills the fields by reflection, and they are read only through getters.
 * Any key missing from the JSON leaves its field null.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponAvailableBaseResponse {

    @SerializedName("Status")
    @Expose
    private String Status;

    @SerializedName("Token")
    @Expose
    private String Token;

    @SerializedName("Message")
    @Expose
    private String Message;

    @SerializedName("data")
    @Expose
    private List<CouponAvailableDataDto> couponAvailableData;

    @SerializedName("bannerTitle")
    @Expose
    private String bannerTitle;

    /**
     * Declared as a String; Gson also accepts a JSON number here and stores its text.
     */
    @SerializedName("couponCount")
    @Expose
    private String couponCount;

    @SerializedName("bannerUrl")
    @Expose
    private String bannerUrl;

    public String getStatus() {
        return Status;
    }

    public String getToken() {
        return Token;
    }

    public String getMessage() {
        return Message;
    }

    public List<CouponAvailableDataDto> getCouponAvailableData() {
        return couponAvailableData;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
