/*
 * Given to an ItemTouchHelper, lets a BaseAdapter's rows be dragged up and down, with swiping
 * turned off. onMove swaps neighbouring entries in the adapter's list at each step of a drag.
 * onSelectedChanged buzzes for 50 ms when a drag starts, but only if setContext was called.
 * clearView redraws every row once the row is dropped.
 */
package com.lanlavel.dpsmart.utils;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.lanlavel.dpsmart.adapter.BaseAdapter;

import java.util.Collections;

/**
 * Long-press drag to reorder a BaseAdapter's rows up and down; the phone buzzes when a row is
 * picked up, and all rows are redrawn when it is dropped so that their order numbers follow.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {
    private final BaseAdapter<?> adapter;
    private Context context;

    public ItemDragCallback(BaseAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero swipe flags means rows can only be dragged, so onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // Moves arrive one step at a time, so swapping neighbours carries the row along: dragging
        // row 0 to row 2 swaps 0 with 1, then 1 with 2.
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        Collections.swap(adapter.getData(), fromPosition, toPosition);
        // notifyItemMoved only animates the move; the other rows' contents are refreshed in
        // clearView.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Without a context there is no buzz, but dragging still works.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(50);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        adapter.notifyDataSetChanged();
    }
}
