package com.lanlavel.dpsmart.bean;

/**
 * One entry of a server dictionary: id and label.
 */
public class DictBean {
    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
