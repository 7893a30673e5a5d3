/*
 * Gson-mapped pair of a PDF's display name and link, filled from the JSON keys "pdf_name" and
 * "pdf_url" and exposed read-only through getters.
 */
package com.mitalio.iConnect.catalog.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pdf {

    @SerializedName("pdf_name")
    @Expose
    private String pdf_name;

    @SerializedName("pdf_url")
    @Expose
    private String pdf_url;

    public String getPdf_name() {
        return pdf_name;
    }

    public String getPdf_url() {
        return pdf_url;
    }
}
