/*
 * Maps ChatMsgEntity objects to rows of one SQLite table for greenDAO: createTable and dropTable
 * manage the schema, the two bindValues overloads write an entity into an insert or update
 * statement, readEntity builds one back from a cursor, and the key methods track the _id row id.
 * Property ordinals, the column order in the SQL, the bind indexes and the cursor offsets must all
 * agree, so changing one column means changing all four places.
 */
package com.lanlavel.dpsmart.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanlavel.dpsmart.bean.ChatMsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of table "CHAT_MSG_ENTITY" (ChatMsgEntity).
 */
public class ChatMsgEntityDao extends AbstractDao<ChatMsgEntity, Long> {

    public static final String TABLENAME = "CHAT_MSG_ENTITY";

    /**
     * Ordinals are column positions: ordinal 7, DIRCT, is read at offset + 7 and bound at index 8.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, held in the _id column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Owner = new Property(1, String.class, "owner", false, "OWNER");
        public static final Property User = new Property(2, String.class, "user", false, "USER");
        public static final Property Name = new Property(3, String.class, "name", false, "NAME");
        public static final Property FromName = new Property(4, String.class, "fromName", false, "FROM_NAME");
        public static final Property Msg = new Property(5, String.class, "msg", false, "MSG");
        public static final Property MsgType = new Property(6, String.class, "msgType", false, "MSG_TYPE");
        /**
         * The int, long and float fields map to NOT NULL columns and are bound and read without
         * null checks.
         */
        public static final Property Dirct = new Property(7, int.class, "dirct", false, "DIRCT");
        public static final Property Statu = new Property(8, int.class, "statu", false, "STATU");
        public static final Property Time = new Property(9, long.class, "time", false, "TIME");
        public static final Property Second = new Property(10, float.class, "second", false, "SECOND");
        public static final Property FilePath = new Property(11, String.class, "filePath", false, "FILE_PATH");
        public static final Property Media = new Property(12, String.class, "media", false, "MEDIA");
    }

    public ChatMsgEntityDao(DaoConfig config) {
        super(config);
    }

    public ChatMsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone instead of making the statement
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MSG_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"OWNER\" TEXT,\"USER\" TEXT,\"NAME\" TEXT,\"FROM_NAME\" TEXT,\"MSG\" TEXT,\"MSG_TYPE\" TEXT,\"DIRCT\" INTEGER NOT NULL,\"STATU\" INTEGER NOT NULL,\"TIME\" INTEGER NOT NULL,\"SECOND\" REAL NOT NULL,\"FILE_PATH\" TEXT,\"MEDIA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop does nothing when the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMsgEntity entity) {
        // Clearing first matters: a null field is skipped rather than bound, and a reused
        // statement would otherwise keep the previous entity's value at that index; cleared
        // parameters go in as SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite's AUTOINCREMENT assigns the next id.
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
        // The entity's from value goes into FROM_NAME, parameter 5.
        String fromName = entity.getFrom();
        if (fromName != null) {
            stmt.bindString(5, fromName);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(6, msg);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(7, msgType);
        }
        stmt.bindLong(8, entity.getDirct());
        stmt.bindLong(9, entity.getStatu());
        stmt.bindLong(10, entity.getTime());
        // The float second is widened to double for the REAL column.
        stmt.bindDouble(11, entity.getSecond());
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(12, filePath);
        }
        String media = entity.getMedia();
        if (media != null) {
            stmt.bindString(13, media);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement; both overloads must keep identical indexes
     * and order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMsgEntity entity) {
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
        String fromName = entity.getFrom();
        if (fromName != null) {
            stmt.bindString(5, fromName);
        }
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(6, msg);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(7, msgType);
        }
        stmt.bindLong(8, entity.getDirct());
        stmt.bindLong(9, entity.getStatu());
        stmt.bindLong(10, entity.getTime());
        stmt.bindDouble(11, entity.getSecond());
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(12, filePath);
        }
        String media = entity.getMedia();
        if (media != null) {
            stmt.bindString(13, media);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at offset; a NULL id comes back as null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChatMsgEntity readEntity(Cursor cursor, int offset) {
        // Fills a new entity by delegating to the three-argument readEntity.
        ChatMsgEntity entity = new ChatMsgEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMsgEntity entity, int offset) {
        // offset is where this entity's columns start in the row, so each field reads offset plus
        // its ordinal; nullable columns check isNull first so a NULL stays null.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setOwner(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDirct(cursor.getInt(offset + 7));
        entity.setStatu(cursor.getInt(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
        entity.setSecond(cursor.getFloat(offset + 10));
        entity.setFilePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMedia(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMsgEntity entity, long rowId) {
        // Writes the id SQLite assigned back into the entity, so later updates and deletes find
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMsgEntity entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatMsgEntity entity) {
        return entity.getId() != 0;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO write changed entities back to their rows.
        return true;
    }
}
