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

    public int getTotalNum() {
        return totalNum;
    }
}
