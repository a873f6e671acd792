/*
 * Carries one day's figures: date and week strings, a store name, weather with high and low
 * temperatures as text, a total with yesterday's total and a growth rate, and two further store
 * name and total pairs. Every field is set and read unchanged; the int fields read 0 and the
 * strings null until set.
 */
package com.lanlavel.dpsmart.bean;

public class RoleTodayBean {

    private String date;
    private String week;
    private String storeName;
    private String weather;
    /**
     * The temperatures are strings, so they must be parsed before comparing: as text "9" sorts
     * after "10".
     */
    private String highTemperature;
    private String lowTemperature;
    private int totalNum;
    private int yesterdayTotalNum;
    /**
     * Set independently; nothing here derives it from totalNum and yesterdayTotalNum, so with
     * totalNum 120 and yesterdayTotalNum 100 it still holds whatever was last set.
     */
    private double growthRate;
    /**
     * totalNum1 goes with storeName1 and totalNum2 with storeName2 only by their suffixes; nothing
     * in the class keeps each pair consistent.
     */
    private int totalNum1;
    private String storeName1;
    private int totalNum2;
    private String storeName2;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(String highTemperature) {
        this.highTemperature = highTemperature;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(String lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public int getYesterdayTotalNum() {
        return yesterdayTotalNum;
    }

    public void setYesterdayTotalNum(int yesterdayTotalNum) {
        this.yesterdayTotalNum = yesterdayTotalNum;
    }

    public double getGrowthRate() {
        return growthRate;
    }

    public void setGrowthRate(double growthRate) {
        this.growthRate = growthRate;
    }

    public int getTotalNum1() {
        return totalNum1;
    }

    public void setTotalNum1(int totalNum1) {
        this.totalNum1 = totalNum1;
    }

    public String getStoreName1() {
        return storeName1;
    }

    public void setStoreName1(String storeName1) {
        this.storeName1 = storeName1;
    }

    public int getTotalNum2() {
        return totalNum2;
    }

    public void setTotalNum2(int totalNum2) {
        this.totalNum2 = totalNum2;
    }

    public String getStoreName2() {
        return storeName2;
    }

    public void setStoreName2(String storeName2) {
        this.storeName2 = storeName2;
    }
}
