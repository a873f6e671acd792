package com.lanlavel.dpsmart.bean;

/**
 * Score of one check item in the shop report.
 */
public class DetVoList {
    private String itemName;
    private int score;

    public String getItemName() {
        return itemName;
    }

    public int getScore() {
        return score;
    }
}
