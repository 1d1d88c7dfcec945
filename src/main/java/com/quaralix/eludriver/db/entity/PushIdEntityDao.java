/*
 * Maps PushIdEntity objects to the PUSH_ID_ENTITY table for greenDAO. bindValues copies an
 * entity's four fields into a compiled statement, readEntity rebuilds an entity from cursor
 * columns starting at an offset, and updateKeyAfterInsert writes the new rowid back. Properties,
 * createTable, bindValues and readEntity share one column order, which must match in all of them.
 * The table rejects a second row whose UNIQUELY_ID value is already stored.
 */
package com.quaralix.eludriver.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "PUSH_ID_ENTITY".
 */
public class PushIdEntityDao extends AbstractDao<PushIdEntity, Long> {

    public static final String TABLENAME = "PUSH_ID_ENTITY";

    /**
     * Properties of entity PushIdEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position and cursor offset, and its bind index is that
         * ordinal plus one.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uniquelyId = new Property(1, long.class, "uniquelyId", false, "UNIQUELY_ID");
        public final static Property title = new Property(2, int.class, "title", false, "TITLE");
        public final static Property receiveTime = new Property(3, long.class, "receiveTime", false, "RECEIVE_TIME");
    }


    public PushIdEntityDao(DaoConfig config) {
        super(config);
    }

    public PushIdEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_ID_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UNIQUELY_ID\" INTEGER NOT NULL UNIQUE ," + // 1: uniquelyId
                "\"TITLE\" INTEGER NOT NULL," + // 2: title
                "\"RECEIVE_TIME\" INTEGER NOT NULL);"); // 3: receiveTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_ID_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushIdEntity entity) {
        // Cached statements are reused, so earlier bindings are cleared; otherwise a stale id
        // would stay bound when this entity has none.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so SQLite assigns the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUniquelyId());
        // title is an int bound through bindLong and read back with getInt.
        stmt.bindLong(3, entity.getTitle());
        stmt.bindLong(4, entity.getReceiveTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushIdEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUniquelyId());
        stmt.bindLong(3, entity.getTitle());
        stmt.bindLong(4, entity.getReceiveTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PushIdEntity readEntity(Cursor cursor, int offset) {
        PushIdEntity entity = new PushIdEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uniquelyId
            cursor.getInt(offset + 2), // title
            cursor.getLong(offset + 3) // receiveTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PushIdEntity entity, int offset) {
        // Overwrites every field of an existing object, id included, as a refresh needs.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUniquelyId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.getInt(offset + 2));
        entity.setReceiveTime(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PushIdEntity entity, long rowId) {
        // Keeps the assigned id on the entity so that later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PushIdEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushIdEntity entity) {
        // A null id makes save insert, and a set id makes it update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
