/*
 * Setters find a child by id, change it and return the holder so calls chain. Click listeners look
 * up the adapter's item listener at click time, so setAdapter may be called after the holder is
 * built.
 */
package com.lanlavel.dpsmart.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlavel.dpsmart.adapter.BaseAdapter;

/**
 * Holder of BaseAdapter's rows: chainable setters by view id; a click on the row, or on a view
 * given to setListener, goes to the adapter's OnItemClickListener with the row's position.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private BaseAdapter adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // getAdapterPosition can be RecyclerView.NO_POSITION if the row is clicked while its
        // position is waiting for layout.
        itemView.setOnClickListener(v -> {
            if (adapter != null && adapter.getOnItemClickListener() != null) {
                adapter.getOnItemClickListener().onItemClick(v, getAdapterPosition());
            }
        });
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each setter runs findViewById again; the id must name a view of the cast type, a TextView
     * here, or the cast throws.
     */
    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int id, int color) {
        ((TextView) itemView.findViewById(id)).setTextColor(color);
        return this;
    }

    public BaseViewHolder setTextBackgroud(int id, int resId) {
        itemView.findViewById(id).setBackgroundResource(resId);
        return this;
    }

    public BaseViewHolder setVisibility(int id, int visibility) {
        itemView.findViewById(id).setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setImage(Context context, int id, int resId) {
        ((ImageView) itemView.findViewById(id)).setImageResource(resId);
        return this;
    }

    public BaseViewHolder setImage(Context context, int id, String url) {
        Glide.with(context).load(url).into((ImageView) itemView.findViewById(id));
        return this;
    }

    /**
     * colorRes is a colour resource id; it is resolved to a colour and applied as a filter over
     * the image.
     */
    public BaseViewHolder setImageTine(Context context, int id, int colorRes) {
        ((ImageView) itemView.findViewById(id)).setColorFilter(context.getResources().getColor(colorRes));
        return this;
    }

    /**
     * A click on this child goes to the same item listener as a row click, with the child as the
     * view, so the listener can tell them apart by the view's id.
     */
    public BaseViewHolder setListener(int id) {
        itemView.findViewById(id).setOnClickListener(v -> {
            if (adapter != null && adapter.getOnItemClickListener() != null) {
                adapter.getOnItemClickListener().onItemClick(v, getAdapterPosition());
            }
        });
        return this;
    }
}
