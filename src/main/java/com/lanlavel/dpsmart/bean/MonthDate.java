/*
 * Pairs a date string with a hasPlan flag; date is null and hasPlan false until set, and no date
 * format is enforced.
 */
package com.lanlavel.dpsmart.bean;

public class MonthDate {
    private String date;
    private boolean hasPlan;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHasPlan() {
        return hasPlan;
    }

    public void setHasPlan(boolean hasPlan) {
        this.hasPlan = hasPlan;
    }
}
