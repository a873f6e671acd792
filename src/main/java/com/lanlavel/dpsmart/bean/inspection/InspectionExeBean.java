package com.lanlavel.dpsmart.bean.inspection;

import java.util.List;

/**
 * A guard-tour task of a plan on one day (patrolLog/api/getByPlanId, getDetailByLogId): its time
 * span, executor, whether the points go in order ("1") and its points.
 */
public class InspectionExeBean {

    private String patrolPlanName;
    private String storeId;
    private String storeName;
    private String userName;
    private String beginDate;
    private String endDate;
    private String orderly;
    private List<PatrolLogRouteDetailsBean> patrolLogRouteDetails;

    public String getPatrolPlanName() {
        return patrolPlanName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUserName() {
        return userName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getOrderly() {
        return orderly;
    }

    public List<PatrolLogRouteDetailsBean> getPatrolLogRouteDetails() {
        return patrolLogRouteDetails;
    }
}
