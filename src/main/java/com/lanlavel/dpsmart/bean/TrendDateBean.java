/*
 * Mutable pair of an hour label and an integer total, set and read independently.
 */
package com.lanlavel.dpsmart.bean;

public class TrendDateBean {
    /**
     * The hour is kept as text and never parsed here.
     */
    private String hour;
    private int totalNum;
    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
