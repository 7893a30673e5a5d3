/*
 * Reads only the Status key of a server answer through Gson; every other key is ignored.
 */
package com.mitalio.iConnect.core.base_config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PdiDelChallan {
    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
