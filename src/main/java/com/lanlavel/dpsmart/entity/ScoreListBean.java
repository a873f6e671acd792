package com.lanlavel.dpsmart.entity;

import com.lanlavel.dpsmart.bean.SingleImgListBean;
import com.lanlavel.dpsmart.mvvm.model.firesafe.PatrolEventCatalog;

import java.util.List;

/**
 * One check item of a store area (patrolItem list), or of a saved record with its score,
 * description and photos. qualified is set locally: 1 passed, 0 failed, -1 not yet checked.
 */
public class ScoreListBean {

    private String id;
    private String itemId;
    private String catalogId;
    private String categoryName;
    private PatrolEventCatalog patrolEventCatalog;
    private String score;
    private String description;
    private List<SingleImgListBean> imgList;
    private int qualified;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public PatrolEventCatalog getPatrolEventCatalog() {
        return patrolEventCatalog;
    }

    public String getScore() {
        return score;
    }

    public String getDescription() {
        return description;
    }

    public List<SingleImgListBean> getImgList() {
        return imgList;
    }

    public int getQualified() {
        return qualified;
    }

    public void setQualified(int qualified) {
        this.qualified = qualified;
    }
}
