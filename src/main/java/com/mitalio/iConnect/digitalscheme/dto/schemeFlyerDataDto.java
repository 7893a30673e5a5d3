/*
 * Gson model of one scheme flyer entry, mapping the JSON keys "Title", "validity" and "img_url" to
 * string fields; the "Title" key is capitalised while the field is not.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class schemeFlyerDataDto {

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("validity")
    @Expose
    private String validity;

    @SerializedName("img_url")
    @Expose
    private String img_url;

    public String getTitle() {
        return title;
    }

    public String getValidity() {
        return validity;
    }

    public String getImg_url() {
        return img_url;
    }
}
