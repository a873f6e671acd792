/*
 * Holds a read-only record of one device alarm, delivered inside an AlarmLogListBean page. status
 * and handleFlag are separate text codes, so an alarm that has stopped can still be unhandled.
 * Screens compare these codes as strings, not numbers.
 */
package com.lanlavel.dpsmart.bean.HumitureBean;

/**
 * One alarm log of a smoke (deviceType "1") or temperature/humidity device; status "1" = alarming, handleFlag "0" = not yet handled.
 */
public class AlarmLogList {
    private String id;
    private String deviceName;
    private String deviceType;
    private String storeName;
    private String createDate;
    private String alarmType;
    private String status;
    private String handleFlag;
    private String alarmReasonName;
    private String remarks;

    public String getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Compared as a string code, so only the text "1" marks a smoke device. An absent value gives
     * null.
     */
    public String getDeviceType() {
        return deviceType;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getStatus() {
        return status;
    }

    public String getHandleFlag() {
        return handleFlag;
    }

    public String getAlarmReasonName() {
        return alarmReasonName;
    }

    public String getRemarks() {
        return remarks;
    }
}
