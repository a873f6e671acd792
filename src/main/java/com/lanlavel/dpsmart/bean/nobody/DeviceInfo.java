package com.lanlavel.dpsmart.bean.nobody;

/**
 * The door device of a store, used to open and close it.
 */
public class DeviceInfo {
    private String deviceid;
    private String apikey;

    public String getDeviceid() {
        return deviceid;
    }

    public String getApikey() {
        return apikey;
    }
}
