/*
 * Wraps one scheme image reference that Gson reads from the "SchemeInfoImage" key; it stays null
 * when the key is absent.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeImageEntity {
	@Expose
    @SerializedName("SchemeInfoImage")
    private String schemeInfoImage;

    public String getSchemeInfoImage() {
        return schemeInfoImage;
    }

    public void setSchemeInfoImage(String schemeInfoImage) {
        this.schemeInfoImage = schemeInfoImage;
    }
}
