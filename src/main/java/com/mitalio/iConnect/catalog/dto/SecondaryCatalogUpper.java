/*
 * Gson-mapped answer of the second-list call for an upper menu: Status, Token and the sub-category
 * headers. The fragment passes the headers on unchanged, so they are null when the key is absent.
 */
package com.mitalio.iConnect.catalog.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondaryCatalogUpper {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("SecondaryProductCatalogUpper")
    @Expose
    private List<SecondaryProductCatalogUpper> secondaryProductCatalogUpper;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<SecondaryProductCatalogUpper> getSecondaryProductCatalogUpper() {
        return secondaryProductCatalogUpper;
    }
}
