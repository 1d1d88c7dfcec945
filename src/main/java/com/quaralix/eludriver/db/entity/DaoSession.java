/*
 * Creates the DAOs for one session over the master's shared database. Each DAO gets its own clone
 * of the master's config with an identity scope of the requested type, so sessions made from the
 * same master do not share cached entities. The DAOs are then registered by entity class so that
 * the generic session methods can find them. clear empties all three caches at once.
 */
package com.quaralix.eludriver.db.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig aMapCityEntityDaoConfig;
    private final DaoConfig calDisEntityDaoConfig;
    private final DaoConfig pushIdEntityDaoConfig;

    private final AMapCityEntityDao aMapCityEntityDao;
    private final CalDisEntityDao calDisEntityDao;
    private final PushIdEntityDao pushIdEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions.
        // initIdentityScope must run before the DAO is built from this config.
        aMapCityEntityDaoConfig = daoConfigMap.get(AMapCityEntityDao.class).clone();
        aMapCityEntityDaoConfig.initIdentityScope(type);

        calDisEntityDaoConfig = daoConfigMap.get(CalDisEntityDao.class).clone();
        calDisEntityDaoConfig.initIdentityScope(type);

        pushIdEntityDaoConfig = daoConfigMap.get(PushIdEntityDao.class).clone();
        pushIdEntityDaoConfig.initIdentityScope(type);

        aMapCityEntityDao = new AMapCityEntityDao(aMapCityEntityDaoConfig, this);
        calDisEntityDao = new CalDisEntityDao(calDisEntityDaoConfig, this);
        pushIdEntityDao = new PushIdEntityDao(pushIdEntityDaoConfig, this);

        registerDao(AMapCityEntity.class, aMapCityEntityDao);
        registerDao(CalDisEntity.class, calDisEntityDao);
        registerDao(PushIdEntity.class, pushIdEntityDao);
    }
    
    public void clear() {
        // Only the caches are emptied and table rows are untouched. The next load builds new
        // objects instead of returning ones held earlier.
        aMapCityEntityDaoConfig.clearIdentityScope();
        calDisEntityDaoConfig.clearIdentityScope();
        pushIdEntityDaoConfig.clearIdentityScope();
    }

    public AMapCityEntityDao getAMapCityEntityDao() {
        return aMapCityEntityDao;
    }

    public CalDisEntityDao getCalDisEntityDao() {
        return calDisEntityDao;
    }

    public PushIdEntityDao getPushIdEntityDao() {
        return pushIdEntityDao;
    }

}
