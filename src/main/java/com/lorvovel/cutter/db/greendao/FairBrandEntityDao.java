/*
 * Maps FairBrandEntity objects to rows of the FAIR_BRAND_ENTITY SQLite table and back. The
 * Properties list fixes each field's column position, and the other methods rely on that order:
 * createTable lays the columns out in it, bindValues writes statement parameters at position plus
 * one, and both readEntity methods read cursor columns at offset plus position. The key is the
 * nullable _id column, which SQLite fills on insert and updateKeyAfterInsert copies back into the
 * entity.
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

import com.lorvovel.cutter.db.entity.FairBrandEntity;

/**
 * DAO for table "FAIR_BRAND_ENTITY".
 */
public class FairBrandEntityDao extends AbstractDao<FairBrandEntity, Long> {

    public static final String TABLENAME = "FAIR_BRAND_ENTITY";

    /**
     * Properties of entity FairBrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by the read and bind methods, and the
         * last is the SQL column name; Sort_order and Fair_id use primitive long to match their
         * NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Brand_id = new Property(1, Long.class, "brand_id", false, "BRAND_ID");
        public final static Property Brand_name = new Property(2, String.class, "brand_name", false, "BRAND_NAME");
        public final static Property Name_jp = new Property(3, String.class, "name_jp", false, "NAME_JP");
        public final static Property Brand_logo = new Property(4, String.class, "brand_logo", false, "BRAND_LOGO");
        public final static Property Sort_order = new Property(5, long.class, "sort_order", false, "SORT_ORDER");
        public final static Property Fair_id = new Property(6, long.class, "fair_id", false, "FAIR_ID");
        public final static Property Fpinyin = new Property(7, String.class, "fpinyin", false, "FPINYIN");
        public final static Property Spellingall = new Property(8, String.class, "spellingall", false, "SPELLINGALL");
    }

    public FairBrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAIR_BRAND_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BRAND_ID\" INTEGER," + // 1: brand_id
                "\"BRAND_NAME\" TEXT," + // 2: brand_name
                "\"NAME_JP\" TEXT," + // 3: name_jp
                "\"BRAND_LOGO\" TEXT," + // 4: brand_logo
                "\"SORT_ORDER\" INTEGER NOT NULL ," + // 5: sort_order
                "\"FAIR_ID\" INTEGER NOT NULL ," + // 6: fair_id
                "\"FPINYIN\" TEXT," + // 7: fpinyin
                "\"SPELLINGALL\" TEXT);"); // 8: spellingall
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAIR_BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FairBrandEntity entity) {
        // Clearing first makes every parameter NULL, so a null field skipped below is stored as
        // NULL rather than a value left from an earlier binding of the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite picks the row id; for example an entity
        // with id null, brand_name "A" and every other nullable field null binds only parameters
        // 3, 6 and 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long brand_id = entity.getBrand_id();
        if (brand_id != null) {
            stmt.bindLong(2, brand_id);
        }

        String brand_name = entity.getBrand_name();
        if (brand_name != null) {
            stmt.bindString(3, brand_name);
        }

        String name_jp = entity.getName_jp();
        if (name_jp != null) {
            stmt.bindString(4, name_jp);
        }

        String brand_logo = entity.getBrand_logo();
        if (brand_logo != null) {
            stmt.bindString(5, brand_logo);
        }
        // Sort order and fair id are primitives, so they are bound on every call, matching their
        // NOT NULL columns.
        stmt.bindLong(6, entity.getSort_order());
        stmt.bindLong(7, entity.getFair_id());

        String fpinyin = entity.getFpinyin();
        if (fpinyin != null) {
            stmt.bindString(8, fpinyin);
        }

        String spellingall = entity.getSpellingall();
        if (spellingall != null) {
            stmt.bindString(9, spellingall);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FairBrandEntity entity) {
        // Wraps the raw Android statement so both statement types share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FairBrandEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query; with
        // offset 3, brand_name is read from column 5. Sort order and fair id skip the isNull check
        // because their columns are NOT NULL.
        FairBrandEntity entity = new FairBrandEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // brand_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brand_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name_jp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brand_logo
            cursor.getLong(offset + 5), // sort_order
            cursor.getLong(offset + 6), // fair_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fpinyin
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // spellingall
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FairBrandEntity entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor form above,
        // so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrand_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBrand_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName_jp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrand_logo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSort_order(cursor.getLong(offset + 5));
        entity.setFair_id(cursor.getLong(offset + 6));
        entity.setFpinyin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpellingall(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(FairBrandEntity entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity that entered insert with a null id can
        // be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FairBrandEntity entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FairBrandEntity entity) {
        // Expects a non-null entity; it counts as keyed once its id is set, by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
