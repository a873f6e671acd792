/*
 * Shows a list of ScoreListBean entries in a RecyclerView, one item_score row per entry, with the
 * entry's patrol event catalog name as the row text. Each holder's four view fields are filled by
 * the ButterKnife binder when the holder is built, and setList swaps in a whole new list and
 * redraws every row.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.ScoreListBean;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyScoreAdapter extends RecyclerView.Adapter<MyScoreAdapter.AlertViewHolder> {

    private Context mContext;

    private List<ScoreListBean> list;

    public MyScoreAdapter(Context mContext, List<ScoreListBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setList(List<ScoreListBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the parent RecyclerView does not apply item_score's root
        // layout parameters.
        View view = View.inflate(mContext, R.layout.item_score, null);
        AlertViewHolder holder = new AlertViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        try {
            RequestOptions options = new RequestOptions().transform(new CenterCrop());
            // A null entry or catalog throws here; the catch below only logs it, so the row keeps
            // whatever text its recycled holder last showed.
            holder.tv_name.setText(list.get(position).getPatrolEventCatalog().getName());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return list.size();
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_picture)
        ImageView iv_picture;
        @BindView(R.id.iv_editor)
        ImageView iv_editor;
        @BindView(R.id.ed_detail)
        EditText ed_detail;

        public AlertViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
