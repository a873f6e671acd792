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

    public void setDate(String date) {
        this.date = date;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
