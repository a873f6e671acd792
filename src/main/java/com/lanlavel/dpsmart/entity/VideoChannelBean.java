/*
 * One video channel: its id, channel number, thumbnail address and video platform token, all
 * strings and read-only here.
 */
package com.lanlavel.dpsmart.entity;

public class VideoChannelBean {

    private String id;
    private String channel;//通道号
    private String thumbnailUrl;//缩略图
    private String videoPlatformToken;//视频平台token

    public String getId() {
        return id;
    }

    public String getChannel() {
        return channel;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoPlatformToken() {
        return videoPlatformToken;
    }
}
