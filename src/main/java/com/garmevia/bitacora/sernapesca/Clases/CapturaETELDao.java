/*
 * Maps CapturaETEL objects to and from the CapturaETEL SQLite table by extending greenDAO's
 * AbstractDao with a Long key. Properties gives each field an ordinal. That ordinal is the column
 * position in createTable and the cursor offset read by both readEntity methods, and one less than
 * the parameter index used by both bindValues overloads, so all of these must change together.
 * Writes go through bindValues, and reads go through readKey and readEntity. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity. A null field is stored as SQL
 * NULL and read back as null.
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
 * DAO for table "CapturaETEL".
*/
public class CapturaETELDao extends AbstractDao<CapturaETEL, Long> {

    /**
     * Table name shared by createTable and dropTable, which also spell it out literally, so
     * renaming the table means editing all three places.
     */
    public static final String TABLENAME = "CapturaETEL";

    /**
     * Properties of entity CapturaETEL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * this is the only property whose flag is true.
         */
        public final static Property IdCapturaETEL = new Property(0, Long.class, "IdCapturaETEL", true, "IdCapturaETEL");
        public final static Property IdRegistroETEL = new Property(1, Long.class, "IdRegistroETEL", false, "IdRegistroETEL");
        public final static Property IdCapitan = new Property(2, Long.class, "IdCapitan", false, "IdCapitan");
        public final static Property IdLance = new Property(3, Long.class, "IdLance", false, "IdLance");
        public final static Property SinCaptura = new Property(4, Boolean.class, "SinCaptura", false, "SinCaptura");
        public final static Property Observaciones = new Property(5, String.class, "Observaciones", false, "Observaciones");
        /**
         * Dates are stored as epoch milliseconds in an INTEGER column rather than as text, so
         * queries against this property compare millisecond values.
         */
        public final static Property FechaHoraCreacion = new Property(6, Date.class, "FechaHoraCreacion", false, "FechaHoraCreacion");
        //GRANDES CAPTURAS
        public final static Property PesoGrupalIncidental = new Property(7, Double.class, "PesoGrupalIncidental", false, "PesoGrupalIncidental");
        /**
         * The two weights are Double values kept in REAL columns, at ordinals 7 and 8.
         */
        public final static Property PesoGrupalTotal = new Property(8, Double.class, "PesoGrupalTotal", false, "PesoGrupalTotal");


