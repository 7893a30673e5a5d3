/*
 * Gson model for one invoice-history row. The JSON keys match the field names, snake_case
 * included. The date, status and image URL have setters so a caller can rewrite them after
 * parsing. invoiceNo can only be read. Every value stays a string, with no date or status parsing.
 */
package com.mitalio.iConnect.fan_activities.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceHistoryDataDto {

    @SerializedName("invoiceNo")
    @Expose
    private String invoiceNo;

    @SerializedName("invoice_date")
    @Expose
    private String invoice_date;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("img_url")
    @Expose
    private String img_url;

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public String getStatus() {
        return status;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
