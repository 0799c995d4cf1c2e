/*
 * Maps Ciyu entities to and from rows of the CiYu table for greenDAO. The Properties descriptors,
 * the CREATE statement, both bindValues methods and both readEntity methods all use the same
 * seven-column order. A property with ordinal n is bound as statement parameter n+1 and read from
 * cursor column offset+n. The key is the int cyId column, which is taken from the entity itself,
 * so inserts never replace it with the rowid SQLite reports. DaoSession builds the instance the
 * app uses, passing its own cloned config.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.rhyme.model.entity.Ciyu;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CiYu".
*/
public class CiyuDao extends AbstractDao<Ciyu, Integer> {

    public static final String TABLENAME = "CiYu";

    /**
     * Properties of entity Ciyu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, so it is bound as parameter 1 and read from offset+0; keep
         * ordinals in step with the CREATE column list and the bind indices.
         */
        public final static Property CyId = new Property(0, int.class, "cyId", true, "cyId");
        /**
         * The Java property name and the SQL column name differ here ("ciyu" versus "CiYu", and
         * below "pinyin" versus "PinYin"), and query builders must use the column name given as
         * the last argument.
         */
        public final static Property Ciyu = new Property(1, String.class, "ciyu", false, "CiYu");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "PinYin");
        public final static Property Pytext = new Property(3, String.class, "pytext", false, "pytext");
        public final static Property LastDuyin = new Property(4, String.class, "lastDuyin", false, "lastDuyin");
        public final static Property LastPinyin = new Property(5, String.class, "lastPinyin", false, "lastPinyin");
        /**
         * shengdiao is a primitive long and NOT NULL, unlike the nullable TEXT columns above it.
         */
        public final static Property Shengdiao = new Property(6, long.class, "shengdiao", false, "shengdiao");
    };


    public CiyuDao(DaoConfig config) {
        super(config);
    }
    
    public CiyuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // cyId is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an explicit id becomes
        // the row's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"CiYu\" (" + //
                "\"cyId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: cyId
                "\"CiYu\" TEXT," + // 1: ciyu
                "\"PinYin\" TEXT," + // 2: pinyin
                "\"pytext\" TEXT," + // 3: pytext
                "\"lastDuyin\" TEXT," + // 4: lastDuyin
                "\"lastPinyin\" TEXT," + // 5: lastPinyin
                "\"shengdiao\" INTEGER NOT NULL );"); // 6: shengdiao
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CiYu\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Ciyu entity) {
        // Clearing first matters because null text fields are skipped below: their parameters must
        // stay NULL rather than keep a value bound for the previous entity on a reused statement.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        // The entity's title getter supplies the ciyu column; readEntity writes it back through
        // setWord.
        String ciyu = entity.getTitle();
        if (ciyu != null) {
            stmt.bindString(2, ciyu);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String pytext = entity.getPytext();
        if (pytext != null) {
            stmt.bindString(4, pytext);
        }
 
        String lastDuyin = entity.getLastDuyin();
        if (lastDuyin != null) {
            stmt.bindString(5, lastDuyin);
        }
 
        String lastPinyin = entity.getLastPinyin();
        if (lastPinyin != null) {
            stmt.bindString(6, lastPinyin);
        }
        // Bound without a null check because shengdiao is NOT NULL.
        stmt.bindLong(7, entity.getShengdiao());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Ciyu entity) {
        // Same binding as the DatabaseStatement version above; the two must change together or the
        // two statement paths will store different rows.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        String ciyu = entity.getTitle();
        if (ciyu != null) {
            stmt.bindString(2, ciyu);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String pytext = entity.getPytext();
        if (pytext != null) {
            stmt.bindString(4, pytext);
        }
 
        String lastDuyin = entity.getLastDuyin();
        if (lastDuyin != null) {
            stmt.bindString(5, lastDuyin);
        }
 
        String lastPinyin = entity.getLastPinyin();
        if (lastPinyin != null) {
            stmt.bindString(6, lastPinyin);
        }
        stmt.bindLong(7, entity.getShengdiao());
    }

    /**
     * The rowId is ignored and the entity's own id is returned, which matches because cyId is the
     * rowid alias.
     */
    @Override
    protected final Integer updateKeyAfterInsert(Ciyu entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public Integer getKey(Ciyu entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Ciyu entity) {
        // Every call throws, so callers must use getKey instead of asking whether a key is
        // present.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the three-argument readEntity refresh an existing object in place.
        return true;
    }
    
    @Override
    public Ciyu readEntity(Cursor cursor, int offset) {
        // The offset lets a row be read when its columns start partway through a cursor; a NULL
        // text column becomes null, while shengdiao is read as a long.
        Ciyu entity = new Ciyu( //
            cursor.getInt(offset + 0), // cyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ciyu
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinyin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pytext
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastDuyin
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastPinyin
            cursor.getLong(offset + 6) // shengdiao
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Ciyu entity, int offset) {
        // Refreshes an existing object using the same column order and null handling as the
        // constructor path above.
        entity.setId(cursor.getInt(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPytext(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastDuyin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastPinyin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShengdiao(cursor.getLong(offset + 6));
     }
    
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at offset+0.
        return cursor.getInt(offset + 0);
    }
    
}
