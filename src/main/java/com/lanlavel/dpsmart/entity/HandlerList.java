package com.lanlavel.dpsmart.entity;

/**
 * A person an event is assigned or copied to.
 */
public class HandlerList {
    private String id;
    private String name;
    private String photo;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
