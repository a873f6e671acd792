/*
 * Lists city names as plain text rows and reports the position of a tapped row to the one listener
 * set through setmOnClickListener.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;

import java.util.List;

public class MapCityAdapter extends RecyclerView.Adapter<MapCityAdapter.MapCityHolder> {

    private Context context;
    /**
     * City names shown in list order; the adapter keeps the list it is given rather than a copy of
     * it.
     */
    private List<String> mData;
    private OnItemClickListener mOnClickListener;

    public MapCityAdapter(Context context, List<String> mData) {
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MapCityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        return new MapCityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MapCityHolder holder, int position) {
        holder.name.setText(mData.get(position));
        // The listener is copied into the holder on each bind, so a listener set later reaches a
        // row only after that row is bound again.
        holder.setListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MapCityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        TextView name;

        public MapCityHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            itemView.setOnClickListener(this);
        }

        public void setListener(OnItemClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View view) {
            // setmOnClickListener must have been called before a row is tapped, since the listener
            // is called directly; the position given is the layout position.
            mListener.onItemClick(view, getLayoutPosition());
        }
    }

    public void setmOnClickListener(OnItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Callback receiving the tapped view and its position in the list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
