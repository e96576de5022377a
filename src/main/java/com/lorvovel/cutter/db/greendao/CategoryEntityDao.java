/*
 * Maps CategoryEntity objects to the CATEGORY_ENTITY table for greenDAO, storing only id, cate_id,
 * cate_name and sort_num. The entity's brand list is not a column and is never bound or read here,
 * so loaded categories come back with it null. Statements are filled in Properties order, and rows
 * are read back in the same order.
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

import com.lorvovel.cutter.db.entity.CategoryEntity;

/**
 * DAO for table "CATEGORY_ENTITY".
 */
public class CategoryEntityDao extends AbstractDao<CategoryEntity, Long> {

    public static final String TABLENAME = "CATEGORY_ENTITY";

    /**
     * Properties of entity CategoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are cursor positions from the start of this entity's columns; each bind
         * index is one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cate_id = new Property(1, long.class, "cate_id", false, "CATE_ID");
        public final static Property Cate_name = new Property(2, String.class, "cate_name", false, "CATE_NAME");
        public final static Property Sort_num = new Property(3, long.class, "sort_num", false, "SORT_NUM");
    }

    public CategoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // cate_id and sort_num are NOT NULL because their fields are primitives; cate_name may be
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATE_ID\" INTEGER NOT NULL ," + // 1: cate_id
                "\"CATE_NAME\" TEXT," + // 2: cate_name
                "\"SORT_NUM\" INTEGER NOT NULL);"); // 3: sort_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryEntity entity) {
        // A reused statement keeps earlier bindings, which would leak a previous category's name
        // into a row whose name is null.
        stmt.clearBindings();

        // Example: a new category with id null, cate_id 5, name null and sort_num 2 binds
        // parameters 2 and 4 only, leaving 1 and 3 NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCate_id());

        String cate_name = entity.getCate_name();
        if (cate_name != null) {
            stmt.bindString(3, cate_name);
        }
        stmt.bindLong(4, entity.getSort_num());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CategoryEntity readEntity(Cursor cursor, int offset) {
        // Uses the four-argument constructor, so bradList is null on every entity created here.
        CategoryEntity entity = new CategoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // cate_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cate_name
            cursor.getLong(offset + 3) // sort_num
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CategoryEntity entity, int offset) {
        // Leaves bradList untouched, so a list set earlier on this object survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCate_id(cursor.getLong(offset + 1));
        entity.setCate_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort_num(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(CategoryEntity entity, long rowId) {
        // Copies the generated id into the entity so it can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CategoryEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CategoryEntity entity) {
        // Must not be given null; returns true once the entity has an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
