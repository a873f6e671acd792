/*
 * Mutable holder for four string fields, each with a matching getter and setter and no validation
 * or conversion.
 */
package com.lanlavel.dpsmart.bean;

public class SearchByFilename {
    private String strToken;
    private String strStartTime;
    /**
     * Start time and duration stay raw strings; nothing here parses them or checks their format,
     * so callers must agree on it.
     */
    private String strDuration;
    private String strPath;

    public String getStrToken() {
        return strToken;
    }

    public void setStrToken(String strToken) {
        this.strToken = strToken;
    }

    public String getStrStartTime() {
        return strStartTime;
    }

    public void setStrStartTime(String strStartTime) {
        this.strStartTime = strStartTime;
    }

    public String getStrDuration() {
        return strDuration;
    }

    public void setStrDuration(String strDuration) {
        this.strDuration = strDuration;
    }

    public String getStrPath() {
        return strPath;
    }

    public void setStrPath(String strPath) {
        this.strPath = strPath;
    }
}
