/*
 * Contract for grid entries that report a span size, a tag and whether they are shown.
 */
package com.lanlavel.dpsmart.interfaces;

/**
 * 实现功能的接口
 */

public interface IGridItem {
    public int getSpanSize();

    String getTag();

    boolean isShow();
}
