/*
 * Lists alert-video records as rows with device name, time, type/level, handling status, a cropped
 * picture, and an icon shown only when the record has a forwarder name. One `RequestOptions` with
 * `CenterCrop` is built in the constructor and reused by every image load. Rows are reset and then
 * filled from the bean inside a try, so a null stops filling partway. `addItem` appends more
 * records to the same list object, and clicks report the row's layout position to the listener set
 * through `setOnItemClickListener`.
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
import com.lanlavel.dpsmart.entity.AlertVideoListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyAllAlertVideoAdapter extends RecyclerView.Adapter<MyAllAlertVideoAdapter.AlertViewHolder> {

    private Context mContext;
    private List<AlertVideoListBean> list;
    /**
     * Shared by all binds; built once in the constructor so rows do not each allocate their own
     * options.
     */
    RequestOptions options ;
    public MyAllAlertVideoAdapter(Context context, List<AlertVideoListBean> list) {
        this.list = list;
        this.mContext = context;
        options = new RequestOptions();
        options.transform(new CenterCrop());
    }


    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied and the
        // layout manager supplies its own.
        View view = View.inflate(mContext, R.layout.item_all_alert_video, null);
        return new AlertViewHolder(view);
    }

    /**
     * Text views and the main image are blanked before reading the bean, so a recycled row does
     * not keep the previous record's data if a null ends binding early. `iv_turn_icon` is instead
     * set as the first step inside the try.
     */
    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        holder.tv_device_name.setText("");
        holder.tv_time.setText("");
        holder.tv_type_name.setText("");
        holder.tv_commit_pepole.setText("");
        Glide.with(mContext).clear(holder.iv_alert);
        try {
            // Visible whenever `forwarderName` is non-null, even when it is an empty string.
            if(list.get(position).getForwarderName() == null){
                holder.iv_turn_icon.setVisibility(View.GONE);
            }else {
                holder.iv_turn_icon.setVisibility(View.VISIBLE);
            }
            holder.tv_device_name.setText(list.get(position).getAlarmpara().getName());
            holder.tv_time.setText(list.get(position).getAlarmtime());
            holder.tv_type_name.setText(list.get(position).getAlarmpara().getType().getLabel() + "/" + list.get(position).getAlarmlevel().getLabel());
            // With no `manageuser`, `handleFlag` "1" shows 已处理 and any other value shows 未处理. A
            // null `handleFlag` throws here, and the caught exception leaves the status blank and
            // skips the image. With a `manageuser`, e.g. "abc", the text becomes 处理人：abc.
            if(list.get(position).getManageuser() == null){
                if(list.get(position).getHandleFlag().equals("1")){
                    holder.tv_commit_pepole.setText("已处理");
                }else {
                    holder.tv_commit_pepole.setText("未处理");
                }
            }else {
                holder.tv_commit_pepole.setText("处理人：" + list.get(position).getManageuser());
            }

            // Null and empty `alarmPic` both fall back to a thumbnail, but here it comes from this
            // row's own `alarmpara` video channel rather than a shared bean.
            if (list.get(position).getAlarmPic() == null) {
                Glide.with(mContext).load(list.get(position).getAlarmpara().getVideoChannel().getThumbnailUrl()).apply(options).into(holder.iv_alert);
            } else {
                if (list.get(position).getAlarmPic().equals("")) {
                    Glide.with(mContext).load(list.get(position).getAlarmpara().getVideoChannel().getThumbnailUrl()).apply(options).into(holder.iv_alert);
                } else {
                    Glide.with(mContext).load(list.get(position).getAlarmPic()).apply(options).into(holder.iv_alert);
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }


        View itemView = holder.itemView;
        // Only rows bound after a listener is set get a handler; the index passed on is read from
        // the layout at click time.
        if (mOnItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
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

    /**
     * Appends in place to the list held since construction, which is the caller's own list object,
     * and sends no change notification.
     */
    public void addItem(List<AlertVideoListBean> list){
        this.list.addAll(list);
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_alert)
        ImageView iv_alert;
        @BindView(R.id.iv_turn_icon)
        ImageView iv_turn_icon;
        @BindView(R.id.tv_device_name)
        TextView tv_device_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_commit_pepole)
        TextView tv_commit_pepole;
        @BindView(R.id.tv_type_name)
        TextView tv_type_name;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
