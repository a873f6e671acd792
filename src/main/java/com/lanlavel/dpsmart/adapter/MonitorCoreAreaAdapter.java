/*
 * Shows areas as rows of name text with an underline image. The row whose position equals type is
 * drawn in blue with the underline visible, and every other row uses another colour with the
 * underline gone. setList and setType each refresh all rows. Clicks only report the view and its
 * layout position, so the caller must call setType to move the highlight.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

/**
 * The monitoring centre's area column: one row per area, the chosen one (type) highlighted.
 */
public class MonitorCoreAreaAdapter extends RecyclerView.Adapter<MonitorCoreAreaAdapter.AlertViewHolder> {

    private Context mContext;
    private List<AreaListBean> list;
    /**
     * Index of the highlighted row; it defaults to 0, so the first row is marked, and a value
     * outside the list marks none.
     */
    private int type;
    private OnItemClickListener mOnItemClickListener;

    public MonitorCoreAreaAdapter(Context mContext, List<AreaListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setList(List<AreaListBean> list, int type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params of the XML root are not applied.
        return new AlertViewHolder(View.inflate(mContext, R.layout.item_area, null));
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        holder.tv_area_name.setText(list.get(position).getName());
        boolean chosen = position == type;
        holder.tv_area_name.setTextColor(mContext.getResources().getColor(chosen ? R.color.blue : R.color.fonter_color_6));
        holder.iv_bottom.setVisibility(chosen ? View.VISIBLE : View.GONE);
        // A new click listener is attached on each bind. It reads getLayoutPosition when clicked,
        // so it reports the row's current position.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // list is used without a null check, so the constructor and setList must be given a
        // non-null list.
        return list.size();
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {
        TextView tv_area_name;
        ImageView iv_bottom;

        public AlertViewHolder(View view) {
            super(view);
            tv_area_name = view.findViewById(R.id.tv_area_name);
            iv_bottom = view.findViewById(R.id.iv_bottom);
        }
    }
}
