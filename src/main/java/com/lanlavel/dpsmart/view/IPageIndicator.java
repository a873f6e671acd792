/*
 * Indicator contract: attach a looping pager, set the current page, refresh on data change.
 */
package com.lanlavel.dpsmart.view;

public interface IPageIndicator extends LoopViewPager.OnPageChangeListener {
    void setViewPager(AutoLoopViewPager viewPager);

    void setCurrentItem(int item);

    void notifyDataSetChanged();
}
