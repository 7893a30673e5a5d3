/*
 * One price-list category: an int id and a display name. PriceFragment titles a tab with the name
 * and builds that tab's data URL from the id; a missing id reads as 0.
 */
package com.mitalio.iConnect.pricelist.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParentCategory {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("parentcategoryname")
    @Expose
    private String parentcategoryname;

    public int getId() {
        return id;
    }

    public String getParentcategoryname() {
        return parentcategoryname;
    }
}
