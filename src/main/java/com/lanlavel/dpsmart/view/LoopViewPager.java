package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager whose next page after the last is the first one again.
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void nextPage() {
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return;
        }
        int next = (getCurrentItem() + 1) % getAdapter().getCount();
        setCurrentItem(next, next != 0);
    }
}
