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
    private String timeConsuming;
    private ArrayList<SpotCheckListCommitBean> areaList;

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

    public String getTimeConsuming() {
        return timeConsuming;
    }

    public void setTimeConsuming(String timeConsuming) {
        this.timeConsuming = timeConsuming;
    }

    public ArrayList<SpotCheckListCommitBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(ArrayList<SpotCheckListCommitBean> areaList) {
        this.areaList = areaList;
    }
}
