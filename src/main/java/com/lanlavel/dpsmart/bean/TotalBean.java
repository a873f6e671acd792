/*
 * Mutable holder for six string-valued totals and a record flag, each with a plain getter and
 * setter and no derived values.
 */
package com.lanlavel.dpsmart.bean;

public class TotalBean {
    /**
     * All counts are strings, so callers must parse them before doing arithmetic; nothing here
     * makes totalNum equal the sum of the others.
     */
    private String totalNum;//总数
    private String unHandleNum;//未处理
    private String handleNum;//已经处理
    private String inTimeNum;//处理事件内
    private String delayNum;//延时处理
    /**
     * Kept as a string rather than a boolean, so its accepted values depend on whoever sets it.
     */
    private String isNewRecord;

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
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
