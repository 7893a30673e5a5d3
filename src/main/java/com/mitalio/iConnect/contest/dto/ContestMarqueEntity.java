/*
 * Holds one server answer that Gson reads: a status, a token, a message and the contest pictures
 * under PictureData. The list items are ContestPictureData objects from the home package, so a
 * change to that class changes how this list parses.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mitalio.iConnect.home.dtos.ContestPictureData;
import java.util.List;

public class ContestMarqueEntity {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("PictureData")
    @Expose
    private List<ContestPictureData> pictureData;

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
     * Null if the JSON has no PictureData key.
     */
    public List<ContestPictureData> getPictureData() {
        return pictureData;
    }
}
