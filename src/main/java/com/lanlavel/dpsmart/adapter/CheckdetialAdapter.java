/*
 * Shows one row per CheckDetial record: store name, end date, creator, item name, a pass/fail
 * label and a centre-cropped thumbnail loaded with Glide. The list is held by reference, and
 * setList swaps it and redraws every row. Each AlertViewHolder gets its views through ButterKnife
 * when it is created, and onBindViewHolder fills them from the record at that index. Taps go to
 * the OnItemClickListener with the row's layout position at tap time, but only if the listener was
 * set before the row was bound.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.CheckDetial;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CheckdetialAdapter extends RecyclerView.Adapter<CheckdetialAdapter.AlertViewHolder> {

    /**
     * The list is held by reference and not copied. getItemCount and onBindViewHolder read it
     * directly, so it must be non-null whenever the list is laid out.
     */
    private   List<CheckDetial> list;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public CheckdetialAdapter(Context Context, List<CheckDetial> list) {
          this.list=list;
        this.mContext=Context;
    }

    public void setList(List<CheckDetial> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public  class AlertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_thumbnail)
        ImageView iv_thumbnail;
        @BindView(R.id.tv_create_person)
        TextView tv_create_person;
        @BindView(R.id.tv_detail)
        TextView tv_detail;
        @BindView(R.id.tv_score)
        TextView tv_score;


        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public CheckdetialAdapter.AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view=View.inflate(mContext,R.layout.item_check_detial,null);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CheckdetialAdapter.AlertViewHolder holder, int i) {
        try {
            holder.tv_store_name.setText(list.get(i).getStoreName());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new CenterCrop());
            String thumbnail = list.get(i).getThumbnail();
            if (thumbnail!=null){
                // Every "/images/" segment becomes "/_thumbs/", e.g. "a/images/b.jpg" loads as
                // "a/_thumbs/b.jpg". A null thumbnail clears the image.
                String replace = thumbnail.replaceAll("/images/", "/_thumbs/");
                Glide.with(mContext).load(replace).apply(requestOptions).into(holder.iv_thumbnail);
            }else {
                // Cancels any load Glide may still be running for this recycled holder before
                // blanking it, so an earlier row's picture cannot arrive afterwards.
                Glide.with(mContext).clear(holder.iv_thumbnail);
                holder.iv_thumbnail.setImageDrawable(null);
            }
            holder.tv_time.setText(list.get(i).getEndDate());
            holder.tv_create_person.setText("创建人："+list.get(i).getUserName());
            holder.tv_detail.setText(list.get(i).getItemName());
            // Only the exact string "1" counts as 合格 (pass); any other score, such as "0" or "2",
            // shows 不合格. A null score throws NullPointerException, which the catch below takes, so
            // tv_score and the click handler are not set for this row.
            if (list.get(i).getScore().equals("1")){
                holder.tv_score.setText("合格");
            }else {
                holder.tv_score.setText("不合格");
            }

            final View itemView = holder.itemView;
            // The handler is attached only when a listener exists at bind time. A listener added
            // later reaches a row only after that row is bound again.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The position is read when the row is tapped rather than taken from i, so
                        // it still matches the row's current place after items move.
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    }
                });
            }
        }catch (NullPointerException e){
            // The exception is only printed. Fields not yet set keep whatever the recycled views
            // showed before.
            e.printStackTrace();
        }
    }
    public  void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }




    @Override
    public int getItemCount() {
        return list.size();
    }
}
