/*
 * Maps the terms reply: "Status", "Token", "Message" and a "TermsConditionData" array whose
 * elements are objects, each read into a TermsConditionDatum. Each element uses the same key name
 * for its text, so the outer list and the inner string share a name but not a type.
 */
package com.mitalio.iConnect.termcondition_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TermAndConditionResponce {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("TermsConditionData")
    @Expose
    private List<TermsConditionDatum> termsConditionData;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }

    public List<TermsConditionDatum> getTermsConditionData() {
        return termsConditionData;
    }
}
