/*
 * Holds one reply to an event for display. Every field is read-only except url, which callers fill
 * through setUrl because nothing here splits imageUrl.
 */
package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;
import com.lanlavel.dpsmart.entity.UserBean;

/**
 * A reply to an event: text, photos (imageUrl, comma separated; url once split) and a voice note.
 */
public class EventReplayBean {
    private String id;
    private String content;
    private UserBean createBy;
    private String createDate;
    private String imageUrl;
    private ArrayList<String> url;
    private String voiceUrl;
    /**
     * The voice length is kept as text, so callers must convert it before any arithmetic; it is
     * null when absent.
     */
    private String voiceLength;

    public String getContent() {
        return content;
    }

    public UserBean getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<String> getUrl() {
        return url;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show through getUrl.
     */
    public void setUrl(ArrayList<String> url) {
        this.url = url;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getVoiceLength() {
        return voiceLength;
    }
}
