/*
 * Carries one event's details as private fields exposed through getters only. No constructor or
 * setter assigns them, so each field is null until it is filled from outside these methods. It
 * groups the event text and date, its creator and type, the names of the people involved, the
 * patrol camera, media references and the list of replies.
 */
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
    /**
     * Held as a String, so it must be parsed before any numeric use.
     */
    private String voiceLength;
    private List<EventReplayBean> replayList;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getDescription() {
        return description;
    }

    public UserBean getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public EventTypeBean getEventCatalog() {
        return eventCatalog;
    }

    public String getHandlFlg() {
        return handlFlg;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getCcName() {
        return ccName;
    }

    public String getForwarderName() {
        return forwarderName;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public String getPatrolType() {
        return patrolType;
    }

    public PatrolListBean getPatrolPara() {
        return patrolPara;
    }

    public String getUrls() {
        return urls;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public List<EventReplayBean> getReplayList() {
        // Returns the stored list itself, not a copy, so changes made through it alter this
        // object; it is null when no replies were filled in.
        return replayList;
    }
}
