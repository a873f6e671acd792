package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.AlarmCause;

import java.util.List;

/**
 * Picker list of alarm causes: one row per cause label, the row at position type highlighted
 * (the callers pad the list with a blank first and last entry so that every cause can sit in the middle).
 */
public class AlarmCauseAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<? extends AlarmCause> causes;
    private int type;

    public AlarmCauseAdapter(Context context, List<? extends AlarmCause> causes, int type) {
        inflater = LayoutInflater.from(context);
        this.causes = causes;
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.video_dialog_time_list_item, parent, false);
            name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(causes.get(position).getLabel());
        name.setTextColor(Color.parseColor(position == type ? "#2872F1" : "#BBBBBB"));
        return convertView;
    }

    @Override
    public AlarmCause getItem(int position) {
        return causes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return causes.size();
    }

    /**
     * Moves the highlight to this position and redraws the visible rows.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }
}
