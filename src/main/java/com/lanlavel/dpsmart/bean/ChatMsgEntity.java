package com.lanlavel.dpsmart.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One chat message, kept in LitePal per owner (the logged-in user) and peer (user). Incoming
 * messages are read with Gson from the IM payload (msg, msgType, name, second, media).
 */
public class ChatMsgEntity extends LitePalSupport {

    private long id;
    private String owner;//登录用户
    private String user;//对方id
    private String name;//对方名称
    private String fromName;//发送人名称（from 是 SQL 关键字）
    private String msg;//文本或文件地址
    private String msgType;//text image voice video
    private int dirct;//0发送 1接收
    private int statu;
    private long time;
    private float second;//语音时长
    private String filePath;//本地文件
    private String media;//LocalMedia json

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

    public String getFrom() {
        return fromName;
    }

    public void setFrom(String from) {
        this.fromName = from;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getDirct() {
        return dirct;
    }

    public void setDirct(int dirct) {
        this.dirct = dirct;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getSecond() {
        return second;
    }

    public void setSecond(float second) {
        this.second = second;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }
}
