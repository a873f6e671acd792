/*
 * Carries a store record that callers only read: every field is exposed by a getter and none has a
 * setter, including the nested UserBean of the responsible person.
 */
package com.lanlavel.dpsmart.bean.nobody;

import com.lanlavel.dpsmart.entity.UserBean;

/**
 * A store as the office API returns it: details, manager and position (x longitude, y latitude).
 */
public class StoreBean {
    private String id;
    private String name;
    private String address;
    private String phone;
    private String shopId;
    private String thumbnail;
    /**
     * Opening and closing times stay as the server's strings; this class neither parses nor checks
     * them, so a missing value reads as null.
     */
    private String businessStartTime;
    private String businessEndTime;
    private int acreage;
    private double x;
    private double y;
    private UserBean primaryPerson;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getShopId() {
        return shopId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getBusinessStartTime() {
        return businessStartTime;
    }

    public String getBusinessEndTime() {
        return businessEndTime;
    }

    public int getAcreage() {
        return acreage;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public UserBean getPrimaryPerson() {
        return primaryPerson;
    }
}
