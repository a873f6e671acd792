/*
 * Shows a ranked list of stores in a RecyclerView, one row per ScoreVoList entry. Each row has a
 * position badge, store name, ratio, a person count and a sales amount. The list is held by
 * reference and replaced through setList, which refreshes every row, and the item count is always
 * the current list size. Rows use the nested AlertViewHolder, whose fields ButterKnife fills when
 * it is constructed. An optional OnItemClickListener receives the clicked row view and its layout
 * position.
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

public class PassengerFlowStoreListAdapter extends RecyclerView.Adapter<PassengerFlowStoreListAdapter.AlertViewHolder> {


    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.store_list_icon)
        Button store_list_icon;
        @BindView(R.id.tv_ratio)
        TextView tv_ratio;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.tv_salesAmount)
        TextView tv_salesAmount;


        public AlertViewHolder(View view) {
            super(view);
          // ButterKnife binding must run here, before any bind call reads the annotated fields;
          // until then those fields are null.
          ButterKnife.bind(this,view);
        }
    }



    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<ScoreVoList> list;

    public PassengerFlowStoreListAdapter(Context context, List<ScoreVoList> list) {
        this.list = list;
        mContext = context;
        }

    public void setList(List<ScoreVoList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        View view = View.inflate(mContext, R.layout.item_passenger_flow_store_list, null);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int i) {
        try {

            holder.tv_store_name.setText(list.get(i).getStoreName());
            // The badge background depends only on position: rows 0, 1 and 2 each get their own
            // image, and every later row shares a fourth.
            if (i == 0) {
                holder.store_list_icon.setBackgroundResource(R.mipmap.storelist_1);
            } else if (i == 1) {
                holder.store_list_icon.setBackgroundResource(R.mipmap.storelist_2);
            } else if (i == 2) {
                holder.store_list_icon.setBackgroundResource(R.mipmap.storelist_3);
            } else {
                holder.store_list_icon.setBackgroundResource(R.mipmap.storelist_4);
            }
            // i + 1 is evaluated before the string join, so row 0 shows "1" rather than "01".
            holder.store_list_icon.setText(i + 1 + "");
            // The ratio is scaled by 100 before the % suffix is added, so it is read as a fraction
            // of 1.
            holder.tv_ratio.setText("提袋率" + list.get(i).getRatio() * 100 + "%");
            holder.tv_salesAmount.setText("￥" + list.get(i).getSalesAmount());
            holder.tv_store_name.setText(list.get(i).getStoreName());
            holder.tv_totalNum.setText(list.get(i).getTotalNum() + "人");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        View viewItem = holder.itemView;
        // The listener is attached only if one was set before this row was bound, so
        // setOnItemClickListener should be called before the list is shown.
        if (mOnItemClickListener != null) {
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // The position is read when the click happens, not captured from i, so it
                        // reflects where the row is now.
                        int layoutPosition =holder.getLayoutPosition();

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
        return list.size();
    }


}
