/*
 * One technical-specification row of a product: a column name and its value, both kept as strings.
 */
package com.mitalio.iConnect.catalog.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TechSpecification {

    @SerializedName("ColumnName")
    @Expose
    private String columnName;

    @SerializedName("Value")
    @Expose
    private String value;

    public String getColumnName() {
        return columnName;
    }

    public String getValue() {
        return value;
    }
}
