/*
 * Shows AreaListBean names in a RecyclerView and marks one row, the one whose position equals
 * child. That row gets blue text and a visible bottom image; every other row gets the normal font
 * colour and no image. setSelect moves the mark and setList swaps the data, and each redraws all
 * rows. Neither checks the range of child, so a negative or too-large value marks no row. Clicks
 * report the row's current layout position to the listener set beforehand.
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
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyAreaAdapter extends RecyclerView.Adapter<MyAreaAdapter.AlertViewHolder> {

    private List<AreaListBean> list;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted row, compared with each bound position.
     */
    private int child;

    public MyAreaAdapter(Context mContext, List<AreaListBean> list,int child) {
        this.list = list;
        this.mContext = mContext;
        this.child=child;
    }

    public void setList(List<AreaListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void setSelect(int child) {
        this.child = child;
        notifyDataSetChanged();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_area, null);
        AlertViewHolder alertViewHolder = new AlertViewHolder(view);
        return alertViewHolder;
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new CenterCrop());
            holder.tv_area_name.setText(list.get(position).getName());
            // Both branches set colour and visibility because a recycled holder may still carry
            // the selected look from its last position.
            if (position==child){
                holder.tv_area_name.setTextColor(mContext.getResources().getColor(R.color.blue));
                holder.iv_bottom.setVisibility(View.VISIBLE);
            }else {
                holder.tv_area_name.setTextColor(mContext.getResources().getColor(R.color.fonter_color_6));
                holder.iv_bottom.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The click listener is attached at bind time, so a listener set after rows are bound
        // reaches only rows bound later, for example after setSelect or setList.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, clickPosition);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_area_name)
        TextView tv_area_name;
        @BindView(R.id.iv_bottom)
        ImageView iv_bottom;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
