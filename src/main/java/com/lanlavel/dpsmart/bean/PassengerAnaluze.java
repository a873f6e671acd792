/*
 * Bundles one day's visitor counts, sales figures and weather into fields that can only be read
 * through getters.
 */
package com.lanlavel.dpsmart.bean;

/**
 * Passenger analysis of one store and day: visitor totals, sales figures and the weather.
 */
public class PassengerAnaluze {
    private String date;
    private String week;
    /**
     * A boxed Integer, unlike the other counts, so getTotalNum returns null when no total was set,
     * and unboxing that null throws NullPointerException.
     */
    private Integer totalNum;
    private int totalNum1;
    private int totalNum2;
    private int lastTotalNum;
    /**
     * A plain double; nothing here fixes whether it is a fraction or a percentage.
     */
    private double growthRate;
    private double salesAmount;
    private int orderNum;
    private double unitPrice;
    private double ratio;
    private double areaEffectiveness;
    private String weather;
    /**
     * The low and high temperatures are strings, so any arithmetic on them needs parsing first.
     */
    private String lowTemperature;
    private String highTemperature;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public int getTotalNum1() {
        return totalNum1;
    }

    public int getTotalNum2() {
        return totalNum2;
    }

    public int getLastTotalNum() {
        return lastTotalNum;
    }

    public double getGrowthRate() {
        return growthRate;
    }

    public double getSalesAmount() {
        return salesAmount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getRatio() {
        return ratio;
    }

    public double getAreaEffectiveness() {
        return areaEffectiveness;
    }

    public String getWeather() {
        return weather;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public String getHighTemperature() {
        return highTemperature;
    }
}
