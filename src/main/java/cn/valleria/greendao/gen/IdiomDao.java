/*
 * Maps Idiom objects to the six-column Idiom table for greenDAO: a primitive long id as key and
 * five text columns for title, pinyin, meaning, provenance and example. bindValues writes them
 * into statement slots 1 to 6, and readEntity reads them back from offset through offset plus 5.
 * Both sides and the Properties positions must therefore keep the same order. Text columns are
 * skipped on write when null and read back as null.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.rhyme.model.entity.Idiom;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Idiom".
*/
public class IdiomDao extends AbstractDao<Idiom, Long> {

    public static final String TABLENAME = "Idiom";

    /**
     * Properties of entity Idiom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        /**
         * The pinyin column is filled from getPronounce in bindValues and restored through
         * setPinyin in readEntity.
         */
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "pinyin");
        public final static Property Meaning = new Property(3, String.class, "meaning", false, "meaning");
        public final static Property Provenance = new Property(4, String.class, "provenance", false, "provenance");
        public final static Property Example = new Property(5, String.class, "example", false, "example");
    };


    public IdiomDao(DaoConfig config) {
        super(config);
    }
    
    public IdiomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the id column is NOT NULL; every text column accepts NULL, which is why the read
        // code checks each one.
        db.execSQL("CREATE TABLE " + constraint + "\"Idiom\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"title\" TEXT," + // 1: title
                "\"pinyin\" TEXT," + // 2: pinyin
                "\"meaning\" TEXT," + // 3: meaning
                "\"provenance\" TEXT," + // 4: provenance
                "\"example\" TEXT);"); // 5: example
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Idiom\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Idiom entity) {
        // The statement is reused between entities, so earlier values are cleared before binding;
        // a null text field then leaves its slot NULL rather than carrying over the previous
        // idiom's text.
        stmt.clearBindings();

        // The key is bound on every insert, so the row takes the id held by the entity rather than
        // one picked by SQLite.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String pinyin = entity.getPronounce();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String meaning = entity.getMeaning();
        if (meaning != null) {
            stmt.bindString(4, meaning);
        }
 
        String provenance = entity.getProvenance();
        if (provenance != null) {
            stmt.bindString(5, provenance);
        }
 
        String example = entity.getExample();
        if (example != null) {
            stmt.bindString(6, example);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Idiom entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String pinyin = entity.getPronounce();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String meaning = entity.getMeaning();
        if (meaning != null) {
            stmt.bindString(4, meaning);
        }
 
        String provenance = entity.getProvenance();
        if (provenance != null) {
            stmt.bindString(5, provenance);
        }
 
        String example = entity.getExample();
        if (example != null) {
            stmt.bindString(6, example);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Idiom entity, long rowId) {
        // The returned row id is the id that was just bound, because an INTEGER PRIMARY KEY column
        // is SQLite's row id; an idiom inserted with id 12 gets 12 again.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Idiom entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Idiom entity) {
        // Always throws: a long key is never absent, so greenDAO's save, which calls hasKey to
        // pick insert or update, throws for idioms as well.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Idiom readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, title comes from column 1 and example from column 5; with offset
        // 4, each index moves up by four.
        Idiom entity = new Idiom( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinyin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // meaning
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // provenance
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // example
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Idiom entity, int offset) {
        // Fills an existing entity in the same column order as the constructor path; greenDAO's
        // refresh of an already loaded idiom goes through this method.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMeaning(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProvenance(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExample(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without a NULL check, because the id column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

}
