package com.lanlavel.dpsmart.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * An adapter whose header items stay pinned at the top while their section scrolls under them.
 */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Whether the item at this position is a section header. */
    public abstract boolean isPinnedPosition(int position);
}
