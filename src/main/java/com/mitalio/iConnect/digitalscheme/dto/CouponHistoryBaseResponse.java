/*
 * Gson model of the coupon-history response: status and token strings plus the "data" array mapped
 * to CouponHistoryDataDto items. CouponHistoryFragment shows the list only when Status equals
 * "200" and the list is non-null and non-empty.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponHistoryBaseResponse {

    @SerializedName("Status")
    @Expose
    private String Status;

    @SerializedName("Token")
    @Expose
    private String Token;

    @SerializedName("data")
    @Expose
    private List<CouponHistoryDataDto> couponHistoryData;

    public String getStatus() {
        return Status;
    }

    public String getToken() {
        return Token;
    }

    public List<CouponHistoryDataDto> getCouponHistoryData() {
        return couponHistoryData;
    }
}
