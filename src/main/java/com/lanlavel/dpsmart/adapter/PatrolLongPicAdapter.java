/*
 * Shows a list of picture URLs as center-cropped images in a RecyclerView, except that the last
 * entry always shows a bundled screenshot icon instead of loading its URL. Binding writes each
 * row's position into the row view's tag, and the one adapter-wide click handler reads that tag
 * back to report the clicked index to the listener. Replacing the list through setSource redraws
 * every row.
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

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PatrolLongPicAdapter extends RecyclerView.Adapter<PatrolLongPicAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<String> mSource;
    /**
     * Shared by every Glide load in this adapter; the constructor adds the CenterCrop transform to
     * it once.
     */
    private RequestOptions options = new RequestOptions();
    private OnItemClickListener listener;

    public PatrolLongPicAdapter(Context context, List<String> source) {
        mContext = context;
        mSource = source;
        options.transform(new CenterCrop());
    }

    public void setSource(List<String> source) {
        mSource = source;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patrol_long_pic, parent, false);
        // The adapter is the click handler for every row, so it can only tell rows apart through
        // the tag written in onBindViewHolder.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Stored as a boxed Integer; onClick casts it back with (int), so nothing else may
            // overwrite this tag with another type.
            holder.itemView.setTag(position);
            // Every position but the last shows a remote image and a close icon; the last shows
            // the bundled icon and no close icon. With 3 entries, positions 0 and 1 load URLs and
            // position 2 shows the icon.
            if (position != mSource.size() - 1) {
                holder.iv_close.setVisibility(View.VISIBLE);
                // Loads a thumbnail path rather than the full image, for example
                // ".../images/a.jpg" becomes ".../_thumbs/a.jpg"; every occurrence of the segment
                // is replaced.
                String longPic = mSource.get(position).replaceAll("/images/", "/_thumbs/");
                Glide.with(mContext).load(longPic).apply(options).into(holder.pic);
            } else {
                holder.iv_close.setVisibility(View.GONE);
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.cam_screenshot);
                Glide.with(mContext).load(bitmap).apply(options).into(holder.pic);
            }
            // The row at index 3 is hidden whatever it holds. Every other row is set visible again
            // because holders are recycled and may still be hidden from an earlier bind.
            if (position == 3) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mSource.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_close;
        ImageView pic;

        private ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.item_create_event_iv);
            iv_close = itemView.findViewById(R.id.iv_close);
        }
    }
}
