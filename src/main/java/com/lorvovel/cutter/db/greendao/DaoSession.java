/*
 * Builds one database session that owns a data-access object for each of eleven entity tables and
 * hands them out to the rest of the app. The constructor takes a shared map of per-DAO
 * configurations, copies each entry, attaches an identity scope of the requested type to the copy,
 * then builds the DAO on that copy with this session as its owner. Every DAO is also registered
 * against its entity class, so the base session's generic entity calls can route to the right DAO.
 * After construction the session keeps no mutable state of its own, and each getter returns the
 * instance built once here.
 */
package com.lorvovel.cutter.db.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorvovel.cutter.db.entity.BrandEntity;
import com.lorvovel.cutter.db.entity.BrandSearchEntity;
import com.lorvovel.cutter.db.entity.CategoryEntity;
import com.lorvovel.cutter.db.entity.CompanyEntity;
import com.lorvovel.cutter.db.entity.FairBrandEntity;
import com.lorvovel.cutter.db.entity.MsgEntity;
import com.lorvovel.cutter.db.entity.MsgTypeEntity;
import com.lorvovel.cutter.db.entity.MsgViewEntity;
import com.lorvovel.cutter.db.entity.PrivilegeEntity;
import com.lorvovel.cutter.db.entity.UserEntity;
import com.lorvovel.cutter.db.entity.ValueEntity;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the table configurations; each carries its own identity scope, so
     * entities cached by this session are not seen by another session built from the same map.
     */
    private final DaoConfig brandEntityDaoConfig;
    private final DaoConfig brandSearchEntityDaoConfig;
    private final DaoConfig categoryEntityDaoConfig;
    private final DaoConfig companyEntityDaoConfig;
    private final DaoConfig fairBrandEntityDaoConfig;
    private final DaoConfig msgEntityDaoConfig;
    private final DaoConfig msgTypeEntityDaoConfig;
    private final DaoConfig msgViewEntityDaoConfig;
    private final DaoConfig privilegeEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig valueEntityDaoConfig;

    /**
     * One DAO per table, created once in the constructor and shared by every caller of this
     * session.
     */
    private final BrandEntityDao brandEntityDao;
    private final BrandSearchEntityDao brandSearchEntityDao;
    private final CategoryEntityDao categoryEntityDao;
    private final CompanyEntityDao companyEntityDao;
    private final FairBrandEntityDao fairBrandEntityDao;
    private final MsgEntityDao msgEntityDao;
    private final MsgTypeEntityDao msgTypeEntityDao;
    private final MsgViewEntityDao msgViewEntityDao;
    private final PrivilegeEntityDao privilegeEntityDao;
    private final UserEntityDao userEntityDao;
    private final ValueEntityDao valueEntityDao;

    /**
     * The map must hold an entry for each of the eleven DAO classes below; a missing key makes get
     * return null, and the clone call then throws a NullPointerException before any DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the scope on this session's own copy rather than
        // on the shared map entry; with type Session the copy gets an entity cache, and with None
        // it gets none.
        brandEntityDaoConfig = daoConfigMap.get(BrandEntityDao.class).clone();
        brandEntityDaoConfig.initIdentityScope(type);

        brandSearchEntityDaoConfig = daoConfigMap.get(BrandSearchEntityDao.class).clone();
        brandSearchEntityDaoConfig.initIdentityScope(type);

        categoryEntityDaoConfig = daoConfigMap.get(CategoryEntityDao.class).clone();
        categoryEntityDaoConfig.initIdentityScope(type);

        companyEntityDaoConfig = daoConfigMap.get(CompanyEntityDao.class).clone();
        companyEntityDaoConfig.initIdentityScope(type);

        fairBrandEntityDaoConfig = daoConfigMap.get(FairBrandEntityDao.class).clone();
        fairBrandEntityDaoConfig.initIdentityScope(type);

        msgEntityDaoConfig = daoConfigMap.get(MsgEntityDao.class).clone();
        msgEntityDaoConfig.initIdentityScope(type);

        msgTypeEntityDaoConfig = daoConfigMap.get(MsgTypeEntityDao.class).clone();
        msgTypeEntityDaoConfig.initIdentityScope(type);

        msgViewEntityDaoConfig = daoConfigMap.get(MsgViewEntityDao.class).clone();
        msgViewEntityDaoConfig.initIdentityScope(type);

        privilegeEntityDaoConfig = daoConfigMap.get(PrivilegeEntityDao.class).clone();
        privilegeEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        valueEntityDaoConfig = daoConfigMap.get(ValueEntityDao.class).clone();
        valueEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because each DAO takes
        // its config at construction; passing this lets each DAO reach back to its session.
        brandEntityDao = new BrandEntityDao(brandEntityDaoConfig, this);
        brandSearchEntityDao = new BrandSearchEntityDao(brandSearchEntityDaoConfig, this);
        categoryEntityDao = new CategoryEntityDao(categoryEntityDaoConfig, this);
        companyEntityDao = new CompanyEntityDao(companyEntityDaoConfig, this);
        fairBrandEntityDao = new FairBrandEntityDao(fairBrandEntityDaoConfig, this);
        msgEntityDao = new MsgEntityDao(msgEntityDaoConfig, this);
        msgTypeEntityDao = new MsgTypeEntityDao(msgTypeEntityDaoConfig, this);
        msgViewEntityDao = new MsgViewEntityDao(msgViewEntityDaoConfig, this);
        privilegeEntityDao = new PrivilegeEntityDao(privilegeEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        valueEntityDao = new ValueEntityDao(valueEntityDaoConfig, this);

        // Registration maps each entity class to its DAO, so inherited calls given only an entity
        // or a class, such as insert(entity) or load(Class, key), reach the matching table.
        registerDao(BrandEntity.class, brandEntityDao);
        registerDao(BrandSearchEntity.class, brandSearchEntityDao);
        registerDao(CategoryEntity.class, categoryEntityDao);
        registerDao(CompanyEntity.class, companyEntityDao);
        registerDao(FairBrandEntity.class, fairBrandEntityDao);
        registerDao(MsgEntity.class, msgEntityDao);
        registerDao(MsgTypeEntity.class, msgTypeEntityDao);
        registerDao(MsgViewEntity.class, msgViewEntityDao);
        registerDao(PrivilegeEntity.class, privilegeEntityDao);
        registerDao(UserEntity.class, userEntityDao);
        registerDao(ValueEntity.class, valueEntityDao);
    }

    /**
     * Each getter returns the same instance on every call, so all callers share that DAO's
     * identity scope and cached entities.
     */
    public BrandEntityDao getBrandEntityDao() {
        return brandEntityDao;
    }

    public BrandSearchEntityDao getBrandSearchEntityDao() {
        return brandSearchEntityDao;
    }

    public CategoryEntityDao getCategoryEntityDao() {
        return categoryEntityDao;
    }

    public CompanyEntityDao getCompanyEntityDao() {
        return companyEntityDao;
    }

    public FairBrandEntityDao getFairBrandEntityDao() {
        return fairBrandEntityDao;
    }

    public MsgEntityDao getMsgEntityDao() {
        return msgEntityDao;
    }

    public MsgTypeEntityDao getMsgTypeEntityDao() {
        return msgTypeEntityDao;
    }

    public MsgViewEntityDao getMsgViewEntityDao() {
        return msgViewEntityDao;
    }

    public PrivilegeEntityDao getPrivilegeEntityDao() {
        return privilegeEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public ValueEntityDao getValueEntityDao() {
        return valueEntityDao;
    }

}
