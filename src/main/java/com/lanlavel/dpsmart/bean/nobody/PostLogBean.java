/*
 * Holds one store's delivery log, filled without setters and only read through getters: the date,
 * execution and leave times as strings, the store and user names, and the nested plan. The id
 * field has no getter.
 */
package com.lanlavel.dpsmart.bean.nobody;

/**
 * A delivery log of one store in a plan.
 */
public class PostLogBean {
    private String id;
    private String curDate;
    private String executionTime;
    private String storeId;
    private String storeName;
    private String userName;
    private String leaveTime;
    private NoBodyPlan deliverGoodsPlan;

    public String getCurDate() {
        return curDate;
    }

    public String getExecutionTime() {
        return executionTime;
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

    public String getLeaveTime() {
        return leaveTime;
    }

    public NoBodyPlan getDeliverGoodsPlan() {
        return deliverGoodsPlan;
    }
}
