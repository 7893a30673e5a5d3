/*
 * Holds one gallery image record as Gson maps it from JSON, with the keys id, gallery_image_name
 * and gallery_image_url filling the three fields; @Expose only matters when Gson is built to
 * require it.
 */
package com.mitalio.iConnect.gallery.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GalleryImageDatum {
    /**
     * A boxed Integer stays null when the JSON omits the key, rather than defaulting to zero.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("gallery_image_name")
    @Expose
    private String galleryimagename;

    @SerializedName("gallery_image_url")
    @Expose
    private String galleryimageurl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGalleryimagename() {
        return galleryimagename;
    }

    public void setGalleryimagename(String galleryimagename) {
        this.galleryimagename = galleryimagename;
    }

    public String getGalleryimageurl() {
        return galleryimageurl;
    }

    public void setGalleryimageurl(String galleryimageurl) {
        this.galleryimageurl = galleryimageurl;
    }

}
