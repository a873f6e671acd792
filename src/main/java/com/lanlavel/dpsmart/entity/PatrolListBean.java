/*
 * One camera in a store area's patrol list, like a diagram entry but also naming its area. The
 * capability flags are strings, and channel and camera are nested objects, all without setters
 * here.
 */
package com.lanlavel.dpsmart.entity;

public class PatrolListBean {

    private String id;
    private String name;//名称
    private String areaName;//区域名称
    private String isCloud;//是否云台
    private String isZoom;//是否变焦
    private VideoChannelBean channel;//通道
    private VideoBean video;//摄像头

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getIsCloud() {
        return isCloud;
    }

    public String getIsZoom() {
        return isZoom;
    }

    public VideoChannelBean getChannel() {
        return channel;
    }

    public VideoBean getVideo() {
        return video;
    }
}
