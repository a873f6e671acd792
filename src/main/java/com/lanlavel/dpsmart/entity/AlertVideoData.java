package com.lanlavel.dpsmart.entity;

import java.util.List;

/**
 * A page of alarm records and its page number.
 */
public class AlertVideoData {
    private int pageNo;
    private List<AlertVideoListBean> list;

    public int getPageNo() {
        return pageNo;
    }

    public List<AlertVideoListBean> getList() {
        return list;
    }
}
