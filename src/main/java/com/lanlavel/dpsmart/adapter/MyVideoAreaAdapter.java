/*
 * Lists a store's areas in a RecyclerView, drawing the area whose name equals areaName in blue
 * with its bottom indicator shown, and every other area in grey with the indicator hidden.
 * setSelect changes that name and redraws all rows, and a tap on a row is passed to the listener
 * with the row's current position.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyVideoAreaAdapter extends RecyclerView.Adapter<MyVideoAreaAdapter.AlertViewHolder> {

    private Context mContext;

    private List<AreaListBean> list;
    private com.lanlavel.dpsmart.interfaces.OnItemClickListener mOnItemClickListener;
    private String areaName;

    public MyVideoAreaAdapter(Context mContext, List<AreaListBean> list, String areaName) {
        this.list = list;
        this.mContext = mContext;
        this.areaName = areaName;
    }

    public void setList(List<AreaListBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void setSelect(String areaName) {
        this.areaName = areaName;
        this.notifyDataSetChanged();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_area, null);
        AlertViewHolder holder = new AlertViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        try {
            RequestOptions options = new RequestOptions().transform(new CenterCrop());
            holder.tv_area_name.setText(list.get(position).getName());
            // The match is by exact name, so two areas sharing the selected name are both marked;
            // a null name throws, and the catch below then skips the colouring for that row.
            if (list.get(position).getName().equals(areaName)) {
                holder.tv_area_name.setTextColor(mContext.getResources().getColor(R.color.blue));
                holder.iv_bottom.setVisibility(View.VISIBLE);
            } else {
                holder.tv_area_name.setTextColor(mContext.getResources().getColor(R.color.fonter_color_6));
                holder.iv_bottom.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        final View itemView = holder.itemView;
        // The tap handler is attached only if a listener was already set when the row was bound;
        // rows bound before setOnItemClickListener get one only when they are bound again.
        if (mOnItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not taken from the bind, so a row that has
                    // moved since binding reports where it is shown now.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public void setOnItemClickListener(com.lanlavel.dpsmart.interfaces.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return list.size();
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_area_name)
        TextView tv_area_name;
        @BindView(R.id.iv_bottom)
        ImageView iv_bottom;

        public AlertViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
