/*
 * Lists viewed stores by name in a RecyclerView, but only the first three positions show anything.
 * Later rows stay in the adapter, yet they are hidden and not clickable. The listener from
 * setOnItemClickListener is attached while a row is bound, so only rows bound after it is set
 * respond.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.StoreViewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class StoreViewedAdapter extends RecyclerView.Adapter<StoreViewedAdapter.AlertViewHolder> {
    private Context mContext;
    private List<StoreViewBean> list;
    private OnItemClickListener mOnItemClickListener;
    RequestOptions options = new RequestOptions();

    public StoreViewedAdapter(Context context, List<StoreViewBean> list) {
        options.transform(new CenterCrop());
        this.list = list;
        this.mContext = context;
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_area_text, null);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        try {
            // Rows are recycled, so each branch sets visibility explicitly. A holder reused from
            // position 4 for position 1 must become visible again. The hidden branch also clears
            // any click handler left from an earlier visible position.
            if (position < 3) {
                holder.tv_area_name.setVisibility(View.VISIBLE);
                holder.tv_area_name.setText(list.get(position).getStoreName());
                //如果设置了回调，则设置点击事件
                if (mOnItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is looked up when the row is clicked, so the callback
                            // gets the row's current place.
                            int pos = holder.getLayoutPosition();
                            mOnItemClickListener.onItemClick(holder.itemView, pos);
                        }
                    });
                }
            } else {
                holder.tv_area_name.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, hidden ones included, so entries past the third still take up row
        // slots, each with its text view gone.
        return list.size();
    }


    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_area_name)
        TextView tv_area_name;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
