package com.lanlavel.dpsmart.bean.inspection;

/**
 * A guard-tour plan (plan/api/list): store, route, executor, cycle ("1" weekly), whether points go
 * in order ("1"), the week days (executionDate, comma separated), daily time span and date span.
 * isDelete marks it chosen for deletion on the plan list.
 */
public class InspectionPlanBean {

    private String id;
    private String name;
    private String storeId;
    private String storeName;
    private String routeId;
    private String routeName;
    private String userId;
    private String userName;
    private String cycle;
    private String orderly;
    private String executionDate;
    private String executionStartTime;
    private String executionEndTime;
    private String beginDate;
    private String endDate;
    private boolean isDelete;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCycle() {
        return cycle;
    }

    public String getOrderly() {
        return orderly;
    }

    public String getExecutionDate() {
        return executionDate;
    }

    public String getExecutionStartTime() {
        return executionStartTime;
    }

    public String getExecutionEndTime() {
        return executionEndTime;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean getIsDelete() {
        return isDelete;
    }

    /** Toggles the deletion mark. */
    public void setIsDelete() {
        isDelete = !isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
}
