package com.lanlavel.dpsmart.entity;

import java.util.List;

/**
 * A page of diagram (flow counter) records and their total count.
 */
public class DiagramDate {
    private int count;
    private List<DiagramListBean> list;

    public int getCount() {
        return count;
    }

    public List<DiagramListBean> getList() {
        return list;
    }
}
