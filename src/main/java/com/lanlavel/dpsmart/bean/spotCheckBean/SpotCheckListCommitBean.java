package com.lanlavel.dpsmart.bean.spotCheckBean;

import java.util.ArrayList;

/**
 * The item results of one area of a spot check, as submitted.
 */
public class SpotCheckListCommitBean {
    private String areaId;
    private ArrayList<SpotCheckItemListBean> itemList;

    public SpotCheckListCommitBean() {
    }

    public SpotCheckListCommitBean(String areaId, ArrayList<SpotCheckItemListBean> itemList) {
        this.areaId = areaId;
        this.itemList = itemList;
    }
}
