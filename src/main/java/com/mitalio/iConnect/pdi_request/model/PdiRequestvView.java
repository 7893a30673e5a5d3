/*
 * Maps a reply holding a "Status" string and a "PdiRequestDetails" array of PdiRequestDetail
 * items, the element type PDIRequestAdapter shows. The getter returns null when the key is
 * missing.
 */
package com.mitalio.iConnect.pdi_request.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PdiRequestvView {
    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    @SerializedName("PdiRequestDetails")
    @Expose
    private List<PdiRequestDetail> pdiRequestDetails;

    public List<PdiRequestDetail> getPdiRequestDetails() {
        return pdiRequestDetails;
    }
}
