/*
 * Pairs a request number with a delivery challan remark, bound to the JSON keys Request_No and
 * DeliveryChallan_Remark.
 */
package com.mitalio.iConnect.pdi_request.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveDeliveryChallanData {

    @SerializedName("Request_No")
    @Expose
    private String Request_No;

    public String getDeliverychallan_remark() {
        return Deliverychallan_remark;
    }

    public void setDeliverychallan_remark(String deliverychallan_remark) {
        this.Deliverychallan_remark = deliverychallan_remark;
    }

    /**
     * The field sits below its accessors, but Java and Gson ignore member order. The annotation
     * fixes the key's capitalisation.
     */
    @SerializedName("DeliveryChallan_Remark")
    @Expose
    private String Deliverychallan_remark;


    public String getRequest_No() {
        return Request_No;
    }

    public void setRequest_No(String request_No) {
        this.Request_No = request_No;
    }
}
