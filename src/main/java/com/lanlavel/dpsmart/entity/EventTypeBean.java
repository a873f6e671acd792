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
    private ArrayList<EventTypeBean> childrens;
    private boolean check;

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSubItems() {
        return subItems;
    }

    public void setSubItems(int subItems) {
        this.subItems = subItems;
    }

    public ArrayList<EventTypeBean> getChildrens() {
        return childrens;
    }

    public void setChildrens(ArrayList<EventTypeBean> childrens) {
        this.childrens = childrens;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
