/*
 * Maps Hanzi entities to the Hanzi table and adds "deep" loads that LEFT JOIN HanziDetail on hzId,
 * so a single query fills a Hanzi and its detail. The plain mapping works like the other DAOs:
 * Properties, createTable, bindValues and readEntity share one seven-column order, and the
 * entity's id is the key. Unlike CiyuDao, an insert writes SQLite's rowId back into the entity. On
 * the deep path, getSelectDeep builds and caches a SELECT prefix, loadDeep and queryDeep append a
 * WHERE clause, and loadCurrentDeep reads the Hanzi columns first, then the HanziDetail columns
 * that follow them. attachEntity gives each attached entity this DAO's session.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.rhyme.model.entity.Hanzi;
import cn.valleria.rhyme.model.entity.HanziDetail;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "Hanzi".
*/
public class HanziDao extends AbstractDao<Hanzi, Long> {

    public static final String TABLENAME = "Hanzi";

    /**
     * Properties of entity Hanzi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * hzId is the long primary key at ordinal 0, bound as parameter 1 and read from offset+0.
         */
        public final static Property HzId = new Property(0, long.class, "hzId", true, "hzId");
        public final static Property Zi = new Property(1, String.class, "zi", false, "zi");
        public final static Property Wubi = new Property(2, String.class, "wubi", false, "wubi");
        public final static Property Bushou = new Property(3, String.class, "bushou", false, "bushou");
        public final static Property Bihua = new Property(4, String.class, "bihua", false, "bihua");
        public final static Property Pinyin = new Property(5, String.class, "pinyin", false, "pinyin");
        public final static Property Pytext = new Property(6, String.class, "pytext", false, "pytext");
    };

    /**
     * Only the two-argument constructor sets this. getSelectDeep, loadCurrentDeep and attachEntity
     * all use it, so deep loads require a DAO built by DaoSession.
     */
    private DaoSession daoSession;

    /**
     * Built lazily by getSelectDeep and reused for every later deep query.
     */
    private String selectDeep;

    public HanziDao(DaoConfig config) {
        super(config);
    }
    
    public HanziDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Hanzi\" (" + //
                "\"hzId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: hzId
                "\"zi\" TEXT," + // 1: zi
                "\"wubi\" TEXT," + // 2: wubi
                "\"bushou\" TEXT," + // 3: bushou
                "\"bihua\" TEXT," + // 4: bihua
                "\"pinyin\" TEXT," + // 5: pinyin
                "\"pytext\" TEXT);"); // 6: pytext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Hanzi\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Hanzi entity) {
        // Clearing first keeps a skipped null field from carrying over the previous entity's value
        // on a reused statement.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        // The glyph, radical and strokes getters supply the zi, bushou and bihua columns; the
        // matching setters are used in readEntity.
        String zi = entity.getGlyph();
        if (zi != null) {
            stmt.bindString(2, zi);
        }
 
        String wubi = entity.getWubi();
        if (wubi != null) {
            stmt.bindString(3, wubi);
        }
 
        String bushou = entity.getRadical();
        if (bushou != null) {
            stmt.bindString(4, bushou);
        }
 
        String bihua = entity.getStrokes();
        if (bihua != null) {
            stmt.bindString(5, bihua);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(6, pinyin);
        }
 
        String pytext = entity.getPytext();
        if (pytext != null) {
            stmt.bindString(7, pytext);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Hanzi entity) {
        // Same binding as the DatabaseStatement version; the two must stay identical.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        String zi = entity.getGlyph();
        if (zi != null) {
            stmt.bindString(2, zi);
        }
 
        String wubi = entity.getWubi();
        if (wubi != null) {
            stmt.bindString(3, wubi);
        }
 
        String bushou = entity.getRadical();
        if (bushou != null) {
            stmt.bindString(4, bushou);
        }
 
        String bihua = entity.getStrokes();
        if (bihua != null) {
            stmt.bindString(5, bihua);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(6, pinyin);
        }
 
        String pytext = entity.getPytext();
        if (pytext != null) {
            stmt.bindString(7, pytext);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(Hanzi entity, long rowId) {
        // SQLite's rowId is copied into the entity and returned as the key; hzId is INTEGER
        // PRIMARY KEY, so this is the value stored in that column.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Hanzi entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Hanzi entity) {
        // Every call throws; use getKey to obtain the id.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Hanzi readEntity(Cursor cursor, int offset) {
        // Columns are read from offset+0 to offset+6 in Properties order, and NULL text becomes
        // null.
        Hanzi entity = new Hanzi( //
            cursor.getLong(offset + 0), // hzId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // zi
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wubi
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bushou
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bihua
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pinyin
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // pytext
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Hanzi entity, int offset) {
        // Refreshes an existing object in place, in the same order as the constructor call above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setGlyph(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWubi(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRadical(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStrokes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPinyin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPytext(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override    
    protected final void attachEntity(Hanzi entity) {
        // After the base class attaches the entity, this DAO's session is stored on it.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    public List<Hanzi> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front.
        int count = cursor.getCount();
        List<Hanzi> list = new ArrayList<Hanzi>(count);
        
        // An empty cursor makes moveToFirst return false, so the result is an empty list and no
        // lock is taken.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and sized for count entries,
            // which is why each row is loaded with lock=false below.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The finally block releases the scope lock even if loading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected Hanzi loadCurrentDeep(Cursor cursor, boolean lock) {
        // The Hanzi columns start at index 0. offset is the number of Hanzi columns (7 here), so
        // HanziDetail's first column is at index 7, matching the column order built in
        // getSelectDeep.
        Hanzi entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        HanziDetail hzDetail = loadCurrentOther(daoSession.getHanziDetailDao(), cursor, offset);
        // A null detail leaves the entity's existing detail as it is rather than setting it to
        // null.
        if (hzDetail != null) {
            entity.setDetail(hzDetail);
        }

        return entity;    
    }
    
    public Hanzi loadDeep(Long key) {
        // A single primary-key column is required. A null key returns null without running a
        // query.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // The result has the form prefix + "WHERE " + a T."hzId"=? condition, with the key passed
        // as a string argument rather than spliced into the SQL.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows returns null. For example, two matching rows make isLast false after
            // moveToFirst, so the call throws IllegalStateException with count 2.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock=true here because a single load is not inside a batch that already holds the
            // scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every exit, including the null return and the exception.
            cursor.close();
        }
    }

    protected List<Hanzi> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed whether loading succeeds or throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Hanzi> queryDeep(String where, String... selectionArg) {
        // where is appended directly after the prefix, which ends in a space, so it must start
        // with a keyword such as WHERE and may refer to the aliases T and T0; pass values through
        // selectionArg placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

    protected String getSelectDeep() {
        // The string is built only on the first call; later calls return the cached copy.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            // All Hanzi columns come first, then all HanziDetail columns. loadCurrentDeep's offset
            // relies on this order.
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getHanziDetailDao().getAllColumns());
            builder.append(" FROM Hanzi T");
            // The LEFT JOIN keeps Hanzi rows that have no detail row; their T0 columns come back
            // NULL.
            builder.append(" LEFT JOIN HanziDetail T0 ON T.\"hzId\"=T0.\"hzId\"");
            // The trailing space lets callers append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
}
