/*
 * One primary-billing row, mapped from seven upper-case keys into same-named String fields. It has
 * the four keys of PrimaryReportEntity plus AMOUNT, MATERIALDESC and INVQTY, and Gson skips keys a
 * class does not declare, so one reply row can fill either class. Amounts and quantities stay
 * text, and a missing key gives null.
 */
package com.mitalio.iConnect.report.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrimaryBillingReportEntity {

    @SerializedName("INVNO")
    @Expose
    private String INVNO;

    @SerializedName("AMOUNT")
    @Expose
    private String AMOUNT;

    @SerializedName("INVOICEDA")
    @Expose
    private String INVOICEDA;

    @SerializedName("DIVISION")
    @Expose
    private String DIVISION;

    @SerializedName("ITEMCODE")
    @Expose
    private String ITEMCODE;

    @SerializedName("MATERIALDESC")
    @Expose
    private String MATERIALDESC;

    @SerializedName("INVQTY")
    @Expose
    private String INVQTY;

    public String getINVNO() {
        return INVNO;
    }

    public String getAMOUNT() {
        return AMOUNT;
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

    public String getMATERIALDESC() {
        return MATERIALDESC;
    }

    public String getINVQTY() {
        return INVQTY;
    }
}
