/*
 * Lists face-recognition visitor records in a RecyclerView, one inflated row per FaceViewBean.
 * Each bind fills the row's texts, colours the person-type label and loads two circle-cropped face
 * images with Glide. It also attaches an optional click callback and a prompt menu. Choosing the
 * menu's second entry deletes the record, stores the shortened list through DeviceManager and
 * saves it for the current user. After a delete, the adapter and DeviceManager hold the same list
 * object.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.FaceViewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.widget.ChatPromptViewManager;
import com.lanlavel.dpsmart.widget.PromptViewHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 访客
 */
public class MyVisitorAdapter extends RecyclerView.Adapter<MyVisitorAdapter.AlertViewHolder> {

    /**
     * Must not be null, because getItemCount and onBindViewHolder read it without a check.
     */
    private ArrayList<FaceViewBean> list;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;


    public MyVisitorAdapter(Context mContext, ArrayList<FaceViewBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Swaps in a new list and redraws every row.
     */
    public void setList(ArrayList<FaceViewBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyVisitorAdapter.AlertViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so no parent layout parameters are applied to the row root.
        View rootView = View.inflate(mContext, R.layout.item_visitor_mess, null);
        return new AlertViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyVisitorAdapter.AlertViewHolder holder, final int position) {
        try {
            // A fresh prompt helper is built and attached each time a row is bound or rebound.
            final PromptViewHelper helper = new PromptViewHelper(mContext);

            FaceViewBean bean = list.get(position);
            holder.tv_time.setText( bean.getTimeing());
            holder.name.setText(bean.getPersonName());
            holder.time.setText(bean.getCreateDate());
            holder.store.setText(bean.getOrgName());
            holder.personType.setText(bean.getCustomerTypeName());
            // A missing or unreadable colour leaves the type without a background, and the row
            // is bound in full.
            try {
                holder.personType.setBackgroundColor(Color.parseColor(bean.getColour()));
            } catch (RuntimeException e) {
                holder.personType.setBackgroundColor(Color.TRANSPARENT);
            }
            // The confidence value is shown with a percent sign, for example 87 gives "87%".
            holder.confidence.setText(bean.getConfidence() + "%");
            // An empty or null stranger number shows as an empty text instead of leaving the
            // recycled row's old text.
            holder.tvNumber.setText(TextUtils.isEmpty(bean.getStrangerNumber()) ? ""
                    : bean.getStrangerNumber());

            // Glide ties the request to mContext's lifecycle and replaces any earlier load into
            // the same recycled ImageView.
            Glide.with(mContext).load(bean.getFaceRes())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.iv_face_res);

            Glide.with(mContext).load(bean.getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.iv_face_url);

            final View itemView = holder.itemView;
            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's current position when the click happens, not the one
                        // captured at bind time.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            helper.setPromptViewManager(new ChatPromptViewManager(mContext));
            helper.addPrompt(itemView);
            helper.setOnItemClickListener(new PromptViewHelper.OnItemClickListener() {
                @Override
                public void onItemClick(int position1) {
                    // Menu index 0 does nothing. Index 1 deletes the record.
                    switch (position1) {
                        case 0:
                            break;

                        case 1:
                            // Deletes by the bind-time position, saves the list under the current
                            // user id, then rebinds every row so each holder's captured position
                            // is refreshed.
                            list.remove(position);
                            DeviceManager.getInstance().setVisitorList(list);
                            DeviceManager.getInstance().saveDeviceData(ConnectionManager.getInstance().getUserId());
                            notifyDataSetChanged();
                            break;
                    }
                }
            });
        } catch (NullPointerException e) {
            // A null met during binding is printed and the row stays partly filled.
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.store)
        TextView store;
        @BindView(R.id.personType)
        TextView personType;

        @BindView(R.id.confidence)
        TextView confidence;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.iv_face_res)
        ImageView iv_face_res;
        @BindView(R.id.iv_face_url)
        ImageView iv_face_url;

        public AlertViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binder, so the @BindView fields are set only after this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
