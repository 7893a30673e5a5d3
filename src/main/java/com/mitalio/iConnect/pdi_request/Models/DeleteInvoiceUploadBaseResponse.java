/*
 * Maps a server reply with "Status", "Token" and "Message" keys into three read-only strings. The
 * fields sit between their getters, but Gson binds them by their annotations, so declaration order
 * has no effect.
 */
package com.mitalio.iConnect.pdi_request.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteInvoiceUploadBaseResponse {
    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    @SerializedName("Token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }

    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
