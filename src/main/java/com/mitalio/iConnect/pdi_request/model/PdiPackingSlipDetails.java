/*
 * Gson target for the plant and distributor details of a packing slip: states, GSTIN numbers,
 * plant address and plant contact number, all kept as strings.
 */
package com.mitalio.iConnect.pdi_request.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PdiPackingSlipDetails {

    @SerializedName("dist_state")
    @Expose
    private String diststate;
    @SerializedName("PlantContactNo")
    @Expose
    private String plantcontactno;
    /**
     * Gson matches the JSON key plantadress given here, not the field name, so renaming the field
     * or its accessors leaves the wire format unchanged.
     */
    @SerializedName("plantadress")
    @Expose
    private String plantaddress;
    /**
     * GSTIN values are held as raw text, and nothing here checks their length or format.
     */
    @SerializedName("dist_gstin")
    @Expose
    private String distgstin;
    @SerializedName("plant_gstin")
    @Expose
    private String plantgstin;

    public String getDiststate() {
        return diststate;
    }

    public void setDiststate(String diststate) {
        this.diststate = diststate;
    }

    public String getDistgstin() {
        return distgstin;
    }

    public void setDistgstin(String distgstin) {
        this.distgstin = distgstin;
    }

    public String getPlantaddress() {
        return plantaddress;
    }

    public void setPlantaddress(String plantaddress) {
        this.plantaddress = plantaddress;
    }

    public String getPlantcontactno() {
        return plantcontactno;
    }

    public void setPlantcontactno(String plantcontactno) {
        this.plantcontactno = plantcontactno;
    }

    public String getPlantgstin() {
        return plantgstin;
    }

    public void setPlantgstin(String plantgstin) {
        this.plantgstin = plantgstin;
    }




}
