/*
 * Maps FavoriteRecord objects to rows of the FavoriteRecord table and back for greenDAO. Writing
 * goes through bindValues, which fills a prepared statement column by column. Reading goes through
 * readEntity, which pulls the same five columns from a cursor in the same order, starting at a
 * given offset. The key is a nullable recordId: when it is null on insert, SQLite picks the row id
 * and updateKeyAfterInsert copies it into the entity.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.rhyme.model.entity.FavoriteRecord;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FavoriteRecord".
*/
public class FavoriteRecordDao extends AbstractDao<FavoriteRecord, Long> {

    public static final String TABLENAME = "FavoriteRecord";

    /**
     * Properties of entity FavoriteRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: properties 0 to 4 follow the table's column
         * order, and bindValues binds each one at that position plus one.
         */
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "recordId");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property PageType = new Property(2, long.class, "pageType", false, "pageType");
        public final static Property TypeKeyId = new Property(3, long.class, "typeKeyId", false, "typeKeyId");
        /**
         * Stored as an INTEGER holding epoch milliseconds, not as text.
         */
        public final static Property CreateTime = new Property(4, Date.class, "createTime", false, "createTime");
    };


    public FavoriteRecordDao(DaoConfig config) {
        super(config);
    }
    
    public FavoriteRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FavoriteRecord\" (" + //
                "\"recordId\" INTEGER PRIMARY KEY ," + // 0: recordId
                "\"title\" TEXT," + // 1: title
                "\"pageType\" INTEGER NOT NULL," + // 2: pageType
                "\"typeKeyId\" INTEGER NOT NULL," + // 3: typeKeyId
                "\"createTime\" INTEGER);"); // 4: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FavoriteRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteRecord entity) {
        // Prepared statements are reused across entities, so old bindings are cleared first; a
        // null field is then skipped and its slot stays NULL instead of holding the last entity's
        // value.
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            // Left unbound when null, so the INTEGER PRIMARY KEY gets a row id chosen by SQLite on
            // insert.
            stmt.bindLong(1, recordId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // pageType and typeKeyId are primitive longs with NOT NULL columns, so they are bound on
        // every call without a check.
        stmt.bindLong(3, entity.getPageType());
        stmt.bindLong(4, entity.getTypeKeyId());
 
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Example: a Date whose getTime is 1500 is stored as 1500 and read back by readEntity
            // as new Date(1500).
            stmt.bindLong(5, createTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteRecord entity) {
        stmt.clearBindings();
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindLong(3, entity.getPageType());
        stmt.bindLong(4, entity.getTypeKeyId());
 
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime.getTime());
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(FavoriteRecord entity, long rowId) {
        // Example: an entity inserted with a null recordId that SQLite stores as row 7 has its
        // recordId set to 7 here.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FavoriteRecord entity) {
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavoriteRecord entity) {
        // A null recordId means the entity has not been inserted yet, which greenDAO's save treats
        // as a new row to insert.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public FavoriteRecord readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the property position, so the same code works when the
        // entity's columns start later in a joined cursor; with offset 3, title is read from
        // column 4.
        FavoriteRecord entity = new FavoriteRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getLong(offset + 2), // pageType
            cursor.getLong(offset + 3), // typeKeyId
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FavoriteRecord entity, int offset) {
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPageType(cursor.getLong(offset + 2));
        entity.setTypeKeyId(cursor.getLong(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
