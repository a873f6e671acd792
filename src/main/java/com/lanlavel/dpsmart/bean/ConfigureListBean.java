/*
 * Describes one spot-check plan: its store, executors, check way, weekly schedule, date range and
 * the check items it covers. Every field is read through a getter only, so values come from
 * deserialization. Dates, times and weekdays stay as strings and are never parsed here.
 */
package com.lanlavel.dpsmart.bean;

import com.lanlavel.dpsmart.bean.spotCheckBean.CataListBean;

import java.util.ArrayList;

public class ConfigureListBean {

    private String id;
    private String name;//名称
    private String storeId;//门店id
    private String storeName;//门店名称
    /**
     * Several ids share one string here. Splitting them is left to callers.
     */
    private String areaId;//区域ids
    private String userId;//执行人ids
    private String userName;//执行人名字
    private String checkWay;//点检方式
    private String executionDate;//执行星期
    private String executionTime;//执行时间
    private String beginDate;//开始日期
    private String endDate;//结束日期
    private String createDate;//创建时间
    private ArrayList<CataListBean> cataList;//点检项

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

    public String getAreaId() {
        return areaId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCheckWay() {
        return checkWay;
    }

    public String getExecutionDate() {
        return executionDate;
    }

    public String getExecutionTime() {
        return executionTime;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this plan's
     * items too. It is null when the data had no list.
     */
    public ArrayList<CataListBean> getCataList() {
        return cataList;
    }
}
