/*
 * Plain mutable holder for three float counts and a list of DetVoList entries, each exposed
 * through a matching getter and setter that only stores or returns the value.
 */
package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;

public class ScoreItemStatic {
    /**
     * Counts are floats, so a whole count such as 3 reads back as 3.0; nothing here keeps the
     * checked or failed counts within itemCount.
     */
    private float itemCount;
    private float checkedItemCount;
    /**
     * Holds the caller's list reference as given and is null until set.
     */
    private ArrayList<DetVoList> detVoList;
    private float failItemCount;

    public float getItemCount() {
        return itemCount;
    }

    public void setItemCount(float itemCount) {
        this.itemCount = itemCount;
    }

    public float getCheckedItemCount() {
        return checkedItemCount;
    }

    public void setCheckedItemCount(float checkedItemCount) {
        this.checkedItemCount = checkedItemCount;
    }

    public ArrayList<DetVoList> getDetVoList() {
        return detVoList;
    }

    public void setDetVoList(ArrayList<DetVoList> detVoList) {
        this.detVoList = detVoList;
    }

    public float getFailItemCount() {
        return failItemCount;
    }

    public void setFailItemCount(float failItemCount) {
        this.failItemCount = failItemCount;
    }
}
