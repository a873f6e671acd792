/*
 * Builds the store home page's function grid from Power entries. Each entry's permission is a code
 * from "1" to "8" that selects a fixed icon and label for the tile. Clicks report the row view and
 * its current layout position to the listener. A row gets a click handler only if the listener was
 * already set when it was bound. A null source at construction becomes an empty list, while
 * setSource stores its argument as given.
 */
package com.lanlavel.dpsmart.adapter;

import android.annotation.SuppressLint;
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
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class StoreHomeFunctionAdapter extends RecyclerView.Adapter<StoreHomeFunctionAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Never null after construction; setSource stores its argument unchanged, so it must not be
     * given null.
     */
    private List<Power> mSource;
    private OnItemClickListener mOnItemClickListener;

    public StoreHomeFunctionAdapter(Context context, List<Power> source) {
        this.mContext = context;
        if (source == null) {
            mSource = new ArrayList<>();
        } else {
            mSource = source;
        }
    }

    public void setSource(List<Power> source) {
        mSource = source;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_home_function, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        try {
            final View view = holder.itemView;
            // The permission string serves as the tile code. A null permission throws at the
            // comparison below, and the catch leaves the row unbound.
            String name = mSource.get(position).getPermission();
            // There is no else branch, so a code outside "1" to "8" keeps whatever icon and label
            // the recycled holder last showed. Code "5" uses the store_home_9 image.
            if (name.equals("1")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.store_home_1);
                holder.tv_event_person.setText("现场巡店");
            } else if (name.equals("2")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.store_home_2);
                holder.tv_event_person.setText("远程巡店");
            } else if (name.equals("3")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.store_home_3);
                holder.tv_event_person.setText("客流分析");
            } else if (name.equals("4")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.store_home_4);
                holder.tv_event_person.setText("图片中心");
            } else if (name.equals("5")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.store_home_9);
                holder.tv_event_person.setText("智能巡更");
            } else if (name.equals("6")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.store_home_6);
                holder.tv_event_person.setText("温湿报警");
            } else if (name.equals("7")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.store_home_7);
                holder.tv_event_person.setText("无人收货");
            } else if (name.equals("8")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.store_home_8);
                holder.tv_event_person.setText("门店设置");
            }

            // Checked at bind time, and setOnItemClickListener does not notify. Rows bound before
            // the listener is set get no click handler until they are bound again.
            if (mOnItemClickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time rather than captured at bind, so the reported index
                        // follows any moves made since the row was bound.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rel_event_person;
        TextView tv_event_person;
        ImageView iv_event_person;

        private ViewHolder(View itemView) {
            super(itemView);
            iv_event_person = (ImageView) itemView.findViewById(R.id.iv_event_person);
            tv_event_person = (TextView) itemView.findViewById(R.id.tv_event_person);
            rel_event_person = (RelativeLayout) itemView.findViewById(R.id.rel_event_person);
        }
    }
}
