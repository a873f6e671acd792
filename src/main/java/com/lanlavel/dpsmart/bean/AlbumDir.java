package com.lanlavel.dpsmart.bean;

import org.litepal.crud.LitePalSupport;

/**
 * One folder of the local album (LitePal table albumdir). level 0 is a category folder (cate),
 * level 1 a device folder under it; count is the number of items in it and prePath the file
 * shown as its cover.
 */
public class AlbumDir extends LitePalSupport {

    private long id;
    private int count;
    private int level;
    private String cate;
    private String path;
    private String title;
    private String userId;
    private String prePath;

    public AlbumDir() {
    }

    public AlbumDir(int count, int level, String cate, String path, String title, String userId) {
        this.count = count;
        this.level = level;
        this.cate = cate;
        this.path = path;
        this.title = title;
        this.userId = userId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLevel() {
        return level;
    }

    public String getCate() {
        return cate;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getPrePath() {
        return prePath;
    }

    public void setPrePath(String prePath) {
        this.prePath = prePath;
    }
}
