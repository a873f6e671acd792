/*
 * Holds an int avg, a temperature kept as text and a float ratio; the numeric fields read 0 until
 * set, so an unset value cannot be told apart from a real zero.
 */
package com.lanlavel.dpsmart.bean;

public class PassengerTemperatureBean {

    private int avg;
    private String temperature;
    private float ratio;

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
