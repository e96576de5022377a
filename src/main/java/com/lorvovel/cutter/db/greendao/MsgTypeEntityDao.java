/*
 * Maps MsgTypeEntity objects to the three-column MSG_TYPE_ENTITY table, where the type number
 * itself is the primary key. Unlike the other tables here, the key is a primitive long that the
 * caller supplies, so it is bound on every write and is never null.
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

import com.lorvovel.cutter.db.entity.MsgTypeEntity;

/**
 * DAO for table "MSG_TYPE_ENTITY".
 */
public class MsgTypeEntityDao extends AbstractDao<MsgTypeEntity, Long> {

    public static final String TABLENAME = "MSG_TYPE_ENTITY";

    /**
     * Properties of entity MsgTypeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Type is the key column and the only primitive field; the icon URL and type name are
         * nullable text.
         */
        public final static Property Type = new Property(0, long.class, "type", true, "TYPE");
        public final static Property Icon_url = new Property(1, String.class, "icon_url", false, "ICON_URL");
        public final static Property Type_name = new Property(2, String.class, "type_name", false, "TYPE_NAME");
    }

    public MsgTypeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TYPE is declared INTEGER PRIMARY KEY without AUTOINCREMENT, so in SQLite it is the row
        // id itself, and a plain insert of a type that already exists fails on the key.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_TYPE_ENTITY\" (" + //
                "\"TYPE\" INTEGER PRIMARY KEY NOT NULL ," + // 0: type
                "\"ICON_URL\" TEXT," + // 1: icon_url
                "\"TYPE_NAME\" TEXT);"); // 2: type_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_TYPE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgTypeEntity entity) {
        stmt.clearBindings();
        // The key is always bound because a primitive cannot be null; only the two text fields may
        // stay unbound and become NULL.
        stmt.bindLong(1, entity.getType());

        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(2, icon_url);
        }

        String type_name = entity.getType_name();
        if (type_name != null) {
            stmt.bindString(3, type_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgTypeEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check: the key column is NOT NULL, so it is read straight as a long.
        return cursor.getLong(offset + 0);
    }

    @Override
    public MsgTypeEntity readEntity(Cursor cursor, int offset) {
        MsgTypeEntity entity = new MsgTypeEntity( //
            cursor.getLong(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // icon_url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // type_name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgTypeEntity entity, int offset) {
        entity.setType(cursor.getLong(offset + 0));
        entity.setIcon_url(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgTypeEntity entity, long rowId) {
        // Because TYPE is the row id, the rowId reported after insert equals the type that was
        // bound; inserting type 5 returns 5.
        entity.setType(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgTypeEntity entity) {
        if (entity != null) {
            return entity.getType();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgTypeEntity entity) {
        // The key is a primitive and so always present; this method throws
        // UnsupportedOperationException instead of answering, leaving getKey as the way to read
        // the key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
