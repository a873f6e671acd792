/*
 * Holds one area name, readable through getName and never set here.
 */
package com.lanlavel.dpsmart.entity;

public class AreaBean {

    private String name;//名称

    public String getName() {
        return name;
    }
}
