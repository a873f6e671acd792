/*
 * Holds one industry entry's title, image, keywords, link and update date as strings, each read
 * through a getter with no matching setter.
 */
package com.lanlavel.dpsmart.bean;

public class IndustryBean {
    private String title;
    private String image;
    private String keywords;
    private String url;
    private String updateDate;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getUrl() {
        return url;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
