package com.lanlavel.dpsmart.bean;

/**
 * A store in a user's checked or unchecked list.
 */
public class CheckStoreList {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
