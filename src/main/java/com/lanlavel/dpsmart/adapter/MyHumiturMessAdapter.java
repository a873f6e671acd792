/*
 * Shows a list of temperature/humidity alert messages in a RecyclerView, one inflated row per
 * AlertListMessBean. Each bind fills the row's texts and icon, attaches an optional click
 * callback, and adds a prompt menu through PromptViewHelper. Choosing the menu's second entry
 * deletes that message and saves the shortened list through DeviceManager for the current user.
 * The adapter and DeviceManager then share the same list object. setOnItemClickListener must be
 * called before rows are bound, or rows bound earlier get no click handler.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.AlertListMessBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.widget.ChatPromptViewManager;
import com.lanlavel.dpsmart.widget.PromptViewHelper;

import java.util.ArrayList;

/**
 * 湿温
 */
public class MyHumiturMessAdapter extends RecyclerView.Adapter<MyHumiturMessAdapter.AlertViewHolder> {
    /**
     * Must not be null, since getItemCount and every bind read it directly. It is the same object
     * handed to DeviceManager after a delete.
     */
    private ArrayList<AlertListMessBean> list;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;


    public MyHumiturMessAdapter(Context mContext, ArrayList<AlertListMessBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces the whole list and redraws every row, without item-level animations.
     */
    public void setList(ArrayList<AlertListMessBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyHumiturMessAdapter.AlertViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout's root layout parameters are not applied from a
        // parent.
        View rootView = View.inflate(mContext, R.layout.item_alert_mess, null);
        return new AlertViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHumiturMessAdapter.AlertViewHolder holder, final int position) {
        try {
            // A new helper is created and attached on each bind, including when a holder is
            // recycled.
            final PromptViewHelper helper = new PromptViewHelper(mContext);

            // Type 22 shows the processed icon and type 21 the humitur icon. Any other value
            // leaves whatever icon the holder showed last.
            if (list.get(position).getSubprotocaltype() == 22) {
                holder.iv_alert.setImageResource(R.mipmap.alarm_message_processed);
            } else if (list.get(position).getSubprotocaltype() == 21) {
                holder.iv_alert.setImageResource(R.mipmap.humitur_message);
            }
            holder.tv_time.setText(list.get(position).getTimeing());
            holder.tv_times.setText(list.get(position).getAlarmtime());
            holder.tv_alarmpara.setText(list.get(position).getAlarmpara());
            holder.tv_type.setText(list.get(position).getAlarmparatype());
            final View itemView = holder.itemView;
            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's position at click time rather than the bind-time
                        // position, so it follows rows that have shifted since binding.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            helper.setPromptViewManager(new ChatPromptViewManager(mContext));
            helper.addPrompt(itemView);
            helper.setOnItemClickListener(new PromptViewHelper.OnItemClickListener() {
                @Override
                public void onItemClick(int position1) {
                    // Index 0 of the prompt menu does nothing here. Index 1 deletes this row.
                    switch (position1) {
                        case 0:
                            break;

                        case 1:
                            // Removes by the position captured at bind time. The list is then
                            // saved under the current user id, and every row is rebound so the
                            // captured positions are refreshed.
                            list.remove(position);
                            DeviceManager.getInstance().setHumiturmessList(list);
                            DeviceManager.getInstance().saveDeviceData(ConnectionManager.getInstance().getUserId());
                            notifyDataSetChanged();
                            break;
                    }
                }
            });
        } catch (NullPointerException e) {
            // A null anywhere in the bind, such as a missing bean, is printed and the row is left
            // partly filled.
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

        @BindView(R.id.iv_alert_icon)
        ImageView iv_alert;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_alarmpara)
        TextView tv_alarmpara;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_times)
        TextView tv_times;
        @BindView(R.id.tv_forward)
        TextView tv_forward;

        public AlertViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binder. The fields are null until
            // this returns.
            ButterKnife.bind(this, itemView);
        }
    }

}
