package com.lanlavel.dpsmart.bean;

import java.util.List;

/**
 * One check catalogue with the result of each of its items.
 */
public class CheckStoreBean {
    private String itemId;
    private String itemName;
    private int storeCount;
    private int itemCount;
    private int failCount;
    private String score;
    private List<ItemDetailVoList> itemDetailVoList;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<ItemDetailVoList> getItemDetailVoList() {
        return itemDetailVoList;
    }

    public void setItemDetailVoList(List<ItemDetailVoList> itemDetailVoList) {
        this.itemDetailVoList = itemDetailVoList;
    }
}
