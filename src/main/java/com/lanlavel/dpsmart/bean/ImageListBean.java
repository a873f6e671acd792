package com.lanlavel.dpsmart.bean;

/**
 * One stored picture or video record of the image table (MyDBHelper): who took it, its file or
 * address, the video it belongs to, group, device, day and time, its type, and whether it is
 * ticked on screen.
 */
public class ImageListBean {

    private int id;
    private String userId;
    private String url;
    private String video;
    private String groups;
    private String device;
    private String data;
    private String time;
    private int type;
    private boolean select;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
