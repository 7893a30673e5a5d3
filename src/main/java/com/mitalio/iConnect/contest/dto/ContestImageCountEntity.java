/*
 * Holds one server answer that Gson reads: a status, a token, a message and a list of per-dealer
 * image counts. Gson fills the fields from the capitalised JSON keys by reflection, since the
 * class offers only getters.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ContestImageCountEntity {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ImageCountData")
    @Expose
    private List<DealerImageCountEntity> imageCountData;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the answer carries no ImageCountData key, because Gson then leaves the field at
     * its default.
     */
    public List<DealerImageCountEntity> getImageCountData() {
        return imageCountData;
    }
}
