/*
 * A store in the store list, with its area, its areas as AreaListBean entries, and a favorite
 * marker that setFavorite can change.
 */
package com.lanlavel.dpsmart.entity;

import com.lanlavel.dpsmart.contacts.SortToken;

import java.util.List;

public class StoreListSBean {

    private String id;
    private String name;//名称
    private String thumbnail;//缩略图
    /**
     * Kept as a string, not a boolean; it is the only field here with a setter.
     */
    private String favorite;//是否收藏
    private boolean presetConf;//是否配置预置位
    private AreaBean area;//区域
    private List<AreaListBean> areaList;//区域列表
    /**
     * Public fields without accessors, so any code can assign and read them directly.
     */
    public String sortLetters;//排序字母
    public SortToken sortToken;//排序用拼音

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public AreaBean getArea() {
        return area;
    }

    public List<AreaListBean> getAreaList() {
        return areaList;
    }
}
