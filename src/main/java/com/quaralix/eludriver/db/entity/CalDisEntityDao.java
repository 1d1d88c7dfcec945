/*
 * Maps CalDisEntity objects to rows of the CAL_DIS_ENTITY table for greenDAO, which calls the
 * overrides below itself. Writes go from the entity through bindValues into a compiled statement,
 * and then updateKeyAfterInsert copies SQLite's rowid back onto the entity. Reads go from a cursor
 * through readEntity, which uses offset so the same columns can also be read from a wider cursor.
 * Properties, createTable, bindValues and readEntity all share one column order, and it must stay
 * identical in all four.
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
 * DAO for table "CAL_DIS_ENTITY".
 * The key is a plain INTEGER PRIMARY KEY (no AUTOINCREMENT): after deleteAll the next point gets
 * id 1 again, which is how callers find an order's first point (load(1)).
 */
public class CalDisEntityDao extends AbstractDao<CalDisEntity, Long> {

    public static final String TABLENAME = "CAL_DIS_ENTITY";

    /**
     * Properties of entity CalDisEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column's position in createTable and its cursor offset in
         * readEntity, and its bind index is that ordinal plus one. Only id is flagged as primary
         * key, and it maps to the column _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property oId = new Property(1, long.class, "oId", false, "O_ID");
        /**
         * Float properties such as dis are kept in REAL columns. bindDouble widens the float
         * exactly and getFloat narrows it back, so a stored float reads back unchanged.
         */
        public final static Property dis = new Property(2, float.class, "dis", false, "DIS");
        public final static Property wT = new Property(3, int.class, "wT", false, "W_T");
        public final static Property lat = new Property(4, double.class, "lat", false, "LAT");
        public final static Property lng = new Property(5, double.class, "lng", false, "LNG");
        public final static Property accuracy = new Property(6, float.class, "accuracy", false, "ACCURACY");
        public final static Property altitude = new Property(7, double.class, "altitude", false, "ALTITUDE");
        public final static Property bearing = new Property(8, float.class, "bearing", false, "BEARING");
        public final static Property speed = new Property(9, float.class, "speed", false, "SPEED");
        public final static Property time = new Property(10, long.class, "time", false, "TIME");
        /**
         * provider is the only nullable column besides the key, which is why it is the only
         * non-key value checked for null when binding and reading.
         */
        public final static Property provider = new Property(11, String.class, "provider", false, "PROVIDER");
        public final static Property gpsAccuracyStatus = new Property(12, int.class, "gpsAccuracyStatus", false, "GPS_ACCURACY_STATUS");
        public final static Property locationType = new Property(13, int.class, "locationType", false, "LOCATION_TYPE");
    }


    public CalDisEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes its own cloned config so that the session's identity scope
     * applies to this DAO.
     */
    public CalDisEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CAL_DIS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"O_ID\" INTEGER NOT NULL," + // 1: oId
                "\"DIS\" REAL NOT NULL," + // 2: dis
                "\"W_T\" INTEGER NOT NULL," + // 3: wT
                "\"LAT\" REAL NOT NULL," + // 4: lat
                "\"LNG\" REAL NOT NULL," + // 5: lng
                "\"ACCURACY\" REAL NOT NULL," + // 6: accuracy
                "\"ALTITUDE\" REAL NOT NULL," + // 7: altitude
                "\"BEARING\" REAL NOT NULL," + // 8: bearing
                "\"SPEED\" REAL NOT NULL," + // 9: speed
                "\"TIME\" INTEGER NOT NULL," + // 10: time
                "\"PROVIDER\" TEXT," + // 11: provider
                "\"GPS_ACCURACY_STATUS\" INTEGER NOT NULL," + // 12: gpsAccuracyStatus
                "\"LOCATION_TYPE\" INTEGER NOT NULL);"); // 13: locationType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAL_DIS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CalDisEntity entity) {
        // greenDAO reuses compiled statements, so earlier bindings must be cleared. Otherwise the
        // previous entity's id or provider would stay bound when this entity has null there.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the key is NULL and SQLite picks the rowid. A set id
            // writes that exact row.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOId());
        stmt.bindDouble(3, entity.getDis());
        // Int fields are bound with bindLong, and wT and the other int columns are read back with
        // getInt.
        stmt.bindLong(4, entity.getWT());
        stmt.bindDouble(5, entity.getLat());
        stmt.bindDouble(6, entity.getLng());
        stmt.bindDouble(7, entity.getAccuracy());
        stmt.bindDouble(8, entity.getAltitude());
        stmt.bindDouble(9, entity.getBearing());
        stmt.bindDouble(10, entity.getSpeed());
        stmt.bindLong(11, entity.getTime());
 
        String provider = entity.getProvider();
        if (provider != null) {
            // Skipped when null, so the column stores NULL and readEntity turns it back into null.
            stmt.bindString(12, provider);
        }
        stmt.bindLong(13, entity.getGpsAccuracyStatus());
        stmt.bindLong(14, entity.getLocationType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CalDisEntity entity) {
        // Same binding as the DatabaseStatement overload, used when greenDAO works on a plain
        // Android SQLiteStatement; both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOId());
        stmt.bindDouble(3, entity.getDis());
        stmt.bindLong(4, entity.getWT());
        stmt.bindDouble(5, entity.getLat());
        stmt.bindDouble(6, entity.getLng());
        stmt.bindDouble(7, entity.getAccuracy());
        stmt.bindDouble(8, entity.getAltitude());
        stmt.bindDouble(9, entity.getBearing());
        stmt.bindDouble(10, entity.getSpeed());
        stmt.bindLong(11, entity.getTime());
 
        String provider = entity.getProvider();
        if (provider != null) {
            stmt.bindString(12, provider);
        }
        stmt.bindLong(13, entity.getGpsAccuracyStatus());
        stmt.bindLong(14, entity.getLocationType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CalDisEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 14 consecutive columns starting at offset: with offset 0, _id
        // comes from column 0 and LOCATION_TYPE from column 13.
        CalDisEntity entity = new CalDisEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // oId
            cursor.getFloat(offset + 2), // dis
            cursor.getInt(offset + 3), // wT
            cursor.getDouble(offset + 4), // lat
            cursor.getDouble(offset + 5), // lng
            cursor.getFloat(offset + 6), // accuracy
            cursor.getDouble(offset + 7), // altitude
            cursor.getFloat(offset + 8), // bearing
            cursor.getFloat(offset + 9), // speed
            cursor.getLong(offset + 10), // time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // provider
            cursor.getInt(offset + 12), // gpsAccuracyStatus
            cursor.getInt(offset + 13) // locationType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CalDisEntity entity, int offset) {
        // Overwrites every field of an existing object, id included, which is how a refresh
        // reloads an entity in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOId(cursor.getLong(offset + 1));
        entity.setDis(cursor.getFloat(offset + 2));
        entity.setWT(cursor.getInt(offset + 3));
        entity.setLat(cursor.getDouble(offset + 4));
        entity.setLng(cursor.getDouble(offset + 5));
        entity.setAccuracy(cursor.getFloat(offset + 6));
        entity.setAltitude(cursor.getDouble(offset + 7));
        entity.setBearing(cursor.getFloat(offset + 8));
        entity.setSpeed(cursor.getFloat(offset + 9));
        entity.setTime(cursor.getLong(offset + 10));
        entity.setProvider(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGpsAccuracyStatus(cursor.getInt(offset + 12));
        entity.setLocationType(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CalDisEntity entity, long rowId) {
        // Stores SQLite's assigned rowid on the entity, so a later update, delete or refresh of
        // the same object targets the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CalDisEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CalDisEntity entity) {
        // greenDAO's save uses this to choose update when the key is set and insert when it is
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update and refresh work on these entities.
        return true;
    }
    
}
