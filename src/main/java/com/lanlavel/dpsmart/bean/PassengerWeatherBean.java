package com.lanlavel.dpsmart.bean;

/**
 * Average visitors per day under one kind of weather, and the number of such days.
 */
public class PassengerWeatherBean {
    private String weather;
    private int avg;
    private int days;

    public String getWeather() {
        return weather;
    }

    public int getAvg() {
        return avg;
    }

    public int getDays() {
        return days;
    }
}
