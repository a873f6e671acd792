/*
 * Holds one area with its list of stores and a free-form more string, each reached through its own
 * getter and setter, with nothing checked or computed.
 */
package com.lanlavel.dpsmart.entity;

import java.util.List;

//门店与区域分在此处
public class AreaStoreData {
    private AreaBean area;
    private String more;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getStoreList.
     */
    private List< StoreListSBean > storeList;

    public AreaBean getArea() {
        return area;
    }

    public void setArea(AreaBean area) {
        this.area = area;
    }

    public List< StoreListSBean > getStoreList() {
        return storeList;
    }

    public void setStoreList(List< StoreListSBean > storeList) {
        this.storeList = storeList;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }
}
