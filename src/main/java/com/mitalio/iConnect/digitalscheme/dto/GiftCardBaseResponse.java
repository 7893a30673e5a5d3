/*
 * Gson model of a response that carries only status, token and message strings, with no data
 * payload; absent keys stay null.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftCardBaseResponse {

    @SerializedName("Status")
    @Expose
    private String Status;

    @SerializedName("Token")
    @Expose
    private String Token;

    @SerializedName("Message")
    @Expose
    private String Message;

    public String getStatus() {
        return Status;
    }

    public String getToken() {
        return Token;
    }

    public String getMessage() {
        return Message;
    }
}
