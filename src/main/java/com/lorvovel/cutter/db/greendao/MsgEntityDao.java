/*
 * Maps MsgEntity objects to rows of the MSG_ENTITY table, keeping one column order across table
 * creation, statement binding and cursor reading. Only the _id key and the three text columns
 * (template data, link data, title) can be NULL; the user, template, type, time and message id
 * values are primitives bound and read unconditionally. Insert leaves a null id to SQLite and
 * writes the assigned row id back into the entity.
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

import com.lorvovel.cutter.db.entity.MsgEntity;

/**
 * DAO for table "MSG_ENTITY".
 */
public class MsgEntityDao extends AbstractDao<MsgEntity, Long> {

    public static final String TABLENAME = "MSG_ENTITY";

    /**
     * Properties of entity MsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        /**
         * Tpl_id is an int property in an INTEGER column like the long ones; it is bound through
         * bindLong and read back with getInt.
         */
        public final static Property Tpl_id = new Property(2, int.class, "tpl_id", false, "TPL_ID");
        public final static Property Tpl_data_json = new Property(3, String.class, "tpl_data_json", false, "TPL_DATA_JSON");
        public final static Property Link_data_json = new Property(4, String.class, "link_data_json", false, "LINK_DATA_JSON");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Msg_type = new Property(6, long.class, "msg_type", false, "MSG_TYPE");
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
        public final static Property Message_id = new Property(8, long.class, "message_id", false, "MESSAGE_ID");
    }

    public MsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint string gives a plain CREATE TABLE, which fails if the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"TPL_ID\" INTEGER NOT NULL ," + // 2: tpl_id
                "\"TPL_DATA_JSON\" TEXT," + // 3: tpl_data_json
                "\"LINK_DATA_JSON\" TEXT," + // 4: link_data_json
                "\"TITLE\" TEXT," + // 5: title
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 6: msg_type
                "\"TIME\" INTEGER NOT NULL ," + // 7: time
                "\"MESSAGE_ID\" INTEGER NOT NULL);"); // 8: message_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgEntity entity) {
        // Clearing bindings turns every skipped nullable field into NULL instead of a value from
        // an earlier binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter numbers are property position plus one: user_id is position 1 and binds at 2,
        // message_id is position 8 and binds at 9.
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getTpl_id());

        // A null template JSON, link JSON or title is left unbound and so stored as NULL; the JSON
        // strings are stored as given, without parsing.
        String tpl_data_json = entity.getTpl_data_json();
        if (tpl_data_json != null) {
            stmt.bindString(4, tpl_data_json);
        }

        String link_data_json = entity.getLink_data_json();
        if (link_data_json != null) {
            stmt.bindString(5, link_data_json);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        stmt.bindLong(7, entity.getMsg_type());
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getMessage_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a row whose _id is NULL rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgEntity readEntity(Cursor cursor, int offset) {
        // Reads columns from offset on, so the entity can follow other columns in the same cursor;
        // with offset 2 the title comes from column 7.
        MsgEntity entity = new MsgEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.getInt(offset + 2), // tpl_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tpl_data_json
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // link_data_json
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.getLong(offset + 6), // msg_type
            cursor.getLong(offset + 7), // time
            cursor.getLong(offset + 8) // message_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgEntity entity, int offset) {
        // Must use the same positions as the constructor form above; a column added to one needs
        // adding to the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setTpl_id(cursor.getInt(offset + 2));
        entity.setTpl_data_json(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLink_data_json(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsg_type(cursor.getLong(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
        entity.setMessage_id(cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgEntity entity, long rowId) {
        // Writes the row id chosen by SQLite back into the entity, so a later update or delete by
        // key reaches the row just inserted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgEntity entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgEntity entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
