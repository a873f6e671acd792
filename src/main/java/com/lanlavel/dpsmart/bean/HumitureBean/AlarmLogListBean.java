/*
 * Pairs a page number with that page's alarm logs. Both have getters only, and list stays null
 * when no list was set.
 */
package com.lanlavel.dpsmart.bean.HumitureBean;

import java.util.List;

/**
 * One page of alarm logs.
 */
public class AlarmLogListBean {
    private int pageNo;
    private List<AlarmLogList> list;

    public int getPageNo() {
        return pageNo;
    }

    public List<AlarmLogList> getList() {
        return list;
    }
}
