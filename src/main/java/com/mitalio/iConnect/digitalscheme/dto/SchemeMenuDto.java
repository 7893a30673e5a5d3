/*
 * Gson target for one scheme menu entry, holding a title from the key Title and a screen name from
 * the key screen_name.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeMenuDto {

    @SerializedName("Title")
    @Expose
    private String Title;


    /**
     * The field and its accessors keep the underscore to match the JSON key.
     */
    @SerializedName("screen_name")
    @Expose
    private String screen_name;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }
}
