package com.lanlavel.dpsmart.bean.inspection;

/**
 * One check item answered at a point of a guard-tour task: state "1" passed, "0" failed, with a
 * remark and a photo.
 */
public class PatrolLogPointItemsBean {

    private String id;
    private String pointItemName;
    private String pointItemImg;
    private String remarks;
    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPointItemName() {
        return pointItemName;
    }

    public String getPointItemImg() {
        return pointItemImg;
    }

    public void setPointItemImg(String pointItemImg) {
        this.pointItemImg = pointItemImg;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
