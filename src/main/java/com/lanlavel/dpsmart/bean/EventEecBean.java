/*
 * Bundles a TotalBean, an eventDetailTotal string and a list of EventDetail rows. The getters hand
 * back the stored objects, and nothing ties eventDetailTotal to the list's size or to the rows'
 * totalNum values.
 */
package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;

public class EventEecBean {
    private TotalBean total;

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    private String eventDetailTotal;

    public String getEventDetailTotal() {
        return eventDetailTotal;
    }

    public void setEventDetailTotal(String eventDetailTotal) {
        this.eventDetailTotal = eventDetailTotal;
    }

    private ArrayList<EventDetail> eventDetail;

    public ArrayList<EventDetail> getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(ArrayList<EventDetail> eventDetail) {
        this.eventDetail = eventDetail;
    }
}
