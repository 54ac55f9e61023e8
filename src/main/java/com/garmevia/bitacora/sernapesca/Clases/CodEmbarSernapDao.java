/*
 * Stores CodEmbarSernap objects in a three-column SQLite table through greenDAO: createTable
 * defines the columns, the bindValues overloads write an object's fields into a statement, and the
 * readEntity methods rebuild or refill an object from a cursor row. Each field's ordinal in
 * Properties is its column position in the table, its bind index minus one and its cursor position
 * relative to offset, so all of these must change together. The key is IdEmbarcacion, which
 * updateKeyAfterInsert fills after an insert and which getKey and hasKey read.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CodEmbarSernap".
*/
public class CodEmbarSernapDao extends AbstractDao<CodEmbarSernap, Long> {

    public static final String TABLENAME = "CodEmbarSernap";

    /**
     * Properties of entity CodEmbarSernap.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property IdEmbarcacion = new Property(0, Long.class, "IdEmbarcacion", true, "IdEmbarcacion");
        /**
         * The property and column names keep the lowercase spelling of the Gson keys, while the
         * Java constants are capitalized.
         */
        public final static Property TpRegistro = new Property(1, String.class, "tpRegistro", false, "tpRegistro");
        public final static Property NrEmbarcacion = new Property(2, Integer.class, "nrEmbarcacion", false, "nrEmbarcacion");
    }


    public CodEmbarSernapDao(DaoConfig config) {
        super(config);
    }
    
    public CodEmbarSernapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, INTEGER PRIMARY KEY is an alias for the row id: an id given by
        // the caller is stored as is, a null id usually gets one above the largest current id, and
        // ids of deleted rows can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CodEmbarSernap\" (" + //
                "\"IdEmbarcacion\" INTEGER PRIMARY KEY ," + // 0: IdEmbarcacion
                "\"tpRegistro\" TEXT," + // 1: tpRegistro
                "\"nrEmbarcacion\" INTEGER);"); // 2: nrEmbarcacion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CodEmbarSernap\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CodEmbarSernap entity) {
        // Clearing stops values from a previous entity from leaking into parameters that stay
        // unbound because the field is now null.
        stmt.clearBindings();
 
        Long IdEmbarcacion = entity.getIdEmbarcacion();
        if (IdEmbarcacion != null) {
            stmt.bindLong(1, IdEmbarcacion);
        }
 
        String tpRegistro = entity.getTpRegistro();
        if (tpRegistro != null) {
            stmt.bindString(2, tpRegistro);
        }
 
        Integer nrEmbarcacion = entity.getNrEmbarcacion();
        if (nrEmbarcacion != null) {
            // The Integer widens to long for binding and comes back through getInt in readEntity.
            stmt.bindLong(3, nrEmbarcacion);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CodEmbarSernap entity) {
        stmt.clearBindings();
 
        Long IdEmbarcacion = entity.getIdEmbarcacion();
        if (IdEmbarcacion != null) {
            stmt.bindLong(1, IdEmbarcacion);
        }
 
        String tpRegistro = entity.getTpRegistro();
        if (tpRegistro != null) {
            stmt.bindString(2, tpRegistro);
        }
 
        Integer nrEmbarcacion = entity.getNrEmbarcacion();
        if (nrEmbarcacion != null) {
            stmt.bindLong(3, nrEmbarcacion);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CodEmbarSernap readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 5 the three fields come from columns
        // 5, 6 and 7.
        CodEmbarSernap entity = new CodEmbarSernap( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdEmbarcacion
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tpRegistro
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // nrEmbarcacion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CodEmbarSernap entity, int offset) {
        entity.setIdEmbarcacion(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTpRegistro(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNrEmbarcacion(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CodEmbarSernap entity, long rowId) {
        // Stores the row id SQLite chose or kept, so an entity inserted with a null id ends up
        // holding the generated value.
        entity.setIdEmbarcacion(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CodEmbarSernap entity) {
        if(entity != null) {
            return entity.getIdEmbarcacion();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CodEmbarSernap entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getIdEmbarcacion() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
