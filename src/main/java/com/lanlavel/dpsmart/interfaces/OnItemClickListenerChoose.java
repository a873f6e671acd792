package com.lanlavel.dpsmart.interfaces;

import android.view.View;

/**
 * Like OnItemClickListener, but the callback also carries the check state.
 */
public interface OnItemClickListenerChoose {
    /**
     * @param view
     * @param position Item点击的位置
     * @param state    check状态 true：选中；false：未选中
     */
    void onItemClick(View view, int position, boolean state);
}