        /**
         * Ordinals must stay contiguous from 0 to 10, because readEntity reads offset plus ordinal
         * and bindValues binds at ordinal plus one.
         */
        public final static Property NombreEmbarcacion = new Property(9, String.class, "NombreEmbarcacion", false, "NombreEmbarcacion");
        public final static Property MatriculaEmbarcacion = new Property(10, String.class, "MatriculaEmbarcacion", false, "MatriculaEmbarcacion");
    }

    /**
     * Builds the DAO from its config without a session.
     */
    public CapturaETELDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the DaoSession to the base class.
     */
    public CapturaETELDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, since the cursor reads in
        // readEntity depend on column position.
        db.execSQL("CREATE TABLE " + constraint + "\"CapturaETEL\" (" +
                "\"IdCapturaETEL\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: IdCapturaETEL
                "\"IdRegistroETEL\" INTEGER," + // 1: IdRegistroETEL
                "\"IdCapitan\" INTEGER," + // 2: IdCapitan
                "\"IdLance\" INTEGER," + // 3: IdLance
                "\"SinCaptura\" INTEGER," + // 4: SinCaptura
                "\"Observaciones\" TEXT," + // 5: Observaciones
                "\"FechaHoraCreacion\" INTEGER," + //6: FechaHoraCreacion
                "\"PesoGrupalIncidental\" REAL," + //7: PesoGrupalIncidental
                "\"PesoGrupalTotal\" REAL," + //8: PesoGrupalTotal
                "\"NombreEmbarcacion\" TEXT," + //9: NombreEmbarcacion
                "\"MatriculaEmbarcacion\" TEXT);"); //10: MatriculaEmbarcacion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CapturaETEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CapturaETEL entity) {
        // Clearing first matters because a reused statement would otherwise keep the previous
        // entity's value in any slot this entity skips as null; after clearing, a skipped slot is
        // bound as NULL.
        stmt.clearBindings();

        // SQL parameters are 1-based, so the key at ordinal 0 binds at index 1. A null key leaves
        // it NULL, and the AUTOINCREMENT column then assigns the next id.
        Long IdCapturaETEL = entity.getIdCapturaETEL();
        if (IdCapturaETEL != null) {
            stmt.bindLong(1, IdCapturaETEL);
        }

        Long IdRegistroETEL = entity.getIdRegistroETEL();
        if (IdRegistroETEL != null) {
            stmt.bindLong(2, IdRegistroETEL);
        }

        Long IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(3, IdCapitan);
        }

        Long IdLance = entity.getIdLance();
        if (IdLance != null) {
            stmt.bindLong(4, IdLance);
        }

        // The Boolean is stored as 1 or 0: true binds 1L, false binds 0L, and null leaves the slot
        // NULL.
        Boolean SinCaptura = entity.getSinCaptura();
        if (SinCaptura != null) {
            stmt.bindLong(5, SinCaptura ? 1L: 0L);
        }

        String Observaciones = entity.getObservaciones();
        if (Observaciones != null) {
            stmt.bindString(6, Observaciones);
        }

        // getTime() writes milliseconds since the epoch, and readEntity rebuilds the Date from
        // that same long.
        Date FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            stmt.bindLong(7, FechaHoraCreacion.getTime());
        }
 
        //GRANDE CAPTURAS

        Double PesoGrupalIncidental = entity.getPesoGrupalIncidental();
        // Indexes 8 to 11 follow the ordinal-plus-one rule for ordinals 7 to 10.
        if (PesoGrupalIncidental != null) {
            stmt.bindDouble(8, PesoGrupalIncidental);
        }

        Double PesoGrupalTotal = entity.getPesoGrupalTotal();
        if (PesoGrupalTotal != null) {
            stmt.bindDouble(9, PesoGrupalTotal);
        }

        String NombreEmbarcacion = entity.getNombreEmbarcacion();
        if (NombreEmbarcacion != null) {
            stmt.bindString(10, NombreEmbarcacion);
        }

        String MatriculaEmbarcacion = entity.getMatriculaEmbarcacion();
        if (MatriculaEmbarcacion != null) {
            stmt.bindString(11, MatriculaEmbarcacion);
        }


    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CapturaETEL entity) {
        // Overload for the platform SQLiteStatement. It binds the same fields at the same indexes
        // as the DatabaseStatement version, so a change to one must be repeated in the other.
        stmt.clearBindings();

        Long IdCapturaETEL = entity.getIdCapturaETEL();
        if (IdCapturaETEL != null) {
            stmt.bindLong(1, IdCapturaETEL);
        }

        Long IdRegistroETEL = entity.getIdRegistroETEL();
        if (IdRegistroETEL != null) {
            stmt.bindLong(2, IdRegistroETEL);
        }

        Long IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(3, IdCapitan);
        }

        Long IdLance = entity.getIdLance();
        if (IdLance != null) {
            stmt.bindLong(4, IdLance);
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
        //GRANDES CAPTURAS

        Double PesoGrupalIncidental = entity.getPesoGrupalIncidental();
        if (PesoGrupalIncidental != null) {
            stmt.bindDouble(8, PesoGrupalIncidental);
        }

        Double PesoGrupalTotal = entity.getPesoGrupalTotal();
        if (PesoGrupalTotal != null) {
            stmt.bindDouble(9, PesoGrupalTotal);
        }

        String NombreEmbarcacion = entity.getNombreEmbarcacion();
        if (NombreEmbarcacion != null) {
            stmt.bindString(10, NombreEmbarcacion);
        }

        String MatriculaEmbarcacion = entity.getMatriculaEmbarcacion();
        if (MatriculaEmbarcacion != null) {
            stmt.bindString(11, MatriculaEmbarcacion);
        }

    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset plus zero, and a NULL there
        // yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CapturaETEL readEntity(Cursor cursor, int offset) {
        // offset lets this entity's eleven columns begin anywhere in a wider cursor row. Each
        // column becomes null when NULL. SinCaptura maps a stored 1 to true, 0 to false and NULL
        // to null.
        CapturaETEL entity = new CapturaETEL(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdCapturaETEL
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // IdRegistroETEL
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // IdCapitan
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // IdLance
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // SinCaptura
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Observaciones
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // FechaHoraCreacion
            //GRANDE CAPTURA
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // PesoGrupalIncidental
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // PesoGrupalTotal
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // NombreEmbarcacion
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10)// MatriculaEmbarcacion
        );
        // Returns a new object on each call. The overload below instead refills an existing
        // instance.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CapturaETEL entity, int offset) {
        // Every field is overwritten, including with null, so no value from the entity's earlier
        // state survives a reload.
        entity.setIdCapturaETEL(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdRegistroETEL(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdCapitan(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIdLance(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // Any nonzero stored value reads as true, not just 1.
        entity.setSinCaptura(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setObservaciones(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A stored long of 0 becomes the epoch Date, not null; only SQL NULL gives null.
        entity.setFechaHoraCreacion(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        //GRANDES CAPTURAS
        entity.setPesoGrupalIncidental(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setPesoGrupalTotal(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
       
        entity.setNombreEmbarcacion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMatriculaEmbarcacion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        
    }
     
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CapturaETEL entity, long rowId) {
        // The insert's row id becomes the entity's key; for example, rowId 42 sets IdCapturaETEL
        // to 42, and 42 is returned.
        entity.setIdCapturaETEL(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CapturaETEL entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdCapturaETEL();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CapturaETEL entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity.
        return entity.getIdCapturaETEL() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that rows of this entity may be updated in place.
        return true;
    }
    
}
