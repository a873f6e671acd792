/*
 * Shows the home-page feature tiles. Each Power entry's permission string selects a background
 * shape, an icon and a label from eight fixed keys, and a tap is passed to an optional item-click
 * listener together with the row's position. The constructor turns a null source into an empty
 * list, while setSource swaps the list and rebinds all rows.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.Power;

import java.util.ArrayList;

public class HomePageAdapter extends RecyclerView.Adapter<HomePageAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Power> mSource;
    private com.lanlavel.dpsmart.interfaces.OnItemClickListener mOnItemClickListener;

    public HomePageAdapter(Context context, ArrayList<Power> source) {
        mContext = context;
        // A null source becomes an empty list so getItemCount can call size() without a check.
        if (source == null){
            mSource = new ArrayList<>();
        }else {
            mSource = source;
        }
    }

    public void setSource(ArrayList<Power> source) {
        // Unlike the constructor, this stores the given list as it is and rebinds every row.
        mSource = source;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_page, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        View itemView = holder.itemView;
        String permission = mSource.get(position).getPermission();
        // Compared with equals, so the permission must be non-null and match a key exactly,
        // including case. A value matching no key changes none of the three views.
        if (permission.equals("alarmManage")){
            holder.rel_event_person.setBackgroundResource(R.drawable.shape_on_red);
            holder.iv_event_person.setBackgroundResource(R.mipmap.alarm_icon);
            holder.tv_event_person.setText(R.string.call_the_police_manage);
        }else if (permission.equals("patrolManage")){
            holder.rel_event_person.setBackgroundResource(R.drawable.shape_on_blue_45);
            holder.iv_event_person.setBackgroundResource(R.mipmap.store_icon);
            holder.tv_event_person.setText(R.string.patrol_management);
        }else if (permission.equals("diagramFlow")){
            holder.rel_event_person.setBackgroundResource(R.drawable.shape_on_green);
            holder.iv_event_person.setBackgroundResource(R.mipmap.passenger_flow);
            holder.tv_event_person.setText(R.string.passenger_flow_statistics);
        }else if (permission.equals("dataCenter")){
            holder.rel_event_person.setBackgroundResource(R.drawable.shape_on_blue_45);
            holder.iv_event_person.setBackgroundResource(R.mipmap.data_icon);
            holder.tv_event_person.setText(R.string.data_center);
        }else if (permission.equals("assetManagement")){
            holder.rel_event_person.setBackgroundResource(R.drawable.shape_on_blue_45);
            holder.iv_event_person.setBackgroundResource(R.mipmap.asset_management);
            holder.tv_event_person.setText(R.string.asset_manage);
        }else if (permission.equals("collectingSilverManagement")){
            holder.rel_event_person.setBackgroundResource(R.drawable.shape_on_yellow);
            holder.iv_event_person.setBackgroundResource(R.mipmap.collecting_silver);
            holder.tv_event_person.setText(R.string.collecting_manage);
        }else if (permission.equals("riskManagement")){
            holder.rel_event_person.setBackgroundResource(R.drawable.shape_on_red);
            holder.iv_event_person.setBackgroundResource(R.mipmap.risk_management);
            holder.tv_event_person.setText(R.string.risk_manage);
        }else if (permission.equals("keepwatch")){
            holder.rel_event_person.setBackgroundResource(R.drawable.shape_on_yellow);
            holder.iv_event_person.setBackgroundResource(R.mipmap.night_patrol);
            holder.tv_event_person.setText(R.string.patrol_management2);
        }
        // The listener is attached only during binding, so it must be set before rows are bound;
        // setting it later affects only rows bound afterwards.
        if (mOnItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects the row's current layout
                    // position rather than the one it was bound with.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    public void setOnItemClickListener(com.lanlavel.dpsmart.interfaces.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mSource.size();
    }

    /**
     * Keeps the tile's icon, label and background container, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_event_person;
        TextView tv_event_person;
        RelativeLayout rel_event_person;
        private ViewHolder(View itemView) {
            super(itemView);
            iv_event_person = (ImageView) itemView.findViewById(R.id.iv_event_person);
            tv_event_person = (TextView) itemView.findViewById(R.id.tv_event_person);
            rel_event_person = (RelativeLayout) itemView.findViewById(R.id.rel_event_person);
        }
    }
}
