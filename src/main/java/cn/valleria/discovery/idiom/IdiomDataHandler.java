/*
 * Looks up idioms in the local greenDAO database for the idiom search screen: the constructor
 * takes the idiom DAO from the application's shared DaoSession, and each query method builds a
 * fresh query on it.
 */
package cn.valleria.discovery.idiom;

import cn.valleria.discovery.dictionaries.IdiomEntity;
import cn.valleria.discovery.dictionaries.IdiomDataSource;
import cn.valleria.discovery.dictionaries.IdiomSearchFragment;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.IdiomDao;
import cn.valleria.rhyme.MainApplication;

import java.util.List;
import android.content.Context;

/**
 * 从数据库中查询成语
 */
public class IdiomDataHandler implements IdiomDataSource {

    private IdiomDao idiomDao;

    public IdiomDataHandler(Context context) {
        // The application context must be a MainApplication, or this cast throws
        // ClassCastException.
        DaoSession daoSession = ((MainApplication) context.getApplicationContext()).getDaoSession();
        idiomDao = daoSession.getIdiomDao();
    }

    @Override
    public void didIdiomSearchFragmentViewCreated(IdiomSearchFragment idiomSearchFragment) {

    }

    /**
     * 按指定关键词（拼音和汉字）进行模糊搜索，返回搜索结果
     *
     * @param key 搜索关键词
     * @return IdiomEntity列表
     */
    @Override
    public List<? extends IdiomEntity> queryIdiomLike(String key) {
        // The key is used as the LIKE pattern unchanged, so callers add any % wildcards; a row
        // matches on either title or pinyin, and at most 75 rows come back.
        return idiomDao.queryBuilder()
                .whereOr(IdiomDao.Properties.Title.like(key),
                        IdiomDao.Properties.Pinyin.like(key))
                .limit(75).list();
    }

    /**
     * 按指定成语（汉字）进行模糊搜索，返回搜索结果
     *
     * @param key 成语
     * @return IdiomEntity列表
     */
    @Override
    public List<? extends IdiomEntity> queryIdiomTitleLike(String key) {
        return idiomDao.queryBuilder()
                .where(IdiomDao.Properties.Title.like(key))
                .limit(50).list();
    }
}
