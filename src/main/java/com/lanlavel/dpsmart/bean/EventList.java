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

    public void setDate(String date) {
        this.date = date;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public int getHandledCount() {
        return handledCount;
    }

    public void setHandledCount(int handledCount) {
        this.handledCount = handledCount;
    }
}
