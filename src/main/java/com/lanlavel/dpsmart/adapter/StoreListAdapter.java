/*
 * Shows a ranked list of stores in a RecyclerView, one row per ScoreVoList entry, with a rank
 * badge, score, counts and a pass or fail badge. Rows are inflated in onCreateViewHolder and
 * filled by position in onBindViewHolder. setList swaps the data and redraws every row. The
 * listener from setOnItemClickListener is attached to a row while it is bound, so only rows bound
 * after it is set respond to clicks.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.ScoreVoList;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.AlertViewHolder> {
    private Context mContext;
    private List<ScoreVoList> list;
    private OnItemClickListener mOnItemClickListener;

    public StoreListAdapter(Context context, List<ScoreVoList> list) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Keeps the passed reference instead of copying its entries, so later edits to that list show
     * up on the next bind.
     */
    public void setList(List<ScoreVoList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_store_list, null);
        return new AlertViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        // A NullPointerException from a missing entry field or view is caught and logged, which
        // leaves that row partly filled instead of crashing the list.
        try {
            holder.tv_store_name.setText(list.get(position).getStoreName());
            // Positions 0 to 2 each get their own badge background; every later row shares the
            // fourth one.
            if (position == 0) {
                holder.store_list_icon.setBackgroundResource(R.mipmap.storelist_1);
            } else if (position == 1) {
                holder.store_list_icon.setBackgroundResource(R.mipmap.storelist_2);
            } else if (position == 2) {
                holder.store_list_icon.setBackgroundResource(R.mipmap.storelist_3);
            } else {
                holder.store_list_icon.setBackgroundResource(R.mipmap.storelist_4);
            }
            // The badge text is the 1-based rank, so position 0 shows 1.
            holder.store_list_icon.setText(position + 1 + "");
            holder.tv_fraction.setText(list.get(position).getScore() + "");
            holder.tv_number_1.setText(list.get(position).getCount());
            holder.tv_number_2.setText(list.get(position).getItemCount() + "");
            holder.tv_number_3.setText(list.get(position).getFailItemCount() + "");
            // The last column is the number of items that did not fail: itemCount 10 and
            // failItemCount 3 show 7.
            holder.tv_number_4.setText((list.get(position).getItemCount() - list.get(position).getFailItemCount()) + " ");
            // qualified 0 picks the half orange shape with the fail label; 1 picks the full orange
            // shape with the pass label.
            if (list.get(position).getQualified() == 0) {
                holder.btn_checked.setBackgroundResource(R.drawable.shape_on_circle_half_orange_45);
                holder.btn_checked.setText("不合格");
            } else if (list.get(position).getQualified() == 1) {
                holder.btn_checked.setBackgroundResource(R.drawable.shape_on_circle_orange_45);
                holder.btn_checked.setText("合格");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is clicked, not captured at bind time, so
                    // it stays correct after rows move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null by the time the RecyclerView asks for the count.
        return list.size();
    }


    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.store_list_icon)
        Button store_list_icon;
        @BindView(R.id.btn_checked)
        Button btn_checked;
        @BindView(R.id.tv_number_1)
        TextView tv_number_1;
        @BindView(R.id.tv_number_2)
        TextView tv_number_2;
        @BindView(R.id.tv_number_3)
        TextView tv_number_3;
        @BindView(R.id.tv_number_4)
        TextView tv_number_4;
        @BindView(R.id.tv_fraction)
        TextView tv_fraction;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
