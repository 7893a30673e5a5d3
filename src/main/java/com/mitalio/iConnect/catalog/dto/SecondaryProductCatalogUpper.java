/*
 * One sub-category header of an upper menu, holding only the name sent in sub_upper_cat_name.
 */
package com.mitalio.iConnect.catalog.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecondaryProductCatalogUpper {

    @SerializedName("sub_upper_cat_name")
    @Expose
    private String sub_upper_cat_name;

    public String getSub_upper_cat_name() {
        return sub_upper_cat_name;
    }
}
