/*
 * Maps PyLetter objects to rows of the PyLetter table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema. bindValues writes entity fields to statement parameters by 1-based
 * index. The readEntity methods and readKey read those fields back from a cursor by 0-based
 * offset, all in the order of the Properties ordinals. After an insert, updateKeyAfterInsert
 * stores the SQLite row id in the entity, and getKey hands that key to the base class.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.rhyme.model.entity.PyLetter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PyLetter".
*/
public class PyLetterDao extends AbstractDao<PyLetter, Long> {

    public static final String TABLENAME = "PyLetter";

    /**
     * Properties of entity PyLetter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is cursor offset + 0 and bind index 1; a primitive long key is never null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Letter = new Property(1, String.class, "letter", false, "letter");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "pinyin");
        public final static Property Sort = new Property(3, long.class, "sort", false, "sort");
    };


    public PyLetterDao(DaoConfig config) {
        super(config);
    }
    
    public PyLetterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in Properties order, because readEntity reads by position: id 0,
        // letter 1, pinyin 2, sort 3.
        db.execSQL("CREATE TABLE " + constraint + "\"PyLetter\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"letter\" TEXT," + // 1: letter
                "\"pinyin\" TEXT," + // 2: pinyin
                "\"sort\" INTEGER NOT NULL);"); // 3: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PyLetter\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PyLetter entity) {
        // Clearing first means a null letter or pinyin skipped below is bound as SQL NULL, not as
        // a stale value from the previous row.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(2, letter);
        }
 
        // The pinyin column is written from getValue() but read back through setPinyin().
        String pinyin = entity.getValue();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
        stmt.bindLong(4, entity.getSortOrder());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PyLetter entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(2, letter);
        }
 
        String pinyin = entity.getValue();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
        stmt.bindLong(4, entity.getSortOrder());
    }

    @Override
    protected final Long updateKeyAfterInsert(PyLetter entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the id itself, so the entity now holds
        // its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PyLetter entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PyLetter entity) {
        // Throws on every call, because the id is a primitive long with no absent state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public PyLetter readEntity(Cursor cursor, int offset) {
        // With offset 4, as in a joined row, id is column 4, letter 5, pinyin 6 and sort 7; TEXT
        // columns turn SQL NULL into null.
        PyLetter entity = new PyLetter( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // letter
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinyin
            cursor.getLong(offset + 3) // sort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PyLetter entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setLetter(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSortOrder(cursor.getLong(offset + 3));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

}
