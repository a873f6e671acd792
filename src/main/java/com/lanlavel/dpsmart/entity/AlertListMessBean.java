/*
 * Holds one alarm message: strings for times, parameters, flags, ids, people, description and a
 * stream address, plus an int sub-protocol type. Its one constructor fills everything except
 * forwarderId, which stays null until setForwarderId is called. The getters and setters read and
 * write the fields directly, with no checks.
 */
package com.lanlavel.dpsmart.entity;

public class AlertListMessBean {

    private String alarmtime;//报警时间
    private String alarmpara;//报警参数
    private String stateflag;//状态标志
    private String alarmlevel;//报警等级
    private String alarmparatype;//报警方式
    private String alarmid;//报警id
    private String timeing;
    private String id;//记录id
    private String creator;//创建者
    private String submitor;//提交者
    private String description;//描述
    private String urls;//推流地址
    private String createTime;//记录创建时间
    /**
     * The explicit null matches the default; the constructor overwrites it with its last argument.
     */
    private String fromUserId = null;
    private String forwarderId;

    public String getAlarmtime() {
        return alarmtime;
    }

    public void setAlarmtime(String alarmtime) {
        this.alarmtime = alarmtime;
    }

    public String getAlarmpara() {
        return alarmpara;
    }

    public void setAlarmpara(String alarmpara) {
        this.alarmpara = alarmpara;
    }

    public String getStateflag() {
        return stateflag;
    }

    public void setStateflag(String stateflag) {
        this.stateflag = stateflag;
    }

    public String getAlarmlevel() {
        return alarmlevel;
    }

    public void setAlarmlevel(String alarmlevel) {
        this.alarmlevel = alarmlevel;
    }

    public String getAlarmparatype() {
        return alarmparatype;
    }

    public void setAlarmparatype(String alarmparatype) {
        this.alarmparatype = alarmparatype;
    }

    public String getAlarmid() {
        return alarmid;
    }

    public void setAlarmid(String alarmid) {
        this.alarmid = alarmid;
    }

    public String getTimeing() {
        return timeing;
    }

    public void setTimeing(String timeing) {
        this.timeing = timeing;
    }

    /**
     * An int, so unlike the string fields it cannot be null; the constructor always assigns it.
     */
    private int Subprotocaltype;

    public int getSubprotocaltype() {
        return Subprotocaltype;
    }

    /**
     * No this. prefix is needed, because the lowercase parameter name differs from the capitalised
     * field.
     */
    public void setSubprotocaltype(int subprotocaltype) {
        Subprotocaltype = subprotocaltype;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getSubmitor() {
        return submitor;
    }

    public void setSubmitor(String submitor) {
        this.submitor = submitor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Argument order differs from field order: subprotocaltype and timeing come first and
     * fromUserId last, so swapping two adjacent strings still compiles. Being the only
     * constructor, it requires all fifteen values, with null where one is unknown.
     */
    public AlertListMessBean(int subprotocaltype, String timeing, String alarmtime, String alarmpara,
                             String stateflag, String alarmlevel, String alarmparatype, String alarmid,
                             String id, String creator, String submitor, String description, String urls,
                             String createTime, String fromUserId) {
        Subprotocaltype = subprotocaltype;
        this.timeing = timeing;
        this.alarmtime = alarmtime;
        this.alarmpara = alarmpara;
        this.stateflag = stateflag;
        this.alarmlevel = alarmlevel;
        this.alarmparatype = alarmparatype;
        this.alarmid = alarmid;
        this.id = id;
        this.creator = creator;
        this.submitor = submitor;
        this.description = description;
        this.urls = urls;
        this.createTime = createTime;
        this.fromUserId = fromUserId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getForwarderId() {
        return forwarderId;
    }

    /**
     * The only way forwarderId gets a value.
     */
    public void setForwarderId(String forwarderId) {
        this.forwarderId = forwarderId;
    }
}
