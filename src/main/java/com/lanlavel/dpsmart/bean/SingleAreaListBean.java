package com.lanlavel.dpsmart.bean;

import com.lanlavel.dpsmart.entity.ScoreListBean;

import java.util.List;

/**
 * One area of a saved patrol record with its scored items.
 */
public class SingleAreaListBean {

    private String id;
    private String areaId;
    private String areaName;
    private List<ScoreListBean> itemList;

    public String getId() {
        return id;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<ScoreListBean> getItemList() {
        return itemList;
    }
}
