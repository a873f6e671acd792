package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;

/**
 * A permission node: permission is its key, hasPermission "1" when granted, subItems its children.
 * isSwitch is the local on/off state of a home page tile.
 */
public class Power {

    private Integer sort;//排序
    private String permission;//权限标识
    private String hasPermission;//是否有权限
    private boolean isSwitch;//首页是否显示
    private String name;//名称
    private String appIcon;//图标地址
    private ArrayList<Power> subItems;//子权限

    public Power(Integer sort, String permission, String hasPermission, boolean isSwitch) {
        this.sort = sort;
        this.permission = permission;
        this.hasPermission = hasPermission;
        this.isSwitch = isSwitch;
    }

    public Integer getSort() {
        return sort;
    }

    public String getPermission() {
        return permission;
    }

    public String getHasPermission() {
        return hasPermission;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public String getName() {
        return name;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public ArrayList<Power> getSubItems() {
        return subItems;
    }
}
