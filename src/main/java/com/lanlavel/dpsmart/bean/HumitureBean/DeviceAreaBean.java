package com.lanlavel.dpsmart.bean.HumitureBean;

/**
 * An area of a store with its device count and how many of them alarm.
 */
public class DeviceAreaBean {
    private String areaId;
    private String areaName;
    private int count;
    private int alarmCount;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCount() {
        return count;
    }

    public int getAlarmCount() {
        return alarmCount;
    }
}
