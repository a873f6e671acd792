/*
 * Lists alarm report groups. Each row shows an underlined alarm count and store count, a name, an
 * optional percentage and a colour swatch. The name comes from the first usable of address, time
 * or alarm reason. Address rows also show a ratio, and the others hide the second divider and the
 * percentage. Swatch colours come from setColors and cycle by position. Taps on the count or store
 * text go to the item click listener with the row's adapter position. That listener must be set
 * before any tap, since onClick calls it without a check.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.ui.AlarmReportActivity;

import java.util.ArrayList;
import java.util.List;

public class AlarmReportLocationAdapter extends RecyclerView.Adapter<AlarmReportLocationAdapter.LocationViewHolder> {

    private Context mContext;
    private List<AlarmReportActivity.AlarmAddrBean> mData;
    private ArrayList<Integer> colors;
    private OnItemClickListener mOnItemClickListener;
    private String role;


    public AlarmReportLocationAdapter(Context context, List<AlarmReportActivity.AlarmAddrBean> data) {
        mContext = context;
        mData = data;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setColors(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_alarm_report_list, viewGroup, false);


        return new LocationViewHolder(view);
    }

    /**
     * Wraps the text in u tags and parses it as HTML, so a count of 12 is shown as "12件"
     * underlined. The text is inserted as is.
     */
    private Spanned underLine(String src) {
        return Html.fromHtml("<u>" + src + "</u>");
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder locationViewHolder, int i) {
        try {
            // All four views are made visible again first. A recycled holder may have had line2
            // and percent hidden by a time or reason row.
            locationViewHolder.num.setVisibility(View.VISIBLE);
            locationViewHolder.line3.setVisibility(View.VISIBLE);
            locationViewHolder.line2.setVisibility(View.VISIBLE);
            locationViewHolder.percent.setVisibility(View.VISIBLE);

            locationViewHolder.num.setText(underLine(mData.get(i).getAlarmNum() + "件"));
            locationViewHolder.store.setText(underLine(mData.get(i).getStoreNum() + "家店"));
            // An empty address counts as absent, so the time is tried next, then the reason. If
            // all three are missing, name keeps the text from the holder's previous row.
            if (mData.get(i).getAddress() != null && !mData.get(i).getAddress().equals("")) {
                locationViewHolder.name.setText(mData.get(i).getAddress());
                locationViewHolder.percent.setText(mData.get(i).getRatio() + "%");
            } else if (mData.get(i).getTime() != null && !mData.get(i).getTime().equals("")) {
                locationViewHolder.name.setText(mData.get(i).getTime());
                locationViewHolder.line2.setVisibility(View.GONE);
                locationViewHolder.percent.setVisibility(View.GONE);
            } else if (mData.get(i).getAlarmReason() != null) {
                locationViewHolder.name.setText(mData.get(i).getReason());
                locationViewHolder.line2.setVisibility(View.GONE);
                locationViewHolder.percent.setVisibility(View.GONE);
            }

            // Colours repeat by position: with five colours, row 7 gets colors.get(2). A null
            // colour list throws here and is caught, which leaves the swatch unchanged.
            locationViewHolder.color.setBackgroundColor(colors.get(i % colors.size()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Only num and store receive clicks, and both report through the same onClick.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name;
        TextView percent;
        TextView num;
        TextView store;
        ImageView color;
        View line1;
        View line2;
        View line3;

        public LocationViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            percent = (TextView) itemView.findViewById(R.id.percent);
            num = (TextView) itemView.findViewById(R.id.num);
            store = (TextView) itemView.findViewById(R.id.store);
            color = (ImageView) itemView.findViewById(R.id.color);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
            line3 = itemView.findViewById(R.id.line3);
            num.setOnClickListener(this);
            store.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) if the row was removed but the layout has
            // not caught up yet.
            mOnItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


}
