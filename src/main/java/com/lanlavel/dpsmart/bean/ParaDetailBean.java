/*
 * Holds isNewRecord, paraName and totalNum, each set and read unchanged. Because isNewRecord and
 * totalNum are strings, a caller needing a flag or a count must parse them, and unset fields read
 * as null.
 */
package com.lanlavel.dpsmart.bean;

public class ParaDetailBean {

    private String isNewRecord;
    private String paraName;
    private String totalNum;

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getParaName() {
        return paraName;
    }

    public void setParaName(String paraName) {
        this.paraName = paraName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
