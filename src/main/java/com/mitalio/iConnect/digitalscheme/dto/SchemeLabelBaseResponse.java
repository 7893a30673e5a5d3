/*
 * Gson model of a response with status and token strings and a list of SchemeMenuDto items read
 * from "digital_screen_label".
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchemeLabelBaseResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    /**
     * The null initializer means the getter returns null, not an empty list, when the key is
     * absent.
     */
    @SerializedName("digital_screen_label")
    @Expose
    private List<SchemeMenuDto> digital_screen_label = null;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<SchemeMenuDto> getDigital_screen_label() {
        return digital_screen_label;
    }
}
