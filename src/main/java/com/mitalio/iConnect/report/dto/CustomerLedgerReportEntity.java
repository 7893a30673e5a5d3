/*
 * One customer-ledger row from the server, with each upper-case JSON key held in an identically
 * named String field with a getter. CREDITAMOUNT, DEBITAMOUNT, TOTALCREDIT and DOCDATE stay text,
 * so callers that sum or sort must parse them, and a missing key yields null rather than zero.
 */
package com.mitalio.iConnect.report.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerLedgerReportEntity {

    @SerializedName("CDRC")
    @Expose
    private String CDRC;

    @SerializedName("CHANNELTXT")
    @Expose
    private String CHANNELTXT;

    @SerializedName("CREDITAMOUNT")
    @Expose
    private String CREDITAMOUNT;

    @SerializedName("DIVISIONTXT")
    @Expose
    private String DIVISIONTXT;

    @SerializedName("DOCDATE")
    @Expose
    private String DOCDATE;

    @SerializedName("DOCNO")
    @Expose
    private String DOCNO;

    @SerializedName("DEBITAMOUNT")
    @Expose
    private String DEBITAMOUNT;

    @SerializedName("REFORGUN")
    @Expose
    private String REFORGUN;

    /**
     * TOTALCREDIT comes on each row like the other fields; this class does no totalling of its
     * own.
     */
    @SerializedName("TOTALCREDIT")
    @Expose
    private String TOTALCREDIT;

    public String getCDRC() {
        return CDRC;
    }

    public String getCHANNELTXT() {
        return CHANNELTXT;
    }

    public String getCREDITAMOUNT() {
        return CREDITAMOUNT;
    }

    public String getDIVISIONTXT() {
        return DIVISIONTXT;
    }

    public String getDOCDATE() {
        return DOCDATE;
    }

    public String getDOCNO() {
        return DOCNO;
    }

    public String getDEBITAMOUNT() {
        return DEBITAMOUNT;
    }

    public String getREFORGUN() {
        return REFORGUN;
    }

    public String getTOTALCREDIT() {
        return TOTALCREDIT;
    }
}
