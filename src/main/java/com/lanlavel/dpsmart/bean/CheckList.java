/*
 * Holds read-only figures for one check catalogue: stores covered, items checked and items failed
 * as ints, with the score kept as text. There are no setters, so values come only from
 * deserialization.
 */
package com.lanlavel.dpsmart.bean;

/**
 * Result of one check catalogue over the stores.
 */
public class CheckList {
    private String itemId;
    private String itemName;
    private int storeCount;
    private int itemCount;
    private int failCount;
    private String score;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public String getScore() {
        return score;
    }

}
