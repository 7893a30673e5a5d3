package com.mitalio.iConnect.pricelist.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceListHeaderEntity {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("ParentCategory")
    @Expose
    private List<ParentCategory> parentCategory;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<ParentCategory> getParentCategory() {
        return parentCategory;
    }
}
