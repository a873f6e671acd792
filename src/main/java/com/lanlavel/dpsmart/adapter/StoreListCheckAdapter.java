/*
 * Lists check catalogue names, each with a status label and colour. The status is fixed for the
 * whole list by type: 1 shows the pass text in green, and any other value shows the fail text in
 * red. setList swaps the list and refreshes, and a null list gives no rows. Taps report the view
 * and layout position.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.QualifiedList;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

/**
 * The check catalogues of a store that passed (type 1, green) or failed (type 0, red).
 */
public class StoreListCheckAdapter extends RecyclerView.Adapter<StoreListCheckAdapter.ViewHolder> {
    private Context mContext;
    private List<QualifiedList> mList;
    /**
     * Set only in the constructor, so showing the other status needs a new adapter instance.
     */
    private int type;
    private OnItemClickListener mOnItemClickListener;

    public StoreListCheckAdapter(Context context, List<QualifiedList> list, int type) {
        mContext = context;
        mList = list;
        this.type = type;
    }

    public void setList(List<QualifiedList> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dd_user_detial, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.name.setText(mList.get(position).getCatalogName());
        // Every row gets the same label, because only type decides it and nothing in the row's
        // item does.
        holder.state.setText(type == 1 ? "合格" : "不合格");
        holder.state.setTextColor(mContext.getResources().getColor(type == 1 ? R.color.green : R.color.colorFleshRed));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never reads it.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, state;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_store_name);
            state = itemView.findViewById(R.id.tv_check);
        }
    }
}
