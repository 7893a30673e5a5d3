/*
 * Gson target for the reply to a document upload. It carries status, message, token, an image
 * count, and two lists of DebitNoteModel entries, one under Delivery_Challan and one under
 * Debit_Note. Both lists reuse the same Id-and-image shape.
 */
package com.mitalio.iConnect.pdi_request.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadDebitNoteBaseResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Token")
    @Expose
    private String token;

    /**
     * image_count is text, so parse it before comparing it with a list size. Nothing here ensures
     * it matches the length of either list.
     */
    @SerializedName("image_count")
    @Expose
    private String image_count;

    /**
     * Neither list has an initializer, so a missing key leaves it null rather than empty.
     */
    @SerializedName("Delivery_Challan")
    @Expose
    private List<DebitNoteModel> delivery_challan_data;

    @SerializedName("Debit_Note")
    @Expose
    private List<DebitNoteModel> debit_note_datas;



    public String getImage_count() {
        return image_count;
    }

    public void setImage_count(String image_count) {
        this.image_count = image_count;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<DebitNoteModel> getDelivery_challan_data() {
        return delivery_challan_data;
    }

    public void setDelivery_challan_data(List<DebitNoteModel> delivery_challan_data) {
        this.delivery_challan_data = delivery_challan_data;
    }

    public List<DebitNoteModel> getDebit_note_datas() {
        return debit_note_datas;
    }

    public void setDebit_note_datas(List<DebitNoteModel> debit_note_data) {
        this.debit_note_datas = debit_note_data;
    }
}
