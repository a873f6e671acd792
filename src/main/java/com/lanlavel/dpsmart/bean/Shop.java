/*
 * Holds a store's id, name, one settable status flag and its areas; each nested Area carries only
 * a name.
 */
package com.lanlavel.dpsmart.bean;

import java.util.List;

public class Shop {
    private String storeId;
    private String storeName;
    /**
     * The only mutable field: setStatu changes it in place on the object that every holder shares.
     */
    private boolean statu;
    private List<Area> areaList;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public boolean getStatu() {
        return statu;
    }

    public void setStatu(boolean statu) {
        this.statu = statu;
    }

    public List<Area> getAreaList() {
        return areaList;
    }

    public static class Area {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }
    }
}
