package com.lanlavel.dpsmart.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid of picked photos placed inside a scrolling page: the grid takes the height of all its rows
 * (RecyclerView's auto-measure with wrap_content) and leaves the scrolling to the page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
