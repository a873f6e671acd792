/*
 * Shows cameras as text cells: the camera name, followed on a second line by its area name when
 * that is not null. setList replaces the list and refreshes; a null list counts as zero items.
 * Taps report the cell view and its layout position.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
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
 * The cameras to patrol, one cell each with the camera's name and area.
 */
public class RecyclerViewGridAdapter extends RecyclerView.Adapter<RecyclerViewGridAdapter.ViewHolder> {
    private Context mContext;
    private List<PatrolListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public RecyclerViewGridAdapter(Context context, List<PatrolListBean> list) {
        mContext = context;
        mList = list;
    }

    public void setList(List<PatrolListBean> list) {
        mList = list;
        notifyDataSetChanged();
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
        // A name "Gate 1" with area "Hall" gives "Gate 1\nHall", while a null area gives just
        // "Gate 1". An empty area string still adds the line break.
        holder.name.setText(bean.getAreaName() == null ? bean.getName() : bean.getName() + "\n" + bean.getAreaName());
        // A new listener is attached on each bind, and the position is read at click time.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called against it.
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
