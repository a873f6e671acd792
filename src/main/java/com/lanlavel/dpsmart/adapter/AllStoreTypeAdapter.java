/*
 * Shows a list of ALLStoreChose entries in a RecyclerView, one button per entry, labelled with
 * that entry's getBtn_s text. Rows are inflated from a fixed layout, ButterKnife binds the button
 * inside the holder, and the item count comes straight from the held list.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.ALLStoreChose;

import java.util.List;

public class AllStoreTypeAdapter extends RecyclerView.Adapter<AllStoreTypeAdapter.AlertViewHolder> {
    private Context mContext;
    private List<ALLStoreChose> list;

    public AllStoreTypeAdapter(Context mContext, List<ALLStoreChose> list) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Replaces only the list reference and does not call notifyDataSetChanged, so the caller must
     * trigger a refresh before the new list shows.
     */
    public void setList(List<ALLStoreChose> list) {
        this.list = list;
    }

    @Override
    public AllStoreTypeAdapter.AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout_ attributes from the XML.
        View view = View.inflate(mContext, R.layout.item_all_store_type, null);
        AllStoreTypeAdapter.AlertViewHolder holder = new AllStoreTypeAdapter.AlertViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AllStoreTypeAdapter.AlertViewHolder holder, int position) {
        try {
            // A null entry throws NullPointerException, which the catch logs; a recycled button
            // then keeps its earlier text.
            holder.item_all_store_type.setText(list.get(position).getBtn_s());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_all_store_type)
        Button item_all_store_type;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
