/*
 * Lists ItemDetailVoList entries by store name, one row per entry, with an optional click
 * callback. setList replaces the list and redraws all rows. When a listener is present at bind
 * time, it receives the clicked row's layout position at the moment of the click.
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
import com.lanlavel.dpsmart.bean.ItemDetailVoList;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

public class CheckStoreListNumAdapter extends RecyclerView.Adapter<CheckStoreListNumAdapter.AlertViewHolder> {
    private Context mContext;
    private List<ItemDetailVoList> list;
    private OnItemClickListener mOnItemClickListener;

    public CheckStoreListNumAdapter(Context mContext, List<ItemDetailVoList> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setList(List<ItemDetailVoList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public CheckStoreListNumAdapter.AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the root's layout_ attributes from the row XML are not applied.
        View view = View.inflate(mContext, R.layout.item_check_store_list_num, null);
        AlertViewHolder holder = new AlertViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        try {
            holder.tv_store_name.setText(list.get(position).getStoreName());
            View itemView = holder.itemView;
            // The handler is attached only if a listener exists at bind time; rows bound earlier
            // need a rebind to become clickable.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position at click time rather than the bind-time one, so
                        // inserts or removals since binding are reflected.
                        int position1 = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position1);
                    }
                });
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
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
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.tv_num)
        TextView tv_num;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
