package com.lanlavel.dpsmart.entity;

import java.util.ArrayList;

/**
 * One page of the server album (selectUserAlbum): its page number and its pictures or videos.
 */
public class SelectUserAlbumBean {

    private int pageNo;
    private ArrayList<SelectUserAlbumListBean> list;

    public int getPageNo() {
        return pageNo;
    }

    public ArrayList<SelectUserAlbumListBean> getList() {
        return list;
    }
}
