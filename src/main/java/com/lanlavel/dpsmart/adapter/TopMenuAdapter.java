/*
 * Fills a menu of up to ten tiles from TopMenuBean entries, where the tenth tile shows a fixed
 * More entry. Tapping a regular tile passes its permission code, the current store and session
 * values from the hosting MainActivity to Utils.gotoFunctionPage. Tapping More opens
 * FunctionActivity with the store id and name. setStore changes the store without rebinding, and
 * this still works because the click handlers read the store fields only when tapped.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.TopMenuBean;
import com.lanlavel.dpsmart.ui.FunctionActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

public class TopMenuAdapter extends RecyclerView.Adapter<TopMenuAdapter.TopMenuViewHolder> {
    private Context mContext;
    private List<TopMenuBean> mData;
    private String storeId;
    private String storeName;
    private String videoPlatform;

    public TopMenuAdapter(Context mContext, List<TopMenuBean> mData, String storeId, String storeName, String videoPlatform) {
        this.mContext = mContext;
        this.mData = mData;
        this.storeId = storeId;
        this.storeName = storeName;
        this.videoPlatform = videoPlatform;
    }

    public void setData(List<TopMenuBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setStore(String storeId, String storeName) {
        this.storeName = storeName;
        this.storeId = storeId;
    }
    @NonNull
    @Override
    public TopMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_menu, parent, false);
        return new TopMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopMenuViewHolder holder, final int position) {
        try {

            // Position 9 exists only when there are at least 9 entries (see getItemCount). It
            // always shows the More tile in place of entry 9.
            if (position == 9) {
                Glide.with(mContext).load(R.mipmap.ic_more).into(holder.icon);
                holder.name.setText("更多");
            } else {
                holder.name.setText(mData.get(position).getName());

                // Entries with the storeManager permission use a bundled icon; all other entries
                // load the icon from the entry.
                if (!mData.get(position).getPermission().equals("storeManager"))
                    Glide.with(mContext).load(mData.get(position).getAppIcon()).into(holder.icon);
                else
                    Glide.with(mContext).load(R.mipmap.shop_business_8).into(holder.icon);
            }
            holder.itemView.setOnClickListener(view -> {
                String codeValue;
                if (position == 9) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, FunctionActivity.class);
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("storeName", storeName);
                    mContext.startActivity(intent);
                } else {
                    codeValue = mData.get(position).getPermission();
                    // The context must be a MainActivity, because token, userId and role are read
                    // from it. The cast runs on each tap, outside the try block.
                    Utils.gotoFunctionPage(mContext, codeValue, storeId, storeName, ((MainActivity) mContext).token, ((MainActivity) mContext).userId, videoPlatform, ((MainActivity) mContext).role);
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the tiles at ten. With 12 entries the menu shows entries 0 to 8 plus More. With 9
        // it shows all nine plus More. With 5 it shows five and no More.
        return mData.size() >= 9 ? 10 : mData.size();
    }

    class TopMenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public TopMenuViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
            name = view.findViewById(R.id.name);
        }
    }
}
