/*
 * Holds one alarm event with its handling, forwarding and video details. Most values are strings,
 * while status, level, parameters, reason and creator are nested objects. Getters and setters read
 * and write the fields directly with no checks, so a nested object returned by a getter is the
 * same instance this record holds.
 */
package com.lanlavel.dpsmart.entity;

public class AlertVideoListBean {

    private String id;
    private String isNewRecord;
    private String tenantId;//租户ID
    private String remarks;//备注
    private String createDate;//创建时间
    /**
     * Uses the same AlarmlevelBean type as alarmlevel, so code that reads one can read the other
     * with the same accessors.
     */
    private AlarmlevelBean stateflag;//状态标志
    /**
     * Times here are plain strings; parsing and ordering are left to callers, and text order
     * matches time order only when every value uses one fixed-width format.
     */
    private String alarmtime;//报警时间
    private AlarmlevelBean alarmlevel;//报警级别
    /**
     * A nested AlertListBean, unlike the string alarmpara in AlertListMessBean, so moving data
     * between the two types needs a conversion.
     */
    private AlertListBean alarmpara;//报警参数
    private String managetime;//处理时间
    private String manageuser;//处理人
    private String manageUserId;//处理人id
    /**
     * Stored as text, not as a boolean; callers must compare its string value.
     */
    private String handleFlag;//是否已处理标志
    private String alarmPic;//报警图片地址
    private String name;//名称
    private AlarmReason alarmReason;//报警方式
    private String alarmvideo;//录像地址
    private String forwarderName;//转发人名字
    /**
     * A nested creator object, while forwarder and submitter are kept only as plain strings.
     */
    private CreateByBean createBy;//创建人
    private String forwarderId;//转发人ID
    private String forwarderTime;//转发时间
    private String submitUserName;//提交人名字
    private String forwardEventId;//转发层级关系

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public AlarmlevelBean getStateflag() {
        return stateflag;
    }

    public void setStateflag(AlarmlevelBean stateflag) {
        this.stateflag = stateflag;
    }

    public String getAlarmtime() {
        return alarmtime;
    }

    public void setAlarmtime(String alarmtime) {
        this.alarmtime = alarmtime;
    }

    public AlarmlevelBean getAlarmlevel() {
        return alarmlevel;
    }

    public void setAlarmlevel(AlarmlevelBean alarmlevel) {
        this.alarmlevel = alarmlevel;
    }

    public AlertListBean getAlarmpara() {
        return alarmpara;
    }

    public void setAlarmpara(AlertListBean alarmpara) {
        this.alarmpara = alarmpara;
    }

    public String getManagetime() {
        return managetime;
    }

    public void setManagetime(String managetime) {
        this.managetime = managetime;
    }

    public String getManageuser() {
        return manageuser;
    }

    public void setManageuser(String manageuser) {
        this.manageuser = manageuser;
    }

    public String getManageUserId() {
        return manageUserId;
    }

    public void setManageUserId(String manageUserId) {
        this.manageUserId = manageUserId;
    }

    public String getHandleFlag() {
        return handleFlag;
    }

    public void setHandleFlag(String handleFlag) {
        this.handleFlag = handleFlag;
    }

    public String getAlarmPic() {
        return alarmPic;
    }

    public void setAlarmPic(String alarmPic) {
        this.alarmPic = alarmPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AlarmReason getAlarmReason() {
        return alarmReason;
    }

    public void setAlarmReason(AlarmReason alarmReason) {
        this.alarmReason = alarmReason;
    }

    public String getAlarmvideo() {
        return alarmvideo;
    }

    public void setAlarmvideo(String alarmvideo) {
        this.alarmvideo = alarmvideo;
    }

    public String getForwarderName() {
        return forwarderName;
    }

    public void setForwarderName(String forwarderName) {
        this.forwarderName = forwarderName;
    }

    public CreateByBean getCreateBy() {
        return createBy;
    }

    public void setCreateBy(CreateByBean createBy) {
        this.createBy = createBy;
    }

    public String getForwarderId() {
        return forwarderId;
    }

    public void setForwarderId(String forwarderId) {
        this.forwarderId = forwarderId;
    }

    public String getForwarderTime() {
        return forwarderTime;
    }

    public void setForwarderTime(String forwarderTime) {
        this.forwarderTime = forwarderTime;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }

    public String getForwardEventId() {
        return forwardEventId;
    }

    public void setForwardEventId(String forwardEventId) {
        this.forwardEventId = forwardEventId;
    }
}
