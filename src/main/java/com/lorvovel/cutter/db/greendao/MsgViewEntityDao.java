/*
 * Maps MsgViewEntity objects to rows of the MSG_VIEW_ENTITY table, whose columns hold message
 * fields (user, type, message id, title, time) together with an int unview field, an icon URL and
 * a type name. Column order from Properties drives createTable, binding at position plus one and
 * reading at offset plus position. The nullable _id is left to SQLite on insert and copied back
 * into the entity afterwards.
 */
package com.lorvovel.cutter.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import com.lorvovel.cutter.db.entity.MsgViewEntity;

/**
 * DAO for table "MSG_VIEW_ENTITY".
 */
public class MsgViewEntityDao extends AbstractDao<MsgViewEntity, Long> {

    public static final String TABLENAME = "MSG_VIEW_ENTITY";

    /**
     * Properties of entity MsgViewEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Msg_type = new Property(2, long.class, "msg_type", false, "MSG_TYPE");
        public final static Property Message_id = new Property(3, long.class, "message_id", false, "MESSAGE_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        /**
         * Unview is an int property in an INTEGER NOT NULL column, bound with bindLong and read
         * back with getInt.
         */
        public final static Property Unview = new Property(6, int.class, "unview", false, "UNVIEW");
        public final static Property Icon_url = new Property(7, String.class, "icon_url", false, "ICON_URL");
        public final static Property Type_name = new Property(8, String.class, "type_name", false, "TYPE_NAME");
    }

    public MsgViewEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the call fails if MSG_VIEW_ENTITY already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_VIEW_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 2: msg_type
                "\"MESSAGE_ID\" INTEGER NOT NULL ," + // 3: message_id
                "\"TITLE\" TEXT," + // 4: title
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"UNVIEW\" INTEGER NOT NULL ," + // 6: unview
                "\"ICON_URL\" TEXT," + // 7: icon_url
                "\"TYPE_NAME\" TEXT);"); // 8: type_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_VIEW_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgViewEntity entity) {
        // After clearing, any nullable field not bound below (id, title, icon URL, type name) is
        // written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving id unbound lets SQLite assign the row id on insert; a set id is written as
        // given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The five primitive fields are always bound; for example message_id, at property position
        // 3, goes to parameter 4.
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getMsg_type());
        stmt.bindLong(4, entity.getMessage_id());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getUnview());

        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(8, icon_url);
        }

        String type_name = entity.getType_name();
        if (type_name != null) {
            stmt.bindString(9, type_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgViewEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgViewEntity readEntity(Cursor cursor, int offset) {
        // offset marks this entity's first column in the cursor; with offset 0 unview comes from
        // column 6 and the type name from column 8.
        MsgViewEntity entity = new MsgViewEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.getLong(offset + 2), // msg_type
            cursor.getLong(offset + 3), // message_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.getLong(offset + 5), // time
            cursor.getInt(offset + 6), // unview
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // icon_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // type_name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgViewEntity entity, int offset) {
        // Keeps the same column positions as the constructor form above; the two mappings must
        // change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setMsg_type(cursor.getLong(offset + 2));
        entity.setMessage_id(cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setUnview(cursor.getInt(offset + 6));
        entity.setIcon_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgViewEntity entity, long rowId) {
        // Copies the SQLite row id into the entity, so an entity inserted with a null id can then
        // be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgViewEntity entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgViewEntity entity) {
        // An entity has a key once id is non-null, whether set by the caller or by
        // updateKeyAfterInsert; a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
