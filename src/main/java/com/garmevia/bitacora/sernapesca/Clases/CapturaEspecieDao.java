/*
 * Maps CapturaEspecie objects to and from the SQLite table "CapturaEspecie" through greenDAO's
 * AbstractDao, which calls the methods here when it inserts, loads or updates rows. Each of the 17
 * columns has one fixed position, and that position is shared by the Property ordinals, the CREATE
 * TABLE column order, the 1-based parameters in both bindValues overloads and the cursor offsets
 * in both readEntity overloads. Reordering or adding a column in one place without the others
 * would shift every later value into the wrong field. After an insert, updateKeyAfterInsert copies
 * the SQLite row id into the entity, and getKey and hasKey read it back.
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
 * DAO for table "CapturaEspecie".
*/
public class CapturaEspecieDao extends AbstractDao<CapturaEspecie, Long> {

    /**
     * The CREATE and DROP statements below repeat this name as literal text instead of using this
     * constant, so renaming the table means changing all three strings.
     */
    public static final String TABLENAME = "CapturaEspecie";

    /**
     * Properties of entity CapturaEspecie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, and readEntity adds it to the cursor offset.
         * The boolean marks the primary key, and only this property sets it to true.
         */
        public final static Property IdCapturaEspecie = new Property(0, Long.class, "IdCapturaEspecie", true, "IdCapturaEspecie");
        public final static Property IdCaptura = new Property(1, Long.class, "IdCaptura", false, "IdCaptura");
        public final static Property IdLance = new Property(2, Long.class, "IdLance", false, "IdLance");
        public final static Property IdBitacora = new Property(3, Long.class, "IdBitacora", false, "IdBitacora");
        public final static Property IdEspecie = new Property(4, Long.class, "IdEspecie", false, "IdEspecie");
        public final static Property NombreEspecie = new Property(5, String.class, "NombreEspecie", false, "NombreEspecie");
        public final static Property NombreEspecieCientifico = new Property(6, String.class, "NombreEspecieCientifico", false, "NombreEspecieCientifico");
        /**
         * Integer-typed properties are stored as SQLite INTEGER and read back with getInt, so a
         * value outside the int range would not survive the round trip.
         */
        public final static Property Tipo = new Property(7, Integer.class, "Tipo", false, "Tipo");
        public final static Property Peso = new Property(8, Double.class, "Peso", false, "Peso");
        public final static Property Conteo = new Property(9, Integer.class, "Conteo", false, "Conteo");
        /**
         * A Date is held in an INTEGER column as epoch milliseconds; bindValues writes getTime()
         * and readEntity rebuilds it with new Date(long).
         */
        public final static Property FechaHoraCreacion = new Property(10, java.util.Date.class, "FechaHoraCreacion", false, "FechaHoraCreacion");
        /**
         * Boolean properties are stored as INTEGER. bindValues writes 1 or 0, and readEntity
         * treats any nonzero value as true.
         */
        public final static Property RegistraPesoCaptura = new Property(11, Boolean.class, "RegistraPesoCaptura", false, "RegistraPesoCaptura");
        public final static Property RegistraConteoCaptura = new Property(12, Boolean.class, "RegistraConteoCaptura", false, "RegistraConteoCaptura");
        public final static Property UnidadPeso = new Property(13, String.class, "UnidadPeso", false, "UnidadPeso");
        public final static Property NombreEmbarcacion = new Property(14, String.class, "NombreEmbarcacion", false, "NombreEmbarcacion");
        public final static Property MatriculaEmbarcacion = new Property(15, String.class, "MatriculaEmbarcacion", false, "MatriculaEmbarcacion");
        public final static Property TipoCaptura = new Property(16, Integer.class, "TipoCaptura", false, "TipoCaptura");
    }


    /**
     * Builds the DAO from table metadata only, with no DaoSession attached.
     */
    public CapturaEspecieDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also passes the owning DaoSession to AbstractDao.
     */
    public CapturaEspecieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, "IF NOT EXISTS " is placed before the table name, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY lets SQLite assign IdCapturaEspecie whenever an
        // insert binds NULL there. Peso is REAL, and the Date and Boolean fields are INTEGER,
        // matching how bindValues encodes them.
        db.execSQL("CREATE TABLE " + constraint + "\"CapturaEspecie\" (" + //
                "\"IdCapturaEspecie\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: IdCapturaEspecie
                "\"IdCaptura\" INTEGER," + // 1: IdCaptura
                "\"IdLance\" INTEGER," + // 2: IdLance
                "\"IdBitacora\" INTEGER," + // 3: IdBitacora
                "\"IdEspecie\" INTEGER," + // 4: IdEspecie
                "\"NombreEspecie\" TEXT," + // 5: NombreEspecie
                "\"NombreEspecieCientifico\" TEXT," + // 6: NombreEspecieCientifico
                "\"Tipo\" INTEGER," + // 7: Tipo
                "\"Peso\" REAL," + // 8: Peso
                "\"Conteo\" INTEGER," + // 9: Conteo
                "\"FechaHoraCreacion\" INTEGER," + // 10: FechaHoraCreacion
                "\"RegistraPesoCaptura\" INTEGER," + // 11: RegistraPesoCaptura
                "\"RegistraConteoCaptura\" INTEGER," + // 12: RegistraConteoCaptura
                "\"UnidadPeso\" TEXT," + // 13: UnidadPeso
                "\"NombreEmbarcacion\" TEXT," + // 14: NombreEmbarcacion
                "\"MatriculaEmbarcacion\" TEXT," + // 15: MatriculaEmbarcacion
                "\"TipoCaptura\" INTEGER);"); // 16: TipoCaptura
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CapturaEspecie\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity's 17 fields into a prepared statement, using parameter index = property
     * ordinal + 1 because SQL parameters start at 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CapturaEspecie entity) {
        // The statement is reused across rows, so the old bindings are cleared first. A null field
        // is then simply skipped and stays bound as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null key leaves parameter 1 as NULL, so on insert SQLite generates the id.
        Long IdCapturaEspecie = entity.getIdCapturaEspecie();
        if (IdCapturaEspecie != null) {
            stmt.bindLong(1, IdCapturaEspecie);
        }
 
        Long IdCaptura = entity.getIdCaptura();
        if (IdCaptura != null) {
            stmt.bindLong(2, IdCaptura);
        }
 
        Long IdLance = entity.getIdLance();
        if (IdLance != null) {
            stmt.bindLong(3, IdLance);
        }
 
        Long IdBitacora = entity.getIdBitacora();
        if (IdBitacora != null) {
            stmt.bindLong(4, IdBitacora);
        }
 
        Long IdEspecie = entity.getIdEspecie();
        if (IdEspecie != null) {
            stmt.bindLong(5, IdEspecie);
        }
 
        String NombreEspecie = entity.getNombreEspecie();
        if (NombreEspecie != null) {
            stmt.bindString(6, NombreEspecie);
        }
 
        String NombreEspecieCientifico = entity.getNombreEspecieCientifico();
        if (NombreEspecieCientifico != null) {
            stmt.bindString(7, NombreEspecieCientifico);
        }
 
        Integer Tipo = entity.getTipo();
        if (Tipo != null) {
            // The Integer is unboxed and widened to long for bindLong; the column still reads back
            // through getInt.
            stmt.bindLong(8, Tipo);
        }
 
        Double Peso = entity.getPeso();
        if (Peso != null) {
            stmt.bindDouble(9, Peso);
        }
 
        Integer Conteo = entity.getConteo();
        if (Conteo != null) {
            stmt.bindLong(10, Conteo);
        }
 
        java.util.Date FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            // Binds milliseconds since the epoch, for example a Date one second after the epoch
            // binds 1000.
            stmt.bindLong(11, FechaHoraCreacion.getTime());
        }
 
        Boolean RegistraPesoCaptura = entity.getRegistraPesoCaptura();
        if (RegistraPesoCaptura != null) {
            // true becomes 1 and false becomes 0; a null Boolean is skipped, so the column stays
            // NULL as a third state.
            stmt.bindLong(12, RegistraPesoCaptura ? 1L: 0L);
        }
 
        Boolean RegistraConteoCaptura = entity.getRegistraConteoCaptura();
        if (RegistraConteoCaptura != null) {
            stmt.bindLong(13, RegistraConteoCaptura ? 1L: 0L);
        }
 
        String UnidadPeso = entity.getUnidadPeso();
        if (UnidadPeso != null) {
            stmt.bindString(14, UnidadPeso);
        }
 
        String NombreEmbarcacion = entity.getNombreEmbarcacion();
        if (NombreEmbarcacion != null) {
            stmt.bindString(15, NombreEmbarcacion);
        }
 
        String MatriculaEmbarcacion = entity.getMatriculaEmbarcacion();
        if (MatriculaEmbarcacion != null) {
            stmt.bindString(16, MatriculaEmbarcacion);
        }
 
        Integer TipoCaptura = entity.getTipoCaptura();
        if (TipoCaptura != null) {
            stmt.bindLong(17, TipoCaptura);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android SQLiteStatement type; the
     * two must be changed together or the two statement paths will store rows differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CapturaEspecie entity) {
        stmt.clearBindings();
 
        Long IdCapturaEspecie = entity.getIdCapturaEspecie();
        if (IdCapturaEspecie != null) {
            stmt.bindLong(1, IdCapturaEspecie);
        }
 
        Long IdCaptura = entity.getIdCaptura();
        if (IdCaptura != null) {
            stmt.bindLong(2, IdCaptura);
        }
 
        Long IdLance = entity.getIdLance();
        if (IdLance != null) {
            stmt.bindLong(3, IdLance);
        }
 
        Long IdBitacora = entity.getIdBitacora();
        if (IdBitacora != null) {
            stmt.bindLong(4, IdBitacora);
        }
 
        Long IdEspecie = entity.getIdEspecie();
        if (IdEspecie != null) {
            stmt.bindLong(5, IdEspecie);
        }
 
        String NombreEspecie = entity.getNombreEspecie();
        if (NombreEspecie != null) {
            stmt.bindString(6, NombreEspecie);
        }
 
        String NombreEspecieCientifico = entity.getNombreEspecieCientifico();
        if (NombreEspecieCientifico != null) {
            stmt.bindString(7, NombreEspecieCientifico);
        }
 
        Integer Tipo = entity.getTipo();
        if (Tipo != null) {
            stmt.bindLong(8, Tipo);
        }
 
        Double Peso = entity.getPeso();
        if (Peso != null) {
            stmt.bindDouble(9, Peso);
        }
 
        Integer Conteo = entity.getConteo();
        if (Conteo != null) {
            stmt.bindLong(10, Conteo);
        }
 
        java.util.Date FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            stmt.bindLong(11, FechaHoraCreacion.getTime());
        }
 
        Boolean RegistraPesoCaptura = entity.getRegistraPesoCaptura();
        if (RegistraPesoCaptura != null) {
            stmt.bindLong(12, RegistraPesoCaptura ? 1L: 0L);
        }
 
        Boolean RegistraConteoCaptura = entity.getRegistraConteoCaptura();
        if (RegistraConteoCaptura != null) {
            stmt.bindLong(13, RegistraConteoCaptura ? 1L: 0L);
        }
 
        String UnidadPeso = entity.getUnidadPeso();
        if (UnidadPeso != null) {
            stmt.bindString(14, UnidadPeso);
        }
 
        String NombreEmbarcacion = entity.getNombreEmbarcacion();
        if (NombreEmbarcacion != null) {
            stmt.bindString(15, NombreEmbarcacion);
        }
 
        String MatriculaEmbarcacion = entity.getMatriculaEmbarcacion();
        if (MatriculaEmbarcacion != null) {
            stmt.bindString(16, MatriculaEmbarcacion);
        }
 
        Integer TipoCaptura = entity.getTipoCaptura();
        if (TipoCaptura != null) {
            stmt.bindLong(17, TipoCaptura);
        }
    }

    /**
     * Reads only the primary key. offset is the index of this table's first column in the cursor,
     * so the row can also be read from a cursor whose columns start later.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CapturaEspecie readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order, for example with offset 3 Peso comes
        // from cursor column 3 + 8 = 11. Every column is tested with isNull first, so a NULL
        // becomes a null field instead of 0 or false.
        CapturaEspecie entity = new CapturaEspecie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdCapturaEspecie
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // IdCaptura
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // IdLance
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // IdBitacora
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // IdEspecie
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // NombreEspecie
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // NombreEspecieCientifico
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // Tipo
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // Peso
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // Conteo
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)), // FechaHoraCreacion
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // RegistraPesoCaptura
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // RegistraConteoCaptura
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // UnidadPeso
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // NombreEmbarcacion
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // MatriculaEmbarcacion
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // TipoCaptura
        );
        // A new object is returned on every call; nothing here caches or reuses it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CapturaEspecie entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, including setting fields
        // to null where the column is NULL, so no value from before the read is kept.
        entity.setIdCapturaEspecie(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdCaptura(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdLance(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIdBitacora(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIdEspecie(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setNombreEspecie(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNombreEspecieCientifico(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTipo(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPeso(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setConteo(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // Turns stored epoch milliseconds back into a Date, for example 1000 gives one second
        // after the epoch.
        entity.setFechaHoraCreacion(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
        // Reads the flag as a short, so 1 gives true, 0 gives false, and any other nonzero value
        // also gives true.
        entity.setRegistraPesoCaptura(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setRegistraConteoCaptura(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setUnidadPeso(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNombreEmbarcacion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMatriculaEmbarcacion(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTipoCaptura(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CapturaEspecie entity, long rowId) {
        // The row id SQLite returns after an insert is written into the entity, so the entity
        // carries its generated key from then on; the same value is returned as the key.
        entity.setIdCapturaEspecie(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CapturaEspecie entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getIdCapturaEspecie();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CapturaEspecie entity) {
        // Unlike getKey, this calls the getter with no null check, so the entity passed in must
        // not be null.
        return entity.getIdCapturaEspecie() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that rows of this entity may be updated after they are inserted.
        return true;
    }
    
}
