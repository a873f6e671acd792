/*
 * Flat record of one user against one store: identifiers and names, then counts and a score, all
 * stored as strings. A second group of five fields repeats the count and score names with a 1
 * suffix and has its own accessors. The class never copies or compares values between the two
 * groups, so each must be filled separately. No field is parsed or validated, so empty or
 * non-numeric values pass through unchanged.
 */
package com.lanlavel.dpsmart.bean;

public class DDUserDetialList {

    private String userId;
    private String userName;
    private String storeId;
    private String storeName;
    private String checkStoreCount;
    private String storeCount;
    private String eventCount;
    private String handledEventCount;
    /**
     * Kept as a string like the counts above; a caller that sorts or sums must parse it, and a
     * null or empty value fails Integer or Double parsing.
     */
    private String score;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCheckStoreCount() {
        return checkStoreCount;
    }

    public void setCheckStoreCount(String checkStoreCount) {
        this.checkStoreCount = checkStoreCount;
    }

    public String getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public String getEventCount() {
        return eventCount;
    }

    public void setEventCount(String eventCount) {
        this.eventCount = eventCount;
    }

    public String getHandledEventCount() {
        return handledEventCount;
    }

    public void setHandledEventCount(String handledEventCount) {
        this.handledEventCount = handledEventCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Start of the suffixed group; these five fields are independent of checkStoreCount,
     * storeCount, eventCount, handledEventCount and score, and change only through their own
     * setters.
     */
    private String checkStoreCount1;
    private String storeCount1;
    private String eventCount1;
    private String handledEventCount1;
    private String score1;

    public String getCheckStoreCount1() {
        return checkStoreCount1;
    }

    public void setCheckStoreCount1(String checkStoreCount1) {
        this.checkStoreCount1 = checkStoreCount1;
    }

    public String getStoreCount1() {
        return storeCount1;
    }

    public void setStoreCount1(String storeCount1) {
        this.storeCount1 = storeCount1;
    }

    public String getEventCount1() {
        return eventCount1;
    }

    public void setEventCount1(String eventCount1) {
        this.eventCount1 = eventCount1;
    }

    public String getHandledEventCount1() {
        return handledEventCount1;
    }

    public void setHandledEventCount1(String handledEventCount1) {
        this.handledEventCount1 = handledEventCount1;
    }

    public String getScore1() {
        return score1;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }
}
