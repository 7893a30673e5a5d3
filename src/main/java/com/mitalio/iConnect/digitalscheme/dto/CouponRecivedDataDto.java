/*
 * Gson model of one received-coupon entry, holding only the "serialNo" value as a string, or null
 * when the key is missing.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponRecivedDataDto {

    @SerializedName("serialNo")
    @Expose
    private String serialNo;

    public String getSerialNo() {
        return serialNo;
    }
}
