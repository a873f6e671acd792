/*
 * Holds a plan's id, name, user, execution time and store count, with getters only.
 */
package com.lanlavel.dpsmart.bean.nobody;

/**
 * A night delivery plan; executionTime reads "start-end".
 */
public class NoBodyPlan {
    private String id;
    private String name;
    private String userName;
    /**
     * A single string such as "22:00-06:00"; to get the start and end times it must be split on
     * '-'.
     */
    private String executionTime;
    private int storeNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getExecutionTime() {
        return executionTime;
    }

    public int getStoreNum() {
        return storeNum;
    }
}
