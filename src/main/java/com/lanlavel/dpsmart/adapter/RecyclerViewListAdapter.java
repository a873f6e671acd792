/*
 * Lists cameras by name and colours the one whose id equals alertId blue, with the others dark
 * gray. setData swaps the list and refreshes, but setAlertId only stores the id. Taps report the
 * view and layout position, and a null list gives zero rows.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

/**
 * The cameras of a store as a list of names; the camera being played (alertId) is highlighted.
 */
public class RecyclerViewListAdapter extends RecyclerView.Adapter<RecyclerViewListAdapter.ViewHolder> {
    private Context mContext;
    private List<PatrolListBean> mList;
    private String alertId;
    private OnItemClickListener mOnItemClickListener;

    public RecyclerViewListAdapter(Context context, List<PatrolListBean> list) {
        mContext = context;
        mList = list;
    }

    public void setData(List<PatrolListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setAlertId(String alertId) {
        // No refresh is made here, so rows already bound keep their colour until the caller
        // triggers a rebind.
        this.alertId = alertId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PatrolListBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        // A camera with a null id is never highlighted, and a null alertId matches no camera
        // because equals(null) is false.
        holder.name.setTextColor(bean.getId() != null && bean.getId().equals(alertId) ? Color.rgb(33, 150, 243) : Color.DKGRAY);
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
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_text_tv);
        }
    }
}
