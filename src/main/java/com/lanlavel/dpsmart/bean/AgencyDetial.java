package com.lanlavel.dpsmart.bean;

import java.util.List;
import com.lanlavel.dpsmart.entity.EventTypeBean;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.entity.UserBean;

/**
 * An event in detail: photos (urls, "|" separated), voice note, assignees and its replies.
 */
public class AgencyDetial {
    private String id;
    private String storeName;
    private String description;
    private UserBean createBy;
    private String createDate;
    private EventTypeBean eventCatalog;
    private String handlFlg;
    private String handlerName;
    private String ccName;
    private String forwarderName;
    private String submitUserName;
    private String patrolType;
    private PatrolListBean patrolPara;
    private String urls;
    private String voiceUrl;
    private String voiceLength;
    private List<EventReplayBean> replayList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UserBean getCreateBy() {
        return createBy;
    }

    public void setCreateBy(UserBean createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public EventTypeBean getEventCatalog() {
        return eventCatalog;
    }

    public void setEventCatalog(EventTypeBean eventCatalog) {
        this.eventCatalog = eventCatalog;
    }

    public String getHandlFlg() {
        return handlFlg;
    }

    public void setHandlFlg(String handlFlg) {
        this.handlFlg = handlFlg;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getCcName() {
        return ccName;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public String getForwarderName() {
        return forwarderName;
    }

    public void setForwarderName(String forwarderName) {
        this.forwarderName = forwarderName;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }

    public String getPatrolType() {
        return patrolType;
    }

    public void setPatrolType(String patrolType) {
        this.patrolType = patrolType;
    }

    public PatrolListBean getPatrolPara() {
        return patrolPara;
    }

    public void setPatrolPara(PatrolListBean patrolPara) {
        this.patrolPara = patrolPara;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public List<EventReplayBean> getReplayList() {
        return replayList;
    }

    public void setReplayList(List<EventReplayBean> replayList) {
        this.replayList = replayList;
    }
}
