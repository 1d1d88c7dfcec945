/*
 * Maps AMapCityEntity to the AMAP_CITY_ENTITY table for greenDAO. Properties names each column
 * with its position, and createTable lays the columns out in that order. bindValues writes an
 * entity into statement parameters 1 to 7, and readEntity reads a cursor row, starting at an
 * offset, back into an entity. The Properties ordinal, the SQL column order, the bind index minus
 * one and the cursor offset must all agree, so adding a column means changing every one of them.
 * The key is the Long id, which SQLite assigns when it is null and updateKeyAfterInsert writes
 * back.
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
 * DAO for table "AMAP_CITY_ENTITY".
 */
public class AMapCityEntityDao extends AbstractDao<AMapCityEntity, Long> {

    public static final String TABLENAME = "AMAP_CITY_ENTITY";

    /**
     * Properties of entity AMapCityEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, equal to its cursor offset in readEntity
         * and its bind index minus one. true marks the primary key, stored in SQLite's _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ADCODE is UNIQUE in createTable, so inserting a second row with an adcode already
         * present makes that insert fail.
         */
        public final static Property adcode = new Property(1, String.class, "adcode", false, "ADCODE");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property citycode = new Property(3, String.class, "citycode", false, "CITYCODE");
        public final static Property level = new Property(4, String.class, "level", false, "LEVEL");
        public final static Property parentAdcode = new Property(5, String.class, "parentAdcode", false, "PARENT_ADCODE");
        public final static Property pinyin = new Property(6, String.class, "pinyin", false, "PINYIN");
    }


    public AMapCityEntityDao(DaoConfig config) {
        super(config);
    }

    public AMapCityEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call is harmless on a database that already has the table.
        // With false, SQLite raises an error when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so a row inserted with a NULL _id
        // gets the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"AMAP_CITY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADCODE\" TEXT UNIQUE ," + // 1: adcode
                "\"NAME\" TEXT," + // 2: name
                "\"CITYCODE\" TEXT," + // 3: citycode
                "\"LEVEL\" TEXT," + // 4: level
                "\"PARENT_ADCODE\" TEXT," + // 5: parentAdcode
                "\"PINYIN\" TEXT);"); // 6: pinyin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is not there.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AMAP_CITY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AMapCityEntity entity) {
        // Clearing first means a null field leaves its parameter unbound, which SQLite reads as
        // NULL. Without it, a reused statement would keep the previous entity's value for that
        // parameter.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound and so becomes NULL, letting SQLite pick the rowid. A set id
            // writes to that row.
            stmt.bindLong(1, id);
        }
 
        String adcode = entity.getAdcode();
        if (adcode != null) {
            stmt.bindString(2, adcode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(4, citycode);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(5, level);
        }
 
        String parentAdcode = entity.getParentAdcode();
        if (parentAdcode != null) {
            stmt.bindString(6, parentAdcode);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(7, pinyin);
        }
    }

    /**
     * The same binding for the platform's SQLiteStatement. Both versions must stay identical in
     * index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AMapCityEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String adcode = entity.getAdcode();
        if (adcode != null) {
            stmt.bindString(2, adcode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String citycode = entity.getCitycode();
        if (citycode != null) {
            stmt.bindString(4, citycode);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(5, level);
        }
 
        String parentAdcode = entity.getParentAdcode();
        if (parentAdcode != null) {
            stmt.bindString(6, parentAdcode);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(7, pinyin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; the key is the first of them.
        // isNull keeps a NULL key as null rather than getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AMapCityEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its Properties ordinal. The isNull checks keep a NULL
        // id as null instead of 0.
        AMapCityEntity entity = new AMapCityEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adcode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // citycode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // level
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentAdcode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // pinyin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AMapCityEntity entity, int offset) {
        // Refills an instance already held, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCitycode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentAdcode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPinyin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AMapCityEntity entity, long rowId) {
        // After an insert, the new rowid goes into the entity so that later updates and deletes by
        // key reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AMapCityEntity entity) {
        // Accepts a null entity and returns null, whereas hasKey calls getId directly and expects
        // a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AMapCityEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets this DAO update existing rows by their key.
        return true;
    }
    
}
