/*
 * Shows the pictures of a multi-shot item as a thumbnail strip with one selected index, marked by
 * a frame. Tapping a thumbnail moves the selection, rebinds every row so the frame moves, and
 * tells the OnSelectPicListener which picture to display. resetClickPos puts the selection back on
 * the first picture.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.interfaces.OnSelectPicListener;

import java.util.List;

public class MultiPicsAdapter extends RecyclerView.Adapter<MultiPicsAdapter.ViewHolder> {

    private List<String> mSource;
    private Context mContext;
    /**
     * Index of the selected thumbnail; it starts at 0, so the first picture is framed before any
     * tap.
     */
    private int mClickPos = 0;
    private OnSelectPicListener listener;

    public MultiPicsAdapter(Context context, List<String> mSource, OnSelectPicListener listener) {
        this.mContext = context;
        this.mSource = mSource;
        this.listener = listener;
    }

    public int getClickPos() {
        return mClickPos;
    }

    public void resetClickPos() {
        mClickPos = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_multi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        String path = mSource.get(position);
        // Each bind decodes a compressed bitmap from the path on the calling thread.
        holder.pic.setImageBitmap(CommonUtil.getCompressBitmap(path));
        if (position == mClickPos) {
            holder.bound.setVisibility(View.VISIBLE);
        } else {
            holder.bound.setVisibility(View.GONE);
        }
        holder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time rather than captured at bind, so the index is still right if
                // rows have moved since the bind.
                mClickPos = holder.getAdapterPosition();
                notifyDataSetChanged();
                listener.setPictureByPos(mClickPos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSource.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView pic;
        ImageView bound;

        private ViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.item_check_iv);
            bound = (ImageView) itemView.findViewById(R.id.item_check_iv_select);
        }
    }
}
