/*
 * Lists cameras as rows showing a name and a snapshot loaded with Glide, reusing the area row
 * layout. The list reference is shared with the caller: pages are appended to it outside the
 * adapter, and addItem only announces the inserted range. Because of this, the caller must append
 * first and call addItem second. Clicks report the view and its layout position.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

/**
 * The monitoring centre's camera column: one row per camera of the chosen area (name and snapshot).
 * The list is the caller's: it adds each page itself and then hands the page to addItem.
 */
public class MonitorCoreDeviceAdapter extends RecyclerView.Adapter<MonitorCoreDeviceAdapter.AlertViewHolder> {

    private Context mContext;
    private List<PatrolListBean> list;
    private OnItemClickListener mOnItemClickListener;

    public MonitorCoreDeviceAdapter(Context mContext, List<PatrolListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Shows a page the caller has just appended to the shared list.
     */
    public void addItem(List<PatrolListBean> page) {
        // The page is taken to be the tail of the list: with 20 items after a page of 5 is
        // appended, positions 15 to 19 are inserted. Calling this before appending gives a start
        // position 5 too low.
        notifyItemRangeInserted(list.size() - page.size(), page.size());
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
        PatrolListBean bean = list.get(position);
        holder.tv_area_name.setText(bean.getName());
        // A camera without a channel still goes through Glide for this ImageView, so the recycled
        // view's earlier request is replaced and no other camera's snapshot carries over.
        if (bean.getChannel() != null) {
            Glide.with(mContext).load(bean.getChannel().getThumbnailUrl()).into(holder.iv_bottom);
        } else {
            // The String cast selects the load(String) overload; a bare null would be ambiguous
            // among Glide's load overloads.
            Glide.with(mContext).load((String) null).into(holder.iv_bottom);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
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
