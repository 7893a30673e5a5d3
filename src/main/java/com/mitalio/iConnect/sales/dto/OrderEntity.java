/*
 * One order line mapped from "pId", "pDesc" and "pQty". The getters keep the keys' casing, as in
 * getpId, and pQty is a string, not a number.
 */
package com.mitalio.iConnect.sales.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderEntity {

    @SerializedName("pId")
    @Expose
    private String pId;

    @SerializedName("pDesc")
    @Expose
    private String pDesc;

    @SerializedName("pQty")
    @Expose
    private String pQty;

    public String getpId() {
        return pId;
    }

    public String getpDesc() {
        return pDesc;
    }

    public String getpQty() {
        return pQty;
    }
}
