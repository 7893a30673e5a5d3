/*
 * One upper-menu entry of a product category: its numeric id, used to fetch sub-categories and
 * products, and the name shown on its tab.
 */
package com.mitalio.iConnect.catalog.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatalogMenuUpper {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("catalog_menu_upper_name")
    @Expose
    private String catalog_menu_upper_name;

    public Integer getId() {
        return id;
    }

    public String getCatalog_menu_upper_name() {
        return catalog_menu_upper_name;
    }
}
