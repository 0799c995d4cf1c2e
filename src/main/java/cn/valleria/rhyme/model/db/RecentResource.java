/*
 * Keeps the recent-records table through the application's greenDAO session. addRecentRecord
 * replaces any earlier entry with the same page type and key, and shrinkIfNeeded trims the table
 * once it grows past a threshold. Both methods reach the DAO by casting the context's application
 * context to MainApplication.
 */
package cn.valleria.rhyme.model.db;

import android.content.Context;

import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.RecentRecordDao;
import cn.valleria.rhyme.MainApplication;
import cn.valleria.rhyme.model.entity.RecentRecord;

import java.util.Date;

import org.greenrobot.greendao.database.Database;

public class RecentResource {


    public static void addRecentRecord(Context context,RecentRecord recentRecord){
        if (recentRecord != null){
            MainApplication application = (MainApplication)context.getApplicationContext();
            RecentRecordDao recentRecordDao = application.getDaoSession().getRecentRecordDao();
            // Deleting the earlier match before saving keeps one row per page type and key, so a
            // revisited page moves to the newest time.
            RecentRecord last = recentRecordDao.queryBuilder()
                    .where(RecentRecordDao.Properties.PageType.eq(recentRecord.getPageType()),
                            RecentRecordDao.Properties.TypeKeyId.eq(recentRecord.getTypeKeyId()))
                    .unique();
            if (last != null){
                recentRecordDao.delete(last);
            }
            // A time set by the caller is kept; only a missing one is stamped with now.
            if (recentRecord.getCreateTime() == null){
                recentRecord.setCreateTime(new Date());
            }
            recentRecordDao.save(recentRecord);
        }
    }

    /**
     * 检查是否超过 800 条记录，超过则只保留最新的 500 条
     */
    public static void shrinkIfNeeded(Context context) {
        MainApplication application = (MainApplication)context.getApplicationContext();
        DaoSession session = application.getDaoSession();
        RecentRecordDao recentRecordDao = session.getRecentRecordDao();
        int recordTotal = (int) recentRecordDao.count();
        // Trimming starts only above 800 rows and cuts back to the 500 newest by createTime, so
        // 801 rows leave 500.
        if (recordTotal > 800) {
            String table = "RecentRecord";
            String sql = "DELETE FROM %s WHERE recordId NOT IN (SELECT recordId FROM %s ORDER BY createTime DESC LIMIT ?)";

            String stmt = String.format(sql, table, table);
            Database database = session.getDatabase();
            try{
                database.beginTransaction();
                database.execSQL(stmt, new Object[]{500});
                database.setTransactionSuccessful();
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }
    }
}
