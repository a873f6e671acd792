/*
 * Generic holder pairing a boolean status and a string code with a payload of type T, plus a file
 * name and a URL. It has only plain getters and setters, so the type argument decides what getData
 * returns; nothing is checked or defaulted beyond Java's false and null.
 */
package com.lanlavel.dpsmart.bean;

public class H5sBean<T> {
    private boolean bStatus;
    private String strCode;
    private T data;
    private String strFileName;
    private String strUrl;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getStrFileName() {
        return strFileName;
    }

    public void setStrFileName(String strFileName) {
        this.strFileName = strFileName;
    }

    public String getStrUrl() {
        return strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }
}
