/*
 * Gson target for a download response. It carries a token, message and status string, a list of
 * packing-slip entries, and two document URL strings. Gson fills the private fields directly by
 * reflection, so the setters serve only code that builds or alters a response by hand.
 */
package com.mitalio.iConnect.pdi_request.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PDIBaseResponseDownload {

    @SerializedName("Token")
            @Expose
    private String Token;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * Stays null when the response has no pdi_packing_slip_invoice key, so callers must check for
     * null before iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("pdi_packing_slip_invoice")
    @Expose
    private List<PackageSlipEntity> packSlipEntity= null;
    /**
     * Status is kept as text, so any check on it compares strings rather than numbers.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("pdi_deliveryChallanURL")
    @Expose
    private String deliveryChallanURL;

    @SerializedName("pdi_debitNoteURL")
    @Expose
    private String pdi_debitNoteURL;


    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PackageSlipEntity> getPackSlipEntity() {
        return packSlipEntity;
    }

    public void setPackSlipEntity(List<PackageSlipEntity> packSlipEntity) {
        this.packSlipEntity = packSlipEntity;
    }

    public String getDeliveryChallanURL() {
        return deliveryChallanURL;
    }

    public void setDeliveryChallanURL(String deliveryChallanURL) {
        this.deliveryChallanURL = deliveryChallanURL;
    }

    public String getPdi_debitNoteURL() {
        return pdi_debitNoteURL;
    }

    public void setPdi_debitNoteURL(String pdi_debitNoteURL) {
        this.pdi_debitNoteURL = pdi_debitNoteURL;
    }
}
