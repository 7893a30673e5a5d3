/*
 * Gson model holding just the "couponCount" value as a string, or null if the key is absent.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecondaryReportBaseResponse {

    @SerializedName("couponCount")
    @Expose
    private String couponCount;

    public String getCouponCount() {
        return couponCount;
    }
}
