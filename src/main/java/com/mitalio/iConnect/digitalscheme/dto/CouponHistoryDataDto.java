/*
 * Holds one coupon history row that Gson decodes from JSON. The serial number, retailer name and
 * assign date are kept as raw strings, and the coupon count as an int, each taken from the key of
 * the same name.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponHistoryDataDto {
    @SerializedName("serialNo")
    @Expose
    private String serialNo;

    @SerializedName("retailerName")
    @Expose
    private String retailerName;

    @SerializedName("assignDate")
    @Expose
    private String assignDate;

    /**
     * A missing couponCount key leaves this at 0, and missing string keys leave their fields null.
     * No date parsing happens here.
     */
    @SerializedName("couponCount")
    @Expose
    private int couponCount;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }
}
