/*
 * Renders a chat conversation in a RecyclerView, choosing one of eight row layouts from each
 * message's direction and type. getItemViewType reduces a ChatMsgEntity's direction and type
 * string to a view-type constant, onCreateViewHolder inflates the matching layout into a holder,
 * and onBindViewHolder fills that holder by checking its class. Sent rows show the avatar passed
 * to the constructor and open the profile for the user id held by ConnectionManager. Received rows
 * read their avatar from the hosting ChatActivity, so the context must be that activity. Voice
 * holders attach their play listeners once, when created, and read the bound path or address back
 * from view content descriptions. The list given to the constructor is kept and changed in place
 * by the add and update methods, and each of these sends the matching change notification.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.ChatMsgEntity;
import com.lanlavel.dpsmart.lib.GlideRoundTransform;
import com.lanlavel.dpsmart.manager.MediaManager;
import com.lanlavel.dpsmart.manager.Player;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.ChatActivity;
import com.lanlavel.dpsmart.ui.DisplayPhotoActivity;
import com.lanlavel.dpsmart.ui.EssentialInformationActivity;
import com.lanlavel.dpsmart.utils.CommonsUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 聊天界面的消息适配器
 */

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to inflate rows and to start activities; onBindViewHolder also casts it to
     * ChatActivity for received avatars and video playback, so any other kind of context makes
     * those rows throw ClassCastException.
     */
    private Context mContext;
    /**
     * The constructor stores the caller's list itself, so every add or set done here also changes
     * the caller's list, and indexes in it are the adapter positions.
     */
    private List<ChatMsgEntity> mDatas;
    private LayoutInflater mLayoutInflater;
    /**
     * Avatar source for every sent row; received rows load ChatActivity.rec_head or the help icon
     * instead.
     */
    private String photoUrl;
    private OnItemClickListener mItemClickListener;
    //判断发送和接收
    private final int SEND = 0;
    private final int RECEIVE = 1;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder, so each
     * must stay distinct. They are a separate scale from SEND and RECEIVE, which are compared with
     * getDirct(), so both starting at 0 does not clash; getItemViewType only produces 0 through 9.
     */
    private final int TYPE_RECEIVE_TXT = 0;
    private final int TYPE_SEND_TXT = 1;
    private final int TYPE_SEND_IMAGE = 2;
    private final int TYPE_RECEIVER_IMAGE = 3;
    private final int TYPE_SEND_LOCATION = 4;
    private final int TYPE_RECEIVER_LOCATION = 5;
    private final int TYPE_SEND_VOICE = 6;
    private final int TYPE_RECEIVER_VOICE = 7;
    private final int TYPE_SEND_VIDEO = 8;
    private final int TYPE_RECEIVE_VIDEO = 9;
    private final int TYPE_EVENT = 10;
    private final int TYPE_CUSTOM_SEND_MSG = 11;
    private final int TYPE_CUSTOM_RECEIVE_MSG = 12;
    /**
     * Optional: addToStart and addItem scroll through it only after setmLayoutManager has supplied
     * one, and skip scrolling while it is null.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * The inflater is built once from the context, so every onCreateViewHolder call reuses it.
     */
    public ChatAdapter(Context mContext, List<ChatMsgEntity> datas, String url) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
        this.photoUrl = url;
    }


    /**
     * The holder class created here is what onBindViewHolder later tests, so a new row type needs
     * a case here, a holder class and an instanceof branch there. Location types share the text
     * layouts and holders, so a location row is bound exactly like a text row and shows getMsg().
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_RECEIVE_TXT:
            case TYPE_RECEIVER_LOCATION:
                // No location layout exists: a location shows its text, as an unlisted type does.
                // attachToRoot is false because RecyclerView attaches the item view itself.
                // Passing the parent still lets the layout's own layout params apply.
                view = mLayoutInflater.inflate(R.layout.item_chat_receive_txt, parent, false);
                holder = new ChatReceiveTxtViewHolder(view);
                return holder;
            case TYPE_SEND_TXT:
            case TYPE_SEND_LOCATION:
                view = mLayoutInflater.inflate(R.layout.item_chat_send_txt, parent, false);
                holder = new ChatSendTxtViewHolder(view);
                return holder;
            case TYPE_SEND_IMAGE:
                view = mLayoutInflater.inflate(R.layout.item_chat_send_image, parent, false);
                holder = new ChatSendImgViewHolder(view);
                return holder;

            case TYPE_RECEIVER_IMAGE:
                view = mLayoutInflater.inflate(R.layout.item_chat_receive_image, parent, false);
                holder = new ChatReceiveImgViewHolder(view);
                return holder;
            case TYPE_RECEIVER_VOICE:
                view = mLayoutInflater.inflate(R.layout.item_chat_receive_voice, parent, false);
                holder = new ChatReceiveVoiceViewHolder(view);
                return holder;
            case TYPE_SEND_VOICE:
                view = mLayoutInflater.inflate(R.layout.item_chat_send_voice, parent, false);
                holder = new ChatSendVoiceViewHolder(view);
                return holder;
            case TYPE_SEND_VIDEO:
                view = mLayoutInflater.inflate(R.layout.item_chat_send_video, parent, false);
                holder = new ChatSendVideoViewHolder(view);
                return holder;
            case TYPE_RECEIVE_VIDEO:
                view = mLayoutInflater.inflate(R.layout.item_chat_receive_video, parent, false);
                holder = new ChatReceiveVideoViewHolder(view);
                return holder;
            // Every value getItemViewType returns has a case above, so this null return is reached
            // only for a type that method does not produce.
            default:
                break;

        }
        return null;
    }

    /**
     * The long is formatted as epoch milliseconds in the device's default time zone; for example 0
     * gives 1970/01/01 00:00 when that zone is UTC. A new formatter is made on each call, so no
     * formatter is shared between calls.
     */
    private String formatTime(long time) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(time);
    }

    /**
     * The holder's runtime class selects the branch, and since the holder classes are unrelated
     * siblings at most one instanceof test matches per call. Branches set their text, images and
     * listeners on every bind, because RecyclerView reuses holders and values from an earlier
     * message would otherwise stay visible.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final ChatMsgEntity entity = mDatas.get(position);
        final String msg = entity.getMsg();
        // Message images are decoded at a fixed 100 by 100 dp with corners rounded by
        // GlideRoundTransform(10); one not-found drawable serves as both placeholder and error
        // image.
        RequestOptions imageOptions = new RequestOptions();
        imageOptions.override(CommonsUtils.dpToPx(100), CommonsUtils.dpToPx(100))
                .transform(new GlideRoundTransform(10))
                .error(R.drawable.picture_not_found)
                .placeholder(R.drawable.picture_not_found);
        // Avatars are center-cropped, with the default head image shown until loading finishes.
        RequestOptions headRequestOptions = new RequestOptions();
        headRequestOptions.centerCrop()
                .placeholder(R.mipmap.default_head_image);
        // Sent text is made selectable so it can be copied; tapping the avatar opens the profile
        // for ConnectionManager's user id, not the message's user field.
        if (holder instanceof ChatSendTxtViewHolder) {
            ChatSendTxtViewHolder sendHolder = (ChatSendTxtViewHolder) holder;
            sendHolder.tv_send.setText(msg);
            sendHolder.tv_send.setTextIsSelectable(true);
            sendHolder.time.setText(formatTime(entity.getTime()));
            sendHolder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, EssentialInformationActivity.class);
                    intent.putExtra("userId", ConnectionManager.getInstance().getUserId());
                    mContext.startActivity(intent);
                }
            });
            Glide.with(mContext).load(photoUrl).apply(headRequestOptions).into(sendHolder.userIcon);
        }
        // Received text: the avatar click opens the profile of entity.getUser(), and the avatar
        // image follows the sender rule below.
        if (holder instanceof ChatReceiveTxtViewHolder) {
            ChatReceiveTxtViewHolder receiveHolder = (ChatReceiveTxtViewHolder) holder;
            receiveHolder.tv_receive.setText(msg);
            receiveHolder.tv_receive.setTextIsSelectable(true);
            receiveHolder.time.setText(formatTime(entity.getTime()));
            receiveHolder.rec_user_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, EssentialInformationActivity.class);
                    intent.putExtra("userId", entity.getUser());
                    mContext.startActivity(intent);
                }
            });
            // A sender equal to "12345" gets the bundled help_icon drawable; any other sender,
            // null included, gets ChatActivity.rec_head, because the constant sits on the left of
            // equals.
            if (!"12345".equals(entity.getFrom())) {
                Glide.with(mContext).load(((ChatActivity) mContext).rec_head).apply(headRequestOptions).into(receiveHolder.rec_user_icon);
            } else {
                Glide.with(mContext).load(R.drawable.help_icon).apply(headRequestOptions).into(receiveHolder.rec_user_icon);
            }
        }
        // The local file path goes into the animation view's content description so the click
        // listener set in ChatSendVoiceViewHolder's constructor can read it back for whichever
        // message is bound now.
        if (holder instanceof ChatSendVoiceViewHolder) {
            ChatSendVoiceViewHolder sendHolder = (ChatSendVoiceViewHolder) holder;
            // If getSecond holds a fraction, the int cast drops it, so 3.9 shows as "3s".
            sendHolder.tv_time.setText((int) entity.getSecond() + "s");
            sendHolder.imageView.setContentDescription(entity.getFilePath());
            sendHolder.time.setText(formatTime(entity.getTime()));
            sendHolder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, EssentialInformationActivity.class);
                    intent.putExtra("userId", ConnectionManager.getInstance().getUserId());
                    mContext.startActivity(intent);
                }
            });
            Glide.with(mContext).load(photoUrl).apply(headRequestOptions).into(sendHolder.userIcon);
        }
        // Received voice: the message value goes into the animation view's description as the
        // address to play, and the whole-second duration into the avatar's description;
        // ChatReceiveVoiceViewHolder reads both when tapped.
        if (holder instanceof ChatReceiveVoiceViewHolder) {
            final ChatReceiveVoiceViewHolder Holder = (ChatReceiveVoiceViewHolder) holder;
            Holder.tv_time.setText((int) entity.getSecond() + "s");
            Holder.imageView.setContentDescription(entity.getMsg());
            Holder.time.setText(formatTime(entity.getTime()));
            Holder.userIcon.setContentDescription(String.valueOf((int) entity.getSecond()));
            Holder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, EssentialInformationActivity.class);
                    intent.putExtra("userId", entity.getUser());
                    mContext.startActivity(intent);
                }
            });
            if (!"12345".equals(entity.getFrom())) {
                Glide.with(mContext).load(((ChatActivity) mContext).rec_head).apply(headRequestOptions).into(Holder.userIcon);
            } else {
                Glide.with(mContext).load(R.drawable.help_icon).apply(headRequestOptions).into(Holder.userIcon);
            }
        }
        // Sent image: the thumbnail loads from the local file path, but a tap passes getMsg() to
        // DisplayPhotoActivity as "url", so the two fields feed different views.
        if (holder instanceof ChatSendImgViewHolder) {
            ChatSendImgViewHolder sendHolder = (ChatSendImgViewHolder) holder;
            sendHolder.time.setText(formatTime(entity.getTime()));
            Glide.with(mContext).load(entity.getFilePath()).apply(imageOptions).into(sendHolder.imageView);
            Glide.with(mContext).load(photoUrl).apply(headRequestOptions).into(sendHolder.userIcon);
            sendHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DisplayPhotoActivity.class);
                    intent.putExtra("url", msg);
                    mContext.startActivity(intent);
                }
            });
            sendHolder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, EssentialInformationActivity.class);
                    intent.putExtra("userId", ConnectionManager.getInstance().getUserId());
                    mContext.startActivity(intent);
                }
            });
        }
        // Received image: both the thumbnail and the full view use getMsg(), and the avatar
        // follows the same "12345" rule as the other received rows.
        if (holder instanceof ChatReceiveImgViewHolder) {
            ChatReceiveImgViewHolder receiveHolder = (ChatReceiveImgViewHolder) holder;
            receiveHolder.time.setText((formatTime(entity.getTime())));
            Glide.with(mContext).load(entity.getMsg()).apply(imageOptions).into(receiveHolder.imageView);
            if (!"12345".equals(entity.getFrom())) {
                Glide.with(mContext).load(((ChatActivity) mContext).rec_head).apply(headRequestOptions).into(receiveHolder.userIcon);
            } else {
                Glide.with(mContext).load(R.drawable.help_icon).apply(headRequestOptions).into(receiveHolder.userIcon);
            }
            receiveHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, DisplayPhotoActivity.class);
                    intent.putExtra("url", msg);
                    mContext.startActivity(intent);
                }
            });
            receiveHolder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, EssentialInformationActivity.class);
                    intent.putExtra("userId", entity.getUser());
                    mContext.startActivity(intent);
                }
            });
        }
        // Sent video: getMedia() holds a LocalMedia serialised as JSON, parsed with Gson on every
        // bind to show its duration; the thumbnail loads from the local file path, and a tap opens
        // that file in the external player through PictureSelector.
        if (holder instanceof ChatSendVideoViewHolder) {
            ChatSendVideoViewHolder sendHolder = (ChatSendVideoViewHolder) holder;
            LocalMedia media = new Gson().fromJson(entity.getMedia(), LocalMedia.class);
            sendHolder.time.setText(formatTime(entity.getTime()));
            RequestOptions imageOption = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.white)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The play icon is shown and the progress bar hidden only once msg holds a non-empty
            // value. Until then the progress bar is shown and the play icon hidden.
            if (entity.getMsg() != null && entity.getMsg().length() > 0) {
                sendHolder.play.setVisibility(View.VISIBLE);
                sendHolder.progressBar.setVisibility(View.GONE);
            } else {
                sendHolder.play.setVisibility(View.GONE);
                sendHolder.progressBar.setVisibility(View.VISIBLE);
            }
            Glide.with(mContext).load(entity.getFilePath()).apply(imageOption).into(sendHolder.send_video);
            sendHolder.send_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {/* 打开外部播放器*/
                    ChatActivity chat = (ChatActivity) mContext;
                    PictureSelector.create(chat).externalPictureVideo(entity.getFilePath());
                }
            });
            // Requires getMedia() to hold LocalMedia JSON, since the parsed object's duration is
            // read here.
            sendHolder.video_time.setText(DateUtils.timeParse(media.getDuration()));
            Glide.with(mContext).load(photoUrl).apply(headRequestOptions).into(sendHolder.userIcon);
            sendHolder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, EssentialInformationActivity.class);
                    intent.putExtra("userId", ConnectionManager.getInstance().getUserId());
                    mContext.startActivity(intent);
                }
            });
        }
        // Received video: the play icon is made visible on every bind, which restores it on a
        // reused holder whose icon an earlier tap hid.
        if (holder instanceof ChatReceiveVideoViewHolder) {
            final ChatReceiveVideoViewHolder viewHolder = (ChatReceiveVideoViewHolder) holder;
            LocalMedia media = new Gson().fromJson(entity.getMedia(), LocalMedia.class);
            viewHolder.time.setText(formatTime(entity.getTime()));
            String url;
            // Without a local file, the thumbnail address is built from getMsg() by replacing
            // every "mp4" with "jpg", so ".../v/clip.mp4" becomes ".../v/clip.jpg"; getMsg() must
            // then be non-null.
            if (entity.getFilePath() == null) {
                url = entity.getMsg().replace("mp4", "jpg");
            } else {
                url = entity.getFilePath();
            }
            RequestOptions imageOption = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.white)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // DiskCacheStrategy.ALL keeps both the source and the transformed image in Glide's
            // disk cache, so a row scrolled back into view can load from disk.
            Glide.with(mContext).load(url).apply(imageOption).into(viewHolder.rec_video);
            viewHolder.play.setVisibility(View.VISIBLE);
            viewHolder.rec_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A video with a local file path plays in the external player straight away;
                    // otherwise the play icon is hidden, and ChatActivity.playVideo receives the
                    // entity together with this row's download progress bar.
                    if (entity.getFilePath() != null) { /* 打开外部播放器*/
                        ChatActivity chat = (ChatActivity) mContext;
                        PictureSelector.create(chat).externalPictureVideo(entity.getFilePath());
                    } else {
                        viewHolder.play.setVisibility(View.GONE);
                        ChatActivity chat = (ChatActivity) mContext;
                        chat.playVideo(entity, viewHolder.progressBar);
                    }
                }
            });
            viewHolder.video_time.setText(DateUtils.timeParse(media.getDuration()));
            if (!"12345".equals(entity.getFrom())) {
                Glide.with(mContext).load(((ChatActivity) mContext).rec_head).apply(headRequestOptions).into(viewHolder.userIcon);
            } else {
                Glide.with(mContext).load(R.drawable.help_icon).apply(headRequestOptions).into(viewHolder.userIcon);
            }
            viewHolder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, EssentialInformationActivity.class);
                    intent.putExtra("userId", entity.getUser());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Works in two steps: the type string becomes an intermediate code, and that code becomes the
     * direction-specific constant. For example a received "video" becomes code 3 and then
     * TYPE_RECEIVE_VIDEO, which is 9. A type string with no case leaves -1, which the default
     * turns into plain text for that direction.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMsgEntity msg = mDatas.get(position);
        int viewType = -1;
        if (msg.getDirct() == SEND) {//发送消息
            // The intermediate codes do not follow the case order: image is 1, voice 2 and video
            // 3, and the second switch must keep the same pairing.
            switch (msg.getMsgType()) {
                case "text":
                    viewType = 0;
                    break;
                case "image":
                    viewType = 1;
                    break;
                case "video":
                    viewType = 3;
                    break;
                case "voice":
                    viewType = 2;
                    break;
                case "location":
                    viewType = 4;
                    break;
            }
            switch (viewType) {
                case 0:
                    viewType = TYPE_SEND_TXT;
                    break;
                case 1:
                    viewType = TYPE_SEND_IMAGE;
                    break;
                case 2:
                    viewType = TYPE_SEND_VOICE;
                    break;
                case 3:
                    viewType = TYPE_SEND_VIDEO;
                    break;
                case 4:
                    viewType = TYPE_SEND_LOCATION;
                    break;
                // An unmatched type string keeps -1 and lands here, so an unknown sent message
                // renders as sent text showing getMsg().
                default:
                    viewType = TYPE_SEND_TXT;
                    break;
            }
        } else if (msg.getDirct() == RECEIVE) {//接收消息
            switch (msg.getMsgType()) {
                case "text":
                    viewType = 0;
                    break;
                case "image":
                    viewType = 1;
                    break;
                case "video":
                    viewType = 3;
                    break;
                case "voice":
                    viewType = 2;
                    break;
                case "location":
                    viewType = 4;
                    break;
            }

            switch (viewType) {
                case 0:
                    viewType = TYPE_RECEIVE_TXT;
                    break;
                case 1:
                    viewType = TYPE_RECEIVER_IMAGE;
                    break;
                case 2:
                    viewType = TYPE_RECEIVER_VOICE;
                    break;
                case 3:
                    viewType = TYPE_RECEIVE_VIDEO;
                    break;
                case 4:
                    viewType = TYPE_RECEIVER_LOCATION;
                    break;
                // An unknown received type renders as received text in the same way.
                default:
                    viewType = TYPE_RECEIVE_TXT;
                    break;

            }
        } else {
            // Any getDirct() value other than SEND or RECEIVE is shown as sent text.
            viewType = TYPE_SEND_TXT;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * 发送文本消息ViewHolder
     */
    static class ChatSendTxtViewHolder extends RecyclerView.ViewHolder {
        TextView tv_send;
        CircleImageView userIcon;
        TextView time;

        public ChatSendTxtViewHolder(View itemView) {
            super(itemView);
            tv_send = itemView.findViewById(R.id.send_msg_txt);
            userIcon = itemView.findViewById(R.id.user_icon);
            time = itemView.findViewById(R.id.time);

        }
    }


    /**
     * 接收文本消息ViewHolder
     */
    static class ChatReceiveTxtViewHolder extends RecyclerView.ViewHolder {
        TextView tv_receive;
        CircleImageView rec_user_icon;
        TextView time;

        public ChatReceiveTxtViewHolder(View itemView) {
            super(itemView);
            tv_receive = itemView.findViewById(R.id.rec_msg_txt);
            rec_user_icon = itemView.findViewById(R.id.rec_user_icon);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * 发送声音消息ViewHolder
     */
    static class ChatSendVoiceViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        CircleImageView userIcon;
        ImageView imageView;
        TextView time;
        AnimationDrawable mAnimationDrawable;

        /**
         * The listener is attached once here rather than in onBindViewHolder, so instead of
         * capturing one message it reads the path the latest bind put in imageView's content
         * description. The layout's animation view must have an AnimationDrawable background, or
         * the cast in the handler throws ClassCastException.
         */
        public ChatSendVoiceViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.send_voice_txt);
            userIcon = itemView.findViewById(R.id.user_icon);
            imageView = itemView.findViewById(R.id.send_voice_anim);
            time = itemView.findViewById(R.id.time);
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAnimationDrawable = (AnimationDrawable) imageView.getBackground();
                    mAnimationDrawable.start();
                    MediaManager.release();
                    MediaManager.playSound(imageView.getContentDescription().toString(),
                            new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    // On completion the animation goes back to its first frame
                                    // before stopping, so the icon does not freeze on whichever
                                    // frame was showing.
                                    mAnimationDrawable.selectDrawable(0);
                                    mAnimationDrawable.stop();
                                }
                            });
                }
            });
        }

    }


    /**
     * 接收声音消息ViewHolder
     */
    static class ChatReceiveVoiceViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        CircleImageView userIcon;
        ImageView imageView;
        TextView time;
        AnimationDrawable mAnimationDrawable;

        public ChatReceiveVoiceViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.rec_voice_txt);
            userIcon = itemView.findViewById(R.id.rec_user_icon);
            imageView = itemView.findViewById(R.id.rec_voice_anim);
            time = itemView.findViewById(R.id.time);
            tv_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same listener-once pattern as the sent voice holder, with the same
                    // AnimationDrawable background requirement.
                    mAnimationDrawable = (AnimationDrawable) imageView.getBackground();
                    mAnimationDrawable.start();
                    // Player receives the running animation and the duration string that
                    // onBindViewHolder stored in the avatar's description; the address comes from
                    // the animation view's description.
                    final Player player = new Player(mAnimationDrawable, userIcon.getContentDescription().toString());
                    // playUrl runs on a new background thread, off the main thread that delivers
                    // the click; each tap starts a fresh thread and Player.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(imageView.getContentDescription().toString());
                        }
                    }).start();

                }
            });

        }
    }


    /**
     * 发送图片消息ViewHolder
     */
    static class ChatSendImgViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userIcon;
        ImageView imageView;
        TextView time;

        public ChatSendImgViewHolder(View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.user_icon);
            imageView = itemView.findViewById(R.id.send_image);
            time = itemView.findViewById(R.id.time);
        }
    }


    /**
     * 接收图片消息ViewHolder
     */
    static class ChatReceiveImgViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userIcon;
        ImageView imageView;
        TextView time;

        public ChatReceiveImgViewHolder(View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.rec_user_icon);

            imageView = itemView.findViewById(R.id.rec_image);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * 发送视频消息ViewHolder
     */
    static class ChatSendVideoViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userIcon;
        ImageView send_video;
        ImageView play;
        TextView video_time;
        TextView time;
        ProgressBar progressBar;

        public ChatSendVideoViewHolder(View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.user_icon);
            // The sent video thumbnail uses the id send_image within its own layout.
            send_video = itemView.findViewById(R.id.send_image);
            video_time = itemView.findViewById(R.id.video_time);
            progressBar = itemView.findViewById(R.id.update_progress);
            play = itemView.findViewById(R.id.play_video);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * 接收视频消息ViewHolder
     */
    static class ChatReceiveVideoViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userIcon;
        ImageView rec_video;
        ImageView play;
        TextView video_time;
        TextView time;
        ProgressBar progressBar;

        public ChatReceiveVideoViewHolder(View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.rec_user_icon);
            rec_video = itemView.findViewById(R.id.rec_video);
            video_time = itemView.findViewById(R.id.video_time);
            play = itemView.findViewById(R.id.play_video);
            time = itemView.findViewById(R.id.time);
            // This progress bar is the one handed to ChatActivity.playVideo when a received video
            // without a local file is tapped.
            progressBar = itemView.findViewById(R.id.download_progress);
        }
    }

    /**
     * 加入进top
     *
     * @param entity
     * @param isScroll
     */
    public void addToStart(ChatMsgEntity entity, boolean isScroll) {
        // Inserts at index 0 and notifies that single position; scrolls to position 0 only when
        // isScroll is true and a layout manager has been set.
        mDatas.add(0, entity);
        notifyItemRangeInserted(0, 1);
        if (mLayoutManager != null && isScroll) {
            mLayoutManager.scrollToPosition(0);
        }
    }


    /**
     * Matches with equals, so it returns the first equal entry's index, or -1 when none matches.
     */
    public int getDataPosition(ChatMsgEntity entity) {
        return mDatas.indexOf(entity);
    }

    /**
     * Replaces the entry at position, which must be in range, then rebinds every row through
     * notifyDataSetChanged rather than only that one.
     */
    public void updateItemData(ChatMsgEntity entity, int position) {
        mDatas.set(position, entity);
        notifyDataSetChanged();
    }

    /**
     * With 5 items, posStart is 5, the new entry lands at index 5, that index is notified, and the
     * scroll goes to size minus 1, also 5.
     */
    public void addItem(ChatMsgEntity entity) {
        int posStart = mDatas.size();
        mDatas.add(entity);
        notifyItemRangeInserted(posStart, 1);
        if (mLayoutManager != null)
            mLayoutManager.scrollToPosition(mDatas.size() - 1);
    }

    /**
     * Returns the id of the last list entry; the list must not be empty, or index -1 would be
     * requested.
     */
    public long getNowHeadId() {
        return mDatas.get(mDatas.size() - 1).getId();
    }

    /**
     * The notified count is the size change, so adding 3 entries to a list of 10 notifies
     * positions 10 to 12; an empty argument notifies a range of zero.
     */
    public void addToEnd(List<ChatMsgEntity> datas) {
        int posStart = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(posStart, mDatas.size() - posStart);
    }

    /**
     * Returns the time of the last list entry, the same entry getNowHeadId reads; the list must
     * not be empty.
     */
    public long getFirstTime() {
        return mDatas.get(getItemCount() - 1).getTime();
    }

    public LinearLayoutManager getmLayoutManager() {
        return mLayoutManager;
    }

    /**
     * Must be called for addToStart and addItem to scroll, since the adapter never creates a
     * layout manager itself.
     */
    public void setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Callback taking the clicked index; setItemClickListener stores one in mItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(int int_index);
    }

}
