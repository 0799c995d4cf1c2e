/*
 * Looks up single characters in the shared greenDAO session: by exact character, by exact pinyin
 * through a join with the character-pinyin table, or by a LIKE pattern on the character or its
 * pinyin text.
 */
package cn.valleria.discovery.term;

import cn.valleria.discovery.dictionaries.HanziEntity;
import cn.valleria.discovery.dictionaries.HanziDataSource;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.HanziDao;
import cn.valleria.greendao.gen.HanziPinyinDao;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.model.entity.Hanzi;
import cn.valleria.rhyme.model.entity.HanziPinyin;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import android.content.Context;

/**
 * 从数据库中查询汉字
 */
public class ZidianDataHandler implements HanziDataSource {

    private HanziDao hanziDao;

    public ZidianDataHandler(Context context) {
        DaoSession daoSession = ((MainApplication) context.getApplicationContext()).getDaoSession();
        hanziDao = daoSession.getHanziDao();
    }

    @Override
    public List<? extends HanziEntity> queryHanzi(String key) {
        // Exact match with no limit, so every row whose Zi equals key is returned, and an empty
        // list when none does.
        return hanziDao.queryBuilder().where(HanziDao.Properties.Zi.eq(key)).list();
    }

    @Override
    public List<? extends HanziEntity> queryHanziEqualPinyin(String key) {
        QueryBuilder<Hanzi> queryBuilder = hanziDao.queryBuilder();
        // Joins each Hanzi row to the HanziPinyin rows with the same Zi and keeps those whose
        // pinyin equals key, so a character with several readings is found by any of them.
        queryBuilder.join(
                HanziDao.Properties.Zi, HanziPinyin.class, HanziPinyinDao.Properties.Zi)
                .where(HanziPinyinDao.Properties.Pinyin.eq(key));
        return queryBuilder.list();
    }

    @Override
    public List<? extends HanziEntity> queryHanziLike(String key, boolean isChinese) {
        // isChinese picks the column: true matches the character itself, false the Pytext pinyin
        // text, with at most 160 rows.
        return hanziDao.queryBuilder().
                where((isChinese ? HanziDao.Properties.Zi : HanziDao.Properties.Pytext)
                        .like(key)).limit(160).list();
    }
}
