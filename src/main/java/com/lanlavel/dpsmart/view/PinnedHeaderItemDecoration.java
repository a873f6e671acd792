/*
 * Draws a copy of the section header for the topmost visible item over the list, and records which
 * header it drew and where. Each frame it walks back from the first visible adapter position to
 * the nearest position the adapter marks as pinned. It then builds and binds a fresh view holder
 * for that position, sizes it by hand, and pushes it up when the next pinned item reaches it.
 * PinnedHeaderRecyclerView reads the stored position and rect to hit-test taps.
 */
package com.lanlavel.dpsmart.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlavel.dpsmart.adapter.PinnedHeaderAdapter;
import com.lanlavel.dpsmart.interfaces.IPinnedHeaderDecoration;

/**
 * Draws the header of the section at the top of the list over the items; the next header pushes it
 * up. It remembers which header is pinned and where, for clicks on it.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements IPinnedHeaderDecoration {
    private int pinnedPosition = -1;
    private Rect pinnedRect;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Reset every frame, so a frame that draws no header leaves no stale rect to be tapped.
        pinnedPosition = -1;
        pinnedRect = null;
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int header = first;
        // A first child with no adapter position gives -1, and the method stops below with no
        // header.
        while (header >= 0 && !adapter.isPinnedPosition(header)) {
            header--;
        }
        if (header < 0) {
            return;
        }
        // This holder is not in the list, so it must be measured and laid out here before it can
        // draw.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(header));
        adapter.bindViewHolder(holder, header);
        View view = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int top = parent.getPaddingTop();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // E.g. with padding top 0, a header 40 high and the next pinned item's top at 25, top
            // becomes 25 - 40 = -15, so the header's bottom edge meets that item.
            if (position >= 0 && adapter.isPinnedPosition(position) && child.getTop() < top + view.getHeight()) {
                top = Math.min(top, child.getTop() - view.getHeight());
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), top);
        view.draw(c);
        c.restore();
        pinnedPosition = header;
        // In list coordinates, which are the same coordinates touch events on the RecyclerView
        // use.
        pinnedRect = new Rect(parent.getPaddingLeft(), top, parent.getPaddingLeft() + view.getWidth(), top + view.getHeight());
    }

    @Override
    public int getPinnedHeaderPosition() {
        return pinnedPosition;
    }

    @Override
    public Rect getPinnedHeaderRect() {
        return pinnedRect;
    }
}
