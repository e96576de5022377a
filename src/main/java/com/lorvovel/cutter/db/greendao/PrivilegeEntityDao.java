/*
 * Maps PrivilegeEntity objects to rows of the PRIVILEGE_ENTITY SQLite table through the hooks
 * greenDAO's AbstractDao calls on insert, update and load. Properties gives each column its index,
 * Java type and column name. createTable lays the columns out in that same order. bindValues
 * writes fields to statement parameters 1 to 6, and both readEntity methods read them back from
 * cursor columns offset+0 to offset+5, so these four places must change together. The key is the
 * nullable Long _id, which updateKeyAfterInsert fills from the row id after an insert, and every
 * column accepts NULL.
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

import com.lorvovel.cutter.db.entity.PrivilegeEntity;

/**
 * DAO for table "PRIVILEGE_ENTITY".
 */
public class PrivilegeEntityDao extends AbstractDao<PrivilegeEntity, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable; renaming one means
     * renaming all three.
     */
    public static final String TABLENAME = "PRIVILEGE_ENTITY";

    /**
     * Properties of entity PrivilegeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; its ordinal 0 matches the first column in
         * createTable, parameter 1 in bindValues and offset+0 in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Card_type = new Property(1, Long.class, "card_type", false, "CARD_TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Info = new Property(3, String.class, "info", false, "INFO");
        public final static Property Icon_url = new Property(4, String.class, "icon_url", false, "ICON_URL");
        public final static Property Dump_url = new Property(5, String.class, "dump_url", false, "DUMP_URL");
    }

    /**
     * The config carries the table and column metadata, and the session is the DaoSession this DAO
     * belongs to.
     */
    public PrivilegeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column besides _id has a constraint, so every field may be stored as NULL; a null _id
        // on insert lets SQLite assign the next AUTOINCREMENT value.
        db.execSQL("CREATE TABLE " + constraint + "\"PRIVILEGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARD_TYPE\" INTEGER," + // 1: card_type
                "\"TITLE\" TEXT," + // 2: title
                "\"INFO\" TEXT," + // 3: info
                "\"ICON_URL\" TEXT," + // 4: icon_url
                "\"DUMP_URL\" TEXT);"); // 5: dump_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIVILEGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrivilegeEntity entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so without clearing, a null field would silently keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, which inserts NULL into _id and makes SQLite pick the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long card_type = entity.getCard_type();
        if (card_type != null) {
            stmt.bindLong(2, card_type);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }

        String icon_url = entity.getIcon_url();
        if (icon_url != null) {
            stmt.bindString(5, icon_url);
        }

        String dump_url = entity.getDump_url();
        if (dump_url != null) {
            stmt.bindString(6, dump_url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrivilegeEntity entity) {
        // Wraps the raw SQLiteStatement so both statement types share the one binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when this entity's columns do not start at column 0;
        // with offset 3 the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PrivilegeEntity readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null, since getLong would otherwise return 0;
        // argument order must match the PrivilegeEntity constructor.
        PrivilegeEntity entity = new PrivilegeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // card_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // info
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon_url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // dump_url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PrivilegeEntity entity, int offset) {
        // Same mapping as the constructor version, but it overwrites the fields of an existing
        // instance instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCard_type(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDump_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(PrivilegeEntity entity, long rowId) {
        // Stores the SQLite row id as the entity's id, so a later update or delete of the same
        // object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PrivilegeEntity entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrivilegeEntity entity) {
        // Unlike getKey there is no null check, so the entity must not be null; true means it
        // already has a row id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity rely on.
        return true;
    }

}
