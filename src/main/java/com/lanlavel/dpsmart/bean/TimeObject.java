/*
 * Holds a moment that never changes after construction, because only the constructor sets the
 * fields.
 */
package com.lanlavel.dpsmart.bean;

/**
 * A moment for the camera SDK's playback search: second, minute, hour, day, month, year.
 */
public class TimeObject {
    private int second;
    private int minute;
    private int hour;
    private int day;
    private int month;
    private int year;

    /**
     * Arguments run from the smallest unit up: 14:05:30 gives second 30, minute 5 and hour 14. No
     * range is checked.
     */
    public TimeObject(int second, int minute, int hour, int day, int month, int year) {
        this.second = second;
        this.minute = minute;
        this.hour = hour;
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getSecond() {
        return second;
    }

    public int getMinute() {
        return minute;
    }

    public int getHour() {
        return hour;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
