/*
 * Read-only holder of one city string; no code here assigns it, so it reads null unless the field
 * is set from outside this class.
 */
package com.lanlavel.dpsmart.storeEntity;

public class GroupBean {
    private String city;

    public String getCity() {
        return city;
    }
}
