/*
 * Holds two counts as strings and two lists of CheckStoreList, one for the checked side and one
 * for the unchecked side. The count strings and the lists are set independently, so nothing here
 * keeps checkStoreCount equal to checkStoreList.size(); callers must parse the counts and
 * reconcile them with the lists.
 */
package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;


public class DDUserDetial {

    private String checkStoreCount;
    private String unCheckStoreCount;
    private ArrayList<CheckStoreList> checkStoreList;
    private ArrayList<CheckStoreList> unCheckStoreList;

    public String getCheckStoreCount() {
        return checkStoreCount;
    }

    public void setCheckStoreCount(String checkStoreCount) {
        this.checkStoreCount = checkStoreCount;
    }

    public String getUnCheckStoreCount() {
        return unCheckStoreCount;
    }

    public void setUnCheckStoreCount(String unCheckStoreCount) {
        this.unCheckStoreCount = unCheckStoreCount;
    }

    public ArrayList<CheckStoreList> getCheckStoreList() {
        return checkStoreList;
    }

    public void setCheckStoreList(ArrayList<CheckStoreList> checkStoreList) {
        this.checkStoreList = checkStoreList;
    }

    public ArrayList<CheckStoreList> getUnCheckStoreList() {
        return unCheckStoreList;
    }

    public void setUnCheckStoreList(ArrayList<CheckStoreList> unCheckStoreList) {
        this.unCheckStoreList = unCheckStoreList;
    }
}
