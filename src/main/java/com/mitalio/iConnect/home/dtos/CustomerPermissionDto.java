/*
 * Gson envelope for the customer permission call. It holds a status string, a token, and the
 * PermissionDatum entries under "PermissionData" that HomePageActivity puts in the drawer.
 */
package com.mitalio.iConnect.home.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerPermissionDto {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("PermissionData")
    @Expose
    private List<PermissionDatum> permissionData;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public List<PermissionDatum> getPermissionData() {
        return permissionData;
    }
}
