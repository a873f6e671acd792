/*
 * Holds only an id, readable through getId and never set here.
 */
package com.lanlavel.dpsmart.entity;

public class PlatformTypeBean {

    private String id;

    public String getId() {
        return id;
    }
}
