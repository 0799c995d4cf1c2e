/*
 * Serves tongue twister searches, paged lists and details from the shared greenDAO session,
 * keeping the context so detail lookups can reach the session again later.
 */
package cn.valleria.discovery.twister;

import android.content.Context;
import android.widget.Button;

import cn.valleria.discovery.dictionaries.twister.TwisterEntity;
import cn.valleria.discovery.dictionaries.twister.TwisterDataSource;
import cn.valleria.discovery.dictionaries.twister.TwisterDetailEntity;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.TwisterDao;
import cn.valleria.rhyme.MainApplication;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class TwisterDataHandler implements TwisterDataSource {

    private TwisterDao twisterDao;
    /**
     * Kept for loadTwisterDetailById, which fetches the session from its application context on
     * each call.
     */
    private Context context;

    public TwisterDataHandler(Context context) {
        this.context = context;
        DaoSession daoSession = ((MainApplication) context.getApplicationContext()).getDaoSession();
        twisterDao = daoSession.getTwisterDao();
    }


    @Override
    public List<? extends TwisterEntity> queryTwister(String key, boolean isChinese) {
        // true searches Title, false TitlePinyin, with the key as the LIKE pattern and at most 80
        // rows.
        return twisterDao.queryBuilder().
                where((isChinese ? TwisterDao.Properties.Title : TwisterDao.Properties.TitlePinyin).like(key))
                .limit(80).list();
    }

    @Override
    public List<? extends TwisterEntity> loadTwister(int offset, int limit) {
        // No order is set, so pages follow the database's row order; offset 40 with limit 20
        // returns rows 41 to 60 of that order.
        return twisterDao.queryBuilder().offset(offset).limit(limit).list();
    }

    @Override
    public TwisterDetailEntity loadTwisterDetailById(long twisterId) {
        // load looks the row up by primary key and gives null when no detail has that id.
        return ((MainApplication) context.getApplicationContext()).getDaoSession().
                getTwisterDetailDao().load(twisterId);
    }

    @Override
    public void handleReadButtonClickedEvent(Button readButton, String content) {

    }

    @Override
    public void handlePinyinButtonClickedEvent(String content, SupportFragment fragment) {

    }

    @Override
    public boolean isSupportPinyin() {
        // Always reports pinyin as unsupported.
        return false;
    }

    @Override
    public void releaseData() {

    }
}
