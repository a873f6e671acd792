/*
 * One area of a store, with read-only id, names and thumbnail, plus a check flag that setCheck can
 * change.
 */
package com.lanlavel.dpsmart.entity;

public class AreaListBean {

    private String id;
    private String name;//名称
    private String storeName;//门店名称
    private String thumbnail;//缩略图
    private boolean check;//是否选中

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
