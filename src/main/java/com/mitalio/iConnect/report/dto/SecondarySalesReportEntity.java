/*
 * One secondary-sales row with SKUModelName, ItemID and TAvlQuantity as strings. SKUModelName is
 * the same key SecondaryDispatchReportEntity reads, and TAvlQuantity is text that callers must
 * parse.
 */
package com.mitalio.iConnect.report.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecondarySalesReportEntity {

    @SerializedName("SKUModelName")
    @Expose
    private String SKUModelName;

    @SerializedName("ItemID")
    @Expose
    private String ItemID;

    @SerializedName("TAvlQuantity")
    @Expose
    private String TAvlQuantity;

    public String getSKUModelName() {
        return SKUModelName;
    }

    public String getItemID() {
        return ItemID;
    }

    public String getTAvlQuantity() {
        return TAvlQuantity;
    }
}
