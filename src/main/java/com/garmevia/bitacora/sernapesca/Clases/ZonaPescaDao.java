/*
 * Maps ZonaPesca objects to rows of the ZonaPesca SQLite table for greenDAO's AbstractDao, and
 * runs the lookup that DatosPesca uses for its zonaPesca list. Writes go through bindValues and
 * reads through readEntity, both keyed to the Properties ordinals, so the column order in
 * createTable must stay in step with them. The key column is a plain INTEGER PRIMARY KEY, so an
 * insert with a null ID takes the row ID SQLite picks, and updateKeyAfterInsert then stores that
 * ID in the entity. The relationship query is built once and shared, and each call takes a
 * per-thread copy of it.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ZonaPesca".
*/
public class ZonaPescaDao extends AbstractDao<ZonaPesca, Long> {

    public static final String TABLENAME = "ZonaPesca";

    /**
     * Properties of entity ZonaPesca.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only IdZonaPesca is flagged as the primary key. IdCapitan is an Integer here and is
         * stored as INTEGER.
         */
        public final static Property IdZonaPesca = new Property(0, Long.class, "IdZonaPesca", true, "IdZonaPesca");
        public final static Property Nombre = new Property(1, String.class, "Nombre", false, "Nombre");
        public final static Property IdCapitan = new Property(2, Integer.class, "IdCapitan", false, "IdCapitan");
    }

    /**
     * Cached query for the DatosPesca relationship. It is built on first use under the DAO's lock
     * and reused afterwards.
     */
    private Query<ZonaPesca> datosPesca_ZonaPescaQuery;

    public ZonaPescaDao(DaoConfig config) {
        super(config);
    }
    
    public ZonaPescaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike RegistroETEL, the key has no AUTOINCREMENT. An ID set on the entity is stored as
        // given, and a null ID gets the next row ID SQLite chooses.
        db.execSQL("CREATE TABLE " + constraint + "\"ZonaPesca\" (" + //
                "\"IdZonaPesca\" INTEGER PRIMARY KEY ," + // 0: IdZonaPesca
                "\"Nombre\" TEXT," + // 1: Nombre
                "\"IdCapitan\" INTEGER);"); // 2: IdCapitan
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZonaPesca\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZonaPesca entity) {
        // Clears earlier bindings so that a null field below ends up as SQL NULL instead of a
        // leftover value.
        stmt.clearBindings();
 
        Long IdZonaPesca = entity.getIdZonaPesca();
        if (IdZonaPesca != null) {
            // Parameter indices are the ordinal plus one: IdZonaPesca is 1, Nombre is 2 and
            // IdCapitan is 3.
            stmt.bindLong(1, IdZonaPesca);
        }
 
        String Nombre = entity.getNombre();
        if (Nombre != null) {
            stmt.bindString(2, Nombre);
        }
 
        Integer IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(3, IdCapitan);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZonaPesca entity) {
        // Mirror of the DatabaseStatement version for the platform SQLiteStatement; keep the two
        // in step.
        stmt.clearBindings();
 
        Long IdZonaPesca = entity.getIdZonaPesca();
        if (IdZonaPesca != null) {
            stmt.bindLong(1, IdZonaPesca);
        }
 
        String Nombre = entity.getNombre();
        if (Nombre != null) {
            stmt.bindString(2, Nombre);
        }
 
        Integer IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(3, IdCapitan);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZonaPesca readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal, with isNull checks so that NULL columns become
        // null fields.
        ZonaPesca entity = new ZonaPesca( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdZonaPesca
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Nombre
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // IdCapitan
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZonaPesca entity, int offset) {
        // Overwrites all three fields of the given entity from the row, nulls included.
        entity.setIdZonaPesca(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNombre(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdCapitan(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ZonaPesca entity, long rowId) {
        // Stores the assigned row ID in the entity so that later updates and deletes by key reach
        // this row.
        entity.setIdZonaPesca(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZonaPesca entity) {
        if(entity != null) {
            return entity.getIdZonaPesca();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZonaPesca entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getIdZonaPesca() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "zonaPesca" to-many relationship of DatosPesca. */
    public List<ZonaPesca> _queryDatosPesca_ZonaPesca(Long ZonaPescaIdZonaPesca) {
        synchronized (this) {
            // The query is built lazily inside the synchronized block, so concurrent first calls
            // produce a single shared Query. The eq(null) only reserves parameter 0; the real
            // value is set on each call.
            if (datosPesca_ZonaPescaQuery == null) {
                QueryBuilder<ZonaPesca> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.IdZonaPesca.eq(null));
                datosPesca_ZonaPescaQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not disturb other threads using the shared query.
        Query<ZonaPesca> query = datosPesca_ZonaPescaQuery.forCurrentThread();
        // The filter is on this table's own primary key. For ID 7, the list holds the ZonaPesca
        // row with IdZonaPesca 7, or is empty if there is no such row.
        query.setParameter(0, ZonaPescaIdZonaPesca);
        return query.list();
    }

}
