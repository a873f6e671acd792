/*
 * Pairs a page number with that page's devices. Only getters exist, and list stays null when no
 * list was set.
 */
package com.lanlavel.dpsmart.bean.HumitureBean;

import java.util.List;

/**
 * One page of devices.
 */
public class DeviceStoreListBean {
    private int pageNo;
    private List<DeviceStoreList> list;

    public int getPageNo() {
        return pageNo;
    }

    public List<DeviceStoreList> getList() {
        return list;
    }
}
