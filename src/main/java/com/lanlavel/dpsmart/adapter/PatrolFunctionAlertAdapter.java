/*
 * Shows an alert feature list in the same row layout as the patrol function list, one row per
 * Power entry. Only the permission "alert" is given an icon and a literal label; any other value
 * leaves the row's views as the layout or a recycled row left them. The list is held by reference,
 * a null list at construction becomes empty, and setSource replaces the list and redraws all rows.
 * Clicks go to an optional OnItemClickListener with the row view and its current layout position.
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

public class PatrolFunctionAlertAdapter extends RecyclerView.Adapter<PatrolFunctionAlertAdapter.ViewHolder> {
    private Context mContext;
    private List<Power> mSource;
    private OnItemClickListener mOnItemClickListener;

    public PatrolFunctionAlertAdapter(Context context, List<Power> mSource) {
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
        // The layout is shared with the patrol function rows, so the view ids looked up in
        // ViewHolder must exist in that layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_patrol_function, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        try {
            String permission = mSource.get(i).getPermission();
            // A null permission throws here and is caught below, leaving the row unchanged.
            if (permission.equals("alert")) {
                holder.iv_event_person.setBackgroundResource(R.mipmap.tobedealtwith);
                holder.tv_event_person.setText("店务报表");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        View iv_record = holder.itemView;
        // Rows bound before setOnItemClickListener is called get no handler until they are bound
        // again.
        if (mOnItemClickListener != null) {
            iv_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
