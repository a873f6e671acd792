/*
 * Fills an Android GridView with one cell per AreaListBean, inflating a cell layout or reusing
 * one, and writes the area name into it. In scene mode only eight cells are visible: the first
 * seven show a name and an icon, the eighth shows a fixed "more" label without the icon, and every
 * later cell is hidden. getCount still reports the full list size.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.AreaListBean;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {
    private List<AreaListBean> itemGridList;
    private Context mContext;
    /**
     * True selects the capped scene layout described above; false shows every name with no cap.
     */
    private boolean isScene;

    public MyGridViewAdapter(Context mContext, List<AreaListBean> itemGridList, boolean isScene) {
        this.mContext = mContext;
        this.itemGridList = itemGridList;
        this.isScene = isScene;
    }

    @Override
    public int getCount() {
        return itemGridList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemGridList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A NullPointerException, for example from a missing view id or a null list entry, is
        // printed, and the view is returned as filled so far.
        try {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_gridview,null);
            }
            RelativeLayout rel = (RelativeLayout) convertView.findViewById(R.id.rel);
            // The row is reset to visible on every call because a recycled cell may have been
            // hidden for a position past 7.
            rel.setVisibility(View.VISIBLE);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
            if (isScene) {
                // Example with 10 areas: positions 0 to 6 show names, 7 shows the label, and 8 and
                // 9 collapse to GONE.
                if (position==7) {
                    iv.setVisibility(View.GONE);
                    tv_name.setText("更多...");
                } else if(position>7){
                    rel.setVisibility(View.GONE);
                } else{
                    iv.setVisibility(View.VISIBLE);
                    tv_name.setText(itemGridList.get(position).getName());
                }
            } else {
                tv_name.setText(itemGridList.get(position).getName());
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
