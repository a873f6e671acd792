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
    private String voiceLength;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserBean getCreateBy() {
        return createBy;
    }

    public void setCreateBy(UserBean createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<String> getUrl() {
        return url;
    }

    public void setUrl(ArrayList<String> url) {
        this.url = url;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }
}
