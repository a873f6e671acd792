/*
 * Shows alert-video rows as one image each, loaded through Glide with `GlideRoundTransform`. Each
 * row uses its own alarm picture when present. Otherwise it falls back to the video-channel
 * thumbnail of the alert bean held by `ConnectionManager`, which is the same for every row. Clicks
 * go to the listener from `setOnItemClickListener` with the row's layout position.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.AlertVideoListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.lib.GlideRoundTransform;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyAlertVideoAdapter extends RecyclerView.Adapter<MyAlertVideoAdapter.AlertViewHolder> {

    private Context mContext;
    private List<AlertVideoListBean> list;

    public MyAlertVideoAdapter(Context context, List<AlertVideoListBean> list) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Only swaps the list reference; unlike `setList` in the other alert adapters, no change
     * notification is sent here.
     */
    public void setList(List<AlertVideoListBean> list) {
        this.list = list;
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout params are not applied and the layout
        // manager supplies its own.
        View view = View.inflate(mContext, R.layout.item_alert_video, null);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {

        // A null in the fallback chain skips the image load for this row. The image view is then
        // cleared so it shows no earlier picture.
        try {
            RequestOptions options = new RequestOptions();
            options.transform(new GlideRoundTransform());
            // Null and empty `alarmPic` take the same fallback. For example, `alarmPic` "" loads
            // the shared alert bean's thumbnail, while a non-empty value is itself loaded as the
            // image source.
            if (list.get(position).getAlarmPic() == null) {
                Glide.with(mContext).load(ConnectionManager.getInstance().getAlertbean().getVideoChannel().getThumbnailUrl()).apply(options).into(holder.iv_alert_video);
            } else {
                if (list.get(position).getAlarmPic().equals("")) {
                    Glide.with(mContext).load(ConnectionManager.getInstance().getAlertbean().getVideoChannel().getThumbnailUrl()).apply(options).into(holder.iv_alert_video);
                } else {
                    Glide.with(mContext).load(list.get(position).getAlarmPic()).apply(options).into(holder.iv_alert_video);
                }
            }

        } catch (NullPointerException ex) {
            ex.printStackTrace();
            Glide.with(mContext).clear(holder.iv_alert_video);
        }


        View itemView = holder.itemView;
        // A handler is attached only when a listener was set before this bind; the index is read
        // from the layout at click time.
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

    public class AlertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_alert_video)
        ImageView iv_alert_video;


        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
