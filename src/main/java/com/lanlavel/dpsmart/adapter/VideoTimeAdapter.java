/*
 * Backs a scrolling picker of time values by reporting a near-endless count and wrapping each
 * position onto the types list, so the same values repeat. setType chooses which absolute position
 * is drawn in the distinct color, then redraws.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;

import java.util.ArrayList;

public class VideoTimeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Integer> types;
    int type=1;
    public class ViewHolder {
        public TextView name;
    }

    public VideoTimeAdapter(Context context, ArrayList<Integer> types,int type) {
        inflater = LayoutInflater.from(context);
        this.type=type;
        this.types = types;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.video_dialog_time_list_item, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Wrapping by the list size means position 25 of a 24-value list shows the value at index
        // 1. An empty list makes this remainder throw ArithmeticException.
        Integer type = types.get(position % types.size());
        // Values below 10 get a leading zero, so 5 shows as 05.
        if (type<10)
            holder.name.setText("0"+type);
        else
        holder.name.setText(type.toString());
        // The local type shadows the field, so this.type is needed here. It is compared with the
        // unwrapped position, so only that single row is highlighted.
        if (position == this.type) {
            holder.name.setTextColor(Color.parseColor("#2872F1"));
            holder.name.setTextSize(40);
        } else {
            holder.name.setTextColor(Color.parseColor("#BBBBBB"));
            holder.name.setTextSize(40);
        }
        return convertView;
    }


    @Override
    public Integer getItem(int position) {
        return types.get(position % types.size());
    }

    @Override
    public long getItemId(int position) {
        return position % types.size();
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public void setType(int type){
        this.type=type;
        notifyDataSetChanged();
    }
}
