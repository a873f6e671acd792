/*
 * Shows a list of ParaDetailBean rows in a RecyclerView, painting even-indexed rows half blue and
 * giving odd rows the background their row layout declares. AlertViewHolder gets its views through
 * ButterKnife and records that original background, which onBindViewHolder puts back on odd rows.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.ParaDetailBean;

import java.util.List;

public class EventStoreDateAdapter extends RecyclerView.Adapter<EventStoreDateAdapter.AlertViewHolder> {
    private List<ParaDetailBean> list;
    private Context mContext;

    public EventStoreDateAdapter(Context context, List<ParaDetailBean> list) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Only replaces the reference; callers have to notify the adapter themselves for the
     * RecyclerView to refresh.
     */
    public void setList(List<ParaDetailBean> list) {
        this.list = list;
    }


    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_alert_stroe_date, null);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        // The low bit decides parity: position 4 gives 4 & 1 = 0 and turns blue, while position 5
        // gives 1 and gets the saved background. Restoring it matters because a recycled holder
        // may still carry the blue from an earlier even row.
        if ((position & 1) == 0) {// 偶数行设置背景
            holder.rel_all_store_date.setBackgroundResource(R.color.half_blue);
        } else {
            holder.rel_all_store_date.setBackgroundDrawable(holder.defaultBackground);
        }
        View itemView = holder.itemView;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.tv_type1)
        TextView tv_type1;
        @BindView(R.id.tv_type2)
        TextView tv_type2;
        @BindView(R.id.tv_type3)
        TextView tv_type3;

        @BindView(R.id.rel_all_store_date)
        RelativeLayout rel_all_store_date;

        Drawable defaultBackground;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read after ButterKnife.bind, because rel_all_store_date is only assigned by the
            // binding.
            defaultBackground = rel_all_store_date.getBackground();
        }
    }
}
