/*
 * Maps Captura objects to and from the SQLite table Captura through the greenDAO base class.
 * createTable and dropTable manage the schema, and bindValues copies the nine getters into
 * statement parameters for writes. updateKeyAfterInsert stores the new row id, and readEntity
 * rebuilds objects from cursor columns. Besides strings and longs it converts three types: Boolean
 * to 1 or 0, Date to milliseconds, and Double to REAL. The column numbers in Properties, the
 * CREATE statement, the bind indexes and the cursor offsets must stay aligned.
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
 * DAO for table "Captura".
*/
public class CapturaDao extends AbstractDao<Captura, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "Captura";

    /**
     * Properties of entity Captura.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position, from 0 for IdCaptura to 8 for PesoGrupalTotal. The
         * Java type and primary-key flag describe each column to greenDAO for query building.
         */
        public final static Property IdCaptura = new Property(0, Long.class, "IdCaptura", true, "IdCaptura");
        public final static Property IdLance = new Property(1, Long.class, "IdLance", false, "IdLance");
        public final static Property IdBitacora = new Property(2, Long.class, "IdBitacora", false, "IdBitacora");
        public final static Property IdCapitan = new Property(3, Long.class, "IdCapitan", false, "IdCapitan");
        public final static Property SinCaptura = new Property(4, Boolean.class, "SinCaptura", false, "SinCaptura");
        public final static Property Observaciones = new Property(5, String.class, "Observaciones", false, "Observaciones");
        public final static Property FechaHoraCreacion = new Property(6, Date.class, "FechaHoraCreacion", false, "FechaHoraCreacion");
        public final static Property PesoGrupalIncidental = new Property(7, Double.class, "PesoGrupalIncidental", false, "PesoGrupalIncidental");
        public final static Property PesoGrupalTotal = new Property(8, Double.class, "PesoGrupalTotal", false, "PesoGrupalTotal");
    }


    public CapturaDao(DaoConfig config) {
        super(config);
    }
    
    public CapturaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so an existing table is left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are not reused after a delete, unlike a
        // bare INTEGER PRIMARY KEY. The INTEGER columns for SinCaptura and FechaHoraCreacion hold
        // the 0/1 flag and the millisecond count that bindValues writes.
        db.execSQL("CREATE TABLE " + constraint + "\"Captura\" (" + //
                "\"IdCaptura\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: IdCaptura
                "\"IdLance\" INTEGER," + // 1: IdLance
                "\"IdBitacora\" INTEGER," + // 2: IdBitacora
                "\"IdCapitan\" INTEGER," + // 3: IdCapitan
                "\"SinCaptura\" INTEGER," + // 4: SinCaptura
                "\"Observaciones\" TEXT," + // 5: Observaciones
                "\"FechaHoraCreacion\" INTEGER," + // 6: FechaHoraCreacion
                "\"PesoGrupalIncidental\" REAL," + // 7: PesoGrupalIncidental
                "\"PesoGrupalTotal\" REAL);"); // 8: PesoGrupalTotal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement is DROP TABLE IF EXISTS "Captura"; with false, a
        // missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Captura\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Captura entity) {
        // Statements are reused, so clearing matters. A field that is null for this entity is
        // skipped below, and without clearing it would keep the previous entity's value instead of
        // going to SQLite as NULL.
        stmt.clearBindings();
 
        // The bind index is the Property ordinal plus one, since SQLite parameters start at 1.
        Long IdCaptura = entity.getIdCaptura();
        if (IdCaptura != null) {
            stmt.bindLong(1, IdCaptura);
        }
 
        Long IdLance = entity.getIdLance();
        if (IdLance != null) {
            stmt.bindLong(2, IdLance);
        }
 
        Long IdBitacora = entity.getIdBitacora();
        if (IdBitacora != null) {
            stmt.bindLong(3, IdBitacora);
        }
 
        Long IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(4, IdCapitan);
        }
 
        Boolean SinCaptura = entity.getSinCaptura();
        if (SinCaptura != null) {
            // Booleans become 1 or 0. A null SinCaptura is left unbound and stored as NULL, which
            // keeps its three states apart.
            stmt.bindLong(5, SinCaptura ? 1L: 0L);
        }
 
        String Observaciones = entity.getObservaciones();
        if (Observaciones != null) {
            stmt.bindString(6, Observaciones);
        }
 
        Date FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            // Stored as milliseconds, so a Date whose getTime() is 1000 binds as 1000.
            stmt.bindLong(7, FechaHoraCreacion.getTime());
        }
 
        Double PesoGrupalIncidental = entity.getPesoGrupalIncidental();
        if (PesoGrupalIncidental != null) {
            stmt.bindDouble(8, PesoGrupalIncidental);
        }
 
        Double PesoGrupalTotal = entity.getPesoGrupalTotal();
        if (PesoGrupalTotal != null) {
            stmt.bindDouble(9, PesoGrupalTotal);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Captura entity) {
        // Same mapping as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must be changed together.
        stmt.clearBindings();
 
        Long IdCaptura = entity.getIdCaptura();
        if (IdCaptura != null) {
            stmt.bindLong(1, IdCaptura);
        }
 
        Long IdLance = entity.getIdLance();
        if (IdLance != null) {
            stmt.bindLong(2, IdLance);
        }
 
        Long IdBitacora = entity.getIdBitacora();
        if (IdBitacora != null) {
            stmt.bindLong(3, IdBitacora);
        }
 
        Long IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(4, IdCapitan);
        }
 
        Boolean SinCaptura = entity.getSinCaptura();
        if (SinCaptura != null) {
            stmt.bindLong(5, SinCaptura ? 1L: 0L);
        }
 
        String Observaciones = entity.getObservaciones();
        if (Observaciones != null) {
            stmt.bindString(6, Observaciones);
        }
 
        Date FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            stmt.bindLong(7, FechaHoraCreacion.getTime());
        }
 
        Double PesoGrupalIncidental = entity.getPesoGrupalIncidental();
        if (PesoGrupalIncidental != null) {
            stmt.bindDouble(8, PesoGrupalIncidental);
        }
 
        Double PesoGrupalTotal = entity.getPesoGrupalTotal();
        if (PesoGrupalTotal != null) {
            stmt.bindDouble(9, PesoGrupalTotal);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of the entity's columns, shifted by offset when those
        // columns follow others in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Captura readEntity(Cursor cursor, int offset) {
        // isNull is tested before every getter, so SQL NULL becomes Java null rather than a
        // primitive default. SinCaptura reads true for any non-zero value: 1 or 2 give true, and 0
        // gives false. FechaHoraCreacion rebuilds the Date from the stored milliseconds, so 1000
        // gives back the instant that was written.
        Captura entity = new Captura( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdCaptura
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // IdLance
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // IdBitacora
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // IdCapitan
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // SinCaptura
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Observaciones
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // FechaHoraCreacion
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // PesoGrupalIncidental
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8) // PesoGrupalTotal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Captura entity, int offset) {
        // Overwrites every field in place, nulls included, using the same conversions as the
        // constructing readEntity.
        entity.setIdCaptura(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdLance(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdBitacora(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIdCapitan(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSinCaptura(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setObservaciones(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFechaHoraCreacion(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setPesoGrupalIncidental(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setPesoGrupalTotal(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Captura entity, long rowId) {
        // With AUTOINCREMENT the row id is the key, so an insert returning rowId 7 sets
        // getIdCaptura() to 7.
        entity.setIdCaptura(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Captura entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getIdCaptura();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Captura entity) {
        // No id means not yet inserted; the entity itself must be non-null.
        return entity.getIdCaptura() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Constant true, marking Captura instances as mutable to the greenDAO base class.
        return true;
    }
    
}
