/*
 * Shows search results as rows with a Glide-loaded thumbnail and a name. The list starts empty,
 * and setData replaces it and refreshes all rows. Taps go to this class's own OnItemClickListener,
 * which takes the position first and then the view, the reverse of the shared interface the other
 * adapters use.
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

import java.util.ArrayList;
import java.util.List;

/**
 * The stores found by a name search: thumbnail and name; a tap reports the row.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {
    private final Context mContext;
    /**
     * Starts empty, so the count is 0 before setData; setData stores whatever it is given, and a
     * null list would fail in getItemCount.
     */
    private List<StoreListSBean> data = new ArrayList<>();
    private OnItemClickListener listener;

    public SearchAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<StoreListSBean> data) {
        this.data = data;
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
        StoreListSBean bean = data.get(position);
        holder.name.setText(bean.getName());
        // Loading into the same ImageView replaces any earlier Glide request on it, so a recycled
        // row does not end up with another store's thumbnail.
        Glide.with(mContext).load(bean.getThumbnail()).into(holder.thumb);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition is read at click time and can be RecyclerView.NO_POSITION
                // (-1) while the row's removal or update is still pending.
                listener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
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
