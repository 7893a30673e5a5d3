/*
 * Reply holding "Status", "Token" and a "DynamicHomePage" list of HomeCardDto cards, the same card
 * type PriceData carries, so both lists suit the same card adapter.
 */
package com.mitalio.iConnect.scheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mitalio.iConnect.home.dtos.HomeCardDto;

import java.util.List;

public class SchemeData {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("DynamicHomePage")
    @Expose
    private List<HomeCardDto> dynamicHomePage;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<HomeCardDto> getDynamicHomePage() {
        return dynamicHomePage;
    }
}
