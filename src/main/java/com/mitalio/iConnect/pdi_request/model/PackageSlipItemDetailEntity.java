/*
 * Mutable holder for one packing-slip line: material id and name, plant code and quantity, all as
 * strings. It has no Gson annotations, so if Gson maps it, the JSON keys must match the field
 * names exactly, including the capitalised Plant_Code and Quantity.
 */
package com.mitalio.iConnect.pdi_request.model;

public class PackageSlipItemDetailEntity {
    private String materialid;
    private String materialname;
    private String Plant_Code;
    private String Quantity;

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

    public String getPlant_Code() {
        return Plant_Code;
    }

    public void setPlant_Code(String plant_Code) {
        Plant_Code = plant_Code;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }
}
