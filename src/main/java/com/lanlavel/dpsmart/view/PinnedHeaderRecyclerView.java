/*
 * Turns a finger lift inside the pinned header's rect into a section click. The check runs in
 * onInterceptTouchEvent. It tries each item decoration that implements IPinnedHeaderDecoration,
 * using the rect and position that decoration recorded at its last draw.
 */
package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanlavel.dpsmart.interfaces.IPinnedHeaderDecoration;

/**
 * A RecyclerView that reports a tap on the pinned section header drawn by its decoration.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {
    private OnPinnedHeaderClickListener pinnedHeaderClickListener;

    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int sectionPosition);
    }

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener listener) {
        pinnedHeaderClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Only the lift is tested; down and move events go to the normal handling, so a scroll
        // that starts on the header still works.
        if (pinnedHeaderClickListener != null && e.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getItemDecorationCount(); i++) {
                if (getItemDecorationAt(i) instanceof IPinnedHeaderDecoration) {
                    IPinnedHeaderDecoration decoration = (IPinnedHeaderDecoration) getItemDecorationAt(i);
                    Rect rect = decoration.getPinnedHeaderRect();
                    // Position -1 or a null rect means no header was drawn in the last frame.
                    if (rect != null && decoration.getPinnedHeaderPosition() >= 0 && rect.contains((int) e.getX(), (int) e.getY())) {
                        pinnedHeaderClickListener.onPinnedHeaderClick(decoration.getPinnedHeaderPosition());
                        // Intercepting sends the touched child a cancel instead of the lift, so
                        // the item under the header does not also take the tap.
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
