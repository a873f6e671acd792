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

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AgentListBean> getList() {
        return list;
    }

    public void setList(List<AgentListBean> list) {
        this.list = list;
    }
}
