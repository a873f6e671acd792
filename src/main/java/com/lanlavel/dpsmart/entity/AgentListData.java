package com.lanlavel.dpsmart.entity;

import java.util.List;

/**
 * A page of the to-do list: the page number the server answered and its events.
 */
public class AgentListData {
    private int pageNo;
    private int count;
    private List<AgentListBean> list;

    public int getPageNo() {
        return pageNo;
    }

    public List<AgentListBean> getList() {
        return list;
    }
}
