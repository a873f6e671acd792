/*
 * Links a route-detail record id to a point id, a point name and its position in the route.
 */
package com.lanlavel.dpsmart.bean.inspection;

/**
 * One point of a guard-tour route, in route order (orderNo from 1).
 */
public class InspectionRoutePoint {

    private String id;
    private String pointId;
    private String pointName;
    /**
     * Write-only here: setOrderNo sets it and no getter reads it; for example, the third point
     * gets setOrderNo(3).
     */
    private int orderNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }
}
