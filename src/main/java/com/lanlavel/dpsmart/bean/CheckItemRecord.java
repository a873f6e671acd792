package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;
import com.lanlavel.dpsmart.bean.spotCheckBean.CheckItemSceneListBean;

/**
 * A spot-check task record as submitted (pointInsSaveData): the times and each item's result.
 */
public class CheckItemRecord {
    private String id;
    private String storeId;
    private String patrolType;
    private String beginDate;
    private String endDate;
    private ArrayList<CheckItemSceneListBean> itemList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPatrolType() {
        return patrolType;
    }

    public void setPatrolType(String patrolType) {
        this.patrolType = patrolType;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public ArrayList<CheckItemSceneListBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<CheckItemSceneListBean> itemList) {
        this.itemList = itemList;
    }
}
