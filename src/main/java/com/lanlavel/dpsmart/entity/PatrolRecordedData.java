/*
 * Pairs a page number with patrol records whose type lives in the bean package and is named in
 * full instead of imported.
 */
package com.lanlavel.dpsmart.entity;

import java.util.List;

/**
 * Page of patrol records.
 */
public class PatrolRecordedData {
    private int pageNo;
    private List<com.lanlavel.dpsmart.bean.PatrolRecorded> list;

    public int getPageNo() {
        return pageNo;
    }

    public List<com.lanlavel.dpsmart.bean.PatrolRecorded> getList() {
        return list;
    }
}
