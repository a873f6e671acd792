package com.lanlavel.dpsmart.bean;

/**
 * One photo of a saved patrol item.
 */
public class SingleImgListBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
