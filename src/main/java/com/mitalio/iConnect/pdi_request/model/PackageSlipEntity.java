/*
 * Wraps the one field Gson reads from each element of the pdi_packing_slip_invoice array: the
 * PackingSlip_Pdf string.
 */
package com.mitalio.iConnect.pdi_request.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageSlipEntity {
    @SerializedName("PackingSlip_Pdf")
    @Expose
    private String PackingSlip_Pdf;

    public String getPackingSlip_Pdf() {
        return PackingSlip_Pdf;
    }

    public void setPackingSlip_Pdf(String packingSlip_Pdf) {
        PackingSlip_Pdf = packingSlip_Pdf;
    }
}
