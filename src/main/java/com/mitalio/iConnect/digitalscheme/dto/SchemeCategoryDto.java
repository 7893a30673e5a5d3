/*
 * Gson target for one scheme category: its name plus image and PDF URLs, read from the keys
 * schemeName, ImgUrl and PdfUrl.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeCategoryDto {


    @SerializedName("schemeName")
    @Expose
    private String schemeName;


    /**
     * The keys ImgUrl and PdfUrl are capitalized in the JSON and matched case-sensitively; missing
     * keys leave the fields null.
     */
    @SerializedName("ImgUrl")
    @Expose
    private String ImgUrl;


    @SerializedName("PdfUrl")
    @Expose
    private String PdfUrl;

    public String getPdfUrl() {
        return PdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        PdfUrl = pdfUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }
}
