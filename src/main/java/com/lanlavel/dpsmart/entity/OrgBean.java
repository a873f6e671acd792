/*
 * A store entry with read-only id, name and picture, plus the area it belongs to as a nested
 * AreaBean.
 */
package com.lanlavel.dpsmart.entity;

public class OrgBean {

    private String id;
    private String name;//门店名称
    private String thumbnail;//门店图片
    private AreaBean area;//所属区域

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public AreaBean getArea() {
        return area;
    }
}
