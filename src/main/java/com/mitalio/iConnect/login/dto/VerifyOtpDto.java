/*
 * Carries the reply to OTP verification as Gson maps it from JSON: status, message, a token, and
 * the signed-in user's id, name, type, address and district, plus the "IS_ACCEPT" value. Every
 * field is a String that can only be read through its getter, so a key missing from the reply
 * leaves that getter returning null.
 */
package com.mitalio.iConnect.login.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyOtpDto {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("user_add")
    @Expose
    private String userAdd;
    /**
     * Mapped from the key "disCode", not "distCode"; only the annotation's string has to match the
     * reply, whatever the field is called.
     */
    @SerializedName("disCode")
    @Expose
    private String distCode;
    @SerializedName("disName")
    @Expose
    private String distName;
    /**
     * Kept as the raw text of "IS_ACCEPT" rather than a boolean, so callers compare strings.
     */
    @SerializedName("IS_ACCEPT")
    @Expose
    private String termsAccepted;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserAdd() {
        return userAdd;
    }

    public String getDistCode() {
        return distCode;
    }

    public String getDistName() {
        return distName;
    }

    public String getTermsAccepted() {
        return termsAccepted;
    }
}
