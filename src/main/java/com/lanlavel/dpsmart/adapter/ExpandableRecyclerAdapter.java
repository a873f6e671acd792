/*
 * Renders shops as collapsible groups whose expanded rows list each shop's areas, flattening both
 * levels into one RecyclerView position range. mData holds the shops, and mGroupItemStatus holds
 * one expanded flag per shop at the same index. getItemCount and getItemStatusByPosition both walk
 * these two lists to turn an adapter position into a group index, or into a group plus area index.
 * Group clicks flip a flag and announce the inserted or removed area rows, the heart toggles
 * collection through the hosting activity, and area clicks open StoreVideosActivity.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.Shop;
import com.lanlavel.dpsmart.ui.ShopCollectionActivity;
import com.lanlavel.dpsmart.ui.StoreVideosActivity;

import java.util.ArrayList;
import java.util.List;

public class ExpandableRecyclerAdapter extends RecyclerView.Adapter {

    private List<Shop> mData;
    /**
     * Parallel to mData: entry i is true while shop i is expanded, and the list stays empty until
     * setData runs.
     */
    private List<Boolean> mGroupItemStatus = new ArrayList<>();
    private Context mContext;

    public ExpandableRecyclerAdapter() {

    }

    public ExpandableRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the shops, resets every group to collapsed and redraws the whole list, so expansion
     * state never carries over between data sets.
     */
    public void setData(List<Shop> data) {
        this.mData = data;

        initGroupItemStates();

        this.notifyDataSetChanged();
    }

    private void initGroupItemStates() {
        mGroupItemStatus = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            // 分组项默认关闭
            mGroupItemStatus.add(false);
            // Also marks every shop's status true, which the group row renders as the orange
            // heart.
            mData.get(i).setStatu(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Recomputes the mapping from scratch on each call, so the cost grows with the number of
        // shops.
        return getItemStatusByPosition(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ItemStatus.VIEW_TYPE_GROUP_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_group, parent, false);
            return new GroupItemViewHolder(view);
        } else if (viewType == ItemStatus.VIEW_TYPE_SUB_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_sub, parent, false);
            return new SubItemViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ItemStatus status = getItemStatusByPosition(position);
        final Shop data = mData.get(status.getGroupItemIndex());
        if (status.getViewType() == ItemStatus.VIEW_TYPE_GROUP_ITEM) {

            final GroupItemViewHolder viewHolder = (GroupItemViewHolder) holder;
            viewHolder.shop_name.setText(data.getStoreName());
            // 设置父条目的点击事件
            final int groupIndex = status.getGroupItemIndex();
            viewHolder.arrow.setImageResource(mGroupItemStatus.get(groupIndex) ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
            // groupIndex and data are fixed at bind time, while the insertion point comes from
            // getAdapterPosition at click time, so area rows go directly under the group's current
            // row. The flag changes before each notify call so getItemCount already reports the
            // new row count.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isExpand = mGroupItemStatus.get(groupIndex);
                    if (isExpand) {
                        // 展开变闭合的逻辑
                        mGroupItemStatus.set(groupIndex, false);

                        // 改变ImageView的方向
                        viewHolder.arrow.setImageResource(R.mipmap.ic_arrow_down);

                        // 通知数据发生改变
                        notifyItemRangeRemoved(viewHolder.getAdapterPosition() + 1, data.getAreaList().size());
                    } else {
                        // 闭合变展开的逻辑
                        if (data.getAreaList() == null || data.getAreaList().size() <= 0) {
                            // 没有子项时不展开
                            return;
                        }

                        // 改变ImageView的方向
                        viewHolder.arrow.setImageResource(R.mipmap.ic_arrow_up);

                        // Set only after the empty-area check, so a shop with no areas stays
                        // collapsed and its arrow keeps pointing down.
                        mGroupItemStatus.set(groupIndex, true);

                        // 通知数据发生改变
                        notifyItemRangeInserted(viewHolder.getAdapterPosition() + 1, data.getAreaList().size());
                    }
                }
            });

            if (data.getStatu()) {
                viewHolder.do_collection.setImageResource(R.mipmap.heart_orange);
            } else {
                viewHolder.do_collection.setImageResource(R.mipmap.heart_grey);
            }

            viewHolder.do_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The constructor's context must be a ShopCollectionActivity here, or the cast
                    // throws ClassCastException; the flag and icon flip right after the activity
                    // call.
                    ShopCollectionActivity activity = (ShopCollectionActivity) mContext;
                    if (data.getStatu()) {
                        activity.doCancelCollection(data.getStoreId());
                        data.setStatu(false);
                        viewHolder.do_collection.setImageResource(R.mipmap.heart_grey);
                    } else {
                        activity.doCollection(data.getStoreId());
                        data.setStatu(true);
                        viewHolder.do_collection.setImageResource(R.mipmap.heart_orange);
                    }
                }
            });

        } else if (status.getViewType() == ItemStatus.VIEW_TYPE_SUB_ITEM) {

            // Area rows show the name at status's sub index within the owning shop's area list.
            SubItemViewHolder holder1 = (SubItemViewHolder) holder;
            holder1.sub_name.setText(data.getAreaList().get(status.getSubItemIndex()).getAreaName());

            // The intent carries the shop name, shop id and area name as the extras storeName,
            // storeId and areaName.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, StoreVideosActivity.class);
                    intent.putExtra("storeName", data.getStoreName());
                    intent.putExtra("storeId", data.getStoreId());
                    intent.putExtra("areaName", data.getAreaList().get(status.getSubItemIndex()).getAreaName());
                    mContext.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Before setData the flag list is empty and mData is still null, so this return keeps the
        // loop from touching mData; an empty shop list also ends here.
        if (mGroupItemStatus.size() == 0) {
            // 防止空指针
            return 0;
        }

        int count = 0;
        for (int i = 0; i < mData.size(); i++) {
            // 有多少父级条目就加多少
            count++;

            // 如果父级条目是展开的，就加上子条目的数量
            if (mGroupItemStatus.get(i)) {
                // Each expanded shop adds one row per area: shop A expanded with 2 areas and shop
                // B collapsed give 1 + 2 + 1 = 4 rows.
                count = count + mData.get(i).getAreaList().size();
            }
        }
        return count;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.getSpanSizeLookup();

            // Group rows span the full grid width and area rows take one cell each, so with a span
            // count of 3 the areas fill rows of three under their header.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 如果是父级条目就独占一行
                    // 如果是子条目就占一格
                    if (getItemViewType(position) == ItemStatus.VIEW_TYPE_GROUP_ITEM) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });

        } else {
            super.onAttachedToRecyclerView(recyclerView);
        }
    }

    /**
     * Walks the groups with count at the adapter position of group i. An exact hit means a group
     * row, and overshooting means the position lies among the previous group's areas. With A
     * expanded (2 areas) and B collapsed, position 2 overshoots at i = 1 and gives group 0, area 2
     * - (3 - 2) = 1.
     */
    private ItemStatus getItemStatusByPosition(int position) {
        ItemStatus status = new ItemStatus();
        int count = 0;
        int i = 0;
        // count is incremented in the loop header after the area rows are added, so at each check
        // it points at group i's own row.
        for (; i < mGroupItemStatus.size(); i++, count++) {
            if (count == position) {
                // 这是分组项
                status.setViewType(ItemStatus.VIEW_TYPE_GROUP_ITEM);
                status.setGroupItemIndex(i);
                break;
            } else if (count > position) {
                // 这是子项
                status.setViewType(ItemStatus.VIEW_TYPE_SUB_ITEM);
                status.setGroupItemIndex(i - 1);
                // count minus the previous group's area count is the position of its first area
                // row, so position minus that gives the area index.
                int subItemIndex = position - (count - mData.get(i - 1).getAreaList().size());
                status.setSubItemIndex(subItemIndex);
                break;

            } else {
                // 这个分组项目多少个子项
                if (mGroupItemStatus.get(i)) {
                    count = count + mData.get(i).getAreaList().size();
                }
            }
        }
        // Reached only when the loop ends without breaking, meaning the position lies among the
        // last shop's areas. If B above were expanded with one area, position 4 ends with i = 2
        // and count = 5, giving group 1 and area 4 - (5 - 1) = 0.
        if (i >= mGroupItemStatus.size()) {
            // 这是最后一个分组的子项
            status.setViewType(ItemStatus.VIEW_TYPE_SUB_ITEM);
            status.setGroupItemIndex(i - 1);

            int subItemIndex = position - (count - mData.get(i - 1).getAreaList().size());

            status.setSubItemIndex(subItemIndex);


        }
        return status;
    }

    /**
     * Result of mapping one adapter position: view type, shop index and, for area rows, the area
     * index.
     */
    public class ItemStatus {
        public static final int VIEW_TYPE_GROUP_ITEM = 0;
        public static final int VIEW_TYPE_SUB_ITEM = 1;

        private int mViewType;

        public int getViewType() {
            return mViewType;
        }

        public void setViewType(int viewType) {
            this.mViewType = viewType;
        }

        private int mGroupItemIndex;

        public int getGroupItemIndex() {
            return mGroupItemIndex;
        }

        public void setGroupItemIndex(int groupItemIndex) {
            this.mGroupItemIndex = groupItemIndex;
        }

        /**
         * 如果itemViewType == VIEW_TYPE_GROUP_ITEM，那么 subItemIndex == -1，
         * 如果itemViewType == VIEW_TYPE_SUB_ITEM，那么 subItemIndex 就是这个子条目的索引
         */
        private int mSubItemIndex = -1;

        public int getSubItemIndex() {
            return mSubItemIndex;
        }

        public void setSubItemIndex(int subItemIndex) {
            this.mSubItemIndex = subItemIndex;
        }
    }


    /**
     * Group row views found by id: the shop name, the heart showing collection status and the
     * expand arrow.
     */
    static class GroupItemViewHolder extends RecyclerView.ViewHolder {

        TextView shop_name;

        ImageView do_collection;
        ImageView arrow;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            shop_name = (TextView) itemView.findViewById(R.id.shop_group_name);

            do_collection = (ImageView) itemView.findViewById(R.id.img_heart);

            arrow = (ImageView) itemView.findViewById(R.id.img_arrow);
        }
    }

    static class SubItemViewHolder extends RecyclerView.ViewHolder {


        TextView sub_name;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            sub_name = (TextView) itemView.findViewById(R.id.shop_sub_name);
        }
    }

}
