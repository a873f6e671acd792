/*
 * Carries one event as the server describes it, and offers getters only, no setters. The who, when
 * and what of raising it sit beside its handling state, the people it reaches, its attachments and
 * a voice note.
 */
package com.lanlavel.dpsmart.entity;

import java.util.ArrayList;

/**
 * An event with its handling record; handlFlg "1" when handled, nendHand "需要" when it must be handled.
 */
public class EventListBean {
    private String id;
    private String description;
    /**
     * The creator is a full UserBean, while the submitter below is held only by name and date.
     */
    private UserBean createBy;
    private String createDate;
    private EventTypeBean eventCatalog;
    private String handlFlg;
    private String nendHand;
    private String handleResult;
    /**
     * Assignees and copied people share the HandlerList shape; each list stays null until filled.
     */
    private ArrayList<HandlerList> handlerList;
    private ArrayList<HandlerList> ccList;
    private String submitUserName;
    private String submitDate;
    /**
     * Attachment addresses are kept as one string, not a list.
     */
    private String urls;
    private String voiceUrl;
    /**
     * The length is held as text, the form Player takes it in.
     */
    private String voiceLength;

    public String getId() {
        return id;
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

    public String getNendHand() {
        return nendHand;
    }

    public String getHandleResult() {
        return handleResult;
    }

    public ArrayList<HandlerList> getHandlerList() {
        return handlerList;
    }

    public ArrayList<HandlerList> getCcList() {
        return ccList;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public String getSubmitDate() {
        return submitDate;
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
}
