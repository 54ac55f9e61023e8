/*
 * Maps Puerto entities to and from the SQLite table "Puerto" for greenDAO, using three columns
 * whose ordinals fix their bind indexes and cursor positions. Besides schema creation, binding and
 * reading, it keeps one lazily built query that looks ports up by id for the DatosPesca relation.
 * That query is compiled once per DAO and then copied for each thread before its parameter is set.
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
 * DAO for table "Puerto".
*/
public class PuertoDao extends AbstractDao<Puerto, Long> {

    public static final String TABLENAME = "Puerto";

    /**
     * Properties of entity Puerto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property IdPuerto = new Property(0, Long.class, "IdPuerto", true, "IdPuerto");
        public final static Property Nombre = new Property(1, String.class, "Nombre", false, "Nombre");
        public final static Property IdCapitan = new Property(2, Integer.class, "IdCapitan", false, "IdCapitan");
    }

    /**
     * Compiled once on first use by _queryDatosPesca_Puerto and reused afterwards; null until
     * then.
     */
    private Query<Puerto> datosPesca_PuertoQuery;

    public PuertoDao(DaoConfig config) {
        super(config);
    }
    
    public PuertoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IdPuerto is INTEGER PRIMARY KEY without AUTOINCREMENT, so an insert with a null id gets
        // an id from SQLite, but the id of a deleted last row may be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"Puerto\" (" + //
                "\"IdPuerto\" INTEGER PRIMARY KEY ," + // 0: IdPuerto
                "\"Nombre\" TEXT," + // 1: Nombre
                "\"IdCapitan\" INTEGER);"); // 2: IdCapitan
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Puerto\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Puerto entity) {
        // Clearing first makes each unbound null field store NULL instead of a value left over
        // from an earlier entity. Bind index is ordinal plus one, so IdCapitan, ordinal 2, is
        // parameter 3.
        stmt.clearBindings();
 
        Long IdPuerto = entity.getIdPuerto();
        if (IdPuerto != null) {
            stmt.bindLong(1, IdPuerto);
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
    protected final void bindValues(SQLiteStatement stmt, Puerto entity) {
        // Identical to the DatabaseStatement overload, for Android's SQLiteStatement; both must
        // change together.
        stmt.clearBindings();
 
        Long IdPuerto = entity.getIdPuerto();
        if (IdPuerto != null) {
            stmt.bindLong(1, IdPuerto);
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
    public Puerto readEntity(Cursor cursor, int offset) {
        // Reads columns offset plus 0 to 2 in constructor order, turning SQL NULL into null.
        Puerto entity = new Puerto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdPuerto
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Nombre
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // IdCapitan
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Puerto entity, int offset) {
        entity.setIdPuerto(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNombre(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdCapitan(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Puerto entity, long rowId) {
        // IdPuerto is the row id, so storing rowId gives the entity the key it was inserted under.
        entity.setIdPuerto(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Puerto entity) {
        if(entity != null) {
            return entity.getIdPuerto();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Puerto entity) {
        return entity.getIdPuerto() != null;
    }

    /** Internal query to resolve the "Puerto" to-many relationship of DatosPesca. */
    public List<Puerto> _queryDatosPesca_Puerto(Long IdPuerto) {
        // The lock makes sure only one thread builds and stores the shared query, even if several
        // call this at the same time.
        synchronized (this) {
            if (datosPesca_PuertoQuery == null) {
                QueryBuilder<Puerto> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real id is set on each call.
                queryBuilder.where(Properties.IdPuerto.eq(null));
                datosPesca_PuertoQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here cannot
        // change the value another thread is using. Because IdPuerto is the primary key, the list
        // holds at most one port.
        Query<Puerto> query = datosPesca_PuertoQuery.forCurrentThread();
        query.setParameter(0, IdPuerto);
        return query.list();
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
