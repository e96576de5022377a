/*
 * Maps BrandSearchEntity objects to the three-column BRAND_SEARCH_ENTITY table for greenDAO.
 * bindValues fills parameters 1 to 3 from an entity, the readEntity methods rebuild or refresh an
 * entity from cursor columns offset to offset + 2, and updateKeyAfterInsert stores the generated
 * id back. Column order in Properties, the CREATE statement, binding and reading must stay in
 * step.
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

import com.lorvovel.cutter.db.entity.BrandSearchEntity;

/**
 * DAO for table "BRAND_SEARCH_ENTITY".
 */
public class BrandSearchEntityDao extends AbstractDao<BrandSearchEntity, Long> {

    public static final String TABLENAME = "BRAND_SEARCH_ENTITY";

    /**
     * Properties of entity BrandSearchEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Brand_id = new Property(1, long.class, "brand_id", false, "BRAND_ID");
        public final static Property Brand_name = new Property(2, String.class, "brand_name", false, "BRAND_NAME");
    }

    public BrandSearchEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only BRAND_ID is NOT NULL, matching the primitive brand_id; nothing in this schema makes
        // it unique, so the same brand can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND_SEARCH_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BRAND_ID\" INTEGER NOT NULL ," + // 1: brand_id
                "\"BRAND_NAME\" TEXT);"); // 2: brand_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_SEARCH_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrandSearchEntity entity) {
        // Clears leftovers from a previous entity so that a null brand_name is sent as NULL rather
        // than an old value.
        stmt.clearBindings();

        // Parameter 1 is left unbound for a new entity so SQLite assigns the id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBrand_id());

        String brand_name = entity.getBrand_name();
        if (brand_name != null) {
            stmt.bindString(3, brand_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BrandSearchEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BrandSearchEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 the row is id, brand_id, brand_name; with offset 2 these come from columns
        // 2, 3 and 4.
        BrandSearchEntity entity = new BrandSearchEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // brand_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // brand_name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BrandSearchEntity entity, int offset) {
        // Refresh path: fills an existing object with the same column mapping as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrand_id(cursor.getLong(offset + 1));
        entity.setBrand_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(BrandSearchEntity entity, long rowId) {
        // After an insert the entity carries its row id, so a later update or delete targets this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BrandSearchEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BrandSearchEntity entity) {
        // Requires a non-null entity; false means the entity has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
