/*
 * Shows a message list with sender name, avatar, last message, unread count and time, optionally
 * wrapped by a header view before the rows and a footer view after them. getItemCount,
 * getItemViewType and onBindViewHolder shift positions by one when a header exists so row
 * positions map to list indices. The holder's click handler does the same before handing the
 * MessageEntity to the listener. The setters for data, header and footer do not notify the
 * RecyclerView, so callers must refresh it themselves.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.MessageEntity;
import com.lanlavel.dpsmart.lib.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Calendar;
import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MessageEntity> mData;
    private OnItemClickListener mOnClickListener;
    private View mHeadView;
    private View mFooterView;

    /**
     * View types: header at position 0, footer at the last position, message rows in between.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    public void setmData(List<MessageEntity> mData) {
        this.mData = mData;
    }

    public View getmFooterView() {
        return mFooterView;
    }

    public void setmFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
    }

    public View getmHeadView() {
        return mHeadView;
    }

    public void setmHeadView(View mHeadView) {
        this.mHeadView = mHeadView;
    }

    public MsgListAdapter(List<MessageEntity> mData, Context context) {
        this.mContext = context;
        this.mData = mData;
    }

    /**
     * With a header, a footer and three messages there are five positions: 0 is the header, 4 the
     * footer, and 1 to 3 are messages.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeadView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeadView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer holders wrap the supplied views as they are; only message rows inflate
        // item_msg_list.
        if (mHeadView != null && viewType == TYPE_HEADER) {
            return new ListHolder(mHeadView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ListHolder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_list, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Message rows move back by one when a header exists, e.g. position 1 shows
            // mData.get(0).
            int dataPos = position;
            if (mHeadView != null) {
                if (getItemViewType(position) == TYPE_NORMAL) {
                    dataPos -= 1;
                }
            }
            if (getItemViewType(position) == TYPE_NORMAL) {
                MessageEntity entity = mData.get(dataPos);
                ListHolder h = (ListHolder) holder;
                h.user_name.setText(entity.getName());
                String text;
                // Unread messages get a count prefix such as "[3条] hello" plus the unread marker;
                // read ones show only the text.
                if (entity.getUnRead() > 0) {
                    text = "[" + entity.getUnRead() + "条] " + entity.getLastMsg();
                    h.read_flag.setVisibility(View.VISIBLE);
                } else {
                    text = entity.getLastMsg();
                    h.read_flag.setVisibility(View.GONE);
                }
                h.last_msg.setText(text);
                h.time.setText(formatTime(entity.getTime()));
                // A time of 0 hides the time field.
                if (entity.getTime() == 0) {
                    h.time.setVisibility(View.GONE);
                } else {
                    h.time.setVisibility(View.VISIBLE);
                }
                // Avatars get a 10-unit rounded transform, a centre crop and the default head
                // image while loading.
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(10)).centerCrop().placeholder(R.mipmap.default_head_image);
                Glide.with(mContext).load(entity.getUserIcon()).apply(options).into(h.user_icon);
                h.setListener(mOnClickListener);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares with local midnight today: later times show only the clock time, earlier ones a
     * relative phrase such as "2 days ago" from DateUtils.
     */
    private CharSequence formatTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (millis > calendar.getTimeInMillis()) {
            return DateUtils.formatDateTime(mContext, millis, DateUtils.FORMAT_SHOW_TIME);
        }
        return DateUtils.getRelativeTimeSpanString(millis);
    }


    @Override
    public int getItemCount() {
        if (mHeadView == null && mFooterView == null) {
            return mData.size();
        }
        // One extra position is added for each of the header and footer that is set.
        if (mHeadView != null && mFooterView != null) {
            return mData.size() + 2;
        }
        return mData.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    class ListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        ImageView user_icon;
        TextView user_name;
        TextView last_msg;
        View read_flag;
        TextView time;

        /**
         * For the header or footer view no child views are looked up and no click handler is
         * attached, so those holders keep null fields and ignore taps.
         */
        public ListHolder(View view) {
            super(view);
            if (view == mHeadView || view == mFooterView) {
                return;
            }
            user_icon = (ImageView) view.findViewById(R.id.user_icon);
            user_name = (TextView) view.findViewById(R.id.user_name);
            last_msg = (TextView) view.findViewById(R.id.last_msg);
            read_flag = view.findViewById(R.id.read_flag);
            time = (TextView) view.findViewById(R.id.time);
            view.setOnClickListener(this);
        }

        public void setListener(OnItemClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View view) {
            // The header slot is subtracted so the position indexes mData; the listener set during
            // bind must not be null.
            int pos = 0;
            if (mHeadView == null) {
                pos = getLayoutPosition();
            } else {
                pos = getLayoutPosition() - 1;
            }
            mListener.onItemClick(view, mData.get(pos));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MessageEntity item);
    }
}
