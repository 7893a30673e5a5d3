/*
 * Reply for one category's prices: "Status" and "Token", which PriceFragment passes to its status
 * check, and "PriceListData", a list of HomeCardDto cards that a page shows through
 * SchemeRecyclerViewAdapter. A null list leaves that page empty.
 */
package com.mitalio.iConnect.pricelist.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mitalio.iConnect.home.dtos.HomeCardDto;

import java.util.List;

public class PriceData {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("PriceListData")
    @Expose
    private List<HomeCardDto> priceListData;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<HomeCardDto> getPriceListData() {
        return priceListData;
    }
}
