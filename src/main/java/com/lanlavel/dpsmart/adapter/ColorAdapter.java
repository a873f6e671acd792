/*
 * Shows one colour swatch per string in the source array, painting each swatch's background with
 * Color.parseColor. This adapter is itself the single click handler, attached to each row when the
 * row is created. Each bind stores the row's position as the view's tag, and onClick passes that
 * tag to the listener.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

/**
 * 颜色适配器
 */

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> implements View.OnClickListener{
    private Context mContext;
    private String [] mSource;
    private OnItemClickListener listener;

    public ColorAdapter(Context context, @NonNull String [] source){
        this.mContext=context;
        this.mSource=source;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color,parent,false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; for example, "#FF0000" paints
        // red. A string it cannot parse throws IllegalArgumentException during binding.
        holder.pic.setBackgroundColor(Color.parseColor(mSource[position]));
        // The tag is rewritten on every bind, so a recycled view reports the position it shows
        // now, not the one it was created for.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if(listener!=null){
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mSource.length;
    }

    static class ViewHolder extends  RecyclerView.ViewHolder{
        ImageView pic;
        private ViewHolder(View view){
            super(view);
            pic=(ImageView) view.findViewById(R.id.item_color_iv);
        }
    }
}
