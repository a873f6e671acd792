/*
 * Callback for list item clicks that carries the clicked view and its position.
 */
package com.lanlavel.dpsmart.interfaces;

import android.view.View;

/**
 * RecyclerView Item的点击事件
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
