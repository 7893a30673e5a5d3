/*
 * Gson target for one PDI record that ties a plant to a distributor for a material and quantity.
 * It also holds six flags covering three documents: packing slip, delivery challan and debit note.
 * Each document has a save flag and an upload flag, read and written through plain accessors.
 * Every field is a String, so quantities and flags arrive as text and callers must parse or
 * compare them as strings. Gson fills the fields by reflection from the keys in the annotations,
 * so the setters matter only for code that builds or updates a record itself.
 */
package com.mitalio.iConnect.pdi_request.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PdiPackingSlipsDataEntity {

    /**
     * Mapped from the lowercase key id. Gson matches keys case-sensitively, so a payload sending
     * Id would leave this null.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Plant fields come first, then distributor fields. Gson ignores declaration order, so the
     * order only aids reading.
     */
    @SerializedName("Plant_Code")
    @Expose
    private String Plant_Code;
    @SerializedName("plant_state")
    @Expose
    private String plant_state;
    @SerializedName("dist_state")
    @Expose
    private String dist_state;
    @SerializedName("plant_gstin")
    @Expose
    private String plant_gstin;
    @SerializedName("PlantName")
    @Expose
    private String PlantName;
    @SerializedName("DistributorContactNo")
    @Expose
    private String DistributorContactNo;
    @SerializedName("dist_gstin")
    @Expose
    private String dist_gstin;
    @SerializedName("Distributorid")
    @Expose
    private String Distributorid;
    /**
     * Quantity stays a String even though it is a count. Arithmetic on it needs an explicit parse,
     * which throws NumberFormatException on empty or non-numeric text.
     */
    @SerializedName("Quantity")
    @Expose
    private String Quantity;
    @SerializedName("materialname")
    @Expose
    private String materialname;
    @SerializedName("materialid")
    @Expose
    private String materialid;
    @SerializedName("Street")
    @Expose
    private String Street;
    @SerializedName("Telephone")
    @Expose
    private String Telephone;
    /**
     * There is one save flag per document kind. Nothing here restricts their values, so an absent
     * key leaves a flag null rather than giving it any default.
     */
    @SerializedName("Save_Flag_PackingSlip")
    @Expose
    private String Save_Flag_PackingSlip;
    @SerializedName("Save_Flag_DeliveryChallan")
    @Expose
    private String Save_Flag_DeliveryChallan;
    @SerializedName("Save_Flag_DebitNote")
    @Expose
    private String Save_Flag_DebitNote;
    /**
     * The upload flags pair with the save flags above for the same three documents. The two are
     * stored independently, and no code here keeps them consistent.
     */
    @SerializedName("PackingSlip_UploadFlag")
    @Expose
    private String PackingSlip_UploadFlag;
    @SerializedName("DeliveryChallan_UploadFlag")
    @Expose
    private String DeliveryChallan_UploadFlag;
    @SerializedName("DebitNote_UploadFlag")
    @Expose
    private String DebitNote_UploadFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlant_Code() {
        return Plant_Code;
    }

    /**
     * Setter parameters use lowercase names while these fields are capitalised, so assignments
     * like this one need no this prefix. Where a field shares the parameter's name, the setters
     * write this explicitly.
     */
    public void setPlant_Code(String plant_Code) {
        Plant_Code = plant_Code;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public String getMaterialid() {
        return materialid;
    }

    public void setMaterialid(String materialid) {
        this.materialid = materialid;
    }

    public String getMaterialname() {
        return materialname;
    }

    public void setMaterialname(String materialname) {
        this.materialname = materialname;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getDistributorid() {
        return Distributorid;
    }

    public void setDistributorid(String distributorid) {
        Distributorid = distributorid;
    }

    public String getDist_gstin() {
        return dist_gstin;
    }

    public void setDist_gstin(String dist_gstin) {
        this.dist_gstin = dist_gstin;
    }

    public String getDistributorContactNo() {
        return DistributorContactNo;
    }

    public void setDistributorContactNo(String distributorContactNo) {
        DistributorContactNo = distributorContactNo;
    }

    public String getPlantName() {
        return PlantName;
    }

    public void setPlantName(String plantName) {
        PlantName = plantName;
    }

    public String getPlant_gstin() {
        return plant_gstin;
    }

    public void setPlant_gstin(String plant_gstin) {
        this.plant_gstin = plant_gstin;
    }

    public String getDist_state() {
        return dist_state;
    }

    public void setDist_state(String dist_state) {
        this.dist_state = dist_state;
    }

    public String getPlant_state() {
        return plant_state;
    }

    public void setPlant_state(String plant_state) {
        this.plant_state = plant_state;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getSave_Flag_PackingSlip() {
        return Save_Flag_PackingSlip;
    }

    public void setSave_Flag_PackingSlip(String save_Flag_PackingSlip) {
        Save_Flag_PackingSlip = save_Flag_PackingSlip;
    }

    public String getSave_Flag_DeliveryChallan() {
        return Save_Flag_DeliveryChallan;
    }

    public void setSave_Flag_DeliveryChallan(String save_Flag_DeliveryChallan) {
        Save_Flag_DeliveryChallan = save_Flag_DeliveryChallan;
    }

    public String getSave_Flag_DebitNote() {
        return Save_Flag_DebitNote;
    }

    public void setSave_Flag_DebitNote(String save_Flag_DebitNote) {
        Save_Flag_DebitNote = save_Flag_DebitNote;
    }

    /**
     * Like every accessor here, this returns the stored reference as is, which is null when the
     * key was missing.
     */
    public String getPackingSlip_UploadFlag() {
        return PackingSlip_UploadFlag;
    }

    public void setPackingSlip_UploadFlag(String packingSlip_UploadFlag) {
        PackingSlip_UploadFlag = packingSlip_UploadFlag;
    }

    public String getDeliveryChallan_UploadFlag() {
        return DeliveryChallan_UploadFlag;
    }

    public void setDeliveryChallan_UploadFlag(String deliveryChallan_UploadFlag) {
        DeliveryChallan_UploadFlag = deliveryChallan_UploadFlag;
    }

    public String getDebitNote_UploadFlag() {
        return DebitNote_UploadFlag;
    }

    public void setDebitNote_UploadFlag(String debitNote_UploadFlag) {
        DebitNote_UploadFlag = debitNote_UploadFlag;
    }
}
