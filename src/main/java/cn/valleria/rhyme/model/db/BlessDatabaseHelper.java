package cn.valleria.rhyme.model.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * 处理数据库操作
 */
public class BlessDatabaseHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "rhyme.db";

    /**
     * Raising this makes SQLiteAssetHelper treat the installed rhyme.db as outdated and run its
     * upgrade handling.
     */
    private static final int DATABASE_VERSION = 2;

    public BlessDatabaseHelper(Context context) {
        // calls the super constructor, requesting the default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
