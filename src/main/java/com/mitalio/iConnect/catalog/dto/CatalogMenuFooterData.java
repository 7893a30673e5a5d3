/*
 * Gson-mapped answer of the catalogue footer-menu call: a Status code (acted on only when "200"),
 * a session Token for the app's status check, and the product categories shown as tabs.
 */
package com.mitalio.iConnect.catalog.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatalogMenuFooterData {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("ProductCategory")
    @Expose
    private List<ProductCategory> productCategory;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<ProductCategory> getProductCategory() {
        return productCategory;
    }
}
