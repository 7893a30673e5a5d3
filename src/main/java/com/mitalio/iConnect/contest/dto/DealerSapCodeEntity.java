/*
 * Wraps a single distributor name that Gson reads from the "Distname" key; a missing key leaves it
 * null.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealerSapCodeEntity {
	@Expose
    @SerializedName("Distname")
    private String distname;

    public String getDistname() {
        return distname;
    }

    public void setDistname(String distname) {
        this.distname = distname;
    }
}
