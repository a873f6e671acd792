package com.lanlavel.dpsmart.bean.spotCheckBean;

import java.util.ArrayList;
import com.lanlavel.dpsmart.bean.ImgListBean;

/**
 * The result of one check item of an area: qualified 1 or 0, the corrective remark and photos.
 */
public class SpotCheckItemListBean {
    private String itemId;
    private String categoryId;
    private int qualified;
    private String corrective;
    private ArrayList<ImgListBean> imgList;

    public SpotCheckItemListBean() {
    }

    public SpotCheckItemListBean(String itemId, String categoryId, int qualified, String corrective, ArrayList<ImgListBean> imgList) {
        this.itemId = itemId;
        this.categoryId = categoryId;
        this.qualified = qualified;
        this.corrective = corrective;
        this.imgList = imgList;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getQualified() {
        return qualified;
    }

    public void setQualified(int qualified) {
        this.qualified = qualified;
    }

    public String getCorrective() {
        return corrective;
    }

    public void setCorrective(String corrective) {
        this.corrective = corrective;
    }

    public ArrayList<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<ImgListBean> imgList) {
        this.imgList = imgList;
    }
}
