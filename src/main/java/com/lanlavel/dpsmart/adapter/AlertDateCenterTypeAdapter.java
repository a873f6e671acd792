/*
 * Binds each ParaDetailBean to a two-text row: the name from getParaName with a device label in
 * front, and getTotalNum with a count suffix after it.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.ParaDetailBean;

import java.util.List;

/**
 * Lists alarm counts by alarm device, one row per ParaDetailBean, with no click handling.
 */
public class AlertDateCenterTypeAdapter extends RecyclerView.Adapter<AlertDateCenterTypeAdapter.AlertViewHolder> {

    private List<ParaDetailBean> list;
    private Context mContext;

    /**
     * The list is kept by reference and must not be null, because getItemCount and binding read it
     * directly. Changes to it show only after the caller notifies the adapter.
     */
    public AlertDateCenterTypeAdapter(Context context, List<ParaDetailBean> list) {
        this.list = list;
        this.mContext = context;
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date_center_type;
        TextView tv_date_center_type_date;

        public AlertViewHolder(View itemView) {
            super(itemView);
            tv_date_center_type = itemView.findViewById(R.id.tv_date_center_type);
            tv_date_center_type_date = itemView.findViewById(R.id.tv_date_center_type_date);
        }
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with a null parent, so the layout attributes on the row's root
        // element are ignored and the row gets the RecyclerView's default layout params.
        return new AlertViewHolder(View.inflate(mContext, R.layout.item_event_date_center_type, null));
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int i) {
        holder.tv_date_center_type.setText("设备：" + list.get(i).getParaName());
        // A getTotalNum of 5 shows as 5次.
        holder.tv_date_center_type_date.setText(list.get(i).getTotalNum() + "次");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
