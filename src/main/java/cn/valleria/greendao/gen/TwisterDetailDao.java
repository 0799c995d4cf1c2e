/*
 * Maps TwisterDetail objects to a two-column table holding a primitive long id key and a nullable
 * content text. bindValues binds id to parameter 1 and content to parameter 2, while the
 * readEntity methods read columns offset and offset + 1. readKey reads the id alone.
 * updateKeyAfterInsert writes the row id back into the entity through setId.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.rhyme.model.entity.TwisterDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TwisterDetail".
*/
public class TwisterDetailDao extends AbstractDao<TwisterDetail, Long> {

    public static final String TABLENAME = "TwisterDetail";

    /**
     * Properties of entity TwisterDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; ordinal 1 is content, the only other column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
    };


    public TwisterDetailDao(DaoConfig config) {
        super(config);
    }
    
    public TwisterDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Changing this column order would misalign readEntity, which reads id and then content by
        // position.
        db.execSQL("CREATE TABLE " + constraint + "\"TwisterDetail\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"content\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TwisterDetail\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TwisterDetail entity) {
        stmt.clearBindings();

        // Always bound, so the stored id is the entity's own value.
        stmt.bindLong(1, entity.getId());
 
        String content = entity.getContent();
        // Null content stays NULL in the row because the bindings were cleared first.
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TwisterDetail entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(TwisterDetail entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id and the id are the same number, so inserting id 7
        // returns row id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TwisterDetail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TwisterDetail entity) {
        // Throws on every call, because a primitive id has no absent state.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public TwisterDetail readEntity(Cursor cursor, int offset) {
        // With offset 3, id is read from column 3 and content from column 4.
        TwisterDetail entity = new TwisterDetail( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TwisterDetail entity, int offset) {
        // Uses the same layout as the constructor overload, but fills an existing detail in place.
        entity.setId(cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key with getLong and no null check, which matches the NOT NULL key column.
        return cursor.getLong(offset + 0);
    }    

}
