package com.yalantis.ucrop.model;

import java.io.Serializable;

/**
 * One picture of the multi-picture editor: its path, and the edited copy once it has one.
 */
public class CutInfo implements Serializable {

    private String path;
    private String cutPath;
    private boolean cut;

    public CutInfo(String path, boolean cut) {
        this.path = path;
        this.cut = cut;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }
}
