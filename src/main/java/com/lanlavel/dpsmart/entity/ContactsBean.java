package com.lanlavel.dpsmart.entity;

import java.util.ArrayList;

/**
 * A page of the contacts list: the total count and the users.
 */
public class ContactsBean {
    private String count;
    private ArrayList<UserBean> list;

    public String getCount() {
        return count;
    }

    public ArrayList<UserBean> getList() {
        return list;
    }
}
