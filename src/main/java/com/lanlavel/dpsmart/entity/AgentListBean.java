/*
 * Holds one to-do event that callers only read: store, description, creation date and creator,
 * cover image url, patrol type and status, plus the forwarder's name and the forwarded event's id,
 * all as strings.
 */
package com.lanlavel.dpsmart.entity;

/**
 * One event of the to-do list (todoListByCondition): status "0" to handle, "1" handled, "9" and "8" the other states.
 */
public class AgentListBean {
    private String id;
    private String storeName;
    private String description;
    private String createDate;
    private String creator;
    private String coverUrl;
    private String patrolType;
    /**
     * Status is a string, so checks must compare text such as "0", not the number 0.
     */
    private String status;
    private String forwarderName;
    private String forwardEventId;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreator() {
        return creator;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPatrolType() {
        return patrolType;
    }

    public String getStatus() {
        return status;
    }

    public String getForwarderName() {
        return forwarderName;
    }

    public String getForwardEventId() {
        return forwardEventId;
    }
}
