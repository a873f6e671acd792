package com.lanlavel.dpsmart.bean;

import java.util.List;

/**
 * A page of spot-check plans.
 */
public class ConfigureBean {
    private List<ConfigureListBean> list;

    public List<ConfigureListBean> getList() {
        return list;
    }
}
