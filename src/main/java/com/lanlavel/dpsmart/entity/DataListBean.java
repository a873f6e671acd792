/*
 * Carries one dated row of people in, people out, order count and amount, all kept as strings with
 * plain getters and setters, without checks or conversion.
 */
package com.lanlavel.dpsmart.entity;

public class DataListBean {

    /**
     * A string, not a boolean, and it stays null until setIsNewRecord is called.
     */
    private String isNewRecord;
    private String date;//日期
    /**
     * Counts are strings, so summing or comparing rows needs parsing first, and an unset count
     * stays null.
     */
    private String peopleNumIn;//入店人数
    private String peopleNumOut;//出店人数
    private String orderNum;//订单量
    private String amount;//交易额（元）

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
}
