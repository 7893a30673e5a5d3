/*
 * Maps a profile reply into five read-only strings from the keys "Status", "Name", "Phone",
 * "Address1" and "UserType". Gson matches keys by case, so a reply that sends "name" in lower case
 * leaves getName null.
 */
package com.mitalio.iConnect.profile.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileDto {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Phone")
    @Expose
    private String phone;

    @SerializedName("Address1")
    @Expose
    private String address1;

    @SerializedName("UserType")
    @Expose
    private String userType;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress1() {
        return address1;
    }

    public String getUserType() {
        return userType;
    }
}
