/*
 * Stores MessageEntity objects, with owner, user, name, icon, last message, unread count and time,
 * in one SQLite table through greenDAO, in the same way as ChatMsgEntityDao: schema helpers, two
 * identical bindValues overloads for writing, readEntity for reading from a column offset, and key
 * methods around _id. Ordinals, SQL column order, bind indexes and cursor offsets must line up.
 */
package com.lanlavel.dpsmart.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlavel.dpsmart.bean.MessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of table "MESSAGE_ENTITY" (MessageEntity).
 */
public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    public static final String TABLENAME = "MESSAGE_ENTITY";

    /**
     * Ordinal n is read at offset + n and bound at index n + 1; UnRead, ordinal 6, binds at 7.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Owner = new Property(1, String.class, "owner", false, "OWNER");
        public static final Property User = new Property(2, String.class, "user", false, "USER");
        public static final Property Name = new Property(3, String.class, "name", false, "NAME");
        public static final Property UserIcon = new Property(4, String.class, "userIcon", false, "USER_ICON");
        public static final Property LastMsg = new Property(5, String.class, "lastMsg", false, "LAST_MSG");
        /**
         * UnRead and Time are primitives in NOT NULL columns, so they are always bound and read
         * without null checks.
         */
        public static final Property UnRead = new Property(6, int.class, "unRead", false, "UN_READ");
        public static final Property Time = new Property(7, long.class, "time", false, "TIME");
    }

    public MessageEntityDao(DaoConfig config) {
        super(config);
    }

    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creation is skipped when the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"OWNER\" TEXT,\"USER\" TEXT,\"NAME\" TEXT,\"USER_ICON\" TEXT,\"LAST_MSG\" TEXT,\"UN_READ\" INTEGER NOT NULL,\"TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // Clears old bindings so a skipped null field is written as NULL rather than as a value
        // left from an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id lets AUTOINCREMENT choose one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(2, owner);
        }
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(3, user);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String userIcon = entity.getUserIcon();
        if (userIcon != null) {
            stmt.bindString(5, userIcon);
        }
        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(6, lastMsg);
        }
        // The unread count is bound unconditionally, so 0 is stored as 0, not NULL.
        stmt.bindLong(7, entity.getUnRead());
        stmt.bindLong(8, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        // Must mirror the DatabaseStatement overload index for index.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(2, owner);
        }
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(3, user);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String userIcon = entity.getUserIcon();
        if (userIcon != null) {
            stmt.bindString(5, userIcon);
        }
        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(6, lastMsg);
        }
        stmt.bindLong(7, entity.getUnRead());
        stmt.bindLong(8, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        MessageEntity entity = new MessageEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Columns start at offset; nullable text columns come back null when the cell is NULL.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setOwner(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastMsg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Primitive columns are read directly, relying on the NOT NULL schema.
        entity.setUnRead(cursor.getInt(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity now matches its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageEntity entity) {
        // Returns null for a null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MessageEntity entity) {
        return entity.getId() != 0;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
