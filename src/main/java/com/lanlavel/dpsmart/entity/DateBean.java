/*
 * Groups a report's totals (amount, success rate, people in, orders) with a list of per-date
 * DataListBean rows and a list of Weather entries. Each field is set and read only through its own
 * getter and setter. The class derives nothing, so the totals are never checked against the rows.
 */
package com.lanlavel.dpsmart.entity;

import java.util.ArrayList;

//报表返回结果
public class DateBean {
    private String totalAmount;//总交易额（元）
    private String successPercent;//成功率/进店率
    private String totalPeopleNumIn;//总入店人数
    private String totalOrderNum;//总订单量（笔）

    private ArrayList< Weather > weather;

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSuccessPercent() {
        return successPercent;
    }

    public void setSuccessPercent(String successPercent) {
        this.successPercent = successPercent;
    }
    /**
     * Declared among the methods but still an ordinary field; the setter keeps the caller's
     * ArrayList, so changes to that list show through getDataList.
     */
    private ArrayList< DataListBean > dataList;

    public ArrayList< DataListBean > getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList< DataListBean > dataList) {
        this.dataList = dataList;
    }

    public String getTotalPeopleNumIn() {
        return totalPeopleNumIn;
    }

    public void setTotalPeopleNumIn(String totalPeopleNumIn) {
        this.totalPeopleNumIn = totalPeopleNumIn;
    }

    public String getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setTotalOrderNum(String totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public ArrayList< Weather > getWeather() {
        return weather;
    }

    public void setWeather(ArrayList< Weather > weather) {
        this.weather = weather;
    }
}
