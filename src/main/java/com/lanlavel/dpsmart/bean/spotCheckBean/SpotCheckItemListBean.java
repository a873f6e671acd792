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
}
