/*
 * Gson model for one fan count entry. It holds the count, the target and the eligibility, each
 * kept as the raw string from the keys "Count", "Target" and "IsEligible", with no parsing or
 * range checks.
 */
package com.mitalio.iConnect.fan_activities.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FanCountDto {

    @SerializedName("Count")
    @Expose
    private String count;

    @SerializedName("Target")
    @Expose
    private String target;

    @SerializedName("IsEligible")
    @Expose
    private String isEligible;

    public String getCount() {
        return count;
    }

    public String getTarget() {
        return target;
    }

    public String getIsEligible() {
        return isEligible;
    }
}
