/*
 * One secondary-dispatch row, with seven keys mapped into same-named String fields that have
 * getters. DlrCode and DlrName are the same keys DealerListEntity reads, so rows can be matched to
 * that list by code. Quantity, WithSerialNumber and WithoutSerialNumber stay text, and
 * DispatchDate is not parsed.
 */
package com.mitalio.iConnect.report.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecondaryDispatchReportEntity {

    @SerializedName("DispatchDate")
    @Expose
    private String DispatchDate;

    @SerializedName("DlrCode")
    @Expose
    private String DlrCode;

    @SerializedName("DlrName")
    @Expose
    private String DlrName;

    @SerializedName("Quantity")
    @Expose
    private String Quantity;

    @SerializedName("SKUModelName")
    @Expose
    private String SKUModelName;

    @SerializedName("WithoutSerialNumber")
    @Expose
    private String WithoutSerialNumber;

    @SerializedName("WithSerialNumber")
    @Expose
    private String WithSerialNumber;

    public String getDispatchDate() {
        return DispatchDate;
    }

    public String getDlrCode() {
        return DlrCode;
    }

    public String getDlrName() {
        return DlrName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public String getSKUModelName() {
        return SKUModelName;
    }

    public String getWithoutSerialNumber() {
        return WithoutSerialNumber;
    }

    public String getWithSerialNumber() {
        return WithSerialNumber;
    }
}
