/*
 * Reply for the price-list header: "Status" and "Token" go to PriceFragment's status check, and
 * the "parentCategory" array becomes the tabs, one per ParentCategory. The field names are
 * capitalised, but only the annotation strings decide the mapping.
 */
package com.mitalio.iConnect.pricelist.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceListHeaderEntity {

    @SerializedName("Status")
    @Expose
    private String Status;

    @SerializedName("Token")
    @Expose
    private String Token;

    @SerializedName("parentCategory")
    @Expose
    private List<ParentCategory> parentCategory;

    public String getStatus() {
        return Status;
    }

    public String getToken() {
        return Token;
    }

    public List<ParentCategory> getParentCategory() {
        return parentCategory;
    }
}
