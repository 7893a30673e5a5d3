/*
 * Gson model for one gift entry read from "Id", "Title" and "ImageUrl". All three stay strings and
 * are null when their key is absent.
 */
package com.mitalio.iConnect.fan_activities.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FanGiftDataDto {

    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
