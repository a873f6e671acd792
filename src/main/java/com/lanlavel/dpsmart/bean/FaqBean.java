package com.lanlavel.dpsmart.bean;

/**
 * One FAQ article of faqsList: its title and the page it opens.
 */
public class FaqBean {

    private String id;
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
