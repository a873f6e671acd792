package com.lanlavel.dpsmart.entity;

/**
 * The weather of one period of the day.
 */
public class Weather {
    private String weather;

    public String getWeather() {
        return weather;
    }
}
