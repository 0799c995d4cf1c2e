/*
 * Reads pinyin letter index rows from the shared greenDAO session; its one query returns the rows
 * for a given letter.
 */
package cn.valleria.discovery.term;

import cn.valleria.discovery.dictionaries.pinyinindex.PyLetterDataSource;
import cn.valleria.discovery.dictionaries.pinyinindex.PyLetterEntity;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.PyLetterDao;
import cn.valleria.rhyme.MainApplication;

import java.util.List;
import android.content.Context;

/**
 * 从数据库中查询拼音字母索引
 */
public class PyLetterDataHandler implements PyLetterDataSource {

    private PyLetterDao pyLetterDao;

    public PyLetterDataHandler(Context context) {
        DaoSession daoSession = ((MainApplication) context.getApplicationContext()).getDaoSession();
        pyLetterDao = daoSession.getPyLetterDao();
    }

    @Override
    public List<? extends PyLetterEntity> loadPyLettersEqual(String letter, int limit) {
        // Exact match on the letter, sorted ascending by Sort so the index keeps its stored order;
        // limit caps the count, e.g. limit 20 returns the first 20 rows by Sort.
        return pyLetterDao.queryBuilder()
                .where(PyLetterDao.Properties.Letter.eq(letter))
                .limit(limit).orderAsc(PyLetterDao.Properties.Sort).list();
    }
}
