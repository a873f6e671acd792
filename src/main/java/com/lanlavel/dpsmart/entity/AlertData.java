package com.lanlavel.dpsmart.entity;

import java.util.List;

/**
 * A page of a store's alarm devices.
 */
public class AlertData {
    private List<AlertListBean> list;

    public List<AlertListBean> getList() {
        return list;
    }
}
