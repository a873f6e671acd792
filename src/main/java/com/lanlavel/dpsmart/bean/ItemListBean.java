package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;

/**
 * One scored item of a patrol record as it is sent to the server (inside AreaListCommitBean).
 */
public class ItemListBean {

    private String itemId;
    private int score;
    private String description;
    private ArrayList<ImgListBean> imgList;

    public ItemListBean(String itemId, int score, String description, ArrayList<ImgListBean> imgList) {
        this.itemId = itemId;
        this.score = score;
        this.description = description;
        this.imgList = imgList;
    }
}
