/*
 * Built up through setters alone, with no getters. Its fields hold the store, patrol type, and
 * begin and end dates as strings, and nest each area's item results as SpotCheckListCommitBean
 * lists.
 */
package com.lanlavel.dpsmart.bean.spotCheckBean;

import java.util.ArrayList;

/**
 * A spot-check record by areas, as submitted: the times, the seconds it took and each area's results.
 */
public class SpotCheckPatrolRecord {
    private String id;
    private String storeId;
    private String patrolType;
    private String beginDate;
    private String endDate;
    /**
     * Kept as a string, so a duration of 95 seconds is passed as "95".
     */
    private String timeConsuming;
    private ArrayList<SpotCheckListCommitBean> areaList;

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

    public void setTimeConsuming(String timeConsuming) {
        this.timeConsuming = timeConsuming;
    }

    public void setAreaList(ArrayList<SpotCheckListCommitBean> areaList) {
        this.areaList = areaList;
    }
}
