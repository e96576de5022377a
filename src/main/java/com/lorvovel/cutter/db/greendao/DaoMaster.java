/*
 * Builds the greenDAO schema for eleven entity tables. The static helpers create or drop every
 * table, and the constructor registers each DAO class so its configuration is available to
 * sessions. newSession hands out DaoSession objects over the same database. OpenHelper creates the
 * tables when a database is first created, and DevOpenHelper recreates them on upgrade.
 */
package com.lorvovel.cutter.db.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; raising it triggers onUpgrade, which
     * under DevOpenHelper discards every table's rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passing false makes each CREATE fail if that table already exists; passing true skips
        // existing tables.
        BrandEntityDao.createTable(db, ifNotExists);
        BrandSearchEntityDao.createTable(db, ifNotExists);
        CategoryEntityDao.createTable(db, ifNotExists);
        CompanyEntityDao.createTable(db, ifNotExists);
        FairBrandEntityDao.createTable(db, ifNotExists);
        MsgEntityDao.createTable(db, ifNotExists);
        MsgTypeEntityDao.createTable(db, ifNotExists);
        MsgViewEntityDao.createTable(db, ifNotExists);
        PrivilegeEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
        ValueEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, a missing table raises an error and stops the sequence at that
        // point.
        BrandEntityDao.dropTable(db, ifExists);
        BrandSearchEntityDao.dropTable(db, ifExists);
        CategoryEntityDao.dropTable(db, ifExists);
        CompanyEntityDao.dropTable(db, ifExists);
        FairBrandEntityDao.dropTable(db, ifExists);
        MsgEntityDao.dropTable(db, ifExists);
        MsgTypeEntityDao.dropTable(db, ifExists);
        MsgViewEntityDao.dropTable(db, ifExists);
        PrivilegeEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
        ValueEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // Each DAO class must be registered here to be reachable from sessions; a DAO added only
        // to createAllTables would have a table but no DAO in any session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BrandEntityDao.class);
        registerDaoClass(BrandSearchEntityDao.class);
        registerDaoClass(CategoryEntityDao.class);
        registerDaoClass(CompanyEntityDao.class);
        registerDaoClass(FairBrandEntityDao.class);
        registerDaoClass(MsgEntityDao.class);
        registerDaoClass(MsgTypeEntityDao.class);
        registerDaoClass(MsgViewEntityDao.class);
        registerDaoClass(PrivilegeEntityDao.class);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(ValueEntityDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only for a new database, so no table can exist yet and false is used.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Passing true tolerates tables missing from the old database; onCreate then rebuilds
            // the empty schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
