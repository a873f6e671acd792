package com.lanlavel.dpsmart.bean;

/**
 * Score of one month, labelled by its date.
 */
public class MonthList {
    private String date;
    private float score;

    public String getDate() {
        return date;
    }

    public float getScore() {
        return score;
    }
}
