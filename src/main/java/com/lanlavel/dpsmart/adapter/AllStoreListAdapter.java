/*
 * Shows StoreListSBean rows, each with a name and a thumbnail loaded by Glide, and forwards a tap
 * to the OnItemClickListener with the row's current adapter position. setList swaps the whole list
 * and redraws. A null list from either the constructor or setList becomes an empty one, so
 * getItemCount and binding never see null.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The stores of the chosen city in the store picker: thumbnail and name; a tap reports the row.
 */
public class AllStoreListAdapter extends RecyclerView.Adapter<AllStoreListAdapter.Holder> {
    private final Context mContext;
    private List<StoreListSBean> list;
    private OnItemClickListener listener;

    public AllStoreListAdapter(Context mContext, List<StoreListSBean> list) {
        this.mContext = mContext;
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setList(List<StoreListSBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_store_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StoreListSBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // Glide clears any earlier request on the same ImageView, so a recycled thumbnail is not
        // overwritten by the previous row's image.
        Glide.with(mContext).load(bean.getThumbnail()).into(holder.thumb);
        // A fresh click listener is set on every bind, so a recycled row never keeps the previous
        // bean's handler. The position is read at tap time through getAdapterPosition, which
        // returns NO_POSITION (-1) while the row is being removed or its data has changed without
        // a new layout.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView name;

        Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_store_thumb);
            name = view.findViewById(R.id.tv_store_search_name);
        }
    }
}
