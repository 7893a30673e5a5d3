/*
 * A shorter primary-report row holding INVNO, INVOICEDA, DIVISION and ITEMCODE as strings. A row
 * with more keys, such as the ones PrimaryBillingReportEntity reads, still maps here, because Gson
 * skips keys this class does not declare.
 */
package com.mitalio.iConnect.report.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrimaryReportEntity {

    @SerializedName("INVNO")
    @Expose
    private String INVNO;

    @SerializedName("INVOICEDA")
    @Expose
    private String INVOICEDA;

    @SerializedName("DIVISION")
    @Expose
    private String DIVISION;

    @SerializedName("ITEMCODE")
    @Expose
    private String ITEMCODE;

    public String getINVNO() {
        return INVNO;
    }

    public String getINVOICEDA() {
        return INVOICEDA;
    }

    public String getDIVISION() {
        return DIVISION;
    }

    public String getITEMCODE() {
        return ITEMCODE;
    }
}
