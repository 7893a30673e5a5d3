/*
 * Gson model of one programme-info entry, with the title and image URL from "Title" and "img_url".
 * ProgramInfoDataListAdapter shows the title and joins both fields into its click payload.
 */
package com.mitalio.iConnect.fan_activities.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgrameInfoDetailDto {

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("img_url")
    @Expose
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
