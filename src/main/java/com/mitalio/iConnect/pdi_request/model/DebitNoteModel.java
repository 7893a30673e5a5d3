/*
 * Holds one entry of an uploaded document list, an Id and an image string, each bound by Gson to
 * the JSON key named in its annotation.
 */
package com.mitalio.iConnect.pdi_request.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DebitNoteModel {

    @SerializedName("Id")
    @Expose
    private String Id;

    @SerializedName("image")
    @Expose
    private String image;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
