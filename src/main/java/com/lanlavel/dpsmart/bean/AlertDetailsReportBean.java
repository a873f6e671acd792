/*
 * Data holder pairing a TotalBean summary with a paraTotal string and a list of ParaDetailBean
 * entries; each getter returns the stored reference itself, so a caller that edits a returned list
 * edits this bean's content.
 */
package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;

public class AlertDetailsReportBean {

    private TotalBean total;

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    /**
     * Kept as a string, so any numeric use needs parsing by the caller.
     */
    private String paraTotal;

    public String getParaTotal() {
        return paraTotal;
    }

    public void setParaTotal(String paraTotal) {
        this.paraTotal = paraTotal;
    }

    private ArrayList<ParaDetailBean> paraDetail;

    public ArrayList<ParaDetailBean> getParaDetail() {
        return paraDetail;
    }

    public void setParaDetail(ArrayList<ParaDetailBean> paraDetail) {
        this.paraDetail = paraDetail;
    }
}
