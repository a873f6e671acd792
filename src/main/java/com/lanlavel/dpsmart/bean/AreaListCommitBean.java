/*
 * Groups an area id with its ItemListBean list, both supplied together to the constructor. The
 * list is stored by reference, so later changes to the caller's list show through getItemList.
 */
package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;


public class AreaListCommitBean {

    private String areaId;
    private ArrayList<ItemListBean> itemList;

    public AreaListCommitBean(String areaId, ArrayList<ItemListBean> itemList) {
        this.areaId = areaId;
        this.itemList = itemList;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public ArrayList<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<ItemListBean> itemList) {
        this.itemList = itemList;
    }
}
