/*
 * Holds a set of counts and a score, all kept as strings exactly as set, plus lists of EventList,
 * MonthList and PatrolList entries.
 */
package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;

public class MyData {

    /**
     * These counts are Strings, so arithmetic on them needs parsing first, and an unset count
     * reads as null rather than 0.
     */
    private String storeNum;
    private String checkStoreNum;
    private String unCheckStoreNum;
    private String eventCount;
    private String handledCount;
    private String myCreateCount;
    /**
     * score is also a String; a value such as "87.5" must be parsed before comparing, since as
     * text "9" sorts after "87.5".
     */
    private String score;
    /**
     * The list getters return the stored ArrayList itself, so a caller adding or removing entries
     * changes this object too.
     */
    private ArrayList<EventList> eventList;
    private ArrayList<MonthList> monthList;
    /**
     * Each PatrolList entry holds a date string and an int patrolCount.
     */
    private ArrayList<PatrolList> patrolList;

    public String getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(String storeNum) {
        this.storeNum = storeNum;
    }

    public String getCheckStoreNum() {
        return checkStoreNum;
    }

    public void setCheckStoreNum(String checkStoreNum) {
        this.checkStoreNum = checkStoreNum;
    }

    public String getUnCheckStoreNum() {
        return unCheckStoreNum;
    }

    public void setUnCheckStoreNum(String unCheckStoreNum) {
        this.unCheckStoreNum = unCheckStoreNum;
    }

    public String getEventCount() {
        return eventCount;
    }

    public void setEventCount(String eventCount) {
        this.eventCount = eventCount;
    }

    public String getHandledCount() {
        return handledCount;
    }

    public void setHandledCount(String handledCount) {
        this.handledCount = handledCount;
    }

    public String getMyCreateCount() {
        return myCreateCount;
    }

    public void setMyCreateCount(String myCreateCount) {
        this.myCreateCount = myCreateCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public ArrayList<EventList> getEventList() {
        return eventList;
    }

    public void setEventList(ArrayList<EventList> eventList) {
        this.eventList = eventList;
    }

    public ArrayList<MonthList> getMonthList() {
        return monthList;
    }

    public void setMonthList(ArrayList<MonthList> monthList) {
        this.monthList = monthList;
    }

    public ArrayList<PatrolList> getPatrolList() {
        return patrolList;
    }

    public void setPatrolList(ArrayList<PatrolList> patrolList) {
        this.patrolList = patrolList;
    }
}
