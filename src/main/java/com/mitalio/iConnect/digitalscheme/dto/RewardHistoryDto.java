/*
 * One reward history entry, decoded by Gson from a row in the data list of the reward history
 * response. Every value, including dates, the amount and the points, is kept as the raw string
 * from the JSON, so callers format or parse it themselves. Fields whose key is missing stay null.
 */
package com.mitalio.iConnect.digitalscheme.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardHistoryDto {

    @SerializedName("serialNo")
    @Expose
    private String serialNo;

    @SerializedName("assignDate")
    @Expose
    private String assignDate;

    @SerializedName("redeemDate")
    @Expose
    String redeemDate;

    @SerializedName("giftName")
    @Expose
    private String giftName;

    /**
     * Mapped from the capitalized key Amount; a lower-case amount key in the JSON would not fill
     * it.
     */
    @SerializedName("Amount")
    @Expose
    private String Amount;

    @SerializedName("giftStatus")
    @Expose
    String giftStatus ;

    /**
     * Stored as given; nothing here checks that it is a valid URL.
     */
    @SerializedName("voucherLink")
    @Expose
    private String voucherLink;

    @SerializedName("totalPoints")
    @Expose
    String totalPoints ;

    @SerializedName("expiry")
    @Expose
    String expiry ;

    /**
     * GiftCardCode and GiftCardId use capitalized keys, so the annotation values must keep that
     * exact case for Gson to match them.
     */
    @SerializedName("GiftCardCode")
    @Expose
    String GiftCardCode ;

    @SerializedName("GiftCardId")
    @Expose
    String GiftCardId ;

    /**
     * The JSON key is the literal string $id. Java allows $ in identifiers, so the field and its
     * accessors carry the same name.
     */
    @SerializedName("$id")
    @Expose
    String $id ;

    public String getGiftCardId() {
        return GiftCardId;
    }

    public void setGiftCardId(String giftCardId) {
        GiftCardId = giftCardId;
    }

    public String getGiftCardCode() {
        return GiftCardCode;
    }

    public void setGiftCardCode(String giftCardCode) {
        GiftCardCode = giftCardCode;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    /**
     * Accessor pair for $id; the setter parameter is named id but writes the $id field.
     */
    public String get$id() {
        return $id;
    }

    public void set$id(String id) {
        $id = id;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public String getRedeemDate() {
        return redeemDate;
    }

    public void setRedeemDate(String redeemDate) {
        this.redeemDate = redeemDate;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getGiftStatus() {
        return giftStatus;
    }

    public void setGiftStatus(String giftStatus) {
        this.giftStatus = giftStatus;
    }

    public String getVoucherLink() {
        return voucherLink;
    }

    public void setVoucherLink(String voucherLink) {
        this.voucherLink = voucherLink;
    }

}
