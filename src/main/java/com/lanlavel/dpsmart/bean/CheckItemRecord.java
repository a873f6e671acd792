/*
 * Holds a spot-check task record that callers fill through setters only. With no getters, its
 * fields are read only through reflection, for example when the object is written out as a request
 * body. setItemList keeps the caller's list itself, so later edits to that list change the record.
 */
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

    public void setId(String id) {
        this.id = id;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setPatrolType(String patrolType) {
        this.patrolType = patrolType;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setItemList(ArrayList<CheckItemSceneListBean> itemList) {
        this.itemList = itemList;
    }
}
