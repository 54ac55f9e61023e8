/*
 * Maps RegistroETEL objects to and from rows of the SQLite table RegistroETEL for greenDAO's
 * AbstractDao, which drives inserts, updates and loads by calling the hooks defined here. The
 * Properties class fixes each field's ordinal. That ordinal plus one is the bind index used when
 * writing, and the ordinal plus a cursor offset is the column read back. The column order in
 * createTable must therefore match Properties, since bindValues and readEntity both rely on it.
 * After an insert, the row ID SQLite returns is written into the entity's key, so hasKey then
 * reports true.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RegistroETEL".
*/
public class RegistroETELDao extends AbstractDao<RegistroETEL, Long> {

    /**
     * Table name, the same as the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "RegistroETEL";

    /**
     * Properties of entity RegistroETEL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. Only IdRegistroETEL has the flag set, so it is the key used for load,
         * update and delete by key.
         */
        public final static Property IdRegistroETEL = new Property(0, Long.class, "IdRegistroETEL", true, "IdRegistroETEL");
        public final static Property Estado = new Property(1, Integer.class, "Estado", false, "Estado");
        public final static Property Latitud = new Property(2, String.class, "Latitud", false, "Latitud");
        public final static Property Longitud = new Property(3, String.class, "Longitud", false, "Longitud");
        public final static Property IdCapitan = new Property(4, Long.class, "IdCapitan", false, "IdCapitan");
        public final static Property Gps = new Property(5, Boolean.class, "Gps", false, "Gps");
        public final static Property LatitudEnd = new Property(6, String.class, "LatitudEnd", false, "LatitudEnd");
        public final static Property LongitudEnd = new Property(7, String.class, "LongitudEnd", false, "LongitudEnd");
        public final static Property FechaHoraCreacion = new Property(8, Date.class, "FechaHoraCreacion", false, "FechaHoraCreacion");
        /**
         * This column name ends with a space, and so does the column created in createTable; the
         * two strings must stay identical for queries on this property to find the column.
         */
        public final static Property FechaHoraCierre = new Property(9, Date.class, "FechaHoraCierre", false, "FechaHoraCierre ");
        public final static Property TipoETEL = new Property(10, Integer.class, "TipoETEL", false, "TipoETEL");
        public final static Property IdBitacora = new Property(11, Long.class, "IdBitacora", false, "IdBitacora");
        /**
         * IdLance is a primitive int, so its column is NOT NULL and reads and writes skip the null
         * check. An unset IdLance is stored as 0.
         */
        public final static Property IdLance = new Property(12, int.class, "IdLance", false, "IdLance");
    }


    /**
     * Constructor that takes only a config, for use without a DaoSession.
     */
    public RegistroETELDao(DaoConfig config) {
        super(config);
    }
    
    public RegistroETELDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because entities are written by
        // bind index and read by cursor position. Boolean and Date fields are both stored as
        // INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"RegistroETEL\" (" + //
                "\"IdRegistroETEL\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: IdRegistroETEL
                "\"Estado\" INTEGER," + // 1: Estado
                "\"Latitud\" TEXT," + // 2: Latitud
                "\"Longitud\" TEXT," + // 3: Longitud
                "\"IdCapitan\" INTEGER," + // 4: IdCapitan
                "\"Gps\" INTEGER," + // 5: Gps
                "\"LatitudEnd\" TEXT," + // 6: LatitudEnd
                "\"LongitudEnd\" TEXT," + // 7: LongitudEnd
                "\"FechaHoraCreacion\" INTEGER," + // 8: FechaHoraCreacion
                "\"FechaHoraCierre \" INTEGER," + // 9: FechaHoraCierre
                "\"TipoETEL\" INTEGER," + // 10: TipoETEL
                "\"IdBitacora\" INTEGER," + // 11: IdBitacora
                "\"IdLance\" INTEGER NOT NULL );"); // 12: IdLance
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Setting ifExists adds IF EXISTS, so dropping a table that is not there raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RegistroETEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RegistroETEL entity) {
        // Clearing first leaves every parameter NULL. A field skipped below because it is null is
        // then stored as NULL, instead of keeping the value bound for an earlier entity on the
        // same statement.
        stmt.clearBindings();
 
        Long IdRegistroETEL = entity.getIdRegistroETEL();
        if (IdRegistroETEL != null) {
            // Bind indices are 1-based, so Properties ordinal 0 goes to parameter 1. A null key
            // leaves the parameter NULL, which on insert lets SQLite assign the next AUTOINCREMENT
            // value.
            stmt.bindLong(1, IdRegistroETEL);
        }
 
        Integer Estado = entity.getEstado();
        if (Estado != null) {
            stmt.bindLong(2, Estado);
        }
 
        String Latitud = entity.getLatitud();
        if (Latitud != null) {
            stmt.bindString(3, Latitud);
        }
 
        String Longitud = entity.getLongitud();
        if (Longitud != null) {
            stmt.bindString(4, Longitud);
        }
 
        Long IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(5, IdCapitan);
        }
 
        Boolean Gps = entity.getGps();
        if (Gps != null) {
            // Stored as 1 or 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(6, Gps ? 1L: 0L);
        }
 
        String LatitudEnd = entity.getLatitudEnd();
        if (LatitudEnd != null) {
            stmt.bindString(7, LatitudEnd);
        }
 
        String LongitudEnd = entity.getLongitudEnd();
        if (LongitudEnd != null) {
            stmt.bindString(8, LongitudEnd);
        }
 
        java.util.Date FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            // Dates are stored as milliseconds since the epoch, so a Date one second after the
            // epoch is stored as 1000.
            stmt.bindLong(9, FechaHoraCreacion.getTime());
        }
 
        java.util.Date FechaHoraCierre = entity.getFechaHoraCierre();
        if (FechaHoraCierre != null) {
            stmt.bindLong(10, FechaHoraCierre.getTime());
        }
 
        Integer TipoETEL = entity.getTipoETEL();
        if (TipoETEL != null) {
            stmt.bindLong(11, TipoETEL);
        }
 
        Long IdBitacora = entity.getIdBitacora();
        if (IdBitacora != null) {
            stmt.bindLong(12, IdBitacora);
        }
        // No null check is needed because getIdLance returns a primitive. This fills parameter 13,
        // the last column.
        stmt.bindLong(13, entity.getIdLance());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RegistroETEL entity) {
        // Same bindings as the DatabaseStatement version above, but for the platform
        // SQLiteStatement. When a column is added, both methods must change together.
        stmt.clearBindings();
 
        Long IdRegistroETEL = entity.getIdRegistroETEL();
        if (IdRegistroETEL != null) {
            stmt.bindLong(1, IdRegistroETEL);
        }
 
        Integer Estado = entity.getEstado();
        if (Estado != null) {
            stmt.bindLong(2, Estado);
        }
 
        String Latitud = entity.getLatitud();
        if (Latitud != null) {
            stmt.bindString(3, Latitud);
        }
 
        String Longitud = entity.getLongitud();
        if (Longitud != null) {
            stmt.bindString(4, Longitud);
        }
 
        Long IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(5, IdCapitan);
        }
 
        Boolean Gps = entity.getGps();
        if (Gps != null) {
            stmt.bindLong(6, Gps ? 1L: 0L);
        }
 
        String LatitudEnd = entity.getLatitudEnd();
        if (LatitudEnd != null) {
            stmt.bindString(7, LatitudEnd);
        }
 
        String LongitudEnd = entity.getLongitudEnd();
        if (LongitudEnd != null) {
            stmt.bindString(8, LongitudEnd);
        }
 
        java.util.Date FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            stmt.bindLong(9, FechaHoraCreacion.getTime());
        }
 
        java.util.Date FechaHoraCierre = entity.getFechaHoraCierre();
        if (FechaHoraCierre != null) {
            stmt.bindLong(10, FechaHoraCierre.getTime());
        }
 
        Integer TipoETEL = entity.getTipoETEL();
        if (TipoETEL != null) {
            stmt.bindLong(11, TipoETEL);
        }
 
        Long IdBitacora = entity.getIdBitacora();
        if (IdBitacora != null) {
            stmt.bindLong(12, IdBitacora);
        }
        stmt.bindLong(13, entity.getIdLance());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset + 0. A SQL NULL there gives
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RegistroETEL readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row by reading column offset + ordinal for each field; the
        // offset lets this entity's columns sit after other columns in a combined result. Nullable
        // columns are checked with isNull first, so NULL becomes null rather than 0 or false.
        RegistroETEL entity = new RegistroETEL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdRegistroETEL
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Estado
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Latitud
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Longitud
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // IdCapitan
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // Gps
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // LatitudEnd
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // LongitudEnd
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // FechaHoraCreacion
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // FechaHoraCierre
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // TipoETEL
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // IdBitacora
            cursor.getInt(offset + 12) // IdLance
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RegistroETEL entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity. Every field is overwritten, including with null.
        entity.setIdRegistroETEL(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEstado(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLatitud(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongitud(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIdCapitan(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setGps(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setLatitudEnd(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLongitudEnd(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFechaHoraCreacion(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setFechaHoraCierre(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setTipoETEL(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIdBitacora(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        // IdLance is read without an isNull check; its column is declared NOT NULL.
        entity.setIdLance(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RegistroETEL entity, long rowId) {
        // Copies the row ID SQLite assigned on insert into the entity, so the same object can
        // later be updated or deleted by key.
        entity.setIdRegistroETEL(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RegistroETEL entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getIdRegistroETEL();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RegistroETEL entity) {
        // Unlike getKey, this dereferences entity directly, so the entity must not be null. A null
        // key means no ID is set on it.
        return entity.getIdRegistroETEL() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks this entity type as updateable for the AbstractDao base class,
        // which the insert path checks before writing the new row ID back through
        // updateKeyAfterInsert.
        return true;
    }
    
}
