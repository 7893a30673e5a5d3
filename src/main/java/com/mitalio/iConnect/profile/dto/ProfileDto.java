package com.mitalio.iConnect.profile.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileDto {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("UserType")
    @Expose
    private String userType;

    public String getStatus() {
        return status;
    }

    public String getUserType() {
        return userType;
    }

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Address1")
    @Expose
    private String address1;

    public String getName() {
        return name;
    }

    public String getAddress1() {
        return address1;
    }
}
