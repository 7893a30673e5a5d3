/*
 * Gson model of one module entry in the drawer list, read from "ModuleName", "ModuleText" and
 * "ModuleImage". HomePageActivity matches module names against the page names that openPage
 * accepts.
 */
package com.mitalio.iConnect.home.dtos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PermissionDatum {

    @SerializedName("ModuleName")
    @Expose
    private String moduleName;

    @SerializedName("ModuleText")
    @Expose
    private String moduleText;

    @SerializedName("ModuleImage")
    @Expose
    private String moduleImage;

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleText() {
        return moduleText;
    }

    public String getModuleImage() {
        return moduleImage;
    }
}
