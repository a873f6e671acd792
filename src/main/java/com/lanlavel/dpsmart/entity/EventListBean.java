package com.lanlavel.dpsmart.entity;

import java.util.ArrayList;

/**
 * An event with its handling record; handlFlg "1" when handled, nendHand "需要" when it must be handled.
 */
public class EventListBean {
    private String id;
    private String description;
    private UserBean createBy;
    private String createDate;
    private EventTypeBean eventCatalog;
    private String handlFlg;
    private String nendHand;
    private String handleResult;
    private ArrayList<HandlerList> handlerList;
    private ArrayList<HandlerList> ccList;
    private String submitUserName;
    private String submitDate;
    private String urls;
    private String voiceUrl;
    private String voiceLength;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNendHand() {
        return nendHand;
    }

    public void setNendHand(String nendHand) {
        this.nendHand = nendHand;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public void setHandleResult(String handleResult) {
        this.handleResult = handleResult;
    }

    public ArrayList<HandlerList> getHandlerList() {
        return handlerList;
    }

    public void setHandlerList(ArrayList<HandlerList> handlerList) {
        this.handlerList = handlerList;
    }

    public ArrayList<HandlerList> getCcList() {
        return ccList;
    }

    public void setCcList(ArrayList<HandlerList> ccList) {
        this.ccList = ccList;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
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
}
