/*
 * Ties the twelve DAO classes of the package to one database and hands out sessions over them. The
 * constructor registers every DAO class with the greenDAO base class, which builds a config for
 * each and keeps it in daoConfigMap. Each newSession call then passes that same database and those
 * configs to a fresh DaoSession. The static helpers create or drop all twelve tables in one pass,
 * and their lists match the registered classes.
 */
package cn.valleria.greendao.gen;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 * The tables come with the asset database, so opening does not create or drop any.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the base class in the constructor and reported back as the database's schema
     * version.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Passes ifNotExists to every DAO; in FavoriteRecordDao, HanziDetailDao, HanziPinyinDao
        // and IdiomDao it becomes IF NOT EXISTS, which leaves a table already present untouched
        // instead of failing the statement.
        CiyuDao.createTable(db, ifNotExists);
        FavoriteRecordDao.createTable(db, ifNotExists);
        HanziDao.createTable(db, ifNotExists);
        HanziDetailDao.createTable(db, ifNotExists);
        HanziPinyinDao.createTable(db, ifNotExists);
        IdiomDao.createTable(db, ifNotExists);
        PyLetterDao.createTable(db, ifNotExists);
        RecentRecordDao.createTable(db, ifNotExists);
        SimpleCoupletDao.createTable(db, ifNotExists);
        SimpleToastDao.createTable(db, ifNotExists);
        TwisterDao.createTable(db, ifNotExists);
        TwisterDetailDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CiyuDao.dropTable(db, ifExists);
        FavoriteRecordDao.dropTable(db, ifExists);
        HanziDao.dropTable(db, ifExists);
        HanziDetailDao.dropTable(db, ifExists);
        HanziPinyinDao.dropTable(db, ifExists);
        IdiomDao.dropTable(db, ifExists);
        PyLetterDao.dropTable(db, ifExists);
        RecentRecordDao.dropTable(db, ifExists);
        SimpleCoupletDao.dropTable(db, ifExists);
        SimpleToastDao.dropTable(db, ifExists);
        TwisterDao.dropTable(db, ifExists);
        TwisterDetailDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the platform database in greenDAO's StandardDatabase so both constructors end in the
     * same setup.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CiyuDao.class);
        registerDaoClass(FavoriteRecordDao.class);
        registerDaoClass(HanziDao.class);
        registerDaoClass(HanziDetailDao.class);
        registerDaoClass(HanziPinyinDao.class);
        registerDaoClass(IdiomDao.class);
        registerDaoClass(PyLetterDao.class);
        registerDaoClass(RecentRecordDao.class);
        registerDaoClass(SimpleCoupletDao.class);
        registerDaoClass(SimpleToastDao.class);
        registerDaoClass(TwisterDao.class);
        registerDaoClass(TwisterDetailDao.class);
    }

    public DaoSession newSession() {
        // Uses the Session identity scope, so within one session loading the same key twice
        // returns the same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
