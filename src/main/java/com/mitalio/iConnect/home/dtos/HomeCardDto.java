/*
 * Gson model describing one home-page card. It holds the card's class name and name, its action,
 * background and main images, its title and subtitle with their colours, one action label with its
 * colour, and two lists of ImageDto for the card content and banner content. It has getters only
 * and applies no validation.
 */
package com.mitalio.iConnect.home.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeCardDto {

    @SerializedName("className")
    @Expose
    private String className;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("cardAction")
    @Expose
    private String cardAction;

    @SerializedName("backgroundImage")
    @Expose
    private String backgroundImage;

    @SerializedName("mainImage")
    @Expose
    private String mainImage;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subTitle")
    @Expose
    private String subTitle;

    /**
     * Colours are kept as the raw strings received, so any parsing happens where they are used.
     */
    @SerializedName("titleColor")
    @Expose
    private String titleColor;

    @SerializedName("subtitleColor")
    @Expose
    private String subtitleColor;

    @SerializedName("action1Text")
    @Expose
    private String action1Text;

    @SerializedName("action1Color")
    @Expose
    private String action1Color;

    /**
     * Both image lists are null when their key is missing from the JSON.
     */
    @SerializedName("cardData")
    @Expose
    private List<ImageDto> cardData;

    @SerializedName("bannercardData")
    @Expose
    private List<ImageDto> bannercardData;

    public String getClassName() {
        return className;
    }

    public String getName() {
        return name;
    }

    public String getCardAction() {
        return cardAction;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public String getAction1Text() {
        return action1Text;
    }

    public String getAction1Color() {
        return action1Color;
    }

    public List<ImageDto> getCardData() {
        return cardData;
    }

    public List<ImageDto> getBannercardData() {
        return bannercardData;
    }
}
