/*
 * Displays a row of month labels in a RecyclerView and marks one of them as selected. type holds
 * the selected position: the row whose index equals it gets an orange rounded background, and
 * every other row gets a transparent one. setSource and setType each replace their value and
 * refresh all rows. Clicks are passed to an optional OnItemClickListener with the row's current
 * layout position.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PassengerMonthAdapter extends RecyclerView.Adapter<PassengerMonthAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mSource;
    private OnItemClickListener mOnItemClickListener;
    Intent intent = new Intent();
    private int type;


    public PassengerMonthAdapter(Context context, List<String> mSource, int type) {
        mContext = context;
        this.type = type;
        // A null list is replaced by an empty one so that getItemCount can return 0.
        if (mSource == null) {
            this.mSource = new ArrayList<>();
        } else {
            this.mSource = mSource;
        }
    }

    public void setSource(List<String> mSource) {
        this.mSource = mSource;
        notifyDataSetChanged();
    }

    /**
     * Takes a row index; a value outside the list, such as -1, leaves no row highlighted.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_month, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        try {

            // Both branches set the background because a recycled view may still carry the
            // highlight from the row it showed before.
            if (i == type) {
                holder.btn_month.setBackgroundResource(R.drawable.shape_on_circle_orange_45);

            } else {
                holder.btn_month.setBackgroundResource(R.color.transparent);

            }
            holder.btn_month.setText(mSource.get(i));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        View viewItem = holder.itemView;
        // Only rows bound after setOnItemClickListener has been called get a click handler.
        if (mOnItemClickListener != null) {
            viewItem.setOnClickListener(new View.OnClickListener() {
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


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView btn_month;

        private ViewHolder(View itemView) {
            super(itemView);
            btn_month = itemView.findViewById(R.id.btn_month);
        }


    }
}
