/*
 * Holds one server answer that Gson reads: a status, a token and a list of dealer SAP code
 * entries. With no Message field, any message the server sends is not kept.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ContestSapCodeEntity {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("SapCodeData")
    @Expose
    private List<DealerSapCodeEntity> sapCodeData;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<DealerSapCodeEntity> getSapCodeData() {
        return sapCodeData;
    }
}
