/*
 * Gson target for a digital coupon gift: two image strings, scratchImage and unscratchImage, and a
 * serial code, each read from the JSON key of the same name.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuperDigitalCouponGiftDto {

    @SerializedName("scratchImage")
    @Expose
    private String scratchImage;

    @SerializedName("unscratchImage")
    @Expose
    private String unscratchImage;

    /**
     * Held as the raw string; nothing here validates its format.
     */
    @SerializedName("serialCode")
    @Expose
    private String serialCode;

    public String getScratchImage() {
        return scratchImage;
    }

    public void setScratchImage(String scratchImage) {
        this.scratchImage = scratchImage;
    }

    public String getUnscratchImage() {
        return unscratchImage;
    }

    public void setUnscratchImage(String unscratchImage) {
        this.unscratchImage = unscratchImage;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }
}
