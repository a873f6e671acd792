/*
 * Carries a catalog name, a record flag and a total as three strings; isNewRecord is a string
 * rather than a boolean, so callers compare its text, and totalNum must be parsed before numeric
 * use.
 */
package com.lanlavel.dpsmart.bean;

public class EventDetail {

    private String catalogName;

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    private String isNewRecord;
    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    private String totalNum;
}
