package com.lanlavel.dpsmart.entity;

import java.util.ArrayList;

/**
 * The list of event records the server answers.
 */
public class EventBeam {
    private ArrayList<EventListBean> list;

    public ArrayList<EventListBean> getList() {
        return list;
    }
}
