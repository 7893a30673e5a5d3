/*
 * Gson target for one row of a PDI request list: request number, type, created date, status,
 * quantity, accepted quantity, division and PDI request date, all kept as strings.
 */
package com.mitalio.iConnect.pdi_request.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PdiRequestDetail {
    @SerializedName("RequestNo")
    @Expose
    private String requestNo;
    @SerializedName("RequestType")
    @Expose
    private String requestType;
    /**
     * Dates arrive as strings in whatever format the server sends. Sorting or comparing them needs
     * parsing first, since string order matches date order only for formats such as
     * year-month-day.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Quantity")
    @Expose
    private String quantity;
    @SerializedName("Division")
    @Expose
    private String division;

    @SerializedName("PDIRequestDate")
    @Expose
    private String pDIRequestDate;

    /**
     * getpDIRequestDate and getPDIRequestDate, with their setters, read and write the same
     * pDIRequestDate field, so either pair can be used.
     */
    public String getpDIRequestDate() {
        return pDIRequestDate;
    }

    public void setpDIRequestDate(String pDIRequestDate) {
        this.pDIRequestDate = pDIRequestDate;
    }

    /**
     * AcceptedQuantity is separate from Quantity. Comparing the two needs both parsed to numbers,
     * since each is a string.
     */
    @SerializedName("AcceptedQuantity")
    @Expose
    private String AcceptedQuantity;

    public String getAcceptedQuantity() {
        return AcceptedQuantity;
    }


    public void setAcceptedQuantity(String acceptedQuantity) {
        AcceptedQuantity = acceptedQuantity;
    }

    public String getPDIRequestDate() {
        return pDIRequestDate;
    }

    public void setPDIRequestDate(String PDIRequestDate) {
        this.pDIRequestDate = PDIRequestDate;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }
}
