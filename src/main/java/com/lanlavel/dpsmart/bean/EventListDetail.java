package com.lanlavel.dpsmart.bean;

/**
 * An event of the event list.
 */
public class EventListDetail {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
