/*
 * Gson-mapped answer of the upper-menu call for one category: Status and Token for the status
 * check, and the CatalogMenuUpper entries whose names fill the second tab row.
 */
package com.mitalio.iConnect.catalog.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatalogUpperMenuEntity {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("CatalogMenuUpper")
    @Expose
    private List<CatalogMenuUpper> catalogMenuUpper;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<CatalogMenuUpper> getCatalogMenuUpper() {
        return catalogMenuUpper;
    }
}
