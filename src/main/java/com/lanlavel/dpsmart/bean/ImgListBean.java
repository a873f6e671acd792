package com.lanlavel.dpsmart.bean;

/**
 * One picture of a checked item, as it is sent with a patrol or check record (imgUrl).
 */
public class ImgListBean {

    private String imgUrl;

    public ImgListBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
