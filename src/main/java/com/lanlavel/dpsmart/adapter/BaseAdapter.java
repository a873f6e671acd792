/*
 * Generic RecyclerView adapter: subclasses supply the row layout through getItemResId and fill
 * each row in cover. This class handles inflation, holder creation and the data list. The data
 * list is never null, because a null passed to the constructor or to setData becomes a new empty
 * list. Each holder receives this adapter through setAdapter before cover runs, and the stored
 * click listener is exposed through getOnItemClickListener.
 */
package com.lanlavel.dpsmart.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlavel.dpsmart.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> data;
    private OnItemClickListener mOnItemClickListener;

    public BaseAdapter(List<T> list) {
        // The caller's list is kept by reference, so changes made to it later appear after a
        // notify.
        this.data = list == null ? new ArrayList<>() : list;
    }

    public BaseAdapter() {
        this.data = new ArrayList<>();
    }

    public void setData(List<T> list) {
        if (list == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = list;
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(getItemResId(), parent, false);
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setAdapter(this);
        cover(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected abstract void cover(BaseViewHolder holder, T itemData, int position);

    protected abstract int getItemResId();

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
