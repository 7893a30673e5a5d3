/*
 * Gson fills the "Status" and "Message" keys into two strings that have getters and no setters, so
 * code can only read them once Gson has set them.
 */
package com.mitalio.iConnect.pdi_request.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PDI_SaveRequest {
    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
