/*
 * Fills the recent-record table through the application's greenDAO session, then calls
 * RecentResource.shrinkIfNeeded and checks the trim rule at its boundary: 801 rows are cut to the
 * newest 500 by creation time, while 800 are left alone.
 */
package cn.valleria.rhyme.model;

import cn.valleria.greendao.gen.RecentRecordDao;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.Screens;
import cn.valleria.rhyme.model.db.RecentResource;
import cn.valleria.rhyme.model.entity.RecentRecord;

import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The start trims the recent records: above 800 rows only the newest 500 stay.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentResourceTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    private RecentRecordDao fill(int rows) {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        RecentRecordDao dao = app.getDaoSession().getRecentRecordDao();
        for (int i = 1; i <= rows; i++) {
            // A null id lets the DAO assign one; creation times rise with i, one second apart, so
            // record i is the i-th oldest.
            dao.insert(new RecentRecord(null, "record " + i, 1, i, new Date(1000L * i)));
        }
        return dao;
    }

    @Test
    public void above800RowsKeepsTheNewest500() {
        RecentRecordDao dao = fill(801);
        RecentResource.shrinkIfNeeded(RuntimeEnvironment.getApplication());

        assertEquals(500, dao.count());
        List<RecentRecord> oldest = dao.queryBuilder().orderAsc(RecentRecordDao.Properties.CreateTime).limit(1).list();
        // Of 801 rows, 301 are removed and records 302 to 801 stay, so the oldest one left is
        // record 302.
        assertEquals("record 302", oldest.get(0).getTitle());
    }

    @Test
    public void exactly800RowsStayUntouched() {
        RecentRecordDao dao = fill(800);
        RecentResource.shrinkIfNeeded(RuntimeEnvironment.getApplication());

        assertEquals(800, dao.count());
    }
}
