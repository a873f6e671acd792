/*
 * Shows a store's function entries (Power) as icon-and-name tiles, and each tile opens its
 * function page through Utils.gotoFunctionPage. The constructor captures the role, token, user id,
 * store id, store name and video platform once. Every click passes them along with that tile's
 * permission. A null source at construction becomes an empty list so getItemCount works before
 * data arrives. A blocking image download helper and a reused Toast helper sit alongside the
 * adapter code.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class StoreFunctionAdapter extends RecyclerView.Adapter<StoreFunctionAdapter.ViewHolder> {
    private Context mContext;
    private List<Power> mSource;
    private Toast mToast;
    private String role;
    private String storeId;
    private String storeName;
    private String token;
    private String userId;
    private String videoPlatform;
    Intent intent = new Intent();

    public StoreFunctionAdapter(Context context, List<Power> source, String role, String token, String userId, String storeId, String storeName, String videoPlatform) {
        this.mContext = context;
        this.role = role;
        this.token = token;
        this.userId = userId;
        this.storeId = storeId;
        this.videoPlatform = videoPlatform;
        this.storeName = storeName;
        // Keeps getItemCount from failing when no list has been supplied yet.
        if (source == null) {
            mSource = new ArrayList<>();
        } else {
            mSource = source;
        }
    }

    /**
     * Unlike the constructor, this stores the argument as given, so callers must pass a non-null
     * list.
     */
    public void setSource(List<Power> source) {
        mSource = source;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_menu, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            View view = holder.itemView;
            holder.name.setText(mSource.get(position).getName());
            // Entries with the "storeManager" permission use a bundled icon; all others load their
            // appIcon through Glide. A null permission throws here, and the catch below leaves the
            // row partly bound.
            if (!mSource.get(position).getPermission().equals("storeManager")) {
                Glide.with(mContext).load(mSource.get(position).getAppIcon()).into(holder.icon);
            } else {
                Glide.with(mContext).load(R.mipmap.shop_business_8).into(holder.icon);
            }
            // Held per bind so each click uses the entry that was bound to this row.
            final String permission = mSource.get(position).getPermission();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The argument order differs from the constructor: permission first, then
                   // storeId, storeName, token, userId, videoPlatform, role.
                   Utils.gotoFunctionPage(mContext,permission,storeId,storeName,token,userId,videoPlatform,role);
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the URL over HttpURLConnection and decodes the body into a Bitmap. It returns null
     * when the URL is malformed, the connection fails, or the data cannot be decoded. It blocks
     * until the download ends, and Android rejects network I/O on the main thread, so it must run
     * on a background thread.
     */
    public Bitmap getImageBitmap(String url) {
        URL imgUrl = null;
        Bitmap bitmap = null;
        try {
            imgUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imgUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return mSource.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;

        private ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Keeps a single Toast instance. Later calls update its text and duration and show it again
     * instead of creating a new one.
     */
    private void toast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
