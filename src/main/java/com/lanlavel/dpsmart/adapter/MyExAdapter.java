/*
 * Feeds an ExpandableListView with city groups (GroupBean) and their store children (StoreBean),
 * inflating the group and child layouts given to the constructor. childrenList runs in parallel
 * with groupList, so entry i must hold the stores of group i. setData records the selected child,
 * and getChildView tints exactly that child. refresh collapses and re-expands one group so its
 * children are rebuilt with the new tint, and it also posts a message whose handler calls
 * notifyDataSetChanged.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.storeEntity.GroupBean;
import com.lanlavel.dpsmart.storeEntity.StoreBean;

import java.util.List;

public class MyExAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
    List<GroupBean> groupList;
    /**
     * Raw list of lists. Each inner element is cast to StoreBean in getChildView, so any other
     * type there throws ClassCastException.
     */
    List<List> childrenList;
    Context content;
    private int groupLayout;
    private int childrenLayout;
    /**
     * Selected group and child indices. Both start at 0, so child 0 of group 0 is tinted until
     * setData is called.
     */
    private int groupPositionCurrent;
    private int childPositionCurrent;

    public MyExAdapter(Context content, int groupLayout, int childrenLayout, List<GroupBean> groupList, List<List> childrenList) {
        super();
        this.content = content;
        this.groupLayout = groupLayout;
        this.childrenLayout = childrenLayout;
        this.groupList = groupList;
        this.childrenList = childrenList;

    }

    public void setData(int groupPositionCurrent, int childPositionCurrent) {
        this.groupPositionCurrent = groupPositionCurrent;
        this.childPositionCurrent = childPositionCurrent;
    }
    public void refresh(ExpandableListView lv, int position) {
        Message msg = new Message();
        // The message is handled on the looper of the thread that created the adapter. When that
        // is the calling thread, notifyDataSetChanged runs only after the collapse and expand
        // below have finished.
        handler.sendMessage(msg);
        lv.collapseGroup(position);// 先将列表收缩，然后更新
        lv.expandGroup(position);
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All group and child ids, including the combined ones further down, are 0.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(content).inflate(groupLayout, parent, false);
        }
        GroupBean group = (GroupBean) getGroup(groupPosition);
        TextView text_city_group = (TextView) convertView.findViewById(R.id.tv_city_group);
        TextView text_city_top_text = (TextView) convertView.findViewById(R.id.tv_city_top_text);
        ImageView indicator = (ImageView) convertView.findViewById(R.id.iv_arrow);
        ImageView iv_city_icon = (ImageView) convertView.findViewById(R.id.iv_city_group);
        // The badge shows the first character of the city name; an empty name makes substring(0,1)
        // throw StringIndexOutOfBoundsException. Example: city "Shanghai" shows "S" in the badge
        // and the full name beside it.
        text_city_top_text.setText(group.getCity().toString().substring(0,1));
        text_city_group.setText(group.getCity());
        // The collapsed images are set first and overwritten only when expanded, so a reused
        // convertView always ends up matching isExpanded.
        indicator.setImageResource(R.mipmap.arrow_up);
        iv_city_icon.setImageResource(R.drawable.shape_on_circle_gray);
        if (isExpanded) {
            indicator.setImageResource(R.mipmap.arrow_down);
            iv_city_icon.setImageResource(R.drawable.shape_on_circle_blue);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(content).inflate(childrenLayout, parent, false);
        }
        StoreBean store = (StoreBean) getChild(groupPosition, childPosition);
        TextView text_store_child = (TextView) convertView.findViewById(R.id.tv_store_child);
        RelativeLayout rel_backgroup = (RelativeLayout) convertView.findViewById(R.id.rel_backgroup);
        text_store_child.setText(store.getStore());
        // Only the child whose group and child indices both equal the stored selection gets the
        // light blue background. For example, setData(1, 2) tints only the third store of the
        // second city, and every other child is reset to white.
        if (groupPositionCurrent == groupPosition && childPositionCurrent == childPosition) {
            rel_backgroup.setBackgroundResource(R.color.light_blue);
        } else {
            rel_backgroup.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when groupList has no entries.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

}
