/*
 * Lists EventDetail records by category, showing each category name after the 类型： prefix and its
 * total count followed by 件. It has no click handling, so the rows only display data. Views reach
 * each holder through ButterKnife when the row is created.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.EventDetail;

import java.util.List;

public class EventDateCenterTypeAdapter extends RecyclerView.Adapter<EventDateCenterTypeAdapter.AlertViewHolder> {

    private List<EventDetail> list;
    private Context mContext;

    public EventDateCenterTypeAdapter(Context Context, List<EventDetail> list) {
          this.list=list;
        this.mContext=Context;
    }

    public void setList(List<EventDetail> list){
        // This only swaps the reference and makes no notify call. The visible rows change only
        // after the caller calls notifyDataSetChanged or the list is otherwise refreshed.
        this.list=list;
    }
    public  class AlertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date_center_type)
        TextView tv_date_center_type;//类型
        @BindView(R.id.tv_date_center_type_date)
        TextView tv_date_center_type_date;//数量
        @BindView(R.id.rel_date_center_type)
        RelativeLayout rel_date_center_type;



        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public EventDateCenterTypeAdapter.AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view=View.inflate(mContext,R.layout.item_event_date_center_type,null);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EventDateCenterTypeAdapter.AlertViewHolder holder, int i) {
        try {

            holder.tv_date_center_type.setText("类型："+list.get(i).getCatalogName());
            // The total is joined to the string as it is; for example, a total of 5 shows 5件.
            holder.tv_date_center_type_date.setText(list.get(i).getTotalNum()+"件");

        }catch (NullPointerException e){
            // A NullPointerException, for example from a null entry, is only printed. The row's
            // labels then stay as they were.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
