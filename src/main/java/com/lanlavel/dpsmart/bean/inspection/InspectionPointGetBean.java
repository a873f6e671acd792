package com.lanlavel.dpsmart.bean.inspection;

/**
 * A guard-tour point as listed for a store (point/api/list), or a point of a route being built:
 * then pointId is the point and id the route-detail record. select marks it chosen on the
 * selection screen.
 */
public class InspectionPointGetBean {

    private String id;
    private String pointId;
    private String name;
    private boolean select;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    /** Toggles the choice. */
    public void setSelect() {
        select = !select;
    }
}
