/*
 * Holds three int counts, userNum, failNum and qualifiedNum, and a list of MonthList entries. The
 * counts read 0 until set, and nothing checks that failNum and qualifiedNum stay within userNum;
 * the list getter returns the stored ArrayList itself.
 */
package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;

public class RoleName {

    private int userNum;
    private int failNum;
    private int qualifiedNum;
    private ArrayList<MonthList> monthList;

    public ArrayList<MonthList> getMonthList() {
        return monthList;
    }

    public void setMonthList(ArrayList<MonthList> monthList) {
        this.monthList = monthList;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getFailNum() {
        return failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public int getQualifiedNum() {
        return qualifiedNum;
    }

    public void setQualifiedNum(int qualifiedNum) {
        this.qualifiedNum = qualifiedNum;
    }
}
