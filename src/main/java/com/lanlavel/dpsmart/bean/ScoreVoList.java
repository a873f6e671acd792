/*
 * Carries one store's score, record count, item and failed-item counts, qualified flag, ratio,
 * sales amount and visitor total, with getters only.
 */
package com.lanlavel.dpsmart.bean;

/**
 * Patrol score summary of one store (storeScoreVoList and the report statistics).
 */
public class ScoreVoList {
    private String storeId;
    private String storeName;
    private int score;
    /**
     * count and salesAmount are strings while the other figures are numbers, so both need parsing
     * before any arithmetic.
     */
    private String count;
    private int itemCount;
    private int failItemCount;
    private int qualified;
    /**
     * A float ratio; no scale is fixed here.
     */
    private float ratio;
    private String salesAmount;
    private int totalNum;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getScore() {
        return score;
    }

    public String getCount() {
        return count;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getFailItemCount() {
        return failItemCount;
    }

    public int getQualified() {
        return qualified;
    }

    public float getRatio() {
        return ratio;
    }

    public String getSalesAmount() {
        return salesAmount;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
