/*
 * Maps HanziDetail objects to the HanziDetail table, whose key hzId is a primitive long that
 * callers assign themselves. bindValues and readEntity move the three columns in the same order.
 * The two text columns are written only when non-null and read back as null when the column is
 * NULL.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.rhyme.model.entity.HanziDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HanziDetail".
*/
public class HanziDetailDao extends AbstractDao<HanziDetail, Long> {

    public static final String TABLENAME = "HanziDetail";

    /**
     * Properties of entity HanziDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is long, not Long, so an entity always carries a key and readKey never
         * checks for NULL.
         */
        public final static Property HzId = new Property(0, long.class, "hzId", true, "hzId");
        public final static Property Jianjie = new Property(1, String.class, "jianjie", false, "jianjie");
        public final static Property Xiangjie = new Property(2, String.class, "xiangjie", false, "xiangjie");
    };


    public HanziDetailDao(DaoConfig config) {
        super(config);
    }
    
    public HanziDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HanziDetail\" (" + //
                "\"hzId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: hzId
                "\"jianjie\" TEXT," + // 1: jianjie
                "\"xiangjie\" TEXT);"); // 2: xiangjie
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HanziDetail\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HanziDetail entity) {
        stmt.clearBindings();

        // The key is bound on every write since it can never be null; an insert therefore stores
        // whatever id the entity holds, zero included.
        stmt.bindLong(1, entity.getHanziId());
 
        // The jianjie column is filled from getContent and xiangjie from getExplanation;
        // readEntity reverses this through setContent and setExplanation, so a change to one side
        // must be made on both.
        String jianjie = entity.getContent();
        if (jianjie != null) {
            stmt.bindString(2, jianjie);
        }
 
        String xiangjie = entity.getExplanation();
        if (xiangjie != null) {
            stmt.bindString(3, xiangjie);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HanziDetail entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getHanziId());
 
        String jianjie = entity.getContent();
        if (jianjie != null) {
            stmt.bindString(2, jianjie);
        }
 
        String xiangjie = entity.getExplanation();
        if (xiangjie != null) {
            stmt.bindString(3, xiangjie);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(HanziDetail entity, long rowId) {
        // For an INTEGER PRIMARY KEY column SQLite's row id is the key itself, so this writes back
        // the id that was bound; for example, 42 stays 42.
        entity.setHanziId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HanziDetail entity) {
        if(entity != null) {
            return entity.getHanziId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HanziDetail entity) {
        // Always throws: with a primitive key there is no missing-key state to report, so greenDAO
        // calls that rely on hasKey, such as save, fail with this exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public HanziDetail readEntity(Cursor cursor, int offset) {
        // Offset plus 0 is read without a NULL check, matching the NOT NULL key; with offset 2,
        // jianjie comes from column 3.
        HanziDetail entity = new HanziDetail( //
            cursor.getLong(offset + 0), // hzId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jianjie
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // xiangjie
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HanziDetail entity, int offset) {
        entity.setHanziId(cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExplanation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

}
