/*
 * Shows a list of alert beans as rows of device name, a type/level label and a thumbnail loaded
 * with Glide. Callers pass the list and context to the constructor, or replace the list with
 * `setList`, which redraws every row. A click listener registered with `setOnItemClickListener` is
 * attached to rows as they are bound and reports the clicked row's current layout position.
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
import com.lanlavel.dpsmart.entity.AlertListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyAlertAdapter extends RecyclerView.Adapter<MyAlertAdapter.AlertViewHolder> {

    private Context mContext;
    private List<AlertListBean> list;

    public MyAlertAdapter(Context context, List<AlertListBean> list) {
        this.list = list;
        this.mContext = context;
    }

    public void setList(List<AlertListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout params are not applied and the layout
        // manager supplies its own.
        View view = View.inflate(mContext, R.layout.item_alert, null);
        return new AlertViewHolder(view);
    }

    /**
     * Resets all three views before reading the bean because holders are reused; otherwise a row
     * whose data fails partway would keep the previous row's name, label or picture.
     */
    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        // A null anywhere in these getter chains ends binding early. Views set before the failure
        // keep their new values; the rest stay blank.
        holder.tv_device_name.setText("");
        holder.tv_type_name.setText("");
        Glide.with(mContext).clear(holder.iv_alert);
        try {
            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop());

            holder.tv_device_name.setText(list.get(position).getName());
            // Joins the two labels with a slash, e.g. type label "Smoke" and level label "High"
            // give "Smoke/High".
            holder.tv_type_name.setText(list.get(position).getType().getLabel() + "/" + list.get(position).getAlarmlevel().getLabel());
            // `CenterCrop` scales the thumbnail to fill the view and crops what overflows.
            Glide.with(mContext).load(list.get(position).getVideoChannel().getThumbnailUrl()).apply(options).into(holder.iv_alert);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }


        View itemView = holder.itemView;
        // Only rows bound after a listener is set get a click handler; rows bound before that have
        // none until they are bound again.
        if (mOnItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place
                    // in the layout rather than the index it was bound at.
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
