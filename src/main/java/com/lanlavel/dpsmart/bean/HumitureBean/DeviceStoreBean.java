package com.lanlavel.dpsmart.bean.HumitureBean;

/**
 * Device count and alarm count of one device type ("1" smoke, "2" temperature/humidity) in a store.
 */
public class DeviceStoreBean {
    private String deviceType;
    private int count;
    private int alarmCount;

    public String getDeviceType() {
        return deviceType;
    }

    public int getCount() {
        return count;
    }

    public int getAlarmCount() {
        return alarmCount;
    }
}
