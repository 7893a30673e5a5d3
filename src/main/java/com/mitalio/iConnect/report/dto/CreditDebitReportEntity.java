/*
 * One row of a credit and debit report, mapped by Gson from six keys into strings read through
 * getters. Every value, PostingDate and Localcurrency included, stays the raw text of the reply:
 * nothing here parses a date or number, so formatting and arithmetic fall to the caller, and a
 * missing key reads as null.
 */
package com.mitalio.iConnect.report.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditDebitReportEntity {

    @SerializedName("AccountingDocumentNumber")
    @Expose
    private String AccountingDocumentNumber;

    @SerializedName("Documenttype")
    @Expose
    private String Documenttype;

    @SerializedName("ItemText")
    @Expose
    private String ItemText;

    @SerializedName("Localcurrency")
    @Expose
    private String Localcurrency;

    @SerializedName("PostingDate")
    @Expose
    private String PostingDate;

    @SerializedName("Assignmentnumber")
    @Expose
    private String Assignmentnumber;

    public String getAccountingDocumentNumber() {
        return AccountingDocumentNumber;
    }

    public String getDocumenttype() {
        return Documenttype;
    }

    public String getItemText() {
        return ItemText;
    }

    public String getLocalcurrency() {
        return Localcurrency;
    }

    public String getPostingDate() {
        return PostingDate;
    }

    public String getAssignmentnumber() {
        return Assignmentnumber;
    }
}
