/*
 * Decorates another RecyclerView adapter with one extra footer row after all of the wrapped
 * adapter's rows, and drives paging from it. Positions below the wrapped count go to the wrapped
 * adapter for view type, creation and binding. The position equal to that count is the footer, a
 * TextView whose text and visibility follow loadState. When attached, a scroll listener calls
 * loadMore once scrolling down reveals the footer. loadMore sets LOADING before asking the
 * listener, so the caller must later set another state, or call setNoMore(true), before the next
 * page can be asked for.
 */
package com.lanlavel.dpsmart.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps a list adapter and adds a footer row that tells the loading state; scrolling down to the
 * footer asks the listener for the next page until the list has no more.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;

    /**
     * The footer's view type; the wrapped adapter's own view types must differ from this value, or
     * its rows would be built and bound as footers.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final RecyclerView.Adapter adapter;
    /**
     * Starts as LOADING_COMPLETE, so the footer is hidden at first and the first loadMore is
     * allowed through.
     */
    private int loadState = LOADING_COMPLETE;
    /**
     * Only loadMore reads this; it changes no footer text, so LOADING_END must also be set for the
     * end message to show.
     */
    private boolean noMore;
    private OnLoadMoreListener onLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Each change the wrapped adapter reports, whatever its range, becomes a full refresh of
        // the wrapper, which also rebinds the footer at its new position.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * One of LOADING, LOADING_COMPLETE and LOADING_END.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // A full refresh so the footer rebinds with the new text or visibility.
        notifyDataSetChanged();
    }

    /**
     * After true the footer no longer asks for pages.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapped count is the footer's position: with 10 wrapped rows, positions 0 to 9 pass
        // through and position 10 is the footer.
        if (position == adapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            // 12 dp converted to pixels; at density 2.0 this is 24 px, and the cast drops any
            // fraction.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(footer);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is recognised by its holder class rather than by position.
        if (holder instanceof FootViewHolder) {
            TextView footer = (TextView) holder.itemView;
            // Only LOADING and LOADING_END show the footer; LOADING_COMPLETE or any other value
            // hides it with GONE, so it takes no space.
            switch (loadState) {
                case LOADING:
                    footer.setVisibility(View.VISIBLE);
                    footer.setText("正在加载...");
                    break;
                case LOADING_END:
                    footer.setVisibility(View.VISIBLE);
                    footer.setText("没有更多了");
                    break;
                default:
                    footer.setVisibility(View.GONE);
                    break;
            }
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The footer row is always counted, so even an empty wrapped list gives one row.
        return adapter.getItemCount() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The wrapped adapter sets up its rows (e.g. its grid spans) as if it were attached.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The footer spans the whole row of a grid; other rows keep the spans they had.
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // The lookup installed before this point, including one the wrapped adapter set in its
            // attach call above, is captured here and still answers for every non-footer position.
            final GridLayoutManager.SpanSizeLookup rowLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, the footer's span size is 3, so it fills its own
                    // row.
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : rowLookup.getSpanSize(position);
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Upward scrolls and scrolls with no vertical movement (dy <= 0) are ignored, as
                // is a RecyclerView that now shows a different adapter.
                if (dy <= 0 || rv.getAdapter() != LoadMoreWrapper.this) {
                    return;
                }
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                // GridLayoutManager is a subclass of LinearLayoutManager, so grids pass this check
                // too. The trigger is the footer's position, getItemCount() - 1, becoming visible;
                // for 10 wrapped rows that is position 10.
                if (manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == getItemCount() - 1) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Asks for the next page unless one is loading or the list has no more.
     */
    private void loadMore() {
        // While a page is loading, further scroll events do not ask again; a null listener makes
        // this a no-op and leaves the state unchanged.
        if (loadState == LOADING || noMore || onLoadMoreListener == null) {
            return;
        }
        // The state is set before the callback, so a listener that finishes at once and sets a new
        // state is not overwritten.
        setLoadState(LOADING);
        onLoadMoreListener.onLoadMore();
    }

    private static class FootViewHolder extends RecyclerView.ViewHolder {
        FootViewHolder(View itemView) {
            super(itemView);
        }
    }
}
