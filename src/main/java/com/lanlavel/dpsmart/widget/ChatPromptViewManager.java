/*
 * Builds the long-press menu as a horizontal strip of white labels, one per ITEMS entry, and each
 * label reports its index to the listener.
 */
package com.lanlavel.dpsmart.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 消息列表的长按菜单：0 转发，1 删除
 */
public class ChatPromptViewManager extends PromptViewHelper.PromptViewManager {

    private static final String[] ITEMS = {"转发", "删除"};

    public ChatPromptViewManager(Context context) {
        super(context);
    }

    @Override
    public View getPromptView(PromptViewHelper.OnItemClickListener onItemClickListener) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // ARGB: the CC alpha makes the dark grey about 80% opaque.
        layout.setBackgroundColor(Color.parseColor("#CC333333"));
        // 10 dp in pixels, e.g. 20 at density 2; the left and right sides get twice that.
        int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ITEMS.length; i++) {
            // The loop variable changes, so the lambda needs a copy it can capture.
            final int index = i;
            TextView item = new TextView(mContext);
            item.setText(ITEMS[i]);
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> onItemClickListener.onItemClick(index));
            layout.addView(item);
        }
        return layout;
    }
}
