/*
 * Draws a centred row of dots, one per adapter item of the AutoLoopViewPager. It registers itself
 * as that pager's page-change listener and repaints when a page is selected. The item count is
 * read afresh on each draw.
 */
package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of an AutoLoopViewPager; the current page's dot is filled white.
 */
public class SimpleCircleIndicator extends View implements IPageIndicator {
    private AutoLoopViewPager viewPager;
    /**
     * Index of the white dot, taken as given from the position passed to onPageSelected.
     */
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(AutoLoopViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        setCurrentItem(viewPager.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        current = item;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        float r = getHeight() / 4f;
        // The radius is a quarter of the height and the centres are 3r apart, with the row
        // centred: e.g. height 20, width 100 and 3 dots give r 5 and centres at 35, 50 and 65.
        float start = getWidth() / 2f - (count - 1) * 1.5f * r;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + i * 3 * r, getHeight() / 2f, r, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
