/*
 * Holds a store view record with id, creation data, store and thumbnail; only storeId, storeName
 * and thumbnail have getters.
 */
package com.lanlavel.dpsmart.bean;

public class StoreViewBean {
    private String id;
    private boolean isNewRecord;
    private CreateByBean createBy;
    private String createDate;
    private String updateDate;
    private String storeId;
    private String storeName;
    private String thumbnail;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * An inner, non-static class, so each CreateByBean belongs to a StoreViewBean instance; its
     * fields have no accessors.
     */
    public class CreateByBean {
        private String id;
        private boolean isNewRecord;
        private String name;
        private String loginFlag;
        private boolean admin;
        private String roleNames;
    }
}
