/*
 * Describes one alarm device that callers only read: its id, name, and pan-tilt and zoom flags as
 * strings, with nested objects for its defense level, alarm type, camera, channel and alarm
 * camera.
 */
package com.lanlavel.dpsmart.entity;

public class AlertListBean {

    private String id;
    private String name;//名称
    /**
     * These flags are strings, so callers compare text rather than booleans.
     */
    private String isCloud;//是否云台
    private String isZoom;//是否变焦
    private AlarmlevelBean alarmlevel;//布防等级
    private TypeBean type;//报警类型
    private VideoBean video;//摄像头
    private VideoChannelBean videoChannel;//通道
    private AlarmVideoBean alarmVideo;//报警摄像头

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIsCloud() {
        return isCloud;
    }

    public String getIsZoom() {
        return isZoom;
    }

    public AlarmlevelBean getAlarmlevel() {
        return alarmlevel;
    }

    public TypeBean getType() {
        return type;
    }

    public VideoBean getVideo() {
        return video;
    }

    public VideoChannelBean getVideoChannel() {
        return videoChannel;
    }

    public AlarmVideoBean getAlarmVideo() {
        return alarmVideo;
    }
}
