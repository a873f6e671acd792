/*
 * Shows album folders, each with a thumbnail, a title and a file count, and opens the next screen
 * when one is tapped. The thumbnail is taken from the entry's preview path: a video frame for .mp4
 * files, otherwise a compressed bitmap, with a fallback image when neither can be made. Glide then
 * draws it with rounded corners. A tap on the fixed "all" category opens the full grid. A folder
 * that still has subfolders opens another album level, and any other folder opens its files.
 * setmSource swaps the whole list and refreshes it.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.AlbumDir;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.FileUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.ui.AlbumActivity;
import com.lanlavel.dpsmart.ui.GridRecyclerActivity;
import com.lanlavel.dpsmart.ui.ShowActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    private List<AlbumDir> mSource;
    private Context mContext;
    /**
     * The constructor adds a 5-pixel rounded-corner transform; every thumbnail load shares it.
     */
    private RequestOptions options = new RequestOptions();

    public AlbumAdapter(Context context, List<AlbumDir> list) {
        mContext = context;
        mSource = list;
        options.transform(new RoundedCorners(5));
    }

    /**
     * This replaces the list reference and redraws all rows, unlike an in-place append.
     */
    public void setmSource(List<AlbumDir> mSource) {
        this.mSource = mSource;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gv, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final AlbumDir item = mSource.get(i);

        // Entries without a preview path stay in the list but are hidden. Their click handler is
        // not reset, and the hidden view cannot be tapped.
        if (item.getPrePath() == null || item.getPrePath().isEmpty()) {
            viewHolder.parent.setVisibility(View.GONE);
        } else {
            viewHolder.parent.setVisibility(View.VISIBLE);
            Bitmap thumb = null;
            if (item.getPrePath().endsWith(".mp4")) {
                thumb = CommonUtil.getVideoClip(item.getPrePath());
            } else {
                thumb = CommonUtil.getCompressBitmap(item.getPrePath());
            }

            //防止找不到图片
            if (thumb == null) {
                thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.no_image);
            }
            Glide.with(mContext)
                    .load(thumb)
                    .apply(options)
                    .into(viewHolder.preview);
            viewHolder.title.setText(item.getTitle());
            viewHolder.count.setText(String.valueOf(item.getCount()));

            // The listener captures this row's entry through the final local, so a tap acts on the
            // entry bound here even after the list changes.
            viewHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The category is compared with a fixed label that stands for all media. A
                    // null category would throw here.
                    if (item.getCate().equals("全部")) {
                        GridRecyclerActivity.actionStart(mContext);
                    } else {
                        //判断是否还有子文件夹
                        LogUtil.d("path:" + item.getPath());
                        if (FileUtil.subIsDirectory(item.getPath())) {
                            // The next screen opens one level deeper; a folder at level 0 opens at
                            // level 1.
                            AlbumActivity.actionStart(mContext, item.getCate(), item.getLevel() + 1);
                        } else {
                            // The screen title joins category and folder title with "/", and the
                            // folder path tells it where the files are.
                            ShowActivity.actionStart(mContext,
                                    item.getCate() + "/" + item.getTitle(),
                                    item.getPath());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mSource.size();
    }

    /**
     * The holder is static and looks up its four views once when it is created, so binding only
     * writes to them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout parent;
        ImageView preview;
        TextView title;
        TextView count;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            parent = (RelativeLayout) itemView.findViewById(R.id.item_rela_parent);
            preview = (ImageView) itemView.findViewById(R.id.item_iv_pre);
            title = (TextView) itemView.findViewById(R.id.item_tv_title);
            count = (TextView) itemView.findViewById(R.id.item_tv_count);
        }
    }
}
