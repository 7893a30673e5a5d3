/*
 * Gson target for a scheme flyer response: a list of flyer entries plus token, status and message
 * strings.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchemeFlyerBaseResponse {


    /**
     * Read from the key schemeFlyerData; stays null when that key is absent.
     */
    @SerializedName("schemeFlyerData")
    @Expose
    private List<schemeFlyerDataDto> schemeFlyerData = null;


    @SerializedName("Token")
    @Expose
    private String Token;


    /**
     * The JSON keys Status and Message are capitalized while the fields are lower-case. The
     * annotations bridge the difference, and getStatus and getMessage return these fields.
     */
    @SerializedName("Status")
    @Expose
    private String status;


    @SerializedName("Message")
    @Expose
    String message ;


    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<schemeFlyerDataDto> getSchemeFlyerData() {
        return schemeFlyerData;
    }

    public void setSchemeFlyerData(List<schemeFlyerDataDto> schemeFlyerData) {
        this.schemeFlyerData = schemeFlyerData;
    }
}
