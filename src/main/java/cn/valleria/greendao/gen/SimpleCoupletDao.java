/*
 * Maps SimpleCouplet objects to the SimpleCouplet table, which has a primitive long itemId key,
 * nullable itemName and itemPinyin texts, and a NOT NULL groupId. bindValues fills statement
 * parameters 1 to 4 in Properties order, and the readEntity methods read cursor columns offset + 0
 * to offset + 3 in the same order. readKey reads only the first column. Each field is written and
 * read through its same-named getter and setter pair.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.valleria.rhyme.model.entity.SimpleCouplet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SimpleCouplet".
*/
public class SimpleCoupletDao extends AbstractDao<SimpleCouplet, Long> {

    public static final String TABLENAME = "SimpleCouplet";

    /**
     * Properties of entity SimpleCouplet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property: ordinal 0, primary key flag true, column itemId; because the type is
         * primitive, the key always has a value.
         */
        public final static Property ItemId = new Property(0, long.class, "itemId", true, "itemId");
        public final static Property ItemName = new Property(1, String.class, "itemName", false, "itemName");
        public final static Property ItemPinyin = new Property(2, String.class, "itemPinyin", false, "itemPinyin");
        /**
         * groupId is NOT NULL in the table, so the primitive long maps across with no null check.
         */
        public final static Property GroupId = new Property(3, long.class, "groupId", false, "groupId");
    };


    public SimpleCoupletDao(DaoConfig config) {
        super(config);
    }
    
    public SimpleCoupletDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Passing ifNotExists true turns a repeated call on an existing table into a no-op, while
        // false makes it raise an SQL error.
        db.execSQL("CREATE TABLE " + constraint + "\"SimpleCouplet\" (" + //
                "\"itemId\" INTEGER PRIMARY KEY NOT NULL ," + // 0: itemId
                "\"itemName\" TEXT," + // 1: itemName
                "\"itemPinyin\" TEXT," + // 2: itemPinyin
                "\"groupId\" INTEGER NOT NULL);"); // 3: groupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SimpleCouplet\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SimpleCouplet entity) {
        stmt.clearBindings();

        // The key is bound unconditionally, so an insert writes the entity's itemId as given
        // instead of letting SQLite choose one.
        stmt.bindLong(1, entity.getItemId());
 
        String itemName = entity.getItemName();
        // A null name is skipped and stays NULL because clearBindings ran first.
        if (itemName != null) {
            stmt.bindString(2, itemName);
        }
 
        String itemPinyin = entity.getItemPinyin();
        if (itemPinyin != null) {
            stmt.bindString(3, itemPinyin);
        }
        stmt.bindLong(4, entity.getGroupId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SimpleCouplet entity) {
        stmt.clearBindings();

        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep both in step when
        // columns change.
        stmt.bindLong(1, entity.getItemId());
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(2, itemName);
        }
 
        String itemPinyin = entity.getItemPinyin();
        if (itemPinyin != null) {
            stmt.bindString(3, itemPinyin);
        }
        stmt.bindLong(4, entity.getGroupId());
    }

    @Override
    protected final Long updateKeyAfterInsert(SimpleCouplet entity, long rowId) {
        // Because itemId is bound on insert, the returned row id equals that itemId for an INTEGER
        // PRIMARY KEY.
        entity.setItemId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SimpleCouplet entity) {
        if(entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SimpleCouplet entity) {
        // Throws on every call, because a primitive itemId cannot be absent.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public SimpleCouplet readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are itemId 0, itemName 1, itemPinyin 2 and groupId 3; only the
        // two texts are null-checked.
        SimpleCouplet entity = new SimpleCouplet( //
            cursor.getLong(offset + 0), // itemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemPinyin
            cursor.getLong(offset + 3) // groupId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SimpleCouplet entity, int offset) {
        entity.setItemId(cursor.getLong(offset + 0));
        entity.setItemName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupId(cursor.getLong(offset + 3));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column alone, so a key can be obtained without building the entity.
        return cursor.getLong(offset + 0);
    }    

}
