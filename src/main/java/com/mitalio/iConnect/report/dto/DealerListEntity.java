/*
 * One entry mapped from "DlrCode" and "DlrName"; SecondaryDispatchReportEntity reads the same two
 * keys.
 */
package com.mitalio.iConnect.report.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealerListEntity {

    @SerializedName("DlrCode")
    @Expose
    private String dlrCode;

    @SerializedName("DlrName")
    @Expose
    private String dlrName;

    public String getDlrCode() {
        return dlrCode;
    }

    public String getDlrName() {
        return dlrName;
    }
}
