/*
 * Shows one row per alarm log entry, with device name, store name, creation time, a device icon
 * and a status button background. The icon depends on both device type and status, and the button
 * on status alone. Rows come from item_alarm_log_list with views bound by ButterKnife. The adapter
 * reads the caller's list directly, and addItem extends it in place.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.HumitureBean.AlarmLogList;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

public class AlarmLogListAdapter extends RecyclerView.Adapter<AlarmLogListAdapter.AlertViewHolder> {
    private List<AlarmLogList> list;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public AlarmLogListAdapter(Context mContext, List<AlarmLogList> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the RecyclerView attaches the row when it lays it out.
        View view = View.inflate(mContext, R.layout.item_alarm_log_list, null);
        AlertViewHolder vh = new AlertViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        try {
            // A null name or time from the bean shows as empty text, since TextView treats a null
            // text as empty.
            holder.tv_device_store_name.setText(list.get(position).getDeviceName());
            holder.tv_store_name.setText(list.get(position).getStoreName());
            holder.tv_create_time.setText(list.get(position).getCreateDate());
            // A null device type or status falls to the else branches, so every bind sets
            // the icon and button images.
            try {
                // Using "1".equals keeps a null type or status from throwing. Device type "1" gets
                // the store icons and any other type the humiture icons; status "1" gets the red
                // icon with the alarming button, and every other status the gray icon with the
                // alarmed button.
                if ("1".equals(list.get(position).getDeviceType())) {
                    if ("1".equals(list.get(position).getStatus())) {//报警中
                        holder.iv_device_store_gary_icon.setImageResource(R.mipmap.device_store_red_icon);
                        holder.btn_alarm_status.setBackgroundResource(R.mipmap.alarming);
                    } else {//已消除
                        holder.iv_device_store_gary_icon.setImageResource(R.mipmap.device_store_gary_icon);
                        holder.btn_alarm_status.setBackgroundResource(R.mipmap.alarmed);
                    }
                } else {//温湿度
                    if ("1".equals(list.get(position).getStatus())) {//报警中
                        holder.iv_device_store_gary_icon.setImageResource(R.mipmap.temperature_humidity_red_icon);
                        holder.btn_alarm_status.setBackgroundResource(R.mipmap.alarming);
                    } else {//已消除
                        holder.iv_device_store_gary_icon.setImageResource(R.mipmap.temperature_humidity_gray_icon);
                        holder.btn_alarm_status.setBackgroundResource(R.mipmap.alarmed);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // A listener set later does not reach rows already bound until they are bound again.
        if (mOnItemClickListener != null) {
            //这里通过getLayoutPosition()方法来获取，不使用position
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    /**
     * Takes effect for rows bound after this call.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends to the shared list without notifying, so the caller must signal the insert for new
     * rows to appear.
     */
    public void addItem(List<AlarmLogList> newAlarmLogList) {
        list.addAll(newAlarmLogList);
    }

    /**
     * ButterKnife.bind fills the package-visible fields from itemView when the holder is built.
     */
    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_device_store_gary_icon)
        ImageView iv_device_store_gary_icon;
        @BindView(R.id.tv_device_store_name)
        TextView tv_device_store_name;
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.tv_create_time)
        TextView tv_create_time;
        @BindView(R.id.btn_alarm_status)
        Button btn_alarm_status;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
