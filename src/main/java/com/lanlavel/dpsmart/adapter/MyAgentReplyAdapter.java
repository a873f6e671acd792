/*
 * Shows a list of agent replies in a RecyclerView. Each row has an avatar, name, time, optional
 * text, an optional voice clip and an optional horizontal strip of picture or video thumbnails.
 * onBindViewHolder fills one row from an EventReplayBean. It wires a nested EventPicAdapter whose
 * clicks either hand an mp4 to the hosting AgencyDetialActivity or open DisPlayImageActivity
 * through the static ConnectionManager.imgaeList. Tapping the voice icon starts the row's
 * background animation through resetAnim, which first stops every animation started earlier. A new
 * Player then plays the clip on a background thread.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.EventReplayBean;
import com.lanlavel.dpsmart.manager.Player;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.AgencyDetialActivity;
import com.lanlavel.dpsmart.ui.DisPlayImageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MyAgentReplyAdapter extends RecyclerView.Adapter<MyAgentReplyAdapter.AlertViewHolder> {

    private List<EventReplayBean> list;
    private Context mContext;
    /**
     * The sentinel -5 matches no adapter position, so while it holds, setSelected(false) is
     * applied to every row.
     */
    private int selectedPosition = -5;
    private com.lanlavel.dpsmart.interfaces.OnItemClickListener mOnItemClickListener;
    private EventPicAdapter adapter;

    /**
     * Holds every row animation that has been started so far, so a new tap can rewind and stop all
     * earlier ones before starting its own.
     */
    private List<AnimationDrawable> mAnimationDrawables = new ArrayList<>();
    private AnimationDrawable animationDrawable;

    /**
     * Replaced by a new Player on each voice tap; the click handler captures it in a local before
     * handing it to the thread.
     */
    private Player mPlayer;
    private String voiceLength = "";
    /**
     * Set from the tapped row's voice URL at click time and copied into a final local for the
     * playback thread.
     */
    private String voiceUrl = "";

    public MyAgentReplyAdapter(Context context, List<EventReplayBean> list) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Replacing the data also resets the selection sentinel and redraws every row.
     */
    public void setList(List<EventReplayBean> list) {
        selectedPosition = -5;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent; the RecyclerView attaches it when it lays out the
        // holder.
        View view = View.inflate(mContext, R.layout.item_agent_reply, null);

        AlertViewHolder holder = new AlertViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final AlertViewHolder holder, final int position) {
        try {
            // Set on every bind because holders are recycled and may still carry the state of
            // another row.
            holder.itemView.setSelected(selectedPosition == position);
            RequestOptions options = new RequestOptions();
            options.transform(new CenterCrop());
            try {
                String url = list.get(position).getCreateBy().getPhoto();
                // The avatar is loaded as a thumbnail by path rewrite, for example
                // "…/images/a.jpg" becomes "…/_thumbs/a.jpg".
                url = url.replaceAll("/images/", "/_thumbs/");
                Glide.with(mContext).load(url).apply(options).into(holder.iv_agent_reply_head);
                holder.tv_agent_reply_name.setText(list.get(position).getCreateBy().getName());
                holder.tv_agent_reply_time.setText(list.get(position).getCreateDate());
                holder.tv_second.setText(list.get(position).getVoiceLength());
            } catch (NullPointerException e) {
                e.printStackTrace();
                Glide.with(mContext).clear(holder.iv_agent_reply_head);
                holder.tv_agent_reply_name.setText(list.get(position).getCreateBy() == null ? "" : list.get(position).getCreateBy().getName());
                holder.tv_agent_reply_time.setText(list.get(position).getCreateDate());
                holder.tv_second.setText(list.get(position).getVoiceLength());
            }
            // Each check sets both GONE and VISIBLE so that a recycled holder does not keep the
            // visibility of the row it showed before. Null and "" both count as absent.
            if (null == list.get(position).getContent() || list.get(position).getContent().equals("")) {
                holder.tv_agent_reply_description.setVisibility(View.GONE);
            } else {
                holder.tv_agent_reply_description.setText(list.get(position).getContent());
                holder.tv_agent_reply_description.setVisibility(View.VISIBLE);
            }
            if (null == list.get(position).getVoiceUrl() || list.get(position).getVoiceUrl().equals("")) {
                holder.rel_voiceLine.setVisibility(View.GONE);
            } else {
                holder.rel_voiceLine.setVisibility(View.VISIBLE);
            }
            if (null == list.get(position).getImageUrl() || list.get(position).getImageUrl().equals("")) {
                holder.recycle_iv.setVisibility(View.GONE);
            } else {
                holder.recycle_iv.setVisibility(View.VISIBLE);
            }

            Log.v("zk", "list.get(position).getUrl() = " + list.get(position).getUrl());
            // A new EventPicAdapter is built for each bind that has a URL list and is laid out
            // horizontally. The field only keeps the one created most recently.
            if (list.get(position).getUrl() != null) {
                adapter = new EventPicAdapter(mContext, list.get(position).getUrl());
                holder.recycle_iv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                holder.recycle_iv.setAdapter(adapter);
                adapter.setListener(new com.lanlavel.dpsmart.interfaces.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position1) {
                        // position comes from this row's bind and position1 from the thumbnail
                        // clicked. A URL ending in "mp4" goes to the host activity, so mContext
                        // must be an AgencyDetialActivity here.
                        String url = list.get(position).getUrl().get(position1);
                        if (url.endsWith("mp4")) {
                            ((AgencyDetialActivity) mContext).playVideo(url);
                        } else {
                            // The full URL list is handed over through a static field, and only
                            // the clicked index travels in the Intent as "number".
                            ConnectionManager.imgaeList = list.get(position).getUrl();
                            Intent in = new Intent();
                            in.setClass(mContext, DisPlayImageActivity.class);
                            in.putExtra("number", position1);
                            mContext.startActivity(in);
                        }
                    }
                });
            }
            holder.iea_iv_voiceLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's LinearLayout background must be an AnimationDrawable, or this cast
                    // fails. The Player receives the animation and voiceLength. The animation
                    // starts even when the row has no voice URL, and only playback is skipped.
                    animationDrawable = (AnimationDrawable) holder.iea_ll_singer.getBackground();
                    mPlayer = new Player(animationDrawable, voiceLength);
                    // resetAnim registers this animation and stops all of them at frame 0, this
                    // one included, so start() then runs it from its first frame.
                    resetAnim(animationDrawable);
                    animationDrawable.start();
                    voiceUrl = list.get(position).getVoiceUrl();
                    final String playUrl = voiceUrl;
                    final Player player = mPlayer;

                    if (voiceUrl != null && !voiceUrl.equals("")) {
                        // Playback runs on a separate thread to keep it off the UI thread; run()
                        // uses the URL and player captured at click time.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                player.playUrl(playUrl);
                            }
                        }).start();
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

    /**
     * 重置动画
     */
    private void resetAnim(AnimationDrawable currentAminationDrawable) {
        // contains() keeps the list free of duplicates, so tapping the same row twice adds its
        // drawable once. For example, after tapping rows A and then B the list is [A, B], both are
        // rewound and stopped, and the caller then starts B.
        if (!mAnimationDrawables.contains(currentAminationDrawable)) {
            mAnimationDrawables.add(currentAminationDrawable);
        }
        for (AnimationDrawable rabbitAnimation : mAnimationDrawables) {
            rabbitAnimation.selectDrawable(0);
            /**
             * 停止之前播放的动画
             */
            rabbitAnimation.stop();
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return list.size();
    }

    public class AlertViewHolder extends RecyclerView.ViewHolder {

        public AlertViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below through the generated ViewBinder for this holder.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.iv_agent_reply_head)
        ImageView iv_agent_reply_head;
        @BindView(R.id.tv_agent_reply_name)
        TextView tv_agent_reply_name;
        @BindView(R.id.tv_agent_reply_time)
        TextView tv_agent_reply_time;
        @BindView(R.id.tv_agent_reply_description)
        TextView tv_agent_reply_description;
        @BindView(R.id.recycle_iv)
        RecyclerView recycle_iv;
        @BindView(R.id.iea_ll_singer)
        LinearLayout iea_ll_singer;
        @BindView(R.id.iea_iv_voiceLine)
        ImageView iea_iv_voiceLine;
        @BindView(R.id.rel_voiceLine)
        RelativeLayout rel_voiceLine;
        @BindView(R.id.tv_second)
        TextView tv_second;
    }

    /**
     * Shows one row's media URLs as thumbnails and reports clicks by index through its listener.
     * It registers itself as the click listener of every item view.
     */
    class EventPicAdapter extends RecyclerView.Adapter<EventPicAdapter.ViewHolder> implements View.OnClickListener {
        private Context mContext;
        private List<String> mSource;
        private com.lanlavel.dpsmart.interfaces.OnItemClickListener listener;
        private RequestOptions options = new RequestOptions();

        public void setSource(List<String> source) {
            this.mSource = source;
            notifyDataSetChanged();
        }

        public EventPicAdapter(Context context, List<String> source) {
            super();
            mContext = context;
            mSource = source;
            // Every thumbnail load shares these CenterCrop options.
            options.transform(new CenterCrop());
        }

        public void setListener(com.lanlavel.dpsmart.interfaces.OnItemClickListener l) {
            this.listener = l;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_create_event, viewGroup, false);
            v.setOnClickListener(this);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // The position is stored as the view tag so that onClick can recover which item was
            // tapped.
            viewHolder.itemView.setTag(i);
            // For video, every "mp4" in the URL is replaced with "jpg" to load a preview, so
            // "…/clip.mp4" becomes "…/clip.jpg", and the play overlay is shown. Other URLs get the
            // "/images/" to "/_thumbs/" rewrite.
            if (mSource.get(i).endsWith("mp4")) {
                viewHolder.play.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mSource.get(i).replace("mp4", "jpg")).apply(options).into(viewHolder.pic);
            } else {
                viewHolder.play.setVisibility(View.GONE);
                String url = mSource.get(i);
                url = url.replaceAll("/images/", "/_thumbs/");
                Glide.with(mContext).load(url).apply(options).into(viewHolder.pic);
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until setListener has been called. The tag set in
            // onBindViewHolder is unboxed as the item index.
            if (listener != null) {
                listener.onItemClick(v, (Integer) v.getTag());
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView pic, play;

            private ViewHolder(View itemView) {
                super(itemView);
                // Both views are looked up by id from item_create_event; pic holds the thumbnail
                // and play the video overlay.
                pic = itemView.findViewById(R.id.item_create_event_iv);
                play = itemView.findViewById(R.id.play_video);
            }
        }

        @Override
        public int getItemCount() {
            return mSource.size();
        }
    }
}
