/*
 * Holds a page number, page size, total count and the items of type T; only pageNo and list can be
 * read.
 */
package com.lanlavel.dpsmart.bean;

import java.util.List;

/**
 * One page of a paged list.
 */
public class PageBean<T> {
    private int pageNo;
    private int pageSize;
    private int count;
    private List<T> list;

    public int getPageNo() {
        return pageNo;
    }

    public List<T> getList() {
        return list;
    }
}
