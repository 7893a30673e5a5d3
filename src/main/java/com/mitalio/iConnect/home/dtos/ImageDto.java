/*
 * Holds one image card read by Gson: a title, a cardAction, main and background image strings, and
 * the ids and names of a product category, an upper catalog menu and a product catalog. The fields
 * keep the JSON keys' snake_case spelling, so each key maps to a field and getter of the same
 * name. Every value, ids included, is a String, and a key missing from the reply gives null.
 */
package com.mitalio.iConnect.home.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageDto {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("cardAction")
    @Expose
    private String cardAction;

    @SerializedName("mainImage")
    @Expose
    private String mainImage;

    @SerializedName("backgroundImage")
    @Expose
    private String backgroundImage;

    /**
     * This id is kept as text, like every other field here.
     */
    @SerializedName("product_category_id")
    @Expose
    private String product_category_id;

    @SerializedName("product_category_name")
    @Expose
    private String product_category_name;

    @SerializedName("catalog_menu_upper_id")
    @Expose
    private String catalog_menu_upper_id;

    @SerializedName("catalog_menu_upper_name")
    @Expose
    private String catalog_menu_upper_name;

    @SerializedName("product_catalog_name")
    @Expose
    private String product_catalog_name;

    public String getTitle() {
        return title;
    }

    public String getCardAction() {
        return cardAction;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getProduct_category_id() {
        return product_category_id;
    }

    public String getProduct_category_name() {
        return product_category_name;
    }

    public String getCatalog_menu_upper_id() {
        return catalog_menu_upper_id;
    }

    public String getCatalog_menu_upper_name() {
        return catalog_menu_upper_name;
    }

    public String getProduct_catalog_name() {
        return product_catalog_name;
    }
}
