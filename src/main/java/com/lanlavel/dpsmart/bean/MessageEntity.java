/*
 * Keeps one conversation row through LitePal, which maps these private fields to table columns.
 * Every field has a getter and a setter, so a row can be edited in memory before LitePalSupport
 * saves it.
 */
package com.lanlavel.dpsmart.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One conversation in the messages tab: the peer, the last message and the unread count, kept in
 * LitePal per owner (the logged-in user).
 */
public class MessageEntity extends LitePalSupport {

    /**
     * LitePal treats a long field named id as the row's primary key.
     */
    private long id;
    private String owner;
    /**
     * Starts as an empty string rather than null, so a new entity reads "" until setUser is
     * called.
     */
    private String user = "";
    private String name;
    private String userIcon;
    private String lastMsg;
    /**
     * Unread count; the class sets no lower bound, so resetting or decrementing it is left to
     * callers.
     */
    private int unRead;
    private long time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
