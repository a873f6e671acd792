/*
 * Lists alert messages, each row showing a status icon, two times, a parameter text, state/level
 * and an optional forwarding note. Binding also adds a `PromptViewHelper` prompt to each row. Its
 * action 0 forwards the message by opening `ContactsActivity` from the hosting
 * `AlertMessActivity`; action 1 deletes the message and persists the shortened list through
 * `DeviceManager`. `setList` swaps the data and redraws all rows, and the listener from
 * `setOnItemClickListener` is wired onto rows as they bind.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.lanlavel.dpsmart.ui.AlertMessActivity;
import com.lanlavel.dpsmart.ui.ContactsActivity;
import com.lanlavel.dpsmart.widget.ChatPromptViewManager;
import com.lanlavel.dpsmart.widget.PromptViewHelper;

import java.util.ArrayList;

public class MyAlertMessAdapter extends RecyclerView.Adapter<MyAlertMessAdapter.AlertViewHolder> {

    private Context mContext;
    private ArrayList<AlertListMessBean> list;

    public MyAlertMessAdapter(Context context, ArrayList<AlertListMessBean> list) {
        this.list = list;
        this.mContext = context;
    }

    public void setList(ArrayList<AlertListMessBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied and the
        // layout manager supplies its own.
        View view = View.inflate(mContext, R.layout.item_alert_mess, null);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, final int position) {
        // Everything, including the click and prompt wiring, sits inside this try. A null met
        // while reading the bean therefore skips the rest of the row, which is left without
        // handlers for this bind.
        try {
            // A fresh helper is created and added to the item view on every bind, including each
            // rebind of a recycled holder.
            final PromptViewHelper mPromptViewHelper  = new PromptViewHelper(mContext);
            // Only subprotocol types 13, 12 and 18 choose an icon; any other value sets none in
            // this call.
            if(list.get(position).getSubprotocaltype() == 13 ){
                holder.iv_alert.setImageResource(R.mipmap.alarm_message_processed);
            } else if(list.get(position).getSubprotocaltype() == 12){
                holder.iv_alert.setImageResource(R.mipmap.alarm_message);
            }else if(list.get(position).getSubprotocaltype() == 18){
                holder.iv_alert.setImageResource(R.mipmap.forward);
            }
            holder.tv_time.setText(list.get(position).getTimeing());
            holder.tv_times.setText(list.get(position).getAlarmtime());
            holder.tv_alarmpara.setText(list.get(position).getAlarmpara());
            holder.tv_type.setText(list.get(position).getStateflag() + "/" + list.get(position).getAlarmlevel());
            // Null and empty `fromUserId` both blank the note; otherwise it reads "转发自：" plus the
            // id, e.g. "转发自：abc".
            if(list.get(position).getFromUserId() == null){
                holder.tv_forward.setText("");
            }else {
                if(list.get(position).getFromUserId().equals("")){
                    holder.tv_forward.setText("");
                }else {
                    holder.tv_forward.setText("转发自：" + list.get(position).getFromUserId());
                }
            }


            View itemView = holder.itemView;
            // Only rows bound after `setOnItemClickListener` get a click handler, and the position
            // passed on is read from the layout at click time.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    }
                });
            }
            mPromptViewHelper.setPromptViewManager(new ChatPromptViewManager(mContext));
            mPromptViewHelper.addPrompt(itemView);
            mPromptViewHelper.setOnItemClickListener(new PromptViewHelper.OnItemClickListener() {
                // Uses the position captured when this row was bound. Action 0 casts the context
                // to `AlertMessActivity`, so this adapter must be hosted there; it records the
                // row's alarm id on that activity before starting `ContactsActivity` for a result,
                // with request code 2 and extra type 1.
                @Override
                public void onItemClick(int action) {
                    // 0: forward the alert to a contact, 1: delete the message
                    if (action == 0) {
                        ((AlertMessActivity)mContext).alarmDetailId = list.get(position).getAlarmid();
                        Intent intent = new Intent();
                        intent.setClass(mContext, ContactsActivity.class);
                        intent.putExtra("type",1);
                        ((AlertMessActivity)mContext).startActivityForResult(intent, 2);
                    }else if (action == 1) {
                        // Deletion order: remove locally, hand the shortened list to
                        // `DeviceManager`, save it under the current user id, then redraw every
                        // row so positions re-read the list.
                        list.remove(position);
                        DeviceManager.getInstance().setAlertmessList(list);
                        DeviceManager.getInstance().saveDeviceData(ConnectionManager.getInstance().getUserId());
                        notifyDataSetChanged();
                    }
                }
            });
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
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
            ButterKnife.bind(this, itemView);
        }
    }
}
