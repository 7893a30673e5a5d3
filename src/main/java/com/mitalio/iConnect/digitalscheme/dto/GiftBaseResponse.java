/*
 * Gson model of a response with status, token and message strings and a list of
 * SuperDigitalCouponGiftDto items read from the "data_gift" key. It has getters only, and any key
 * missing from the JSON leaves its field null.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftBaseResponse {

    @SerializedName("Status")
    @Expose
    private String Status;

    @SerializedName("Token")
    @Expose
    private String Token;

    @SerializedName("Message")
    @Expose
    private String Message;

    @SerializedName("data_gift")
    @Expose
    private List<SuperDigitalCouponGiftDto> data_gift;

    public String getStatus() {
        return Status;
    }

    public String getToken() {
        return Token;
    }

    public String getMessage() {
        return Message;
    }

    public List<SuperDigitalCouponGiftDto> getData_gift() {
        return data_gift;
    }
}
