/*
 * Holds one module entry that Gson reads from JSON, with a name, a display text, a token, a
 * customer type, a permission and an image value. Each accessor reads or writes a single field.
 */
package com.mitalio.iConnect.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BottomNavigationEntity {

    @SerializedName("ModuleName")
    @Expose
    private String ModuleName;

    @SerializedName("ModuleText")
    @Expose
    private String ModuleText;

    @SerializedName("Token")
    @Expose
    private String token;

    @SerializedName("CustomerType")
    @Expose
    private String CustomerType;

    /**
     * Permission is kept as a raw String, and this class does not interpret it.
     */
    @SerializedName("Permission")
    @Expose
    private String Permission;

    @SerializedName("ModuleImage")
    @Expose
    private String ModuleImage;

    public String getModuleName() {
        return ModuleName;
    }

    public void setModuleName(String moduleName) {
        ModuleName = moduleName;
    }

    public String getModuleText() {
        return ModuleText;
    }

    public void setModuleText(String moduleText) {
        ModuleText = moduleText;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(String customerType) {
        CustomerType = customerType;
    }

    public String getPermission() {
        return Permission;
    }

    public void setPermission(String permission) {
        Permission = permission;
    }

    public String getModuleImage() {
        return ModuleImage;
    }

    public void setModuleImage(String moduleImage) {
        ModuleImage = moduleImage;
    }
}
