/*
 * Pairs a date string with an int patrolCount, which reads 0 until set; MyData keeps a list of
 * these.
 */
package com.lanlavel.dpsmart.bean;

public class PatrolList {

    private String date;
    private int patrolCount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPatrolCount() {
        return patrolCount;
    }

    public void setPatrolCount(int patrolCount) {
        this.patrolCount = patrolCount;
    }
}
