/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): one picked
 * or captured file. The app keeps it as JSON (Gson) in chat messages, so the fields are plain.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String cutPath;
    private long duration;
    private boolean isCut;
    private String pictureType;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The compressed copy when the selection asked for compression, else the file itself. */
    public String getCompressPath() {
        return compressPath != null ? compressPath : path;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return isCut;
    }

    /** Length of a video in milliseconds, 0 for a picture. */
    public long getDuration() {
        return duration;
    }

    /** MIME type, e.g. "image/jpeg" or "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }
}
