/*
 * Carries one point's record id, point, photo, flag, failed-item count, remarks, scanned code and
 * answered items. The setters fill in what is sent back when the point is executed.
 */
package com.lanlavel.dpsmart.bean.inspection;

import java.util.List;

/**
 * One point of a guard-tour task: handleFlag "0" still to do, "1" done; sent back with the
 * scanned code, photos, remarks and answered items when the point is executed.
 */
public class PatrolLogRouteDetailsBean {

    private String id;
    private String pointId;
    private String pointName;
    private String pointImg;
    /**
     * Compared as a string, so callers test for "0" or "1" rather than numbers.
     */
    private String handleFlag;
    /**
     * Count of items that did not meet the standard; it can only be read.
     */
    private int noStandardNum;
    private String remarks;
    /**
     * Write-only: set from the scan and never read through this class.
     */
    private String qrcode;
    /**
     * Also write-only; it holds the items answered at this point.
     */
    private List<PatrolLogPointItemsBean> patrolLogPointItems;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPointId() {
        return pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPointImg() {
        return pointImg;
    }

    public void setPointImg(String pointImg) {
        this.pointImg = pointImg;
    }

    public String getHandleFlag() {
        return handleFlag;
    }

    public int getNoStandardNum() {
        return noStandardNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setPatrolLogPointItems(List<PatrolLogPointItemsBean> patrolLogPointItems) {
        this.patrolLogPointItems = patrolLogPointItems;
    }
}
