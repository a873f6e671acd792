package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.fragment.PassengerRankFragment;

import java.util.List;

/**
 * Draws a store ranking as rows of a rank number, a store label and a progress bar, for one of
 * three measures chosen by setType: person count, sales amount or ratio. Row 0's value is stored
 * in max when that row is bound. Every later row's bar is its value as a percentage of max, never
 * below 1. setData replaces the list without notifying the view, so callers must refresh it
 * themselves. The context-only constructor leaves mData null, so setData must be called before the
 * list is shown.
 */
public class PassengerRankAdapter extends RecyclerView.Adapter {
    public static final int TYPE_FLOW = 0;
    public static final int TYPE_AMOUNT = 1;
    public static final int TYPE_ORDER = 2;
    private Context mContext;
    private List<PassengerRankFragment.PassengerRank> mData;
    private int type;

    public PassengerRankAdapter(Context context) {
        mContext = context;
    }

    public PassengerRankAdapter(Context context, List<PassengerRankFragment.PassengerRank> data) {
        mContext = context;
        mData = data;

    }

    public void setData(List<PassengerRankFragment.PassengerRank> data) {
        mData = data;
    }

    /**
     * Shared across binds: it is written only while row 0 is bound, so the other rows are scaled
     * against whatever value row 0 last set.
     */
    private int max;

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_passenger_rank, viewGroup, false);
        return new PassengerRankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The first item defines the maximum and is shown as a full bar
        int p = 100;
        String storeName;
        try {
            PassengerRankViewHolder holder = (PassengerRankViewHolder) viewHolder;

            // Two spaces separate the store name from the value that the chosen measure appends;
            // with an unknown type nothing is appended and the bar stays full at 100.
            storeName = mData.get(i).getStoreName() + "  ";
            if (type == TYPE_AMOUNT) {


                storeName = storeName + mData.get(i).getSalesAmount() + "元";
                if (i == 0) {
                    // The sales amount is truncated to an int when stored as max, while later rows
                    // keep their fractional part until the final cast.
                    max = (int) mData.get(i).getSalesAmount();
                } else {
                    if (max == 0) {
                        p = 1;
                    } else {
                        p = (int) (mData.get(i).getSalesAmount() * 100 / max);
                    }
                }
            } else if (type == TYPE_FLOW) {
                storeName = storeName + mData.get(i).getTotalNum() + "人";
                if (i == 0) {
                    max = mData.get(i).getTotalNum();
                } else if (max != 0) {

                    // Integer division truncates: 50 people against a max of 200 gives 50 * 100 /
                    // 200 = 25.
                    p = mData.get(i).getTotalNum() * 100 / max;
                } else {
                    p = 1;
                }
            } else if (type == TYPE_ORDER) {
                storeName = storeName + mData.get(i).getRatio()+"";
                if (i == 0) {
                    max = (int) (mData.get(i).getRatio() * 100);
                } else if (max != 0) {
                    // With a max of 50, a ratio of 0.25 gives 0.25 * 10000 / 50 = 50.
                    p = (int) (mData.get(i).getRatio() * 100 * 100 / max);

                } else {
                    p = 1;
                }
            }
            // Truncation or a zero value can give 0, which is raised to 1 so that no bar is left
            // empty.
            if (p < 1) {
                p = 1;
            }

            holder.rank.setText(i + 1 + "");
            holder.storeName.setText(storeName);

            holder.rankNum.setProgress(p);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class PassengerRankViewHolder extends RecyclerView.ViewHolder {
        TextView rank;
        TextView storeName;
        ProgressBar rankNum;

        public PassengerRankViewHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.rank_num);
            storeName = itemView.findViewById(R.id.store);
            rankNum = itemView.findViewById(R.id.rank_num_bar);
        }

    }

}
