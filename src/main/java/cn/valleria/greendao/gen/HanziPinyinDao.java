/*
 * Maps HanziPinyin objects to the six-column HanziPinyin table. The key id and the shengdiao
 * column are primitive longs backed by NOT NULL columns, and they are always written and read
 * without null checks. The text columns duyin, pinyin, zi and yunmu are skipped when null on write
 * and read as null when NULL. Writes and reads use the same column order, which matches the
 * property positions 0 to 5.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.rhyme.model.entity.HanziPinyin;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HanziPinyin".
*/
public class HanziPinyinDao extends AbstractDao<HanziPinyin, Long> {

    public static final String TABLENAME = "HanziPinyin";

    /**
     * Properties of entity HanziPinyin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Duyin = new Property(1, String.class, "duyin", false, "duyin");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "pinyin");
        public final static Property Zi = new Property(3, String.class, "zi", false, "zi");
        public final static Property Yunmu = new Property(4, String.class, "yunmu", false, "yunmu");
        /**
         * A primitive long tied to a NOT NULL INTEGER column, so it is always bound and always
         * read as a number.
         */
        public final static Property Shengdiao = new Property(5, long.class, "shengdiao", false, "shengdiao");
    };


    public HanziPinyinDao(DaoConfig config) {
        super(config);
    }
    
    public HanziPinyinDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HanziPinyin\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"duyin\" TEXT," + // 1: duyin
                "\"pinyin\" TEXT," + // 2: pinyin
                "\"zi\" TEXT," + // 3: zi
                "\"yunmu\" TEXT," + // 4: yunmu
                "\"shengdiao\" INTEGER NOT NULL);"); // 5: shengdiao
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HanziPinyin\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HanziPinyin entity) {
        // Clears the previous entity's values because the statement is reused; without this, a
        // null duyin would keep the last row's text in slot 2.
        stmt.clearBindings();

        // Bind positions are the property positions plus one: id goes in slot 1 and shengdiao in
        // slot 6.
        stmt.bindLong(1, entity.getId());
 
        String duyin = entity.getDuyin();
        if (duyin != null) {
            stmt.bindString(2, duyin);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String zi = entity.getZi();
        if (zi != null) {
            stmt.bindString(4, zi);
        }
 
        String yunmu = entity.getYunmu();
        if (yunmu != null) {
            stmt.bindString(5, yunmu);
        }
        // Bound unconditionally into the last slot; the NOT NULL constraint is always met because
        // a long has no null.
        stmt.bindLong(6, entity.getShengdiao());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HanziPinyin entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        String duyin = entity.getDuyin();
        if (duyin != null) {
            stmt.bindString(2, duyin);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String zi = entity.getZi();
        if (zi != null) {
            stmt.bindString(4, zi);
        }
 
        String yunmu = entity.getYunmu();
        if (yunmu != null) {
            stmt.bindString(5, yunmu);
        }
        stmt.bindLong(6, entity.getShengdiao());
    }

    @Override
    protected final Long updateKeyAfterInsert(HanziPinyin entity, long rowId) {
        // With an INTEGER PRIMARY KEY the returned row id equals the bound id, so the entity keeps
        // the same value; for example, 305 stays 305.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HanziPinyin entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HanziPinyin entity) {
        // Always throws UnsupportedOperationException: the primitive key means every entity counts
        // as having one, and greenDAO's save, which asks hasKey, therefore throws too.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public HanziPinyin readEntity(Cursor cursor, int offset) {
        // Reads six columns from offset upward; with offset 0, zi is column 3 and shengdiao is
        // column 5.
        HanziPinyin entity = new HanziPinyin( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // duyin
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinyin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // zi
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // yunmu
            cursor.getLong(offset + 5) // shengdiao
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HanziPinyin entity, int offset) {
        // Refills an existing entity from the same columns as the constructor above, so both must
        // change together if the column order changes.
        entity.setId(cursor.getLong(offset + 0));
        entity.setDuyin(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZi(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYunmu(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShengdiao(cursor.getLong(offset + 5));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check is needed because the id column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    

}
