/*
 * Lists one row per store from lists, showing the store name and up to three counts whose kinds
 * are picked by the ids in list, each followed by suffix. Rows alternate backgrounds: odd
 * positions get half_blue, and even ones get back the background the holder saved when it was
 * created. The number of entries in list decides how many of tv_type1, tv_type2 and tv_type3 are
 * written, in list order.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.ALLStoreChose;
import com.lanlavel.dpsmart.entity.AllStoreAlertDateBean;

import java.util.List;

public class AlertStoreDateAdapter extends RecyclerView.Adapter<AlertStoreDateAdapter.AlertViewHolder> {

    private Context  mContext;
    /**
     * Per-store data; its size is the row count, and each position reads its own entry.
     */
    private List<AllStoreAlertDateBean> lists;
    /**
     * Chosen count columns; only sizes 1 to 3 fill any column, and entry i feeds column i+1.
     */
    private List<ALLStoreChose> list;
    /**
     * Appended to every count text; the constructor replaces the empty default with its argument.
     */
    private String  suffix = "";
    public AlertStoreDateAdapter(Context mContext, List<ALLStoreChose> list, List<AllStoreAlertDateBean> lists,String suffix) {
        this.list = list;
        this.lists = lists;
        this.mContext = mContext;
        this.suffix = suffix;
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_alert_stroe_date, null);
        AlertViewHolder storeGoodNamesHolder = new AlertViewHolder(view);
        return  storeGoodNamesHolder;
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, final int position) {
        // Low bit of the position: position 3 gives 1 and a half_blue row, position 4 gives 0 and
        // the saved default.
        final int color = position & 1;
        try {
            if (color != 0) {
                holder.rel_all_store_date.setBackgroundResource(R.color.half_blue);
            } else {
                // Holders are reused across positions, so the saved default has to be put back;
                // otherwise a holder last bound to an odd row would stay blue on an even one.
                holder.rel_all_store_date.setBackgroundDrawable(holder.defaultBackground);
            }
            holder.tv_store_name.setText(lists.get(position).getStoreName());

            // Branch on how many columns were chosen; with 0 or more than 3 entries, only the
            // background and the name are set.
            if (list.size() == 1){
                // Ids 1 to 5 pick the total, unhandled, handled, in-time and delay counts; for
                // example, id 3 with getHandleNum() 7 and suffix "x" shows "7x". Any other id
                // leaves the view as it was.
                switch (list.get(0).getId()){
                    case 1:
                        holder.tv_type1.setText(lists.get(position).getTotalNum() + suffix);
                        break;
                    case 2:
                        holder.tv_type1.setText(lists.get(position).getUnHandleNum() + suffix);
                        break;
                    case 3:
                        holder.tv_type1.setText(lists.get(position).getHandleNum() + suffix);
                        break;
                    case 4:
                        holder.tv_type1.setText(lists.get(position).getInTimeNum() + suffix);
                        break;
                    case 5:
                        holder.tv_type1.setText(lists.get(position).getDelayNum() + suffix);
                        break;
                }
            }else if (list.size() == 2){
                // Same mapping, with the first chosen entry going to tv_type1.
                switch (list.get(0).getId()){
                    case 1:
                        holder.tv_type1.setText(lists.get(position).getTotalNum() + suffix);
                        break;
                    case 2:
                        holder.tv_type1.setText(lists.get(position).getUnHandleNum()+ suffix);
                        break;
                    case 3:
                        holder.tv_type1.setText(lists.get(position).getHandleNum() + suffix);
                        break;
                    case 4:
                        holder.tv_type1.setText(lists.get(position).getInTimeNum() + suffix);
                        break;
                    case 5:
                        holder.tv_type1.setText(lists.get(position).getDelayNum() + suffix);
                        break;
                }
                // Second chosen entry fills tv_type2.
                switch (list.get(1).getId()){
                    case 1:
                        holder.tv_type2.setText(lists.get(position).getTotalNum() + suffix);
                        break;
                    case 2:
                        holder.tv_type2.setText(lists.get(position).getUnHandleNum()+ suffix);
                        break;
                    case 3:
                        holder.tv_type2.setText(lists.get(position).getHandleNum() + suffix);
                        break;
                    case 4:
                        holder.tv_type2.setText(lists.get(position).getInTimeNum() + suffix);
                        break;
                    case 5:
                        holder.tv_type2.setText(lists.get(position).getDelayNum() + suffix);
                        break;
                }

            }else if (list.size() == 3){
                switch (list.get(0).getId()){
                    case 1:
                        holder.tv_type1.setText(lists.get(position).getTotalNum() + suffix);
                        break;
                    case 2:
                        holder.tv_type1.setText(lists.get(position).getUnHandleNum()+ suffix);
                        break;
                    case 3:
                        holder.tv_type1.setText(lists.get(position).getHandleNum() + suffix);
                        break;
                    case 4:
                        holder.tv_type1.setText(lists.get(position).getInTimeNum() + suffix);
                        break;
                    case 5:
                        holder.tv_type1.setText(lists.get(position).getDelayNum() + suffix);
                        break;
                }
                switch (list.get(1).getId()){
                    case 1:
                        holder.tv_type2.setText(lists.get(position).getTotalNum() + suffix);
                        break;
                    case 2:
                        holder.tv_type2.setText(lists.get(position).getUnHandleNum()+ suffix);
                        break;
                    case 3:
                        holder.tv_type2.setText(lists.get(position).getHandleNum() + suffix);
                        break;
                    case 4:
                        holder.tv_type2.setText(lists.get(position).getInTimeNum() + suffix);
                        break;
                    case 5:
                        holder.tv_type2.setText(lists.get(position).getDelayNum() + suffix);
                        break;
                }
                // Third chosen entry fills tv_type3.
                switch (list.get(2).getId()){
                    case 1:
                        holder.tv_type3.setText(lists.get(position).getTotalNum() + suffix);
                        break;
                    case 2:
                        holder.tv_type3.setText(lists.get(position).getUnHandleNum()+ suffix);
                        break;
                    case 3:
                        holder.tv_type3.setText(lists.get(position).getHandleNum() + suffix);
                        break;
                    case 4:
                        holder.tv_type3.setText(lists.get(position).getInTimeNum() + suffix);
                        break;
                    case 5:
                        holder.tv_type3.setText(lists.get(position).getDelayNum() + suffix);
                        break;
                }
            }

        }catch (NullPointerException e){
            // Only a NullPointerException is caught here: it is printed, and views after the
            // failing step keep their earlier content. Other exceptions, such as an index past the
            // end of lists, still propagate.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes from lists alone; list only shapes the columns.
        return lists.size();
    }
    /**
     * Holds one row's views, filled by ButterKnife through the generated binder.
     */
    public class AlertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.tv_type1)
        TextView tv_type1;
        @BindView(R.id.tv_type2)
        TextView tv_type2;
        @BindView(R.id.tv_type3)
        TextView tv_type3;
        @BindView(R.id.rel_all_store_date)
        RelativeLayout rel_all_store_date;
        Drawable defaultBackground;
        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding, before onBindViewHolder can change it, so it is the
            // layout's own background, which even rows restore.
            defaultBackground = rel_all_store_date.getBackground();
        }
    }
}
