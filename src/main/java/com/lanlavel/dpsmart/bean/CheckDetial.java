package com.lanlavel.dpsmart.bean;

/**
 * One checked item of a store: who checked it, when, its result ("1" passed) and its picture.
 */
public class CheckDetial {
    private String storeName;
    private String itemName;
    private String userName;
    private String endDate;
    private String score;
    private String thumbnail;

    public String getStoreName() {
        return storeName;
    }

    public String getItemName() {
        return itemName;
    }

    public String getUserName() {
        return userName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getScore() {
        return score;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
