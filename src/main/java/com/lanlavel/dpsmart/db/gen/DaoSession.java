/*
 * Holds one greenDAO session over a Database and gives access to a DAO for ChatMsgEntity and one
 * for MessageEntity. For each entity, the constructor clones its DaoConfig from the supplied map,
 * attaches an identity scope of the requested type and builds the DAO on that config. It then
 * registers the DAO so that session-level calls for that entity class route to it. clear empties
 * both identity scopes.
 */
package com.lanlavel.dpsmart.db.gen;

import com.lanlavel.dpsmart.bean.ChatMsgEntity;
import com.lanlavel.dpsmart.bean.MessageEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatMsgEntityDaoConfig;
    private final DaoConfig messageEntityDaoConfig;

    private final ChatMsgEntityDao chatMsgEntityDao;
    private final MessageEntityDao messageEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of sharing one with other
        // sessions built from the same map. If the map lacks the DAO class, get returns null and
        // this line throws a NullPointerException.
        chatMsgEntityDaoConfig = daoConfigMap.get(ChatMsgEntityDao.class).clone();
        chatMsgEntityDaoConfig.initIdentityScope(type);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);

        chatMsgEntityDao = new ChatMsgEntityDao(chatMsgEntityDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);

        registerDao(ChatMsgEntity.class, chatMsgEntityDao);
        registerDao(MessageEntity.class, messageEntityDao);
    }

    public void clear() {
        chatMsgEntityDaoConfig.clearIdentityScope();
        messageEntityDaoConfig.clearIdentityScope();
    }

    public ChatMsgEntityDao getChatMsgEntityDao() {
        return chatMsgEntityDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

}
