package com.lanlavel.dpsmart.bean;

/**
 * A store in a user's checked or unchecked list.
 */
public class CheckStoreList {
    private String id;
    private String name;

    public String getName() {
        return name;
    }
}
