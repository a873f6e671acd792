/*
 * Feeds a fixed array of views to a ViewPager as an endless cycle. getCount reports
 * Integer.MAX_VALUE, and each position maps to views[position % views.length], so the same few
 * views are reused as the user pages.
 */
package com.lanlavel.dpsmart.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class CalendarViewAdapter<V extends View> extends PagerAdapter {
    public final static String TAG = "CalendarViewAdapter";
    private V[] views;

    public CalendarViewAdapter(V[] views) {
        super();
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When all views are attached, the target is detached before being added again. Example:
        // with 3 views and position 4, view index 1 is removed and re-added at index 0.
        if (((ViewPager) container).getChildCount() == views.length) {
            container.removeView(views[position % views.length]);
        }
        ((ViewPager) container).addView(views[position % views.length], 0);
        return views[position % views.length];
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (View) arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(container);
    }

    public V[] getAllItems() {
        return views;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
