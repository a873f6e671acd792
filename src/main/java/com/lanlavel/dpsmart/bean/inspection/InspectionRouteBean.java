/*
 * Holds one route's id, name, store and ordered point list. Every field except storeName has a
 * setter, so a route can be built or edited locally before it is saved.
 */
package com.lanlavel.dpsmart.bean.inspection;

import java.util.List;

/**
 * A guard-tour route of a store with its points in order (route/api/get, route/api/list,
 * route/api/save).
 */
public class InspectionRouteBean {

    private String id;
    private String name;
    private String storeId;
    private String storeName;
    /**
     * List order and each entry's orderNo are separate values, so reordering the list does not
     * change any orderNo.
     */
    private List<InspectionRoutePoint> routeDetails;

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

    public List<InspectionRoutePoint> getRouteDetails() {
        return routeDetails;
    }

    public void setRouteDetails(List<InspectionRoutePoint> routeDetails) {
        this.routeDetails = routeDetails;
    }
}
