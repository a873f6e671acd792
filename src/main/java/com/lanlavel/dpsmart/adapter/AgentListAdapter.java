/*
 * Shows one RecyclerView row per AgentListBean, with store name, description, creator, time,
 * patrol type, a cover image, and a status label with its colour. onCreateViewHolder inflates
 * item_agent_list, and the holder binds its views with ButterKnife. onBindViewHolder then reads
 * the bean at the position and writes every field, showing null fields as empty text. The list is
 * kept by reference, so addItem appends to the caller's list. A click listener set with
 * setOnItemClickListener is attached as rows bind and reports the row's current layout position.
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
import com.lanlavel.dpsmart.entity.AgentListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AgentListAdapter extends RecyclerView.Adapter<AgentListAdapter.AlertViewHolder> {
    private List<AgentListBean> list;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * One options object serves every cover load. The constructor calls transform with CenterCrop
     * on it before any row binds.
     */
    RequestOptions options = new RequestOptions();

    public AgentListAdapter(Context mContext, List<AgentListBean> list) {
        this.options.transform(new CenterCrop());
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent; the RecyclerView attaches it itself.
        View view = View.inflate(mContext, R.layout.item_agent_list, null);
        AlertViewHolder vh = new AlertViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        // A NullPointerException anywhere below stops the remaining writes. A recycled holder then
        // keeps the values of the row it showed before for the fields not yet reached.
        try {
            // The turn icon shows whenever a forwarder name is present, even an empty one.
            if (list.get(position).getForwarderName() == null) {
                holder.iv_turn_icon.setVisibility(View.GONE);
            } else {
                holder.iv_turn_icon.setVisibility(View.VISIBLE);
            }
            String storeName = list.get(position).getStoreName();
            if (storeName != null) {
                holder.tv_agent_list_store_name.setText(storeName);
            } else {
                holder.tv_agent_list_store_name.setText("");
            }
            String description = list.get(position).getDescription();
            if (description != null) {
                holder.tv_agent_list_description.setText(description);
            } else {
                holder.tv_agent_list_description.setText("");
            }
            if (list.get(position).getCreator() != null) {
                // The creator name is shown after a fixed label; a null creator leaves the text
                // empty, without the label.
                holder.tv_agent_list_creator.setText("创建人" + list.get(position).getCreator());
            } else {
                holder.tv_agent_list_creator.setText("");
            }
            String creator_date = list.get(position).getCreateDate();
            if (creator_date != null) {
                holder.tv_agent_list_time.setText(creator_date);
            } else {
                holder.tv_agent_list_time.setText("");
            }
            String type = list.get(position).getPatrolType();
            // A null or empty patrol type shows a fixed default label instead.
            if (type == null || type.equals("")){
                holder.tv_patrolType.setText("主动创建");
            }else {
                holder.tv_patrolType.setText(type);
            }
            String coverUrl = list.get(position).getCoverUrl();
            if (coverUrl != null) {
                //处理图片
                if (coverUrl.endsWith("mp4")) {
                    coverUrl = coverUrl.replace("mp4", "jpg");
                } else {
                    coverUrl = coverUrl.replaceAll("/images/", "/_thumbs/");
                }
                Glide.with(mContext)
                        .load(coverUrl.split("\\|")[0])
                        .apply(options)
                        .into(holder.iv_agent_list);
            } else {
                // With no cover, a load is still started on the view. This replaces any request
                // left on it from an earlier row.
                Glide.with(mContext)
                        .load("")
                        .apply(options)
                        .into(holder.iv_agent_list);
            }


            // Status "0", "1", "9" and "8" each get their own label and colour; any other value
            // gets the last label. A null status throws here, is caught below, and leaves the old
            // status text.
            if (list.get(position).getStatus().equals("0")) {
                holder.tv_agent_list_status.setText("待处理");
                holder.tv_agent_list_status.setTextColor(mContext.getResources().getColor(R.color.colorFleshRed));
            } else if (list.get(position).getStatus().equals("1")) {
                holder.tv_agent_list_status.setText("待复检");
                holder.tv_agent_list_status.setTextColor(mContext.getResources().getColor(R.color.blue));
            } else if (list.get(position).getStatus().equals("9")) {
                holder.tv_agent_list_status.setText("已通过");
                holder.tv_agent_list_status.setTextColor(mContext.getResources().getColor(R.color.colorLightGreen));
            } else if (list.get(position).getStatus().equals("8")) {
                holder.tv_agent_list_status.setText("已拒绝");
                holder.tv_agent_list_status.setTextColor(mContext.getResources().getColor(R.color.gray));
            } else {
                holder.tv_agent_list_status.setText("已失效");
                holder.tv_agent_list_status.setTextColor(mContext.getResources().getColor(R.color.colorOrangeRed));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Rows bound before a listener was set get no click handler. The handler reads
        // mOnItemClickListener when the click happens.
        if (mOnItemClickListener != null) {
            //这里通过getLayoutPosition()方法来获取，不使用position
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    /**
     * This only affects rows bound from now on.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * This appends to the same list the adapter reads from, but notifies no observer. The caller
     * must tell the adapter that items were inserted.
     */
    public void addItem(List<AgentListBean> newAgentList) {
        list.addAll(newAgentList);
    }

    /**
     * The fields are package-visible so the binder can assign them. They are filled by
     * ButterKnife.bind in the constructor.
     */
    public class AlertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_agent_list)
        ImageView iv_agent_list;
        @BindView(R.id.iv_turn_icon)
        ImageView iv_turn_icon;
        @BindView(R.id.tv_agent_list_store_name)
        TextView tv_agent_list_store_name;
        @BindView(R.id.tv_agent_list_description)
        TextView tv_agent_list_description;
        @BindView(R.id.tv_agent_list_creator)
        TextView tv_agent_list_creator;
        @BindView(R.id.tv_agent_list_status)
        TextView tv_agent_list_status;
        @BindView(R.id.tv_agent_list_time)
        TextView tv_agent_list_time;
        @BindView(R.id.tv_patrolType)
        TextView tv_patrolType;


        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
