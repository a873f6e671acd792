/*
 * Holds a report result for one office, with the same totals as DateBean but a single DataListBean
 * row and a single Weather object instead of lists. Fields are only stored and returned by their
 * getters and setters, so every value, the totals included, must be filled in by the caller.
 */
package com.lanlavel.dpsmart.entity;

//报表返回结果
public class FlowDayBean {
    private OfficeBean office;
    private String totalAmount;//总交易额（元）
    private String successPercent;//成功率/进店率
    /**
     * Despite the plural name this holds one row, not a list, unlike DateBean's field of the same
     * name.
     */
    private DataListBean dataList;
    private Weather weather;
    private String totalPeopleNumIn;//总入店人数
    private String totalOrderNum;//总订单量（笔）

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSuccessPercent() {
        return successPercent;
    }

    public void setSuccessPercent(String successPercent) {
        this.successPercent = successPercent;
    }

    public DataListBean getDataList() {
        return dataList;
    }

    public void setDataList(DataListBean dataList) {
        this.dataList = dataList;
    }


    public String getTotalPeopleNumIn() {
        return totalPeopleNumIn;
    }

    public void setTotalPeopleNumIn(String totalPeopleNumIn) {
        this.totalPeopleNumIn = totalPeopleNumIn;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }
    public String getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setTotalOrderNum(String totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public OfficeBean getOffice() {
        return office;
    }

    public void setOffice(OfficeBean office) {
        this.office = office;
    }
}
