/*
 * Gson-mapped detail of one searched product. Besides Status and Token, it carries the product
 * name for the title, an array of key-feature strings, name/value specification rows and the Pdf
 * documents. Gson leaves a list or array null when its key is absent. The fragment replaces a null
 * feature array or Pdf list with an empty one but passes the specification list on as received.
 */
package com.mitalio.iConnect.catalog.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mitalio.iConnect.catalog.model.Pdf;

import java.util.List;

public class CatlogProductSearchEntity {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("product_catalog_name")
    @Expose
    private String product_catalog_name;

    @SerializedName("key_features")
    @Expose
    private String[] key_features;

    @SerializedName("TechSpecification")
    @Expose
    private List<TechSpecification> techSpecification;

    @SerializedName("Pdf")
    @Expose
    private List<Pdf> pdf;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getProduct_catalog_name() {
        return product_catalog_name;
    }

    public String[] getKey_features() {
        return key_features;
    }

    public List<TechSpecification> getTechSpecification() {
        return techSpecification;
    }

    public List<Pdf> getPdf() {
        return pdf;
    }
}
