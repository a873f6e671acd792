/*
 * Shows a list of device areas in a RecyclerView, one row per DeviceAreaBean, with the area name,
 * its alarm count and its total count. The adapter reads the caller's list directly, so addItem
 * appends to that same list and getItemCount follows it. addItem does not notify the RecyclerView
 * itself. A click listener set through setOnItemClickListener is attached to each row as it is
 * bound, and receives the row view and its current layout position.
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
import com.lanlavel.dpsmart.bean.HumitureBean.DeviceAreaBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

/**
 * 设备区域的adapter
 */

public class DeviceAreaAdapter extends RecyclerView.Adapter<DeviceAreaAdapter.AlertViewHolder> {
    private List<DeviceAreaBean> list;
    private Context mContext;

    public DeviceAreaAdapter(Context context, List<DeviceAreaBean> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so this call does not apply layout params from the item
        // layout's root.
        View view = View.inflate(mContext, R.layout.item_device_area_list, null);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        try {
            // The row reads as the alarm count followed by "/count"; for example, an area with
            // alarm count 2 and count 10 shows "2" and then "/10".
            holder.tv_count.setText("/" + list.get(position).getCount());
            holder.tv_alarm_count.setText(list.get(position).getAlarmCount() + "");
            // A zero alarm count uses the normal font colour and any other value uses the red one.
            // Both branches set a colour because the holder may be reused from another row.
            if (list.get(position).getAlarmCount() == 0) {
                holder.tv_alarm_count.setTextColor(mContext.getResources().getColor(R.color.fonter_color));
            } else {
                holder.tv_alarm_count.setTextColor(mContext.getResources().getColor(R.color.colorFleshRed));
            }
            holder.tv_device_area_name.setText(list.get(position).getAreaName());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        View itemView = holder.itemView;
        // The listener is read at bind time, so it must be set before rows are bound; rows bound
        // while it is null get no click handler.
        if (mOnItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens rather than capturing
                    // position, so the index stays current after items move.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_alarm_count)
        TextView tv_alarm_count;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_device_area_name)
        TextView tv_device_area_name;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends to the same list the adapter displays; the RecyclerView is not notified here.
     */
    public void addItem(List<DeviceAreaBean> article) {
        list.addAll(article);
    }
}
