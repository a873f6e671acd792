/*
 * Wraps a payload of any type T with a string code and a status flag, each set and read on its
 * own.
 */
package com.lanlavel.dpsmart.entity;

//自定通用类
public class RecordBean<T> {
    private T record;
    private String strCode;
    /**
     * Defaults to false until setbStatus is called.
     */
    private boolean bStatus;

    public T getRecord() {
        return record;
    }

    public void setRecord(T record) {
        this.record = record;
    }

    public boolean isbStatus() {
        return bStatus;
    }

    public void setbStatus(boolean bStatus) {
        this.bStatus = bStatus;
    }

    public String getStrCode() {
        return strCode;
    }

    public void setStrCode(String strCode) {
        this.strCode = strCode;
    }
}
