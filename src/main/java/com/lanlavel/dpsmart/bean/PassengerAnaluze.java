package com.lanlavel.dpsmart.bean;

/**
 * Passenger analysis of one store and day: visitor totals, sales figures and the weather.
 */
public class PassengerAnaluze {
    private String date;
    private String week;
    private Integer totalNum;
    private int totalNum1;
    private int totalNum2;
    private int lastTotalNum;
    private double growthRate;
    private double salesAmount;
    private int orderNum;
    private double unitPrice;
    private double ratio;
    private double areaEffectiveness;
    private String weather;
    private String lowTemperature;
    private String highTemperature;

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

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalNum1() {
        return totalNum1;
    }

    public void setTotalNum1(int totalNum1) {
        this.totalNum1 = totalNum1;
    }

    public int getTotalNum2() {
        return totalNum2;
    }

    public void setTotalNum2(int totalNum2) {
        this.totalNum2 = totalNum2;
    }

    public int getLastTotalNum() {
        return lastTotalNum;
    }

    public void setLastTotalNum(int lastTotalNum) {
        this.lastTotalNum = lastTotalNum;
    }

    public double getGrowthRate() {
        return growthRate;
    }

    public void setGrowthRate(double growthRate) {
        this.growthRate = growthRate;
    }

    public double getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(double salesAmount) {
        this.salesAmount = salesAmount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public double getAreaEffectiveness() {
        return areaEffectiveness;
    }

    public void setAreaEffectiveness(double areaEffectiveness) {
        this.areaEffectiveness = areaEffectiveness;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(String lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(String highTemperature) {
        this.highTemperature = highTemperature;
    }
}
