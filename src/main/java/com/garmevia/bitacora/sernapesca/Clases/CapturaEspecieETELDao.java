/*
 * Maps CapturaEspecieETEL objects to and from the SQLite table of the same name for greenDAO.
 * createTable and dropTable build or remove the table, the two bindValues overloads copy an
 * entity's thirteen fields into an insert or update statement, and the two readEntity methods turn
 * a cursor row back into an object. Each field has one fixed ordinal shared by Properties, the
 * column order in createTable, the bind index (ordinal plus one) and the cursor column (offset
 * plus ordinal), so adding or reordering a field means changing all four places together. After an
 * insert, updateKeyAfterInsert writes the generated row id back into the entity, and getKey and
 * hasKey read that id.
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
 * DAO for table "CapturaEspecieETEL".
*/
public class CapturaEspecieETELDao extends AbstractDao<CapturaEspecieETEL, Long> {

    /**
     * The SQL in createTable and dropTable spells out the same name instead of reading this
     * constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "CapturaEspecieETEL";

    /**
     * Properties of entity CapturaEspecieETEL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; only this property passes true, matching the
         * AUTOINCREMENT column in createTable.
         */
        public final static Property IdCapturaEspecieETEL = new Property(0, Long.class, "IdCapturaEspecieETEL", true, "IdCapturaEspecieETEL");
        public final static Property IdCapturaETEL = new Property(1, Long.class, "IdCapturaETEL", false, "IdCapturaETEL");
        public final static Property IdRegistroETEL = new Property(2, Long.class, "IdRegistroETEL", false, "IdRegistroETEL");
        public final static Property IdEspecie = new Property(3, Long.class, "IdEspecie", false, "IdEspecie");
        public final static Property NombreEspecie = new Property(4, String.class, "NombreEspecie", false, "NombreEspecie");
        public final static Property NombreEspecieCientifico = new Property(5, String.class, "NombreEspecieCientifico", false, "NombreEspecieCientifico");
        public final static Property Tipo = new Property(6, Integer.class, "Tipo", false, "Tipo");
        public final static Property Peso = new Property(7, Double.class, "Peso", false, "Peso");
        public final static Property Conteo = new Property(8, Integer.class, "Conteo", false, "Conteo");
        /**
         * Declared as java.util.Date here but kept in an INTEGER column holding epoch
         * milliseconds, as bindValues and readEntity convert it.
         */
        public final static Property FechaHoraCreacion = new Property(9, java.util.Date.class, "FechaHoraCreacion", false, "FechaHoraCreacion");
        /**
         * Booleans live in INTEGER columns as 1 or 0, and a null stays NULL, so true, false and
         * unset all survive a round trip.
         */
        public final static Property RegistraPesoCaptura = new Property(10, Boolean.class, "RegistraPesoCaptura", false, "RegistraPesoCaptura");
        public final static Property RegistraConteoCaptura = new Property(11, Boolean.class, "RegistraConteoCaptura", false, "RegistraConteoCaptura");
        public final static Property UnidadPeso = new Property(12, String.class, "UnidadPeso", false, "UnidadPeso");
    }


    public CapturaEspecieETELDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The second constructor hands the owning DaoSession to the base class along with the config.
     */
    public CapturaEspecieETELDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, SQLite fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are not reused even after rows are deleted;
        // no other column has a NOT NULL constraint, which matches the nullable wrapper types of
        // the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"CapturaEspecieETEL\" (" + //
                "\"IdCapturaEspecieETEL\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: IdCapturaEspecieETEL
                "\"IdCapturaETEL\" INTEGER," + // 1: IdCapturaETEL
                "\"IdRegistroETEL\" INTEGER," + // 2: IdRegistroETEL
                "\"IdEspecie\" INTEGER," + // 3: IdEspecie
                "\"NombreEspecie\" TEXT," + // 4: NombreEspecie
                "\"NombreEspecieCientifico\" TEXT," + // 5: NombreEspecieCientifico
                "\"Tipo\" INTEGER," + // 6: Tipo
                "\"Peso\" REAL," + // 7: Peso
                "\"Conteo\" INTEGER," + // 8: Conteo
                "\"FechaHoraCreacion\" INTEGER," + // 9: FechaHoraCreacion
                "\"RegistraPesoCaptura\" INTEGER," + // 10: RegistraPesoCaptura
                "\"RegistraConteoCaptura\" INTEGER," + // 11: RegistraConteoCaptura
                "\"UnidadPeso\" TEXT);"); // 12: UnidadPeso
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CapturaEspecieETEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CapturaEspecieETEL entity) {
        // Statements are reused between entities, so clearing first stops a field that is null now
        // from keeping the value bound for the previous entity; parameters left unbound are
        // written as SQL NULL.
        stmt.clearBindings();
 
        Long IdCapturaEspecieETEL = entity.getIdCapturaEspecieETEL();
        if (IdCapturaEspecieETEL != null) {
            // When the id is null nothing is bound here, so on insert SQLite assigns the next
            // AUTOINCREMENT value.
            stmt.bindLong(1, IdCapturaEspecieETEL);
        }
 
        Long IdCapturaETEL = entity.getIdCapturaETEL();
        if (IdCapturaETEL != null) {
            stmt.bindLong(2, IdCapturaETEL);
        }
 
        Long IdRegistroETEL = entity.getIdRegistroETEL();
        if (IdRegistroETEL != null) {
            stmt.bindLong(3, IdRegistroETEL);
        }
 
        Long IdEspecie = entity.getIdEspecie();
        if (IdEspecie != null) {
            stmt.bindLong(4, IdEspecie);
        }
 
        String NombreEspecie = entity.getNombreEspecie();
        if (NombreEspecie != null) {
            stmt.bindString(5, NombreEspecie);
        }
 
        String NombreEspecieCientifico = entity.getNombreEspecieCientifico();
        if (NombreEspecieCientifico != null) {
            stmt.bindString(6, NombreEspecieCientifico);
        }
 
        Integer Tipo = entity.getTipo();
        if (Tipo != null) {
            stmt.bindLong(7, Tipo);
        }
 
        Double Peso = entity.getPeso();
        if (Peso != null) {
            stmt.bindDouble(8, Peso);
        }
 
        Integer Conteo = entity.getConteo();
        if (Conteo != null) {
            stmt.bindLong(9, Conteo);
        }
 
        java.util.Date FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            // getTime gives epoch milliseconds, the same long that readEntity later passes to new
            // Date.
            stmt.bindLong(10, FechaHoraCreacion.getTime());
        }
 
        Boolean RegistraPesoCaptura = entity.getRegistraPesoCaptura();
        if (RegistraPesoCaptura != null) {
            // true binds as 1 and false as 0.
            stmt.bindLong(11, RegistraPesoCaptura ? 1L: 0L);
        }
 
        Boolean RegistraConteoCaptura = entity.getRegistraConteoCaptura();
        if (RegistraConteoCaptura != null) {
            stmt.bindLong(12, RegistraConteoCaptura ? 1L: 0L);
        }
 
        String UnidadPeso = entity.getUnidadPeso();
        if (UnidadPeso != null) {
            stmt.bindString(13, UnidadPeso);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CapturaEspecieETEL entity) {
        // Binds exactly the same values at the same indexes as the DatabaseStatement overload, but
        // for a plain Android SQLiteStatement; the two must stay in step or a row would be written
        // differently depending on which statement type the base class uses.
        stmt.clearBindings();
 
        Long IdCapturaEspecieETEL = entity.getIdCapturaEspecieETEL();
        if (IdCapturaEspecieETEL != null) {
            stmt.bindLong(1, IdCapturaEspecieETEL);
        }
 
        Long IdCapturaETEL = entity.getIdCapturaETEL();
        if (IdCapturaETEL != null) {
            stmt.bindLong(2, IdCapturaETEL);
        }
 
        Long IdRegistroETEL = entity.getIdRegistroETEL();
        if (IdRegistroETEL != null) {
            stmt.bindLong(3, IdRegistroETEL);
        }
 
        Long IdEspecie = entity.getIdEspecie();
        if (IdEspecie != null) {
            stmt.bindLong(4, IdEspecie);
        }
 
        String NombreEspecie = entity.getNombreEspecie();
        if (NombreEspecie != null) {
            stmt.bindString(5, NombreEspecie);
        }
 
        String NombreEspecieCientifico = entity.getNombreEspecieCientifico();
        if (NombreEspecieCientifico != null) {
            stmt.bindString(6, NombreEspecieCientifico);
        }
 
        Integer Tipo = entity.getTipo();
        if (Tipo != null) {
            stmt.bindLong(7, Tipo);
        }
 
        Double Peso = entity.getPeso();
        if (Peso != null) {
            stmt.bindDouble(8, Peso);
        }
 
        Integer Conteo = entity.getConteo();
        if (Conteo != null) {
            stmt.bindLong(9, Conteo);
        }
 
        java.util.Date FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            stmt.bindLong(10, FechaHoraCreacion.getTime());
        }
 
        Boolean RegistraPesoCaptura = entity.getRegistraPesoCaptura();
        if (RegistraPesoCaptura != null) {
            stmt.bindLong(11, RegistraPesoCaptura ? 1L: 0L);
        }
 
        Boolean RegistraConteoCaptura = entity.getRegistraConteoCaptura();
        if (RegistraConteoCaptura != null) {
            stmt.bindLong(12, RegistraConteoCaptura ? 1L: 0L);
        }
 
        String UnidadPeso = entity.getUnidadPeso();
        if (UnidadPeso != null) {
            stmt.bindString(13, UnidadPeso);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset; a NULL id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CapturaEspecieETEL readEntity(Cursor cursor, int offset) {
        // offset lets the row start part-way through a wider cursor, for example with offset 13
        // Peso is read from column 20; the argument order must match the entity constructor's
        // parameter order.
        CapturaEspecieETEL entity = new CapturaEspecieETEL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdCapturaEspecieETEL
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // IdCapturaETEL
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // IdRegistroETEL
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // IdEspecie
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // NombreEspecie
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // NombreEspecieCientifico
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // Tipo
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // Peso
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // Conteo
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // FechaHoraCreacion
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // RegistraPesoCaptura
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // RegistraConteoCaptura
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // UnidadPeso
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CapturaEspecieETEL entity, int offset) {
        // Refills an existing instance instead of creating one, writing every field, so a NULL
        // column clears the field rather than leaving its old value.
        entity.setIdCapturaEspecieETEL(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdCapturaETEL(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdRegistroETEL(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIdEspecie(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setNombreEspecie(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNombreEspecieCientifico(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTipo(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPeso(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setConteo(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFechaHoraCreacion(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false.
        entity.setRegistraPesoCaptura(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setRegistraConteoCaptura(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setUnidadPeso(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CapturaEspecieETEL entity, long rowId) {
        // rowId is the value SQLite assigned, which for this INTEGER PRIMARY KEY equals the id
        // column; storing it keeps the object tied to its row for later updates and deletes.
        entity.setIdCapturaEspecieETEL(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CapturaEspecieETEL entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getIdCapturaEspecieETEL();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CapturaEspecieETEL entity) {
        // Unlike getKey this dereferences entity, so it needs a non-null argument; false means no
        // id has been set or assigned yet.
        return entity.getIdCapturaEspecieETEL() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh existing rows of this entity.
        return true;
    }
    
}
