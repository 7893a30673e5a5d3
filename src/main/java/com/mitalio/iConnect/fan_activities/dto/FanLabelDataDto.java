/*
 * Gson model of a label with a display title and a screen name, read from "Title" and
 * "ScreenName". It has getters only.
 */
package com.mitalio.iConnect.fan_activities.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FanLabelDataDto {

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("ScreenName")
    @Expose
    private String screenName;

    public String getTitle() {
        return title;
    }

    public String getScreenName() {
        return screenName;
    }
}
