/*
 * A small working replacement for haibin CalendarView's Calendar (com.haibin.calendarview, not
 * served by any registry), written for this app: one day, with the mark (scheme text and colour)
 * the app sets on it.
 */
package com.haibin.calendarview;

public class Calendar {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** The day as yyyyMMdd: the key of the map given to CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
