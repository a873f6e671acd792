/*
 * Lists WeekPickerBean items, showing each bean's name and showing a selector image only when the
 * bean reports it is selected. Clicks are passed to the listener with the item's adapter position.
 * The adapter never changes selection itself, so whoever toggles a bean decides when the rows are
 * bound again.
 */
package com.example.dialog.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dialog.R;
import com.example.dialog.bean.WeekPickerBean;

import java.util.List;

public class WeekPickerAdapter extends RecyclerView.Adapter<WeekPickerAdapter.WeekHolder> {
    private Context mContext;
    private List<WeekPickerBean> mData;
    private OnItemClickListener mItemClickListener;



    /**
     * Stores the list reference it is given. getData returns that same reference, so changes made
     * through it show up on the next bind.
     */
    public WeekPickerAdapter(List<WeekPickerBean> dataList,Context context) {
        mContext = context;
        this.mData = dataList;
    }

    public void setContext(Context context){
        mContext = context;
    }

    public List<WeekPickerBean> getData(){
        return mData;
    }

    public void setData(List<WeekPickerBean> data) {
        mData = data;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public WeekHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation takes the parent's context, not mContext.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week_picker,parent,false);
        return new WeekHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekHolder holder, int position) {
        holder.name.setText(mData.get(position).getName());
        // Uses GONE rather than INVISIBLE, so an unselected row frees the image's space. Each bind
        // sets the visibility both ways, so a recycled row cannot keep a stale state.
        holder.selector.setVisibility(mData.get(position).isSelect() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    final class WeekHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView name;
        ImageView selector;

        public WeekHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.dialog_tv_week_name);
            selector = itemView.findViewById(R.id.dialog_iv_selector);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mItemClickListener.onItemClick(v,getAdapterPosition());
        }
    }

    public interface OnItemClickListener{
        public void onItemClick(View v,int position);
    }
}
