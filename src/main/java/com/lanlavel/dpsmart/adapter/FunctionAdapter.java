/*
 * Drives a two-level function menu. The outer list has one section per index, pairing a title from
 * tabTxt with that index's list of Power items, and each section holds a four-column grid built by
 * the inner TileAdapter. Tile taps pass the store, user, role and video platform fields plus the
 * current token to Utils.gotoFunctionPage. setDate and setLayoutHeight both redraw every section.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The functions tab: one section per tab title, each a grid of its functions. A function the user
 * holds ("1") opens through Utils.gotoFunctionPage; the others say so. The last section is at least
 * as tall as the list, so that every tab can scroll its section to the top.
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.GroupHolder> {
    private final Context mContext;
    private List<String> tabTxt;
    private List<ArrayList<Power>> power;
    /**
     * This is the minimum height given to the last section, in pixels, as View.setMinimumHeight
     * takes it.
     */
    private int layoutHeight;
    /**
     * These are fixed for the adapter's life; only token, the two lists and the height can change
     * after construction.
     */
    private final String role, userId, storeId, storeName, videoPlatform;
    private String token;

    public FunctionAdapter(Context mContext, List<String> tabTxt, int height, List<ArrayList<Power>> power, String role,
                           String token, String userId, String storeId, String storeName, String videoPlatform) {
        this.mContext = mContext;
        this.tabTxt = tabTxt;
        this.layoutHeight = height;
        this.power = power;
        this.role = role;
        this.token = token;
        this.userId = userId;
        this.storeId = storeId;
        this.storeName = storeName;
        this.videoPlatform = videoPlatform;
    }

    /**
     * This replaces the groups, titles and token together. Tile clicks read token when tapped, so
     * even tiles already on screen use the new one.
     */
    public void setDate(List<ArrayList<Power>> power, List<String> tabTxt, String token) {
        this.power = power;
        this.tabTxt = tabTxt;
        this.token = token;
        notifyDataSetChanged();
    }

    public void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(mContext).inflate(R.layout.item_function_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        holder.title.setText(tabTxt.get(position));
        // A new layout manager and TileAdapter are created on every bind, so a recycled section
        // never shows the previous section's tiles. The grid is rebuilt each time a section comes
        // into view.
        holder.grid.setLayoutManager(new GridLayoutManager(mContext, 4));
        holder.grid.setAdapter(new TileAdapter(power.get(position)));
        // Setting 0 on the other positions matters because holders are recycled: a holder last
        // used for the final section would otherwise keep its tall minimum. With 3 sections, only
        // position 2 gets layoutHeight.
        holder.itemView.setMinimumHeight(position == getItemCount() - 1 ? layoutHeight : 0);
    }

    @Override
    public int getItemCount() {
        // With 5 titles and 4 groups, 4 sections show and the fifth title is dropped; this also
        // keeps both tabTxt.get and power.get in range.
        return Math.min(tabTxt.size(), power.size());
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView grid;

        GroupHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_function_group);
            grid = view.findViewById(R.id.rv_function_group);
        }
    }

    class TileAdapter extends RecyclerView.Adapter<TileHolder> {
        private final List<Power> items;

        TileAdapter(List<Power> items) {
            // A null group becomes an empty grid rather than failing in getItemCount.
            this.items = items == null ? new ArrayList<>() : items;
        }

        @NonNull
        @Override
        public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TileHolder(LayoutInflater.from(mContext).inflate(R.layout.item_top_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TileHolder holder, int position) {
            Power item = items.get(position);
            holder.name.setText(item.getName());
            Glide.with(mContext).load(item.getAppIcon()).into(holder.icon);
            holder.itemView.setOnClickListener(v -> {
                // Calling equals on the literal means a null permission value counts as not
                // granted instead of throwing.
                if ("1".equals(item.getHasPermission())) {
                    Utils.gotoFunctionPage(mContext, item.getPermission(), storeId, storeName, token, userId, videoPlatform, role);
                } else {
                    Utils.toast(mContext, "没有权限");
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        TileHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
            name = view.findViewById(R.id.name);
        }
    }
}
