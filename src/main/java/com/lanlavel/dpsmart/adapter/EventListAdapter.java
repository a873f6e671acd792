/*
 * Binds a list of EventListDetail items into single-text rows showing each event's id, and reports
 * taps through OnItemClickListener. setList replaces the list and its type string together and
 * then redraws every row.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.EventListDetail;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

/**
 * The events of one state (type: all, unHandle, handled, expired), one row each.
 */
public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.ViewHolder> {
    private Context mContext;
    private List<EventListDetail> mList;
    private String type;
    private OnItemClickListener mOnItemClickListener;

    public EventListAdapter(Context context, List<EventListDetail> list, String type) {
        mContext = context;
        mList = list;
        this.type = type;
    }

    public void setList(List<EventListDetail> list, String type) {
        mList = list;
        this.type = type;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.text.setText(mList.get(position).getId());
        // The listener is attached again on each bind and reads getLayoutPosition at tap time, so
        // it reports where the row is drawn now, not the position it was bound at.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which both the constructor and setList accept, counts as zero rows, so
        // onBindViewHolder is never reached with it.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_text_tv);
        }
    }
}
