/*
 * Lets a decoration report where its sticky header sits, both as an index and as a Rect.
 */
package com.lanlavel.dpsmart.interfaces;

import android.graphics.Rect;

public interface IPinnedHeaderDecoration {
    // 2.1 获取悬停header位置
    public int getPinnedHeaderPosition();

    // 2.2 获取悬停header位置的矩阵
    public Rect getPinnedHeaderRect();
}
