/*
 * Fills a table of per-store figures, one row per AllStoreDiagramDateBean, with up to three value
 * columns. The list of ALLStoreChose entries decides the columns: the ids of the first, second and
 * third entries pick which figure goes into tv_type1, tv_type2 and tv_type3. Rows alternate
 * between a blue background and the row's own default background, which each holder saves when it
 * is created. The row count follows the figures list, not the choice list.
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
import com.lanlavel.dpsmart.entity.AllStoreDiagramDateBean;

import java.util.List;

/**
 * 商店客流分析所有商店
 */

public class DiagramStoreDateAdapter extends RecyclerView.Adapter<DiagramStoreDateAdapter.AlertViewHolder> {

    /**
     * Figures per store; each entry is one row, and the list's size is the item count.
     */
    private List<AllStoreDiagramDateBean> lists;
    /**
     * Selected columns in display order. A list of one to three entries fills that many columns,
     * and each entry's id, from 1 to 6, picks the figure for its column; any other size sets none
     * of them.
     */
    private List<ALLStoreChose> list;
    private Context mContext;

    public DiagramStoreDateAdapter(Context context, List<ALLStoreChose> list, List<AllStoreDiagramDateBean> lists) {
        this.lists = lists;
        this.list = list;
        this.mContext = context;
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_alert_stroe_date, null);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        // Odd positions get the blue background. For example, position 3 is binary 11, so 3 & 1 is
        // 1 and the row is blue; position 4 gives 0 and gets the saved default.
        if ((position & 1) != 0) {
            holder.rel_all_store_date.setBackgroundResource(R.color.half_blue);
        } else {
            // Restoring the saved drawable is needed because a holder used for an odd row may
            // later be reused for an even one. setBackgroundDrawable takes the Drawable object
            // itself, not a resource id.
            holder.rel_all_store_date.setBackgroundDrawable(holder.defaultBackground);
        }
        holder.tv_store_name.setText(lists.get(position).getStoreName());
        // The size of the choice list sets how many columns get text: size 1 fills tv_type1 only,
        // size 2 fills tv_type1 and tv_type2, and size 3 fills all three.
        if (list.size() == 1) {
            // Every column uses the same id mapping: 1 getPeopleNumIn, 2 getPeopleNumInAvg, 3
            // getAmount, 4 getAmountAvg, 5 getOrderNum, 6 getOrderNumAvg; any other id leaves the
            // column unchanged. For example, choices with ids 3 and then 5 put getAmount into
            // tv_type1 and getOrderNum into tv_type2.
            switch (list.get(0).getId()) {
                case 1:
                    holder.tv_type1.setText(lists.get(position).getPeopleNumIn());
                    break;
                case 2:
                    holder.tv_type1.setText(lists.get(position).getPeopleNumInAvg());
                    break;
                case 3:
                    holder.tv_type1.setText(lists.get(position).getAmount());
                    break;
                case 4:
                    holder.tv_type1.setText(lists.get(position).getAmountAvg());
                    break;
                case 5:
                    holder.tv_type1.setText(lists.get(position).getOrderNum());
                    break;
                case 6:
                    holder.tv_type1.setText(lists.get(position).getOrderNumAvg());
                    break;
            }
        } else if (list.size() == 2) {
            // Same mapping as above, applied to the first choice for tv_type1 and the second for
            // tv_type2.
            switch (list.get(0).getId()) {
                case 1:
                    holder.tv_type1.setText(lists.get(position).getPeopleNumIn());
                    break;
                case 2:
                    holder.tv_type1.setText(lists.get(position).getPeopleNumInAvg());
                    break;
                case 3:
                    holder.tv_type1.setText(lists.get(position).getAmount());
                    break;
                case 4:
                    holder.tv_type1.setText(lists.get(position).getAmountAvg());
                    break;
                case 5:
                    holder.tv_type1.setText(lists.get(position).getOrderNum());
                    break;
                case 6:
                    holder.tv_type1.setText(lists.get(position).getOrderNumAvg());
                    break;
            }
            switch (list.get(1).getId()) {
                case 1:
                    holder.tv_type2.setText(lists.get(position).getPeopleNumIn());
                    break;
                case 2:
                    holder.tv_type2.setText(lists.get(position).getPeopleNumInAvg());
                    break;
                case 3:
                    holder.tv_type2.setText(lists.get(position).getAmount());
                    break;
                case 4:
                    holder.tv_type2.setText(lists.get(position).getAmountAvg());
                    break;
                case 5:
                    holder.tv_type2.setText(lists.get(position).getOrderNum());
                    break;
                case 6:
                    holder.tv_type2.setText(lists.get(position).getOrderNumAvg());
                    break;
            }
        } else if (list.size() == 3) {
            // With three choices, entries 0, 1 and 2 fill tv_type1, tv_type2 and tv_type3 in that
            // order.
            switch (list.get(0).getId()) {
                case 1:
                    holder.tv_type1.setText(lists.get(position).getPeopleNumIn());
                    break;
                case 2:
                    holder.tv_type1.setText(lists.get(position).getPeopleNumInAvg());
                    break;
                case 3:
                    holder.tv_type1.setText(lists.get(position).getAmount());
                    break;
                case 4:
                    holder.tv_type1.setText(lists.get(position).getAmountAvg());
                    break;
                case 5:
                    holder.tv_type1.setText(lists.get(position).getOrderNum());
                    break;
                case 6:
                    holder.tv_type1.setText(lists.get(position).getOrderNumAvg());
                    break;
            }
            switch (list.get(1).getId()) {
                case 1:
                    holder.tv_type2.setText(lists.get(position).getPeopleNumIn());
                    break;
                case 2:
                    holder.tv_type2.setText(lists.get(position).getPeopleNumInAvg());
                    break;
                case 3:
                    holder.tv_type2.setText(lists.get(position).getAmount());
                    break;
                case 4:
                    holder.tv_type2.setText(lists.get(position).getAmountAvg());
                    break;
                case 5:
                    holder.tv_type2.setText(lists.get(position).getOrderNum());
                    break;
                case 6:
                    holder.tv_type2.setText(lists.get(position).getOrderNumAvg());
                    break;
            }
            switch (list.get(2).getId()) {
                case 1:
                    holder.tv_type3.setText(lists.get(position).getPeopleNumIn());
                    break;
                case 2:
                    holder.tv_type3.setText(lists.get(position).getPeopleNumInAvg());
                    break;
                case 3:
                    holder.tv_type3.setText(lists.get(position).getAmount());
                    break;
                case 4:
                    holder.tv_type3.setText(lists.get(position).getAmountAvg());
                    break;
                case 5:
                    holder.tv_type3.setText(lists.get(position).getOrderNum());
                    break;
                case 6:
                    holder.tv_type3.setText(lists.get(position).getOrderNumAvg());
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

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
        /**
         * The background the row layout had when inflated. It is saved once per holder so that
         * even rows can return to it after being tinted blue.
         */
        Drawable defaultBackground;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read after ButterKnife.bind, since rel_all_store_date is only set by that binding.
            defaultBackground = rel_all_store_date.getBackground();
        }
    }
}
