/*
 * Displays ItemDetailVoList entries as rows with store name, item name, creator, end date, a label
 * chosen from the score, and a center-cropped thumbnail loaded with Glide. setList swaps the list
 * and refreshes the whole view. If a click listener is set when a row is bound, that row reports
 * its current layout position on click rather than the position it was bound at.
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
import com.lanlavel.dpsmart.bean.ItemDetailVoList;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CheckStoreListAdapter extends RecyclerView.Adapter<CheckStoreListAdapter.AlertViewHolder> {
    private Context mContext;
    private List<ItemDetailVoList> list;
    private OnItemClickListener mOnItemClickListener;

    public CheckStoreListAdapter(Context mContext, List<ItemDetailVoList> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setList(List<ItemDetailVoList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public CheckStoreListAdapter.AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_check_store_list, null);
        AlertViewHolder holder = new AlertViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        try {
            // A score of exactly 1 shows "合格"; any other score, such as 0 or 2, shows "不合格".
            if (list.get(position).getScore()==1){
                holder.tv_check.setText("合格");
            } else {
                holder.tv_check.setText("不合格");
            }
            RequestOptions options = new RequestOptions();
            // CenterCrop scales the image to fill the ImageView and trims whatever overflows.
            options.transform(new CenterCrop());
            Glide.with(mContext).load(list.get(position).getThumbnail()).apply(options).into(holder.iv_thumbnail);
            holder.tv_store_name.setText(list.get(position).getStoreName());
            holder.tv_create_person.setText("创建人：" + list.get(position).getUserName());
            holder.tv_detail.setText(list.get(position).getItemName());
            holder.tv_time.setText(list.get(position).getEndDate());

            View itemView = holder.itemView;
            // Rows bound before setOnItemClickListener get no click handler until they are bound
            // again.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, so a row that has moved since binding reports its
                        // current slot.
                        int position1 = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position1);
                    }
                });
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect only for rows bound afterwards; existing rows need a rebind, for example
     * through setList.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.tv_create_person)
        TextView tv_create_person;
        @BindView(R.id.tv_detail)
        TextView tv_detail;
        @BindView(R.id.tv_check)
        TextView tv_check;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_thumbnail)
        ImageView iv_thumbnail;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
