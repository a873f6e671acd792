/*
 * Holds an isNewRecord string and a PatrolOrgBean under org; both are null until set and are
 * stored and returned by reference.
 */
package com.lanlavel.dpsmart.bean;

public class PatrolvideoBean {

    private String isNewRecord;
    private PatrolOrgBean org;

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public PatrolOrgBean getOrg() {
        return org;
    }

    public void setOrg(PatrolOrgBean org) {
        this.org = org;
    }

}
