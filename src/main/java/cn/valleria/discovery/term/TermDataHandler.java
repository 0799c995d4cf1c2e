/*
 * Searches the word table of the shared greenDAO session by LIKE patterns, on either the word text
 * or its pinyin.
 */
package cn.valleria.discovery.term;

import cn.valleria.discovery.dictionaries.CiyuEntity;
import cn.valleria.discovery.dictionaries.CiyuDataSource;
import cn.valleria.greendao.gen.CiyuDao;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.rhyme.MainApplication;

import java.util.List;
import android.content.Context;

/**
 * 从数据库中查询词语
 */
public class TermDataHandler implements CiyuDataSource {

    private CiyuDao ciyuDao;

    public TermDataHandler(Context context) {
        DaoSession daoSession = ((MainApplication) context.getApplicationContext()).getDaoSession();
        ciyuDao = daoSession.getCiyuDao();
    }

    @Override
    public List<? extends CiyuEntity> queryCiyuLike(String key) {
        // Matches only the word column and returns at most 100 rows; the key is passed as the
        // pattern as is.
        return ciyuDao.queryBuilder().where(CiyuDao.Properties.Ciyu.like(key))
                .limit(100).list();
    }

    @Override
    public List<? extends CiyuEntity> queryCiyuLike(String key, boolean isChinese) {
        // isChinese picks the column: true searches the word text, false the Pytext pinyin column,
        // with up to 160 rows.
        return ciyuDao.queryBuilder().where(
                (isChinese ? CiyuDao.Properties.Ciyu : CiyuDao.Properties.Pytext).like(key)
        ).limit(160).list();
    }
}
