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
    private String status;
    private String forwarderName;
    private String forwardEventId;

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPatrolType() {
        return patrolType;
    }

    public void setPatrolType(String patrolType) {
        this.patrolType = patrolType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getForwarderName() {
        return forwarderName;
    }

    public void setForwarderName(String forwarderName) {
        this.forwarderName = forwarderName;
    }

    public String getForwardEventId() {
        return forwardEventId;
    }

    public void setForwardEventId(String forwardEventId) {
        this.forwardEventId = forwardEventId;
    }
}
