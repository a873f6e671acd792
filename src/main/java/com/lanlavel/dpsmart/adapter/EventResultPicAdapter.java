/*
 * Binds URL strings into image tiles loaded by Glide through one shared center-crop
 * RequestOptions. The adapter itself is the single click listener, set on each tile when its view
 * is created. Each bind stores the position in the view's tag, and onClick reads that tag back to
 * report the position.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.List;

/**
 * The photo and video strip of an event: a video shows its still (".mp4" as ".jpg") under a play
 * mark; a click reports the item's position.
 */
public class EventResultPicAdapter extends RecyclerView.Adapter<EventResultPicAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<String> mSource;
    private OnItemClickListener listener;
    private RequestOptions options = new RequestOptions();

    public EventResultPicAdapter(Context context, List<String> source) {
        mContext = context;
        mSource = source;
        // The center crop is set once here on the shared options, and every load in
        // onBindViewHolder applies those options.
        options.transform(new CenterCrop());
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_create_event, viewGroup, false);
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The tag is refreshed on every bind so that a recycled view reports the position it shows
        // now. It holds the bind-time position, so after inserts or removals without a rebind it
        // is stale.
        viewHolder.itemView.setTag(i);
        String url = mSource.get(i);
        if (url.endsWith("mp4")) {
            viewHolder.play.setVisibility(View.VISIBLE);
            // String.replace changes each occurrence of mp4 in the URL, not only the ending; for
            // example, a.mp4 becomes a.jpg.
            url = url.replace("mp4", "jpg");
        } else {
            viewHolder.play.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(url).apply(options).into(viewHolder.pic);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The cast relies on onBindViewHolder having set an Integer tag. The tile's root view
            // is what gets passed as the clicked view.
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        // A null source counts as zero tiles.
        return mSource == null ? 0 : mSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic, play;

        ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.item_create_event_iv);
            play = itemView.findViewById(R.id.play_video);
        }
    }
}
