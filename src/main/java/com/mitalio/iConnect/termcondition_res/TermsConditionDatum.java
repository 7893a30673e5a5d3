/*
 * One element of the terms array; its single "TermsConditionData" key holds that element's text.
 */
package com.mitalio.iConnect.termcondition_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsConditionDatum {

    @SerializedName("TermsConditionData")
    @Expose
    private String termsConditionData;

    public String getTermsConditionData() {
        return termsConditionData;
    }
}
