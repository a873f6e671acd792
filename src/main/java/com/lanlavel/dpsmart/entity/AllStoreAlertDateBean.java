/*
 * Holds one store's alarm counts (total, unhandled, handled, in time and delayed), all stored as
 * strings behind plain getters and setters.
 */
package com.lanlavel.dpsmart.entity;

public class AllStoreAlertDateBean {

    private String isNewRecord;
    private String storeName;
    /**
     * These counts are text; parse them before adding or comparing, since string comparison puts
     * "10" before "9".
     */
    private String totalNum;
    private String unHandleNum;
    private String handleNum;
    private String inTimeNum;
    private String delayNum;

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getUnHandleNum() {
        return unHandleNum;
    }

    public void setUnHandleNum(String unHandleNum) {
        this.unHandleNum = unHandleNum;
    }

    public String getHandleNum() {
        return handleNum;
    }

    public void setHandleNum(String handleNum) {
        this.handleNum = handleNum;
    }

    public String getInTimeNum() {
        return inTimeNum;
    }

    public void setInTimeNum(String inTimeNum) {
        this.inTimeNum = inTimeNum;
    }

    public String getDelayNum() {
        return delayNum;
    }

    public void setDelayNum(String delayNum) {
        this.delayNum = delayNum;
    }
}
