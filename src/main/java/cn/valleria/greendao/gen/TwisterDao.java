/*
 * Maps Twister objects to the three-column Twister table: a primitive long tId key plus nullable
 * title and titlePinyin texts. bindValues writes the fields to parameters 1 to 3, and the
 * readEntity methods read them from columns offset to offset + 2, both in Properties order. tId is
 * always bound on insert, and updateKeyAfterInsert writes the resulting row id back through
 * setTId.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.rhyme.model.entity.Twister;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Twister".
*/
public class TwisterDao extends AbstractDao<Twister, Long> {

    public static final String TABLENAME = "Twister";

    /**
     * Properties of entity Twister.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java field tId and the column tId share one name; ordinal 0 ties them to cursor
         * offset + 0.
         */
        public final static Property TId = new Property(0, long.class, "tId", true, "tId");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property TitlePinyin = new Property(2, String.class, "titlePinyin", false, "titlePinyin");
    };


    public TwisterDao(DaoConfig config) {
        super(config);
    }
    
    public TwisterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only tId is NOT NULL, so a title or its pinyin may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"Twister\" (" + //
                "\"tId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: tId
                "\"title\" TEXT," + // 1: title
                "\"titlePinyin\" TEXT);"); // 2: titlePinyin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Twister\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Twister entity) {
        stmt.clearBindings();

        // Because tId is bound on every insert, the stored key is the caller's value and never one
        // chosen by SQLite.
        stmt.bindLong(1, entity.getTId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        // A null titlePinyin leaves parameter 3 NULL because of the clearBindings call above.
        String titlePinyin = entity.getTitlePinyin();
        if (titlePinyin != null) {
            stmt.bindString(3, titlePinyin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Twister entity) {
        stmt.clearBindings();

        // Makes the same three bindings as the DatabaseStatement overload, but for a raw
        // SQLiteStatement.
        stmt.bindLong(1, entity.getTId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String titlePinyin = entity.getTitlePinyin();
        if (titlePinyin != null) {
            stmt.bindString(3, titlePinyin);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Twister entity, long rowId) {
        entity.setTId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Twister entity) {
        if(entity != null) {
            return entity.getTId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Twister entity) {
        // Throws on every call, because a primitive tId is never absent.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Twister readEntity(Cursor cursor, int offset) {
        // With offset 0 the row is read as tId from column 0, title from 1 and titlePinyin from 2;
        // SQL NULL text becomes null.
        Twister entity = new Twister( //
            cursor.getLong(offset + 0), // tId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // titlePinyin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Twister entity, int offset) {
        // Refills an existing Twister in place using the same column positions.
        entity.setTId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitlePinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key alone from offset + 0, using getLong because the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

}
