/*
 * A region's id and name, both read-only, with no setters.
 */
package com.lanlavel.dpsmart.entity;

public class Region {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
