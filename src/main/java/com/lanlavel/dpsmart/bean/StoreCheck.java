/*
 * Mutable holder pairing a store name with two lists of QualifiedList entries, each exposed
 * through a plain getter and setter.
 */
package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;

public class StoreCheck {
    private String storeName;
    private ArrayList<QualifiedList> qualifiedList;
    /**
     * Same element type as qualifiedList; which list an entry goes into is decided by whoever
     * fills them, and both stay null until set.
     */
    private ArrayList<QualifiedList> unQualifiedList;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public ArrayList<QualifiedList> getQualifiedList() {
        return qualifiedList;
    }

    public void setQualifiedList(ArrayList<QualifiedList> qualifiedList) {
        this.qualifiedList = qualifiedList;
    }

    public ArrayList<QualifiedList> getUnQualifiedList() {
        return unQualifiedList;
    }

    public void setUnQualifiedList(ArrayList<QualifiedList> unQualifiedList) {
        this.unQualifiedList = unQualifiedList;
    }
}
