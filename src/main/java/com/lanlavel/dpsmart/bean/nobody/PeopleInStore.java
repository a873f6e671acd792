package com.lanlavel.dpsmart.bean.nobody;

/**
 * A person in the store during a delivery.
 */
public class PeopleInStore {
    private String name;
    private String photo;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
