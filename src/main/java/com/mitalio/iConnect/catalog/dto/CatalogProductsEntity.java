/*
 * Gson-mapped answer of the products call for one upper menu: Status, Token and the ProductCatalog
 * list, which the fragment replaces with an empty list when it is missing.
 */
package com.mitalio.iConnect.catalog.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatalogProductsEntity {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("ProductCatalog")
    @Expose
    private List<ProductCatalog> productCatalog;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<ProductCatalog> getProductCatalog() {
        return productCatalog;
    }
}
