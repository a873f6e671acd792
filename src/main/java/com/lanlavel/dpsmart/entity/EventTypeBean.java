/*
 * A node in a tree of catalogs or check items: children nest as the same type, parentId points
 * back up, and check is the only field with a setter.
 */
package com.lanlavel.dpsmart.entity;

import java.util.ArrayList;

/**
 * An event catalog or check item; subItems counts its children, which childrens holds.
 */
public class EventTypeBean {
    private String id;
    private String name;
    private String parentId;
    private int subItems;
    /**
     * Entries are EventTypeBean again, so the tree may go any number of levels deep.
     */
    private ArrayList<EventTypeBean> childrens;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public int getSubItems() {
        return subItems;
    }

    public ArrayList<EventTypeBean> getChildrens() {
        return childrens;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
