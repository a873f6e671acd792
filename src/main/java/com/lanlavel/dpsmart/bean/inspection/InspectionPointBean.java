/*
 * Describes one point and its check items. Id, name, store id and the item list have setters, so a
 * point can be filled in before saving, while storeName and qrcode can only be read.
 */
package com.lanlavel.dpsmart.bean.inspection;

import java.util.List;

/**
 * A guard-tour point with its QR code and the check items (event catalogues) answered there
 * (point/api/get, point/api/save).
 */
public class InspectionPointBean {

    private String id;
    private String name;
    private String storeId;
    private String storeName;
    /**
     * Has no setter, so the code can only be read as loaded.
     */
    private String qrcode;
    /**
     * Null until it is loaded or until setPatrolRecordItems is called.
     */
    private List<PatrolRecordItemsBean> patrolRecordItems;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getQrcode() {
        return qrcode;
    }

    public List<PatrolRecordItemsBean> getPatrolRecordItems() {
        return patrolRecordItems;
    }

    public void setPatrolRecordItems(List<PatrolRecordItemsBean> patrolRecordItems) {
        this.patrolRecordItems = patrolRecordItems;
    }

    /** One check item of the point: the event catalogue and its name. */
    public static class PatrolRecordItemsBean {

        /**
         * The event catalogue this item refers to; it has both a getter and a setter.
         */
        private String catalogId;
        /**
         * Has a setter but no getter, so a name can be filled in for sending but not read back
         * through this class.
         */
        private String name;

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
