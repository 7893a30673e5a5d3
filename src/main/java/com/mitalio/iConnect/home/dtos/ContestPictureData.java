/*
 * Holds one JSON response that Gson fills by each @SerializedName key: a message, a flag, a dealer
 * ID and four marquee values. Its getters and setters only read and write those fields, with no
 * checks or shared state.
 */
package com.mitalio.iConnect.home.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContestPictureData {

    @SerializedName("Message")
    @Expose
    private String Message;

    /**
     * Flag is a boxed Boolean, so it stays null when the key is absent, and unboxing it to a
     * primitive would then throw a NullPointerException.
     */
    @SerializedName("Flag")
    @Expose
    private Boolean Flag;

    @SerializedName("DealerID")
    @Expose
    private String DealerID;

    @SerializedName("MarqueeImage")
    @Expose
    private String MarqueeImage;

    @SerializedName("MarqueeId")
    @Expose
    private String MarqueeId;

    /**
     * MarqueeFlag is kept as a String, not a Boolean like Flag, so any test of its value is left
     * to the caller.
     */
    @SerializedName("MarqueeFlag")
    @Expose
    private String MarqueeFlag;

    @SerializedName("Marquee")
    @Expose
    private String Marquee;

    public String getMarqueeImage() {
        return MarqueeImage;
    }

    public void setMarqueeImage(String marqueeImage) {
        MarqueeImage = marqueeImage;
    }

    public String getDealerID() { return DealerID; }

    public void setDealerID(String dealerID) {
        DealerID = dealerID;
    }

    public Boolean getFlag() {
        return Flag;
    }

    public void setFlag(Boolean flag) {
        Flag = flag;
    }

    public String getMarqueeFlag() {
        return MarqueeFlag;
    }

    public void setMarqueeFlag(String marqueeFlag) {
        MarqueeFlag = marqueeFlag;
    }

    public String getMarquee() {
        return Marquee;
    }

    public void setMarquee(String marquee) {
        Marquee = marquee;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getMarqueeId() {
        return MarqueeId;
    }

    public void setMarqueeId(String marqueeId) {
        MarqueeId = marqueeId;
    }
}
