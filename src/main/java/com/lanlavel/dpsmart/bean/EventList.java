package com.lanlavel.dpsmart.bean;

/**
 * The events of one day: how many were raised and how many handled.
 */
public class EventList {
    private String date;
    private int eventCount;
    private int handledCount;

    public String getDate() {
        return date;
    }

    public int getEventCount() {
        return eventCount;
    }

    public int getHandledCount() {
        return handledCount;
    }
}
