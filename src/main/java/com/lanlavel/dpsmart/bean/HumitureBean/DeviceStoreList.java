/*
 * Holds a read-only device record with its store, location, state and alarm thresholds. The
 * thresholds are ints, unlike the string fields, and default to 0 when absent. A missing bound
 * therefore reads as 0.0 degrees or 0 percent rather than as no limit.
 */
package com.lanlavel.dpsmart.bean.HumitureBean;

/**
 * A smoke or temperature/humidity device; temperatures are in tenths of a degree, humidity in percent.
 */
public class DeviceStoreList {
    private String id;
    private String deviceName;
    private String deviceType;
    private String status;
    private String address;
    private String createDate;
    private String storeId;
    private String storeName;
    /**
     * Bounds in tenths of a degree: a stored 255 stands for 25.5 degrees, so divide by 10 before
     * showing it.
     */
    private int lowTemperature;
    private int highTemperature;
    private int lowHumidity;
    private int highHumidity;

    public String getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getLowTemperature() {
        return lowTemperature;
    }

    public int getHighTemperature() {
        return highTemperature;
    }

    public int getLowHumidity() {
        return lowHumidity;
    }

    public int getHighHumidity() {
        return highHumidity;
    }
}
