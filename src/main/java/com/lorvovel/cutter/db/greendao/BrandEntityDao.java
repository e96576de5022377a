/*
 * Maps BrandEntity objects to the BRAND_ENTITY SQLite table for greenDAO. The static methods
 * create and drop the table, bindValues copies an entity into a statement, and the readEntity
 * methods rebuild an entity from a cursor row. The column order lives in three places that must
 * agree: the Properties ordinals, the CREATE TABLE text, and the bind and read indexes. Each bind
 * index is its ordinal plus one, because SQL parameters are 1-based.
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

import com.lorvovel.cutter.db.entity.BrandEntity;

/**
 * DAO for table "BRAND_ENTITY".
 */
public class BrandEntityDao extends AbstractDao<BrandEntity, Long> {

    /**
     * The create and drop statements spell the table name out literally, so changing this constant
     * alone does not rename the table.
     */
    public static final String TABLENAME = "BRAND_ENTITY";

    /**
     * Properties of entity BrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position when the row is read from offset 0. Primitive
         * types mark NOT NULL columns, while boxed types and String mark nullable ones.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company_id = new Property(1, Long.class, "company_id", false, "COMPANY_ID");
        public final static Property Cate_id = new Property(2, long.class, "cate_id", false, "CATE_ID");
        public final static Property Last_cate_id = new Property(3, long.class, "last_cate_id", false, "LAST_CATE_ID");
        public final static Property Brand_id = new Property(4, long.class, "brand_id", false, "BRAND_ID");
        public final static Property Brand_name = new Property(5, String.class, "brand_name", false, "BRAND_NAME");
        public final static Property Brand_logo = new Property(6, String.class, "brand_logo", false, "BRAND_LOGO");
        public final static Property Brand_square_logo = new Property(7, String.class, "brand_square_logo", false, "BRAND_SQUARE_LOGO");
        public final static Property Sort_order = new Property(8, long.class, "sort_order", false, "SORT_ORDER");
        public final static Property Discount_info = new Property(9, String.class, "discount_info", false, "DISCOUNT_INFO");
        public final static Property Is_cut_offer = new Property(10, int.class, "is_cut_offer", false, "IS_CUT_OFFER");
    }

    public BrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing for an existing table; with false,
        // creating over an existing table fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign an id when none is bound. The NOT NULL columns are
        // exactly the primitive fields, which bindValues binds unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPANY_ID\" INTEGER," + // 1: company_id
                "\"CATE_ID\" INTEGER NOT NULL ," + // 2: cate_id
                "\"LAST_CATE_ID\" INTEGER NOT NULL ," + // 3: last_cate_id
                "\"BRAND_ID\" INTEGER NOT NULL ," + // 4: brand_id
                "\"BRAND_NAME\" TEXT," + // 5: brand_name
                "\"BRAND_LOGO\" TEXT," + // 6: brand_logo
                "\"BRAND_SQUARE_LOGO\" TEXT," + // 7: brand_square_logo
                "\"SORT_ORDER\" INTEGER NOT NULL ," + // 8: sort_order
                "\"DISCOUNT_INFO\" TEXT," + // 9: discount_info
                "\"IS_CUT_OFFER\" INTEGER NOT NULL);"); // 10: is_cut_offer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrandEntity entity) {
        // A statement can be reused for many entities, so old bindings are cleared first.
        // Otherwise a field that is null now would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so it goes in as NULL and SQLite generates the
        // key; a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindLong(2, company_id);
        }
        stmt.bindLong(3, entity.getCate_id());
        stmt.bindLong(4, entity.getLast_cate_id());
        stmt.bindLong(5, entity.getBrand_id());

        // Example: with brand_name null and brand_logo set, parameter 6 is NULL and parameter 7
        // holds the logo text.
        String brand_name = entity.getBrand_name();
        if (brand_name != null) {
            stmt.bindString(6, brand_name);
        }

        String brand_logo = entity.getBrand_logo();
        if (brand_logo != null) {
            stmt.bindString(7, brand_logo);
        }

        String brand_square_logo = entity.getBrand_square_logo();
        if (brand_square_logo != null) {
            stmt.bindString(8, brand_square_logo);
        }
        stmt.bindLong(9, entity.getSort_order());

        String discount_info = entity.getDiscount_info();
        if (discount_info != null) {
            stmt.bindString(10, discount_info);
        }
        stmt.bindLong(11, entity.getIs_cut_offer());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BrandEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset; returns null when it is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BrandEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so with offset 3 brand_id is
        // read from column 7. Nullable columns are checked with isNull first so that SQL NULL
        // becomes a Java null.
        BrandEntity entity = new BrandEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // company_id
            cursor.getLong(offset + 2), // cate_id
            cursor.getLong(offset + 3), // last_cate_id
            cursor.getLong(offset + 4), // brand_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // brand_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // brand_logo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brand_square_logo
            cursor.getLong(offset + 8), // sort_order
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // discount_info
            cursor.getInt(offset + 10) // is_cut_offer
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BrandEntity entity, int offset) {
        // Overwrites every field of an existing object from the row, using the same mapping as
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCate_id(cursor.getLong(offset + 2));
        entity.setLast_cate_id(cursor.getLong(offset + 3));
        entity.setBrand_id(cursor.getLong(offset + 4));
        entity.setBrand_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrand_logo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBrand_square_logo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSort_order(cursor.getLong(offset + 8));
        entity.setDiscount_info(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIs_cut_offer(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(BrandEntity entity, long rowId) {
        // Writes the new row id into the entity so later updates and deletes find the row. For
        // example, the first insert without an id into an empty table gets rowId 1, and getId then
        // returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BrandEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BrandEntity entity) {
        // Unlike getKey, this dereferences the entity, so the entity must be non-null; an entity
        // with no id set reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
