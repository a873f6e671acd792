/*
 * One picture or video of the server album: read-only id, creation time, type, address and
 * channel, plus a select flag that setSelect toggles.
 */
package com.lanlavel.dpsmart.entity;

public class SelectUserAlbumListBean {

    private String id;
    private String createDate;//创建时间
    private String type;//类型
    private String url;//地址
    /**
     * Despite the field name, this holds a whole VideoChannelBean, not a string.
     */
    private VideoChannelBean videoChannelName;//通道
    private boolean select;//是否选中

    public String getId() {
        return id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public VideoChannelBean getVideoChannelName() {
        return videoChannelName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
