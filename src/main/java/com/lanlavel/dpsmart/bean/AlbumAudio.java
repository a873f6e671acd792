package com.lanlavel.dpsmart.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * One row of the local album (LitePal table albumaudio). type -1 is a date header row, 0 a photo
 * (duration holds the number of burst shots, path their comma-joined files), 1 a video (duration
 * holds its length). belong is "album/device", the folder the row is listed under.
 */
public class AlbumAudio extends LitePalSupport implements Serializable {

    private long id;
    private int type;//-1 日期, 0 图片, 1 视频
    private int duration;//连拍张数或视频时长
    private String path;//文件路径
    private String date;//日期
    private String belong;//所属目录
    private String time;//时间
    private String title;//日期标题
    private transient boolean select;//是否选中, 只在界面上用, 不存库

    public AlbumAudio() {
    }

    public AlbumAudio(int type, String belong, String title) {
        this.type = type;
        this.belong = belong;
        this.title = title;
    }

    public AlbumAudio(int type, int duration, String path, String date, String belong, String time) {
        this.type = type;
        this.duration = duration;
        this.path = path;
        this.date = date;
        this.belong = belong;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public String getBelong() {
        return belong;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
