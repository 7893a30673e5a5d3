/*
 * Holds a request body that Gson writes out, carrying a user, a marquee entry, a distributor code,
 * an image string and a location. The class has only setters, so callers fill it and Gson
 * serialises it.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveContestPictureGeoEntity {
    /**
     * The JSON keys mix cases ("User_id", "Distcode", "marqueeid"), so each serialised name must
     * be kept exactly as the server expects.
     */
    @Expose
    @SerializedName("User_id")
    private String User_id;

    @Expose
    @SerializedName("marqueeid")
    private String marqueeid;

    @Expose
    @SerializedName("Distcode")
    private String Distcode;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Coordinates travel as strings, so any number format is set by the caller. A field never set
     * stays null, and by default Gson leaves it out of the JSON.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    public void setUser_id(String User_id) {
        this.User_id = User_id;
    }

    public void setMarqueeid(String marqueeid) {
        this.marqueeid = marqueeid;
    }

    public void setDistcode(String Distcode) {
        this.Distcode = Distcode;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
