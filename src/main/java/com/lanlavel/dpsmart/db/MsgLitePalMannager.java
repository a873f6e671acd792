package com.lanlavel.dpsmart.db;

import android.content.Context;

import com.lanlavel.dpsmart.bean.ChatMsgEntity;
import com.lanlavel.dpsmart.bean.MessageEntity;
import com.lanlavel.dpsmart.net.ConnectionManager;

import java.util.List;

import org.litepal.LitePal;

public class MsgLitePalMannager {

    /**
     * 保存消息
     *
     * @param context
     * @param chatMsgEntity
     */
    public static void insertMsg(Context context, ChatMsgEntity chatMsgEntity) {
        chatMsgEntity.save();
    }

    /**
     * 查询聊天消息/分页查询
     *
     * @param context
     * @param count   每页显示的条数
     * @param page    第几页
     * @param id      user id
     * @return
     */
    public static List<ChatMsgEntity> queryMsg(Context context, int count, int page, String id) {
        return LitePal
                .where("user = ? and owner = ?", id, ConnectionManager.getInstance().getUserId())
                .offset(page * count)
                .limit(count)
                .order("time desc")//desc 减序
                .find(ChatMsgEntity.class);
    }

    /**
     * 查询早于此时间的消息,并记录其中count条消息
     * 用于加载历史消息
     *
     * @param context
     * @param count
     * @param page
     * @param id
     * @param time
     * @return
     */
    public static List<ChatMsgEntity> queryMsgByTime(Context context, int count, int page, String id, Long time) {
        return LitePal
                .where("user = ? and owner = ? and time < ?", id, ConnectionManager.getInstance().getUserId(), String.valueOf(time))
                .limit(count)
                .order("time desc")//desc 减序
                .find(ChatMsgEntity.class);
    }

    /**
     * 更新消息
     *
     * @param context
     * @param chatMsgEntity
     */
    public static void updateMsg(Context context, ChatMsgEntity chatMsgEntity) {
        chatMsgEntity.update(chatMsgEntity.getId());
    }

    /**
     * 有则修改，没有则增加
     *
     * @param context
     * @param messageEntity
     */
    public static void replaceMsgList(Context context, MessageEntity messageEntity) {
        messageEntity.saveOrUpdate("id = ?", String.valueOf(messageEntity.getId()));
    }

    public static void insertMsgList(Context context, MessageEntity messageEntity) {
        messageEntity.save();
    }

    /**
     * 根据id查询
     *
     * @param context
     * @param id
     * @return
     */
    public static List<MessageEntity> queryMessage(Context context, String id) {
        List<MessageEntity> msgEntity = LitePal.where("user = ? and owner = ?", id, ConnectionManager.getInstance().getUserId()).find(MessageEntity.class);
        return msgEntity;
    }

    /**
     * 查询某个客户的所有消息记录
     *
     * @param context
     * @param clicent
     * @return
     */
    public static List<MessageEntity> queryAllMsgList(Context context, String clicent) {
        List<MessageEntity> msgEntity = LitePal.where("user != ? and owner = ?", "123456", clicent).order("time desc").find(MessageEntity.class);
        return msgEntity;
    }
}
