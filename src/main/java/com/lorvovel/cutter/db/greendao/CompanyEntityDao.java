/*
 * Maps CompanyEntity objects to the six-column COMPANY_ENTITY table for greenDAO: company_id and
 * type are required numbers, while company_name, code and baidu_city are optional text. bindValues
 * writes fields to parameters 1 to 6, and the readEntity methods read them from cursor columns
 * offset to offset + 5. updateKeyAfterInsert records the generated id on the entity. The binding
 * and reading orders must stay aligned with the Properties ordinals.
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

import com.lorvovel.cutter.db.entity.CompanyEntity;

/**
 * DAO for table "COMPANY_ENTITY".
 */
public class CompanyEntityDao extends AbstractDao<CompanyEntity, Long> {

    public static final String TABLENAME = "COMPANY_ENTITY";

    /**
     * Properties of entity CompanyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Type is an int property stored in an INTEGER column; an SQLite INTEGER holds both int
         * and long values.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Company_id = new Property(1, long.class, "company_id", false, "COMPANY_ID");
        public final static Property Company_name = new Property(2, String.class, "company_name", false, "COMPANY_NAME");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        public final static Property Baidu_city = new Property(4, String.class, "baidu_city", false, "BAIDU_CITY");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }

    public CompanyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns and String fields get nullable ones, so every
        // insert must supply company_id and type, which bindValues always does.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 1: company_id
                "\"COMPANY_NAME\" TEXT," + // 2: company_name
                "\"CODE\" TEXT," + // 3: code
                "\"BAIDU_CITY\" TEXT," + // 4: baidu_city
                "\"TYPE\" INTEGER NOT NULL);"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyEntity entity) {
        // Clears earlier bindings; without this step, a null code or baidu_city would keep the
        // previous company's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally, since a primitive long cannot be null.
        stmt.bindLong(2, entity.getCompany_id());

        // Example: with company_name set, code null and baidu_city set, the text fields bind
        // parameters 3 and 5 and leave 4 NULL.
        String company_name = entity.getCompany_name();
        if (company_name != null) {
            stmt.bindString(3, company_name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }

        String baidu_city = entity.getBaidu_city();
        if (baidu_city != null) {
            stmt.bindString(5, baidu_city);
        }
        // The int type is widened to long for binding and read back with getInt.
        stmt.bindLong(6, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CompanyEntity readEntity(Cursor cursor, int offset) {
        // The argument order follows the columns, and nullable text columns are checked with
        // isNull so SQL NULL becomes a Java null. With offset 6, for example, type is read from
        // column 11.
        CompanyEntity entity = new CompanyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // company_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // company_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // baidu_city
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CompanyEntity entity, int offset) {
        // Refresh path with the same mapping, writing every field of an existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany_id(cursor.getLong(offset + 1));
        entity.setCompany_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBaidu_city(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(CompanyEntity entity, long rowId) {
        // Stores the row id that SQLite generated, so the entity is now keyed.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CompanyEntity entity) {
        if (entity != null) {
            // A null entity simply gives a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CompanyEntity entity) {
        // Dereferences the entity, unlike getKey, so a null entity throws; false means no id has
        // been set yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
