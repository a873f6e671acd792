package com.lanlavel.dpsmart.bean;

import java.util.List;

/**
 * A saved patrol record (patrolRecord/api/get): the store, its number of check items and the
 * scored areas.
 */
public class SinglePatrolBean {

    private String storeId;
    private int itemCount;
    private List<SingleAreaListBean> areaList;

    public String getStoreId() {
        return storeId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public List<SingleAreaListBean> getAreaList() {
        return areaList;
    }
}
