/*
 * Carries only a check item's catalog id, read through its getter.
 */
package com.lanlavel.dpsmart.bean.spotCheckBean;

public class CataListBean {

    private String catalogId;//点检项id

    public String getCatalogId() {
        return catalogId;
    }
}
