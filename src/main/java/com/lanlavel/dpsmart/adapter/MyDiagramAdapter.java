/*
 * Shows DiagramListBean cameras in a RecyclerView using the alert row layout. Each row has the
 * camera name, a capability label built from the zoom and cloud flags, and a snapshot image
 * requested with the channel's token. setList only replaces the list reference and does not notify
 * the RecyclerView, so the caller has to trigger a redraw. Row clicks go to the listener set
 * through setOnItemClickListener.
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
import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyDiagramAdapter extends RecyclerView.Adapter<MyDiagramAdapter.AlertViewHolder> {

    private List<DiagramListBean> list;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public MyDiagramAdapter(Context mContext, List<DiagramListBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setList(List<DiagramListBean> list) {
        this.list = list;
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_alert, null);
        AlertViewHolder alertViewHolder = new AlertViewHolder(view);
        return alertViewHolder;
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new CenterCrop());
            holder.tv_device_name.setText(list.get(position).getName());
            // The label is blanked first, so when both flags are "0", or in any other combination,
            // the row shows no label instead of a recycled row's text.
            holder.tv_type_name.setText("");
            // Flags are compared as strings: zoom "1" and cloud "1" give both labels, "1" and "0"
            // zoom only, and "0" and "1" cloud only. A null flag throws NullPointerException,
            // which is handled below.
            if (list.get(position).getIsZoom().equals("1")&&list.get(position).getIsCloud().equals("1")) {
                holder.tv_type_name.setText("有云台/可变焦");
            } else if (list.get(position).getIsZoom().equals("1")&&list.get(position).getIsCloud().equals("0")) {
                holder.tv_type_name.setText("可变焦");
            } else if (list.get(position).getIsZoom().equals("0")&&list.get(position).getIsCloud().equals("1")) {
                holder.tv_type_name.setText("有云台");
            }
            // The channel token is appended to a fixed image endpoint; a null channel throws here
            // before any load starts.
            String urls="http://video.camera-platform.example:8089/api/v1/GetImage?token="+list.get(position).getChannel().getVideoPlatformToken();
            Glide.with(mContext).load(urls).apply(requestOptions).into(holder.iv_alert);
        } catch (NullPointerException e) {
            // After a null field the image request is cleared, so the recycled holder does not
            // keep another camera's snapshot. Text set before the failure stays.
            Glide.with(mContext).clear(holder.iv_alert);
            e.printStackTrace();
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, clickPosition);
                }
            });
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

        @BindView(R.id.iv_alert)
        ImageView iv_alert;
        @BindView(R.id.tv_device_name)
        TextView tv_device_name;
        @BindView(R.id.tv_type_name)
        TextView tv_type_name;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
