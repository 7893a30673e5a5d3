/*
 * Maps a reply carrying "Status", "Token" and "alertMessage". The last key is camel-case beside
 * the capitalised ones, and each annotation string must match the reply exactly, including its
 * case.
 */
package com.mitalio.iConnect.quize.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingBaseResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("alertMessage")
    @Expose
    private String alertMessage;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getAlertMessage() {
        return alertMessage;
    }
}
