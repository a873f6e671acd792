/*
 * Holds one store's chart figures (people in and out, order count and amount), each with an Avg
 * counterpart, all stored as strings behind plain getters and setters.
 */
package com.lanlavel.dpsmart.entity;

public class AllStoreDiagramDateBean {

    private String storeName;
    /**
     * Stored as text, so summing stores needs parsing: "12" and "8" give 20 only after
     * Integer.parseInt, while joining the strings gives "128".
     */
    private String peopleNumIn;
    private String peopleNumOut;
    private String orderNum;
    private String amount;
    /**
     * Each Avg field is set independently by whoever fills the bean; nothing here derives it from
     * the totals.
     */
    private String peopleNumInAvg;
    private String peopleNumOutAvg;
    private String orderNumAvg;
    private String amountAvg;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPeopleNumIn() {
        return peopleNumIn;
    }

    public void setPeopleNumIn(String peopleNumIn) {
        this.peopleNumIn = peopleNumIn;
    }

    public String getPeopleNumOut() {
        return peopleNumOut;
    }

    public void setPeopleNumOut(String peopleNumOut) {
        this.peopleNumOut = peopleNumOut;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPeopleNumInAvg() {
        return peopleNumInAvg;
    }

    public void setPeopleNumInAvg(String peopleNumInAvg) {
        this.peopleNumInAvg = peopleNumInAvg;
    }

    public String getPeopleNumOutAvg() {
        return peopleNumOutAvg;
    }

    public void setPeopleNumOutAvg(String peopleNumOutAvg) {
        this.peopleNumOutAvg = peopleNumOutAvg;
    }

    public String getOrderNumAvg() {
        return orderNumAvg;
    }

    public void setOrderNumAvg(String orderNumAvg) {
        this.orderNumAvg = orderNumAvg;
    }

    public String getAmountAvg() {
        return amountAvg;
    }

    public void setAmountAvg(String amountAvg) {
        this.amountAvg = amountAvg;
    }
}
