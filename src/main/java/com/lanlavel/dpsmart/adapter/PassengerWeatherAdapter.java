/*
 * Shows weather rows, each with a weather label and two progress bars with numbers: an average and
 * a day count. Each bar shows the row's value as a percentage of a maximum fixed at construction,
 * avg for the first bar and days for the second, with a floor of 1. setData swaps the list without
 * refreshing the view or changing the maxima, so new data is still scaled against the original
 * values.
 */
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
import com.lanlavel.dpsmart.bean.PassengerWeatherBean;

import java.util.List;

public class PassengerWeatherAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<PassengerWeatherBean> mData;
    private int maxAvg;
    private int maxDay;
    public PassengerWeatherAdapter(Context context, List<PassengerWeatherBean> data,int avg,int days) {
        mContext = context;
        mData = data;
        maxAvg=avg;
        maxDay=days;

    }

    public void setData(List<PassengerWeatherBean> data) {
        mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_passenger_weather, viewGroup, false);
        return new PassengerRankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        try {
            PassengerRankViewHolder holder = (PassengerRankViewHolder) viewHolder;
            holder.tv_weather.setText(mData.get(i).getWeather());
            int aavgP;
            // A zero maximum would divide by zero, so the bar is set to the minimum of 1 instead.
            if (maxAvg == 0) {
                aavgP = 1;
            } else {
                // The division truncates, e.g. an average of 42 against a max of 85 gives 49.
                aavgP = mData.get(i).getAvg() *100 / maxAvg;
            }
            if (aavgP < 1) {
                aavgP = 1;
            }
            holder.rank_num_avg.setProgress(aavgP);
            int dayp;
            if (maxDay == 0) {
                dayp = 1;
            } else {
                // As with the average, 3 days against a maximum of 10 gives 3 * 100 / 10 = 30.
                dayp = mData.get(i).getDays() *100 / maxDay;
            }
            if (dayp < 1) {
                dayp = 1;
            }
            // The empty-string prefix turns the int into text, so setText shows the number rather
            // than treating it as a resource id.
            holder.rank_num_avg_number.setText(""+mData.get(i).getAvg());
            holder.rank_num_day_number.setText(""+mData.get(i).getDays());

            holder.rank_num_day.setProgress(dayp);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class PassengerRankViewHolder extends RecyclerView.ViewHolder {
        TextView tv_weather;
        TextView storeName;
        ProgressBar rank_num_avg;
        ProgressBar rank_num_day;
        TextView rank_num_avg_number;
        TextView rank_num_day_number;

        public PassengerRankViewHolder(View itemView) {
            super(itemView);
            tv_weather = itemView.findViewById(R.id.tv_weather);
            storeName = itemView.findViewById(R.id.store);
            rank_num_avg = itemView.findViewById(R.id.rank_num_avg);
            rank_num_day = itemView.findViewById(R.id.rank_num_day);
            rank_num_avg_number = itemView.findViewById(R.id.rank_num_avg_number);
            rank_num_day_number = itemView.findViewById(R.id.rank_num_day_number);

        }


    }
}
