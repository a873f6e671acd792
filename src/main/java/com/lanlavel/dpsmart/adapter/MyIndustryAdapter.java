/*
 * Shows IndustryBean entries in a RecyclerView, one row each with title, keywords, update date and
 * an image loaded through Glide, and tracks a single selected row. A row click goes first to the
 * OnItemClickListener and then moves the selection. The old and new rows are notified so they
 * rebind with the right selected state. setList swaps the data and clears the selection.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.IndustryBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyIndustryAdapter extends RecyclerView.Adapter<MyIndustryAdapter.AlertViewHolder> {
    private List<IndustryBean> list;
    private com.lanlavel.dpsmart.interfaces.OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Any negative value means no row is selected; -5 is the starting value and the value restored
     * by setList.
     */
    private int selectedPosition = -5;// 选中的位置

    public MyIndustryAdapter(Context context, List<IndustryBean> list) {
        this.list = list;
        mContext = context;
    }

    public void setList(List<IndustryBean> list) {
        // The selection is cleared before notifyDataSetChanged so no row of the new list inherits
        // the old highlight.
        this.selectedPosition = -5;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_industry, null);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        // A NullPointerException from a null list or field is logged, and the row keeps whatever
        // text it already had; the click wiring below still runs.
        try {
            // setSelected sets the selected drawable state on the whole row view.
            holder.itemView.setSelected(selectedPosition == position);

            holder.tv_title.setText(list.get(position).getTitle());
            holder.tv_keywords.setText(list.get(position).getKeywords());
            holder.tv_time.setText(list.get(position).getUpdateDate());
            Glide.with(mContext).load(list.get(position).getImage()).into(holder.iv_industry);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        final View itemView = holder.itemView;

        // The listener is attached only during binding, so a listener registered after rows are
        // bound takes effect on their next bind.
        if (mOnItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time rather than captured at bind time,
                    // so it stays correct after rows shift.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                    int oldPosition = selectedPosition;
                    selectedPosition = pos;
                    // Example: with row 2 selected, clicking row 5 rebinds rows 2 and 5 and leaves
                    // only 5 selected; on the first click the old value -5 is negative and is
                    // skipped.
                    if (oldPosition >= 0) {
                        notifyItemChanged(oldPosition);
                    }
                    notifyItemChanged(selectedPosition);
                }
            });
        }

    }

    public void setOnItemClickListener(com.lanlavel.dpsmart.interfaces.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_industry)
        ImageView iv_industry;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_keywords)
        TextView tv_keywords;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
