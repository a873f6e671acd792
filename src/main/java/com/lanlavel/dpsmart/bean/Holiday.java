package com.lanlavel.dpsmart.bean;

/**
 * Visitor total of one holiday.
 */
public class Holiday {
    private String date;
    private int totalNum;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
