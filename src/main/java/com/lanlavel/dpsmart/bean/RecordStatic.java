/*
 * Holds a list of ScoreVoList entries and three store counts.
 */
package com.lanlavel.dpsmart.bean;

import java.util.ArrayList;

public class RecordStatic {

    private ArrayList<ScoreVoList> scoreVoList;

    /**
     * The counts are floats, so division between them is floating-point: 3 / 4 gives 0.75 rather
     * than 0, and dividing by a storeCount of 0 gives NaN or Infinity instead of throwing
     * ArithmeticException.
     */
    private float storeCount;

    private float checkedStoreCount;

    private float failStoreCount;

    public ArrayList<ScoreVoList> getScoreVoList() {
        return scoreVoList;
    }

    public void setScoreVoList(ArrayList<ScoreVoList> scoreVoList) {
        this.scoreVoList = scoreVoList;
    }

    public float getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(float storeCount) {
        this.storeCount = storeCount;
    }

    public float getCheckedStoreCount() {
        return checkedStoreCount;
    }

    public void setCheckedStoreCount(float checkedStoreCount) {
        this.checkedStoreCount = checkedStoreCount;
    }

    public float getFailStoreCount() {
        return failStoreCount;
    }

    public void setFailStoreCount(float failStoreCount) {
        this.failStoreCount = failStoreCount;
    }
}
