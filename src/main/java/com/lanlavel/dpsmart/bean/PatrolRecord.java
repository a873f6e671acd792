package com.lanlavel.dpsmart.bean;

import java.util.List;

/**
 * A patrol record as it is saved (patrolRecord/api/save): the store, the time span, the patrol
 * type ("1" remote, "2" on-site) and the scored items per area.
 */
public class PatrolRecord {

    private String storeId;
    private String beginDate;
    private String endDate;
    private String patrolType;
    private String timeConsuming;
    private List<AreaListCommitBean> areaList;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPatrolType(String patrolType) {
        this.patrolType = patrolType;
    }

    public void setTimeConsuming(String timeConsuming) {
        this.timeConsuming = timeConsuming;
    }

    public void setAreaList(List<AreaListCommitBean> areaList) {
        this.areaList = areaList;
    }
}
