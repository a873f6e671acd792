/*
 * Supplies ListView rows from a list of strings and reuses recycled row views. The row whose
 * position equals type is styled orange at size 18, and the other rows gray at size 14. setList
 * and setType replace the data or the selected index and refresh the list.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;

import java.util.List;

/**
 * The rows of a year wheel (a ListView padded with blank rows); the row at position type is the
 * selected one and stands out.
 */
public class PassengerYearAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mSource;
    /**
     * Selected position, 0 until set; it indexes the source list with any padding rows included.
     */
    private int type;

    public PassengerYearAdapter(Context context, List<String> source) {
        mContext = context;
        mSource = source;
    }

    public void setList(List<String> source) {
        mSource = source;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSource.size();
    }

    @Override
    public Object getItem(int position) {
        return mSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; gravity, text, colour and size are all set again
        // below, so nothing from its earlier row remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.item_text_tv);
        tv.setGravity(Gravity.CENTER);
        tv.setText(mSource.get(position));
        tv.setTextColor(position == type ? Color.rgb(255, 140, 0) : Color.GRAY);
        // setTextSize(float) takes sp units, so these are 18 sp and 14 sp.
        tv.setTextSize(position == type ? 18 : 14);
        return convertView;
    }
}
