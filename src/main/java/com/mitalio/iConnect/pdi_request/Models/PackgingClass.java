/*
 * Maps a reply whose "Status" string comes with a "pdi_packing_slip" array, each element becoming
 * a PdiPackingSlipsDataEntity. The getter returns the list Gson built, which is null when the key
 * is absent, so callers must check before iterating.
 */
package com.mitalio.iConnect.pdi_request.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.mitalio.iConnect.pdi_request.model.PdiPackingSlipsDataEntity;

import java.util.List;

public class PackgingClass {
    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    @SerializedName("pdi_packing_slip")
    @Expose
    private List<PdiPackingSlipsDataEntity> pdiPackingSlip;

    public List<PdiPackingSlipsDataEntity> getPdiPackingSlip() {
        return pdiPackingSlip;
    }
}
