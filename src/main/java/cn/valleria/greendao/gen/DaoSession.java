/*
 * Builds the set of greenDAO DAOs for one database session, one for each of twelve entity types.
 * The constructor works in three steps: it copies each DAO's config from the shared map and gives
 * the copy an identity scope of the requested type, it then builds each DAO from its copy with
 * this session, and finally it registers each DAO under its entity class. The DAOs are final, so
 * each getter returns the same instance for the life of the session. clear() empties all twelve
 * identity scopes at once. HanziDao keeps this session and asks it for HanziDetailDao when it
 * loads joined rows.
 */
package cn.valleria.greendao.gen;

import cn.valleria.rhyme.model.entity.Ciyu;
import cn.valleria.rhyme.model.entity.FavoriteRecord;
import cn.valleria.rhyme.model.entity.Hanzi;
import cn.valleria.rhyme.model.entity.HanziDetail;
import cn.valleria.rhyme.model.entity.HanziPinyin;
import cn.valleria.rhyme.model.entity.Idiom;
import cn.valleria.rhyme.model.entity.PyLetter;
import cn.valleria.rhyme.model.entity.RecentRecord;
import cn.valleria.rhyme.model.entity.SimpleCouplet;
import cn.valleria.rhyme.model.entity.SimpleToast;
import cn.valleria.rhyme.model.entity.Twister;
import cn.valleria.rhyme.model.entity.TwisterDetail;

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

    /**
     * Each config belongs only to this session because it is a clone, so identity-scope state is
     * not shared with other sessions built from the same map.
     */
    private final DaoConfig ciyuDaoConfig;
    private final DaoConfig favoriteRecordDaoConfig;
    private final DaoConfig hanziDaoConfig;
    private final DaoConfig hanziDetailDaoConfig;
    private final DaoConfig hanziPinyinDaoConfig;
    private final DaoConfig idiomDaoConfig;
    private final DaoConfig pyLetterDaoConfig;
    private final DaoConfig recentRecordDaoConfig;
    private final DaoConfig simpleCoupletDaoConfig;
    private final DaoConfig simpleToastDaoConfig;
    private final DaoConfig twisterDaoConfig;
    private final DaoConfig twisterDetailDaoConfig;

    private final CiyuDao ciyuDao;
    private final FavoriteRecordDao favoriteRecordDao;
    private final HanziDao hanziDao;
    private final HanziDetailDao hanziDetailDao;
    private final HanziPinyinDao hanziPinyinDao;
    private final IdiomDao idiomDao;
    private final PyLetterDao pyLetterDao;
    private final RecentRecordDao recentRecordDao;
    private final SimpleCoupletDao simpleCoupletDao;
    private final SimpleToastDao simpleToastDao;
    private final TwisterDao twisterDao;
    private final TwisterDetailDao twisterDetailDao;

    /**
     * daoConfigMap must hold an entry for every one of the twelve DAO classes, because a missing
     * entry makes get return null and the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // initIdentityScope is called on the clone, not on the map's entry, so the scope type
        // chosen here applies only to this session.
        ciyuDaoConfig = daoConfigMap.get(CiyuDao.class).clone();
        ciyuDaoConfig.initIdentityScope(type);

        favoriteRecordDaoConfig = daoConfigMap.get(FavoriteRecordDao.class).clone();
        favoriteRecordDaoConfig.initIdentityScope(type);

        hanziDaoConfig = daoConfigMap.get(HanziDao.class).clone();
        hanziDaoConfig.initIdentityScope(type);

        hanziDetailDaoConfig = daoConfigMap.get(HanziDetailDao.class).clone();
        hanziDetailDaoConfig.initIdentityScope(type);

        hanziPinyinDaoConfig = daoConfigMap.get(HanziPinyinDao.class).clone();
        hanziPinyinDaoConfig.initIdentityScope(type);

        idiomDaoConfig = daoConfigMap.get(IdiomDao.class).clone();
        idiomDaoConfig.initIdentityScope(type);

        pyLetterDaoConfig = daoConfigMap.get(PyLetterDao.class).clone();
        pyLetterDaoConfig.initIdentityScope(type);

        recentRecordDaoConfig = daoConfigMap.get(RecentRecordDao.class).clone();
        recentRecordDaoConfig.initIdentityScope(type);

        simpleCoupletDaoConfig = daoConfigMap.get(SimpleCoupletDao.class).clone();
        simpleCoupletDaoConfig.initIdentityScope(type);

        simpleToastDaoConfig = daoConfigMap.get(SimpleToastDao.class).clone();
        simpleToastDaoConfig.initIdentityScope(type);

        twisterDaoConfig = daoConfigMap.get(TwisterDao.class).clone();
        twisterDaoConfig.initIdentityScope(type);

        twisterDetailDaoConfig = daoConfigMap.get(TwisterDetailDao.class).clone();
        twisterDetailDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs exist. Each one receives this session, which
        // HanziDao, for example, keeps for its joined queries.
        ciyuDao = new CiyuDao(ciyuDaoConfig, this);
        favoriteRecordDao = new FavoriteRecordDao(favoriteRecordDaoConfig, this);
        hanziDao = new HanziDao(hanziDaoConfig, this);
        hanziDetailDao = new HanziDetailDao(hanziDetailDaoConfig, this);
        hanziPinyinDao = new HanziPinyinDao(hanziPinyinDaoConfig, this);
        idiomDao = new IdiomDao(idiomDaoConfig, this);
        pyLetterDao = new PyLetterDao(pyLetterDaoConfig, this);
        recentRecordDao = new RecentRecordDao(recentRecordDaoConfig, this);
        simpleCoupletDao = new SimpleCoupletDao(simpleCoupletDaoConfig, this);
        simpleToastDao = new SimpleToastDao(simpleToastDaoConfig, this);
        twisterDao = new TwisterDao(twisterDaoConfig, this);
        twisterDetailDao = new TwisterDetailDao(twisterDetailDaoConfig, this);

        // registerDao links each entity class to its DAO, so the base session's generic methods
        // that take an entity or entity class can find the right DAO.
        registerDao(Ciyu.class, ciyuDao);
        registerDao(FavoriteRecord.class, favoriteRecordDao);
        registerDao(Hanzi.class, hanziDao);
        registerDao(HanziDetail.class, hanziDetailDao);
        registerDao(HanziPinyin.class, hanziPinyinDao);
        registerDao(Idiom.class, idiomDao);
        registerDao(PyLetter.class, pyLetterDao);
        registerDao(RecentRecord.class, recentRecordDao);
        registerDao(SimpleCouplet.class, simpleCoupletDao);
        registerDao(SimpleToast.class, simpleToastDao);
        registerDao(Twister.class, twisterDao);
        registerDao(TwisterDetail.class, twisterDetailDao);
    }
    
    /**
     * Empties every DAO's identity scope. Afterwards, loads build new objects from the database
     * instead of returning entities cached earlier in this session.
     */
    public void clear() {
        ciyuDaoConfig.clearIdentityScope();
        favoriteRecordDaoConfig.clearIdentityScope();
        hanziDaoConfig.clearIdentityScope();
        hanziDetailDaoConfig.clearIdentityScope();
        hanziPinyinDaoConfig.clearIdentityScope();
        idiomDaoConfig.clearIdentityScope();
        pyLetterDaoConfig.clearIdentityScope();
        recentRecordDaoConfig.clearIdentityScope();
        simpleCoupletDaoConfig.clearIdentityScope();
        simpleToastDaoConfig.clearIdentityScope();
        twisterDaoConfig.clearIdentityScope();
        twisterDetailDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance built in the constructor, never a new DAO.
     */
    public CiyuDao getCiyuDao() {
        return ciyuDao;
    }

    public FavoriteRecordDao getFavoriteRecordDao() {
        return favoriteRecordDao;
    }

    public HanziDao getHanziDao() {
        return hanziDao;
    }

    public HanziDetailDao getHanziDetailDao() {
        return hanziDetailDao;
    }

    public HanziPinyinDao getHanziPinyinDao() {
        return hanziPinyinDao;
    }

    public IdiomDao getIdiomDao() {
        return idiomDao;
    }

    public PyLetterDao getPyLetterDao() {
        return pyLetterDao;
    }

    public RecentRecordDao getRecentRecordDao() {
        return recentRecordDao;
    }

    public SimpleCoupletDao getSimpleCoupletDao() {
        return simpleCoupletDao;
    }

    public SimpleToastDao getSimpleToastDao() {
        return simpleToastDao;
    }

    public TwisterDao getTwisterDao() {
        return twisterDao;
    }

    public TwisterDetailDao getTwisterDetailDao() {
        return twisterDetailDao;
    }

}
