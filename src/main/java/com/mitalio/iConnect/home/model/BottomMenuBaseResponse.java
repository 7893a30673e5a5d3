/*
 * Gson envelope for the bottom menu call. It holds a status string, a token, and the
 * BottomNavigationEntity items under "BottomMenuData" that HomePageActivity turns into menu
 * entries.
 */
package com.mitalio.iConnect.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BottomMenuBaseResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("BottomMenuData")
    @Expose
    private List<BottomNavigationEntity> bottomMenuData;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<BottomNavigationEntity> getBottomMenuData() {
        return bottomMenuData;
    }
}
