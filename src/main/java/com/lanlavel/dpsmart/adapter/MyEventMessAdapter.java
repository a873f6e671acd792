/*
 * Lists event messages in a RecyclerView. Each row gets a type icon, time, creator, description,
 * submitter, an optional forwarded-from label and a thumbnail of the first media URL. Besides a
 * plain click listener, every row gets a PromptViewHelper popup menu. Item 0 starts a contact
 * picker from the hosting EventMessActivity to forward the event. Item 1 deletes the row, writes
 * the shortened list back to DeviceManager and saves it under the current user id. A
 * NullPointerException anywhere in binding aborts the rest of that row.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.AlertListMessBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.ui.ContactsActivity;
import com.lanlavel.dpsmart.ui.EventMessActivity;
import com.lanlavel.dpsmart.widget.ChatPromptViewManager;
import com.lanlavel.dpsmart.widget.PromptViewHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MyEventMessAdapter extends RecyclerView.Adapter<MyEventMessAdapter.AlertViewHolder> {

    private ArrayList<AlertListMessBean> list;
    private Context mContext;

    private com.lanlavel.dpsmart.interfaces.OnItemClickListener mOnItemClickListener;

    public MyEventMessAdapter(Context context, ArrayList<AlertListMessBean> list) {
        this.list = list;
        this.mContext = context;
    }

    public void setList(ArrayList<AlertListMessBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_event_mess, null);

        AlertViewHolder holder = new AlertViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, final int position) {
        try {
            // A new helper is created on each bind and attached to this row's item view below.
            final PromptViewHelper helper = new PromptViewHelper(mContext);
            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop());

            // Only 14, 16 and 19 set an icon; any other value clears the icon the row this
            // holder showed before may have left.
            if (list.get(position).getSubprotocaltype() == 14) {
                holder.iv_event.setImageResource(R.mipmap.event_message);
            } else if (list.get(position).getSubprotocaltype() == 16) {
                holder.iv_event.setImageResource(R.mipmap.event_message_done);
            } else if (list.get(position).getSubprotocaltype() == 19) {
                holder.iv_event.setImageResource(R.mipmap.forward);
            } else {
                holder.iv_event.setImageDrawable(null);
            }

            holder.tv_time.setText(list.get(position).getTimeing());
            holder.tv_create_person.setText("创建人：" + list.get(position).getCreator());
            holder.tv_about.setText("事件详情：" + list.get(position).getDescription());
            holder.tv_commit.setText("提交人：" + list.get(position).getSubmitor());
            // A null or empty sender clears the label so that a recycled holder does not keep
            // another row's forwarding text.
            if (list.get(position).getFromUserId() == null) {
                holder.tv_forward.setText(("" + ""));
            } else if (list.get(position).getFromUserId().equals("")) {
                holder.tv_forward.setText(("" + ""));
            } else {
                holder.tv_forward.setText(("转发自：" + list.get(position).getFromUserId()));
            }
            try {
                // getUrls is a "|"-separated list and only the first entry is shown. For
                // "a.mp4|b.jpg", urls[0] is "a.mp4" and the preview "a.jpg" is loaded. A null URL
                // string throws here, and the catch clears the image.
                String[] urls = list.get(position).getUrls().split("\\|");
                String url;
                if (urls[0].endsWith("mp4")) {
                    url = urls[0].replace("mp4", "jpg");
                } else {
                    url = urls[0];
                    url = url.replaceAll("/images/", "/_thumbs/");
                }
                Glide.with(mContext).load(url).apply(options).into(holder.iv_url);
            } catch (NullPointerException e) {
                Glide.with(mContext).clear(holder.iv_url);
                e.printStackTrace();
            }
            final View itemView = holder.itemView;
            // The listener is attached only if one was set before this bind. The click reads the
            // holder's current layout position instead of the bound position.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
            }


            helper.setPromptViewManager(new ChatPromptViewManager(mContext)); //设置弹出管理，传入PromptViewManager接口的实现类对象
            helper.addPrompt(itemView); //添加要弹出菜单的view

            // The popup index selects the action. mContext must be an EventMessActivity for either
            // case that touches the activity.
            helper.setOnItemClickListener(new PromptViewHelper.OnItemClickListener() {  //设置每个弹出条目点击监听
                @Override
                public void onItemClick(int index) {
                    switch (index) {
                        case 0:
                            ((EventMessActivity) mContext).eventDetailId = list.get(position).getId();
                            Intent intent = new Intent();
                            intent.setClass(mContext, ContactsActivity.class);
                            intent.putExtra("type", 1);
                            ((EventMessActivity) mContext).startActivityForResult(intent, 3);
                            break;
                        case 1:
                            // The row is removed using the position captured at bind time, and the
                            // shortened list is stored and persisted right away.
                            // notifyDataSetChanged then rebinds every row so that later handlers
                            // capture fresh positions.
                            list.remove(position);
                            DeviceManager.getInstance().setEventmessList(list);
                            DeviceManager.getInstance().saveDeviceData(ConnectionManager.getInstance().getUserId());
                            notifyDataSetChanged();
                            break;
                    }
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public void setOnItemClickListener(com.lanlavel.dpsmart.interfaces.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null for the count.
        return list.size();
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {

        public AlertViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below through the generated ViewBinder for this holder.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.iv_event)
        ImageView iv_event;
        @BindView(R.id.iv_url)
        ImageView iv_url;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_commit)
        TextView tv_commit;
        @BindView(R.id.tv_about)
        TextView tv_about;
        @BindView(R.id.tv_create_person)
        TextView tv_create_person;
        @BindView(R.id.tv_forward)
        TextView tv_forward;
    }
}
