/*
 * One catalogue product as the products call returns it. Its name is both the row text in the
 * popup and the key sent to the product search. Two further strings, attribute_name and
 * productleveltwo, are read through their getters.
 */
package com.mitalio.iConnect.catalog.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCatalog {

    @SerializedName("product_catalog_name")
    @Expose
    private String product_catalog_name;

    @SerializedName("attribute_name")
    @Expose
    private String attribute_name;

    @SerializedName("productleveltwo")
    @Expose
    private String productleveltwo;

    public String getProduct_catalog_name() {
        return product_catalog_name;
    }

    public String getAttribute_name() {
        return attribute_name;
    }

    public String getProductleveltwo() {
        return productleveltwo;
    }
}
