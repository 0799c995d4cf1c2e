/*
 * Caps the RecentRecord table. Once it holds more than 800 rows, a single transaction deletes
 * every row except the 500 newest by createTime. Both the count and the delete go through the
 * application's greenDAO session.
 */
package cn.valleria.rhyme.database;

import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.rhyme.MainApplication;

import org.greenrobot.greendao.database.Database;
import android.content.Context;

public class RecentRecordTrimmer {
	/**
	 * DELETE FROM RecentRecord WHERE recordId NOT IN (SELECT recordId FROM RecentRecord ORDER BY createTime DESC LIMIT 500)
	 *
	 * @param context context
	 */
	public static void trimRecentRecords(Context context) {
		MainApplication application = (MainApplication) context.getApplicationContext();
		DaoSession daoSession = application.getDaoSession();
		int recordCount = (int) daoSession.getRecentRecordDao().count();
		int maxCount = 800;
		// Example: with 801 rows, keepCount is 500, so the 301 oldest rows are deleted. With 800
		// rows or fewer, nothing runs.
		if (recordCount > maxCount) {
			int keepCount = maxCount - 300;

			String name = "RecentRecord";
			String sql = String.format(
					"DELETE FROM %s WHERE recordId NOT IN" +
							" (SELECT recordId FROM %s ORDER BY createTime DESC LIMIT ?)",
					name, name);
			Database db = daoSession.getDatabase();
			try {
				db.beginTransaction();
				db.execSQL(sql, new Object[]{
						keepCount
				});
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// A failure is only logged. Without the success mark, endTransaction rolls the
				// delete back.
				db.endTransaction();
			}
		}
	}
}
