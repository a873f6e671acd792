/*
 * Carries one check item's store, item name, score, user, end date, event record id and thumbnail.
 * It has getters only, so nothing outside this class can change its values.
 */
package com.lanlavel.dpsmart.bean;

/**
 * One scored check item of a store's patrol record.
 */
public class ItemDetailVoList {
    private String storeId;
    private String storeName;
    private String itemName;
    /**
     * A whole number, unlike the float scores of PatrolRecorded and MonthList.
     */
    private int score;
    private String userName;
    private String endDate;
    private String eventRecId;
    private String thumbnail;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getItemName() {
        return itemName;
    }

    public int getScore() {
        return score;
    }

    public String getUserName() {
        return userName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEventRecId() {
        return eventRecId;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
