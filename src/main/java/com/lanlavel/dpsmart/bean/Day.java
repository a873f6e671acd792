package com.lanlavel.dpsmart.bean;

/**
 * One cell of a month grid: its day number and whether it is the selected one.
 */
public class Day {
    private int day;
    private boolean clicked;

    public Day(int day, boolean clicked) {
        this.day = day;
        this.clicked = clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
