/*
 * Keeps a pager turning by itself: one Runnable advances a page and reposts itself after interval,
 * so it keeps running until its callbacks are removed.
 */
package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A LoopViewPager that turns to the next page every interval milliseconds.
 */
public class AutoLoopViewPager extends LoopViewPager {
    private long interval = 3000;
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            nextPage();
            postDelayed(this, interval);
        }
    };

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing the callback first keeps repeated calls from stacking a second timer.
        removeCallbacks(scroll);
        postDelayed(scroll, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no page turns are posted to a detached view.
        removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }
}
