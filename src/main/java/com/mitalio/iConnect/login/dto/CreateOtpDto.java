/*
 * Holds the reply to an OTP request as Gson maps it: the "Status" and "Message" keys, read back
 * through getters, with no setters to change them afterwards.
 */
package com.mitalio.iConnect.login.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateOtpDto {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
