package com.lanlavel.dpsmart.bean;

/**
 * One forwarding of an alarm or event: who received it and when.
 */
public class ForwardBean {
    private String receiverName;
    private String updateDate;

    public String getReceiverName() {
        return receiverName;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
