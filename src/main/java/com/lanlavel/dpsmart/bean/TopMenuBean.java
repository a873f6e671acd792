/*
 * Holds a top menu entry's name, permission key and icon address, read through getters only.
 */
package com.lanlavel.dpsmart.bean;

public class TopMenuBean {
    private String name;
    private String permission;
    private String appIcon;

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public String getAppIcon() {
        return appIcon;
    }
}
