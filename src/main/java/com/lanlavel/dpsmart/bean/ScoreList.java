/*
 * Builds an entry through three chained constructors. The shorter ones pass null for id, or null
 * for endTime and 0 for time, then delegate to the full one. Store, area, item, id, type and start
 * time are fixed once built. Score, description, image, end time and duration have setters, so
 * they can be edited before submission.
 */
package com.lanlavel.dpsmart.bean;

/**
 * The local score of one patrol item, kept by DeviceManager until the patrol is submitted.
 * type 1 is a long-range patrol, 2 an on-site patrol, 3 a re-check.
 */
public class ScoreList {

    private String storeId;//门店id
    private String storeName;//门店名称
    private String areaId;//区域id
    private String itemId;//巡店项id
    private String id;//记录id
    private int score;//得分
    private String description;//描述
    private String imgUrl;//图片地址
    /**
     * Only 1, 2 and 3 are described, but any int is accepted without a check.
     */
    private int type;//巡店类型
    private String startTime;//开始时间
    private String endTime;//结束时间
    /**
     * Duration in seconds: a start at 10:00:00 and an end at 10:02:30 gives 150.
     */
    private long time;//用时(秒)

    /**
     * For a new entry with no record id; id stays null.
     */
    public ScoreList(String storeId, String storeName, String areaId, String itemId, int score,
                     String description, String imgUrl, int type, String startTime) {
        this(storeId, storeName, areaId, itemId, null, score, description, imgUrl, type, startTime);
    }

    /**
     * For an entry still in progress: endTime stays null and time stays 0 until setEndTime and
     * setTime are called.
     */
    public ScoreList(String storeId, String storeName, String areaId, String itemId, String id,
                     int score, String description, String imgUrl, int type, String startTime) {
        this(storeId, storeName, areaId, itemId, id, score, description, imgUrl, type, startTime,
                null, 0);
    }

    public ScoreList(String storeId, String storeName, String areaId, String itemId, String id,
                     int score, String description, String imgUrl, int type, String startTime,
                     String endTime, long time) {
        this.storeId = storeId;
        this.storeName = storeName;
        this.areaId = areaId;
        this.itemId = itemId;
        // May be null when the entry was built through a shorter constructor.
        this.id = id;
        this.score = score;
        this.description = description;
        this.imgUrl = imgUrl;
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.time = time;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
