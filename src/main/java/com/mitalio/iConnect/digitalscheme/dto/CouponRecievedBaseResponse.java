/*
 * Gson model of the received-coupons response: status and token strings plus the "data" array of
 * CouponRecivedDataDto items. CouponRecievedFragment uses the list only when Status is "200" and
 * the list has entries.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponRecievedBaseResponse {

    @SerializedName("Status")
    @Expose
    private String Status;

    @SerializedName("Token")
    @Expose
    private String Token;

    @SerializedName("data")
    @Expose
    private List<CouponRecivedDataDto> couponRecievedData;

    public String getStatus() {
        return Status;
    }

    public String getToken() {
        return Token;
    }

    public List<CouponRecivedDataDto> getCouponRecievedData() {
        return couponRecievedData;
    }
}
