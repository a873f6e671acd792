package com.lanlavel.dpsmart.bean;

import java.util.Calendar;
import java.util.Locale;

/**
 * A calendar day; month is 1-based and week is 0 for Sunday through 6 for Saturday.
 */
public class CustomDate {
    public int year;
    public int month;
    public int day;
    public int week;

    public CustomDate(int year, int month, int day) {
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        this.week = c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** The day with its day-of-month changed, e.g. for a cell of the same month. */
    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        return new CustomDate(date.year, date.month, day);
    }

    public int getWeek() {
        return week;
    }

    /** yyyy-MM-dd. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%d-%02d-%02d", year, month, day);
    }
}
