/*
 * Shows Region names in a RecyclerView, one row each, and reports taps through an
 * OnItemClickListener with the view and layout position. A null list, given either to the
 * constructor or to setList, is replaced by an empty list, so counting and binding never meet
 * null. setList swaps the list and refreshes all rows.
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
import com.lanlavel.dpsmart.entity.Region;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the regions, provinces, cities or stores a user drills down through when choosing
 * a store. A click reports the row's position.
 */
public class PatrolLongListAdapter extends RecyclerView.Adapter<PatrolLongListAdapter.Holder> {

    private Context context;
    private List<Region> list;
    private OnItemClickListener listener;

    public PatrolLongListAdapter(Context context, List<Region> list) {
        this.context = context;
        // A non-null list is kept by reference, so the caller's later changes to it show after the
        // next notify.
        this.list = list == null ? new ArrayList<Region>() : list;
    }

    public void setList(List<Region> list) {
        this.list = list == null ? new ArrayList<Region>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner class rather than a static one, so onClick reads the adapter's listener field at
     * click time; a listener set after the rows were created still receives clicks.
     */
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            // The click listener is set once when the holder is created, not on each bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
