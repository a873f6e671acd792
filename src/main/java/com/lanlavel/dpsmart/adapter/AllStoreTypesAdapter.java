/*
 * Lists ALLStoreChose entries, each with a type label and an optional range text built from its up
 * and down bounds. onBindViewHolder picks one of four cases, depending on whether getEd_up and
 * getEd_down are empty, and fills or hides tv_type_num to match. setList only swaps the reference
 * and leaves the refresh to the caller.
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
import com.lanlavel.dpsmart.bean.ALLStoreChose;

import java.util.List;

public class AllStoreTypesAdapter extends RecyclerView.Adapter<AllStoreTypesAdapter.AlertViewHolder> {
    private Context mContext;
    private List<ALLStoreChose> list;

    public AllStoreTypesAdapter(Context mContext, List<ALLStoreChose> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setList(List<ALLStoreChose> list) {
        this.list = list;
    }

    @Override
    public AllStoreTypesAdapter.AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied.
        View view = View.inflate(mContext, R.layout.item_all_store_types, null);
        AllStoreTypesAdapter.AlertViewHolder holder = new AllStoreTypesAdapter.AlertViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AllStoreTypesAdapter.AlertViewHolder holder, int position) {
        try {
            holder.tv_type.setText(list.get(position).getBtn_s());
            // Made visible again first because a recycled holder may have been hidden by an
            // earlier row whose bounds were both empty.
            holder.tv_type_num.setVisibility(View.VISIBLE);
            // Example: up "" and down "" hides the text. Up "" and down "50" shows "50" followed
            // by getTv_down. Up "10" and down "" shows "10" followed by getTv_up. Up "10" and down
            // "50" shows "10~50" with no unit. A null bound throws NullPointerException, which the
            // catch logs.
            if (list.get(position).getEd_up().equals("") && list.get(position).getEd_down().equals("")) {
                holder.tv_type_num.setVisibility(View.GONE);
            } else if (list.get(position).getEd_up().equals("") && !list.get(position).getEd_down().equals("")) {
                holder.tv_type_num.setText(list.get(position).getEd_down() + list.get(position).getTv_down());
            } else if (!list.get(position).getEd_up().equals("") && list.get(position).getEd_down().equals("")) {
                holder.tv_type_num.setText(list.get(position).getEd_up() + list.get(position).getTv_up());
            } else if (!list.get(position).getEd_up().equals("") && !list.get(position).getEd_down().equals("")) {
                holder.tv_type_num.setText(list.get(position).getEd_up() + "~" + list.get(position).getEd_down());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_type_num)
        TextView tv_type_num;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
