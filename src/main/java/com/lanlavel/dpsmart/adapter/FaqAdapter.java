/*
 * Binds FaqBean titles into rows and reports taps through its own nested OnItemClickListener,
 * which takes the position first and then the view. The data starts as an empty list and is
 * replaced by setData.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.FaqBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题列表：每行一个标题，点击交给 OnItemClickListener
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqHolder> {

    private final Context mContext;
    private List<FaqBean> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public FaqAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<FaqBean> data) {
        // Only the reference is swapped and notifyDataSetChanged is not called here, so the caller
        // must notify for the rows to redraw. Passing null makes getItemCount return zero.
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public FaqHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaqHolder(LayoutInflater.from(mContext).inflate(R.layout.item_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaqHolder holder, int position) {
        holder.title.setText(mData.get(position).getTitle());
        // getAdapterPosition is read at tap time, so a row that moved after binding reports its
        // current index. It is -1 (NO_POSITION) while the row's data is waiting for an update.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class FaqHolder extends RecyclerView.ViewHolder {
        final TextView title;

        FaqHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_faq_title);
        }
    }
}
