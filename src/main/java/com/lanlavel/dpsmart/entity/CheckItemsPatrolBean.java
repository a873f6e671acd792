package com.lanlavel.dpsmart.entity;

import java.util.List;

/**
 * The check items of a spot-check task of a store.
 */
public class CheckItemsPatrolBean {
    private String storeId;
    private int itemCount;
    private List<ScoreListBean> itemList;

    public String getStoreId() {
        return storeId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public List<ScoreListBean> getItemList() {
        return itemList;
    }
}
