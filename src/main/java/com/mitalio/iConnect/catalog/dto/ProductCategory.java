/*
 * A product category from the footer-menu call: its id, turned into a string, requests its upper
 * menus, and its name labels the tab.
 */
package com.mitalio.iConnect.catalog.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductCategory {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("ProductCatagoryName")
    @Expose
    private String productCatagoryName;

    public Integer getId() {
        return id;
    }

    public String getProductCatagoryName() {
        return productCatagoryName;
    }
}
