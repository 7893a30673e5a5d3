/*
 * Holds one date string from the "Date" key, kept as raw text with no parsing or format check.
 */
package com.mitalio.iConnect.contest.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SummaryDateEntity {
	@Expose
    @SerializedName("Date")
    private String Date;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
