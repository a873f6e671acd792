/*
 * Holds a department name; UserBean exposes it through getOffice.
 */
package com.lanlavel.dpsmart.entity;

public class OfficeBean {

    private String name;//名称

    public String getName() {
        return name;
    }
}
