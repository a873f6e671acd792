/*
 * Holds a record's id, store, user, time span, duration, patrol type, check way, configuration
 * name, score and problem count, all read through getters only.
 */
package com.lanlavel.dpsmart.bean;

/**
 * One patrol record of the record lists (patrolType 1 remote, 2 on-site).
 */
public class PatrolRecorded {
    private String id;
    private String storeName;
    private String userName;
    private String beginDate;
    private String endDate;
    private String timeConsuming;
    /**
     * Kept as a string code, so callers compare it with "1" or "2" rather than with numbers.
     */
    private String patrolType;
    private String checkWay;
    private String confName;
    /**
     * The score is a float, while problemCount and timeConsuming are strings, so sums or
     * comparisons of those two need parsing first.
     */
    private float score;
    private String problemCount;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUserName() {
        return userName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTimeConsuming() {
        return timeConsuming;
    }

    public String getPatrolType() {
        return patrolType;
    }

    public String getCheckWay() {
        return checkWay;
    }

    public String getConfName() {
        return confName;
    }

    public float getScore() {
        return score;
    }

    public String getProblemCount() {
        return problemCount;
    }
}
