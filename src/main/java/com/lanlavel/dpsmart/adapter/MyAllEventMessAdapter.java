/*
 * Shows EventListBean records in a RecyclerView. Each row gets the record's creation date, creator
 * name, description, handling status and a thumbnail of its first image. The list is held by
 * reference and read by getItemCount, so it must not be null once rows are requested; setList
 * swaps it and redraws every row. Clicks go to the listener from setOnItemClickListener, which is
 * attached only to rows bound after it is set.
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
import com.lanlavel.dpsmart.entity.EventListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MyAllEventMessAdapter extends RecyclerView.Adapter<MyAllEventMessAdapter.AlertViewHolder> {

    private List<EventListBean> list;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public MyAllEventMessAdapter(Context mContext, List<EventListBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setList(List<EventListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_all_event_mess, null);
        AlertViewHolder alertViewHolder = new AlertViewHolder(view);
        return alertViewHolder;
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, int position) {
        // A NullPointerException from a null creator or a null handling flag is caught and
        // printed, and the setters after the failing one are skipped for that row.
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new CenterCrop());
            holder.tv_time.setText(list.get(position).getCreateDate());
            holder.tv_create_person.setText("创建人："+list.get(position).getCreateBy().getName());
            holder.tv_about.setText("事件详情："+list.get(position).getDescription());
            // Only the exact string "0" counts as unhandled; any other value, including an empty
            // one, gives the handled label.
            if (list.get(position).getHandlFlg().equals("0")){
                holder.tv_commit.setText("状态：未处理");
            }else {
                holder.tv_commit.setText("状态：已处理");
            }
            String urls=list.get(position).getUrls();
            if (urls!=null&&!urls.equals("")){
                // urls may hold several addresses separated by '|', and only the first is shown.
                // Example: "a/images/x.jpg|a/images/y.jpg" gives str[0] = "a/images/x.jpg", which
                // is loaded as "a/_thumbs/x.jpg".
                String [] str=urls.split("\\|");
                String thumbUrl =str[0].replaceAll("/images/","/_thumbs/");//替换所有指定内容//符号需要转义
                Glide.with(mContext).load(thumbUrl).apply(requestOptions).into(holder.iv_url);
            }else {
                // Clearing the request and the drawable keeps a recycled holder from showing a
                // previous row's image or receiving its pending load.
                Glide.with(mContext).clear(holder.iv_url);
                holder.iv_url.setImageDrawable(null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured from the bind
                    // argument, so it follows the row after items move without a rebind.
                    int clickPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, clickPosition);
                }
            });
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

        @BindView(R.id.iv_url)
        ImageView iv_url;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_create_person)
        TextView tv_create_person;
        @BindView(R.id.tv_about)
        TextView tv_about;
        @BindView(R.id.tv_commit)
        TextView tv_commit;

        public AlertViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
