/*
 * Lists CheckStoreList records by name, each tagged with an inspection status. The status comes
 * from the check flag passed once to the constructor, so every row shows the same label: 已巡检 in
 * green when true, 未巡检 in red when false. setList replaces the list and redraws all rows. Rows
 * report taps to the OnItemClickListener with their layout position.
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
import com.lanlavel.dpsmart.bean.CheckStoreList;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

public class DDUserDetailAdapter extends RecyclerView.Adapter<DDUserDetailAdapter.AlertViewHolder> {

    private   List<CheckStoreList> list;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * The flag applies to the whole adapter, not to each record. setList keeps it and nothing here
     * changes it, so showing a different status takes a new adapter.
     */
    private boolean check;

    public DDUserDetailAdapter(Context Context, List<CheckStoreList> list,boolean check) {
          this.list=list;
          this.check=check;
        this.mContext=Context;
    }

    public void setList(List<CheckStoreList> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public  class AlertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_check)
        TextView tv_check;
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;


        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public DDUserDetailAdapter.AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view=View.inflate(mContext,R.layout.item_dd_user_detial,null);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DDUserDetailAdapter.AlertViewHolder holder, int i) {
        try {
            holder.tv_store_name.setText(list.get(i).getName());
            if (check){
                holder.tv_check.setText("已巡检");
                holder.tv_check.setTextColor(mContext.getResources().getColor(R.color.green));
            }else {
                holder.tv_check.setText("未巡检");
                holder.tv_check.setTextColor(mContext.getResources().getColor(R.color.colorFleshRed));
            }
            final View itemView = holder.itemView;
            // The handler is attached only if the listener was set before this row was bound.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The index is read when the row is tapped, so it matches the row's
                        // current place in the list.
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    }
                });
            }
        }catch (NullPointerException e){
            // A NullPointerException, for example from a null list entry, is only printed. In that
            // case the row keeps its earlier text.
            e.printStackTrace();
        }
    }
    public  void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }




    @Override
    public int getItemCount() {
        // The list must be non-null here, because size() is called on it directly.
        return list.size();
    }
}
