/*
 * Holds one VR entry's title, image and link, read through getters only.
 */
package com.lanlavel.dpsmart.bean;

public class VRBean {
    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
