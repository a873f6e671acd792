package com.lanlavel.dpsmart.entity;

import java.util.List;

/**
 * Page of cameras of one store area (patrol video list).
 */
public class PatrolData {
    private int pageNo;
    private List<PatrolListBean> list;

    public int getPageNo() {
        return pageNo;
    }

    public List<PatrolListBean> getList() {
        return list;
    }
}
