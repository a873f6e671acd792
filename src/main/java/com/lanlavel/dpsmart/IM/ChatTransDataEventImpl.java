/*
 * Handles each incoming IM payload by parsing the JSON into a ChatMsgEntity and filling in local
 * fields. It then stores the message and updates the per-sender conversation row on an IO thread.
 * Back on the main thread, it asks MainActivity to refresh its list. The stored Context, set
 * through setmContext, decides which screen is notified: a MainActivity gets a list refresh after
 * the write, and a ChatActivity gets the message at once. Server error responses are only logged.
 */
package com.lanlavel.dpsmart.IM;

import android.content.Context;
import android.util.Log;

import com.lanlavel.dpsmart.bean.ChatMsgEntity;
import com.lanlavel.dpsmart.bean.MessageEntity;
import com.lanlavel.dpsmart.db.MsgLitePalMannager;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.ChatActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.ralvolio.mobileimsdk.android.event.ChatTransDataEvent;

/**
 * 这是针对聊天场景时的MobileIMSDK框架数据交换回调接口实现类。
 */
public class ChatTransDataEventImpl implements ChatTransDataEvent {
    private static final String TAG = "ChatTransDataEventImpl";
    private Context mContext;


    @Override
    public void onTransBuffer(String from, String json) {
        Gson gson = new Gson();
        Log.d("IM_Receive", "接收信息：" + json + " from:" + from);
        final ChatMsgEntity chatMsgEntity = gson.fromJson(json, ChatMsgEntity.class);
        // The sender does not supply these fields, so they are set locally: direction flag 1, the
        // local receive time in milliseconds, the sender from the transport's from argument rather
        // than the JSON, status 0, and the owner from the current ConnectionManager user id.
        chatMsgEntity.setDirct(1);
        chatMsgEntity.setTime(System.currentTimeMillis());
        chatMsgEntity.setUser(from);
        chatMsgEntity.setStatu(0);
        chatMsgEntity.setOwner(ConnectionManager.getInstance().getUserId());
        //把信息存进数据库
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            // The message row is inserted before the conversation lookup, so both happen in order
            // inside the same IO-thread task.
            MsgLitePalMannager.insertMsg(mContext, chatMsgEntity);
            List<MessageEntity> allMessage = MsgLitePalMannager.queryMessage(mContext, chatMsgEntity.getUser());
            String content = "[视频]";
            if (allMessage != null && allMessage.size() > 0) {
                // An existing conversation is updated in place through its first matching row. Its
                // unread count goes up by one, so 2 becomes 3, and its preview and time are set to
                // the new message.
                MessageEntity messageEntity = allMessage.get(0);
                int unRead = messageEntity.getUnRead();
                String msgType = chatMsgEntity.getMsgType();
                // Image, voice and video messages get a bracketed placeholder as the preview, text
                // messages use their own body, and any other type leaves the preview empty.
                switch (msgType) {
                    case "image":
                        content = "[图片]";
                        break;
                    case "voice":
                        content = "[语音]";
                        break;
                    case "video":
                        content = "[视频]";
                        break;
                    case "text":
                        content = chatMsgEntity.getMsg();
                        break;
                    default:
                        content = "";
                        break;
                }
                messageEntity.setLastMsg(content);
                messageEntity.setUnRead(unRead + 1);
                messageEntity.setTime(chatMsgEntity.getTime());
                MsgLitePalMannager.replaceMsgList(mContext, messageEntity);
            } else {
                MessageEntity messageEntity = new MessageEntity();
                // For a first message from this sender, the unread count is one more than whatever
                // a fresh MessageEntity reports.
                int unRead = messageEntity.getUnRead();
                String msgType = chatMsgEntity.getMsgType();
                switch (msgType) {
                    case "image":
                        content = "[图片]";
                        break;
                    case "voice":
                        content = "[语音]";
                        break;
                    case "video":
                        content = "[视频]";
                        break;
                    case "text":
                        content = chatMsgEntity.getMsg();
                        break;
                    default:
                        content = "";
                        break;
                }
                messageEntity.setUser(chatMsgEntity.getUser());
                messageEntity.setName(chatMsgEntity.getName());
                messageEntity.setLastMsg(content);
                messageEntity.setUnRead(unRead + 1);
                messageEntity.setTime(chatMsgEntity.getTime());
                messageEntity.setOwner(ConnectionManager.getInstance().getUserId());

                // A new conversation row is inserted rather than replaced, because the query found
                // no row for this sender.
                MsgLitePalMannager.insertMsgList(mContext, messageEntity);
            }

            // The emitted value carries no meaning. It only signals that the writes finished so
            // the main-thread consumer can run.
            e.onNext(0);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Integer>() {
              @Override
              public void accept(Integer result) {
                  Log.d("receive", "recMsg insert succ");
                  // This runs only after the database writes complete, so the refreshed list can
                  // read the updated conversation row.
                  if (mContext instanceof MainActivity) {
                      ((MainActivity) mContext).refreshMsgList();
                  }
              }
          }, Throwable::printStackTrace);

        // This call is not part of the Rx chain and runs right away on the callback thread. An
        // open chat may therefore show the message before it is stored.
        if (mContext instanceof ChatActivity) {
            ((ChatActivity) mContext).receiveMsg(chatMsgEntity, from);
        }
    }

    @Override
    public void onErrorResponse(int errorCode, String errorMessage) {

        Log.d(TAG, "【DEBUG_UI】" + "收到服务端错误消息，errorCode=" + errorCode + ", errorMsg=" + errorMessage);
    }

    /**
     * The context is read at each callback, so it must be kept pointing at the screen that should
     * be notified.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
}
