package com.lanlavel.dpsmart.bean;

/**
 * One period of the passenger chain analysis: its date label, its visitor total and its chain ratio in percent.
 */
public class Chain {
    private String date;
    private int totalNum;
    private float chain;

    public String getDate() {
        return date;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public float getChain() {
        return chain;
    }
}
