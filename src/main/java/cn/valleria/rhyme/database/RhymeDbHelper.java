/*
 * Opens rhyme.db, which SQLiteAssetHelper copies from the app's assets on first use. Raising
 * DATABASE_VERSION makes the helper treat an installed copy as outdated.
 */
package cn.valleria.rhyme.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class RhymeDbHelper extends SQLiteAssetHelper {
	private final static String DATABASE_NAME = "rhyme.db";
	private final static int DATABASE_VERSION = 2;

	public RhymeDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

}
