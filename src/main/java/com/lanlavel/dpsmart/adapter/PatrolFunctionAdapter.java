/*
 * Shows feature entries in a RecyclerView, one row per Power entry. Each row gets an icon and a
 * label chosen from the entry's permission string. Six permission values are recognised, and each
 * maps to its own icon and label. The source list is kept by reference, a null list at
 * construction becomes empty, and setSource replaces the list and redraws every row. Clicks are
 * reported to an optional OnItemClickListener as the row view and its current layout position.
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
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PatrolFunctionAdapter extends RecyclerView.Adapter<PatrolFunctionAdapter.ViewHolder> {
    private Context mContext;
    private List<Power> mSource;
    private OnItemClickListener mOnItemClickListener;

    public PatrolFunctionAdapter(Context context, List<Power> mSource) {
        mContext = context;
        if (mSource == null) {
            this.mSource = new ArrayList<>();
        }else{
            this.mSource = mSource;
        }
    }

    public void setSource(List<Power> mSource) {
        this.mSource = mSource;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_patrol_function, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        try {
            // A null permission makes equals throw; the catch below prints the exception and the
            // row is left as it was.
            String permission = mSource.get(i).getPermission();
            // An exact, case-sensitive string comparison selects the row content; for example
            // "dataCenter" gets the inspection centre icon and label. A permission matching none
            // of the six leaves the icon and label untouched, so a recycled row may still show the
            // previous entry's content.
            if (permission.equals("alarmManage")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.tobedealtwith);
                holder.tv_event_person.setText("待办任务");
            } else if (permission.equals("patrolManage")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.remoteshop);
                // This branch takes its label from a string resource, while the others use literal
                // text.
                holder.tv_event_person.setText(R.string.patrol_management);
            } else if (permission.equals("diagramFlow")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.shoponthespot);
                holder.tv_event_person.setText("现场巡店");
            } else if (permission.equals("dataCenter")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.inspectioncenter);
                holder.tv_event_person.setText("点检中心");
            } else if (permission.equals("assetManagement")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.shoprecord);
                holder.tv_event_person.setText("巡店记录");
            } else if (permission.equals("collectingSilverManagement")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.randomshop);
                holder.tv_event_person.setText("随机巡店");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        View iv_record = holder.itemView;
        // A handler is attached only when a listener was set before the row was bound.
        if (mOnItemClickListener != null) {
            iv_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the reported index matches the row's
                    // current place.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mSource.size();
    }


    public class ViewHolder  extends  RecyclerView.ViewHolder{
        ImageView iv_event_person;
        TextView tv_event_person;
        RelativeLayout rel_event_person;

       private ViewHolder(View itemView) {
            super(itemView);
            iv_event_person = itemView.findViewById(R.id.iv_event_person);
            tv_event_person =itemView.findViewById(R.id.tv_event_person);
            rel_event_person =itemView.findViewById(R.id.rel_event_person);
        }


    }
}
