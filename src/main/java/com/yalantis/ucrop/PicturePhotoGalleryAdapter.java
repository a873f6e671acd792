/*
 * Shows a row of 60 dp square thumbnails for a list of CutInfo entries. Glide loads each from its
 * edited path when the entry is marked cut, and from its original path otherwise. The adapter
 * keeps its own list, refilled by bindData, and a tap passes the clicked view and its current
 * adapter position to the listener.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.model.CutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of thumbnails in the multi-picture editor: the edited copy of each picture if it has
 * one, else the picture; a tap reports the position.
 */
public class PicturePhotoGalleryAdapter extends RecyclerView.Adapter<PicturePhotoGalleryAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * The items are copied in, so edits to the caller's list show only after bindData.
     */
    private final List<CutInfo> list = new ArrayList<>();
    private OnItemClickListener listener;

    public PicturePhotoGalleryAdapter(Context context, List<CutInfo> list) {
        this.context = context;
        this.list.addAll(list);
    }

    public void bindData(List<CutInfo> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 60 dp in pixels, e.g. 180 at density 3; the views are built in code, not from a layout
        // file.
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CutInfo info = list.get(position);
        Glide.with(context).load(info.isCut() ? info.getCutPath() : info.getPath()).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so it may be set after binding.
                if (listener != null) {
                    // The position is read at click time, so moves since binding are reflected; it
                    // is -1 (NO_POSITION) if the item was removed before the next layout.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
