/*
 * Holds one check item's result, built whole through the five-argument constructor or empty and
 * filled through setters. Item and catalog ids can only be set by the constructor; score, remark
 * and photos stay editable afterwards.
 */
package com.lanlavel.dpsmart.bean.spotCheckBean;

import java.util.ArrayList;
import com.lanlavel.dpsmart.bean.ImgListBean;

/**
 * The result of one check item of a spot-check task: score 1 qualified, 0 not, with a remark and photos.
 */
public class CheckItemSceneListBean {
    private String itemId;
    private String catalogId;
    private int score;
    private String description;
    /**
     * The constructor and the setter keep the given list itself, not a copy, so later changes to
     * that list show here.
     */
    private ArrayList<ImgListBean> imgList;

    public CheckItemSceneListBean() {
    }

    public CheckItemSceneListBean(String itemId, String catalogId, int score, String description, ArrayList<ImgListBean> imgList) {
        this.itemId = itemId;
        this.catalogId = catalogId;
        this.score = score;
        this.description = description;
        this.imgList = imgList;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<ImgListBean> imgList) {
        this.imgList = imgList;
    }
}
