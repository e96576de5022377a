/*
 * Maps UserEntity objects to rows of the USER_ENTITY SQLite table for greenDAO's AbstractDao.
 * Properties, createTable, bindValues and both readEntity methods all use the same column order, 0
 * to 9, and must change together. Primitive fields (user_id, phone, card_type, card_id, card_num,
 * is_exp) are NOT NULL columns that are always bound and read without null checks. The String
 * fields and the Long key stay nullable. After an insert, updateKeyAfterInsert copies the new row
 * id into the entity.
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

import com.lorvovel.cutter.db.entity.UserEntity;

/**
 * DAO for table "USER_ENTITY".
 */
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared with a primitive long type, so the column is NOT NULL and a missing value
         * cannot be represented; it can only be 0.
         */
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Session_id = new Property(2, String.class, "session_id", false, "SESSION_ID");
        public final static Property Phone = new Property(3, long.class, "phone", false, "PHONE");
        public final static Property Card_type = new Property(4, long.class, "card_type", false, "CARD_TYPE");
        public final static Property Card_id = new Property(5, long.class, "card_id", false, "CARD_ID");
        public final static Property Card_num = new Property(6, long.class, "card_num", false, "CARD_NUM");
        public final static Property Alipay_name = new Property(7, String.class, "alipay_name", false, "ALIPAY_NAME");
        public final static Property Alipay_account = new Property(8, String.class, "alipay_account", false, "ALIPAY_ACCOUNT");
        /**
         * Stored as INTEGER and read back with getInt, so values must fit in a Java int.
         */
        public final static Property Is_exp = new Property(9, int.class, "is_exp", false, "IS_EXP");
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL constraints line up with the primitive-typed properties; SESSION_ID,
        // ALIPAY_NAME and ALIPAY_ACCOUNT are the only non-key columns that accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"SESSION_ID\" TEXT," + // 2: session_id
                "\"PHONE\" INTEGER NOT NULL ," + // 3: phone
                "\"CARD_TYPE\" INTEGER NOT NULL ," + // 4: card_type
                "\"CARD_ID\" INTEGER NOT NULL ," + // 5: card_id
                "\"CARD_NUM\" INTEGER NOT NULL ," + // 6: card_num
                "\"ALIPAY_NAME\" TEXT," + // 7: alipay_name
                "\"ALIPAY_ACCOUNT\" TEXT," + // 8: alipay_account
                "\"IS_EXP\" INTEGER NOT NULL);"); // 9: is_exp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // The statement is reused, and null strings are skipped rather than bound; clearing stops
        // a previous entity's session_id or Alipay fields from leaking into this row.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so these parameters are always bound, which
        // satisfies the NOT NULL columns.
        stmt.bindLong(2, entity.getUser_id());

        String session_id = entity.getSession_id();
        if (session_id != null) {
            stmt.bindString(3, session_id);
        }
        stmt.bindLong(4, entity.getPhone());
        stmt.bindLong(5, entity.getCard_type());
        stmt.bindLong(6, entity.getCard_id());
        stmt.bindLong(7, entity.getCard_num());

        String alipay_name = entity.getAlipay_name();
        if (alipay_name != null) {
            stmt.bindString(8, alipay_name);
        }

        String alipay_account = entity.getAlipay_account();
        if (alipay_account != null) {
            stmt.bindString(9, alipay_account);
        }
        // The int is widened to long for binding; parameter 10 is the last column, IS_EXP.
        stmt.bindLong(10, entity.getIs_exp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Wraps the raw SQLiteStatement so both statement types share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column at the given offset; SQL NULL becomes a
        // null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // NOT NULL columns are read directly, with no isNull check, because the primitive
        // constructor parameters could not take null anyway; argument order must match the
        // UserEntity constructor.
        UserEntity entity = new UserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // session_id
            cursor.getLong(offset + 3), // phone
            cursor.getLong(offset + 4), // card_type
            cursor.getLong(offset + 5), // card_id
            cursor.getLong(offset + 6), // card_num
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // alipay_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // alipay_account
            cursor.getInt(offset + 9) // is_exp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Overwrites an existing instance using the same column mapping as the constructor
        // version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setSession_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.getLong(offset + 3));
        entity.setCard_type(cursor.getLong(offset + 4));
        entity.setCard_id(cursor.getLong(offset + 5));
        entity.setCard_num(cursor.getLong(offset + 6));
        entity.setAlipay_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAlipay_account(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIs_exp(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Stores the SQLite row id as the entity's id so the object can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserEntity entity) {
        // A null entity gives a null key rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // Has no null check, so the entity must not be null; true means the object already has a
        // row id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity write through.
        return true;
    }

}
