/*
 * Maps Capitan objects to and from the SQLite table Capitan through the greenDAO base class.
 * createTable and dropTable manage the schema. On a write, the base class calls bindValues to fill
 * a prepared statement's nine parameters from the getters, and after an insert it calls
 * updateKeyAfterInsert to copy the new row id into the entity. On a read, it calls readEntity to
 * rebuild objects from cursor columns. Every method addresses columns by number, so the positions
 * in Properties, the CREATE statement, the bind indexes and the cursor offsets must stay aligned.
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
 * DAO for table "Capitan".
*/
public class CapitanDao extends AbstractDao<Capitan, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "Capitan";

    /**
     * Properties of entity Capitan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the column's position in the CREATE statement and in the cursor, so
         * IdCapitan is 0 and ClaveCapitan is 8.
         */
        public final static Property IdCapitan = new Property(0, Long.class, "IdCapitan", true, "IdCapitan");
        public final static Property Identificacion = new Property(1, String.class, "Identificacion", false, "Identificacion");
        public final static Property Nombres = new Property(2, String.class, "Nombres", false, "Nombres");
        public final static Property Apellidos = new Property(3, String.class, "Apellidos", false, "Apellidos");
        public final static Property Direccion = new Property(4, String.class, "Direccion", false, "Direccion");
        public final static Property Celular = new Property(5, String.class, "Celular", false, "Celular");
        public final static Property IdArmador = new Property(6, Long.class, "IdArmador", false, "IdArmador");
        public final static Property UserCapitan = new Property(7, String.class, "UserCapitan", false, "UserCapitan");
        public final static Property ClaveCapitan = new Property(8, String.class, "ClaveCapitan", false, "ClaveCapitan");
    }


    public CapitanDao(DaoConfig config) {
        super(config);
    }
    
    public CapitanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "Capitan", so
        // running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IdCapitan is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the SQLite rowid.
        // A null key on insert lets SQLite choose one, possibly reusing an id freed by a delete.
        db.execSQL("CREATE TABLE " + constraint + "\"Capitan\" (" + //
                "\"IdCapitan\" INTEGER PRIMARY KEY ," + // 0: IdCapitan
                "\"Identificacion\" TEXT," + // 1: Identificacion
                "\"Nombres\" TEXT," + // 2: Nombres
                "\"Apellidos\" TEXT," + // 3: Apellidos
                "\"Direccion\" TEXT," + // 4: Direccion
                "\"Celular\" TEXT," + // 5: Celular
                "\"IdArmador\" INTEGER," + // 6: IdArmador
                "\"UserCapitan\" TEXT," + // 7: UserCapitan
                "\"ClaveCapitan\" TEXT);"); // 8: ClaveCapitan
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Capitan\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Capitan entity) {
        // Statements are reused between entities, and null fields are skipped below. Clearing
        // first keeps a value bound for a previous entity from surviving in such a parameter; an
        // unbound parameter reaches SQLite as NULL.
        stmt.clearBindings();
 
        Long IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            // Bind indexes start at 1 while Property ordinals start at 0, so IdCapitan at ordinal
            // 0 binds at index 1 and ClaveCapitan at ordinal 8 binds at 9.
            stmt.bindLong(1, IdCapitan);
        }
 
        String Identificacion = entity.getIdentificacion();
        if (Identificacion != null) {
            stmt.bindString(2, Identificacion);
        }
 
        String Nombres = entity.getNombres();
        if (Nombres != null) {
            stmt.bindString(3, Nombres);
        }
 
        String Apellidos = entity.getApellidos();
        if (Apellidos != null) {
            stmt.bindString(4, Apellidos);
        }
 
        String Direccion = entity.getDireccion();
        if (Direccion != null) {
            stmt.bindString(5, Direccion);
        }
 
        String Celular = entity.getCelular();
        if (Celular != null) {
            stmt.bindString(6, Celular);
        }
 
        Long IdArmador = entity.getIdArmador();
        if (IdArmador != null) {
            stmt.bindLong(7, IdArmador);
        }
 
        String UserCapitan = entity.getUserCapitan();
        if (UserCapitan != null) {
            stmt.bindString(8, UserCapitan);
        }
 
        String ClaveCapitan = entity.getClaveCapitan();
        if (ClaveCapitan != null) {
            stmt.bindString(9, ClaveCapitan);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Capitan entity) {
        // Same mapping as the DatabaseStatement overload, for Android's SQLiteStatement; both must
        // be changed together when a column is added or moved.
        stmt.clearBindings();
 
        Long IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(1, IdCapitan);
        }
 
        String Identificacion = entity.getIdentificacion();
        if (Identificacion != null) {
            stmt.bindString(2, Identificacion);
        }
 
        String Nombres = entity.getNombres();
        if (Nombres != null) {
            stmt.bindString(3, Nombres);
        }
 
        String Apellidos = entity.getApellidos();
        if (Apellidos != null) {
            stmt.bindString(4, Apellidos);
        }
 
        String Direccion = entity.getDireccion();
        if (Direccion != null) {
            stmt.bindString(5, Direccion);
        }
 
        String Celular = entity.getCelular();
        if (Celular != null) {
            stmt.bindString(6, Celular);
        }
 
        Long IdArmador = entity.getIdArmador();
        if (IdArmador != null) {
            stmt.bindLong(7, IdArmador);
        }
 
        String UserCapitan = entity.getUserCapitan();
        if (UserCapitan != null) {
            stmt.bindString(8, UserCapitan);
        }
 
        String ClaveCapitan = entity.getClaveCapitan();
        if (ClaveCapitan != null) {
            stmt.bindString(9, ClaveCapitan);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. The offset lets these columns sit after
        // others in a joined row; with offset 3, the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Capitan readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before its getter so that SQL NULL becomes Java null.
        // The cursor getters return primitives and cannot express a missing number.
        Capitan entity = new Capitan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdCapitan
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Identificacion
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Nombres
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Apellidos
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Direccion
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Celular
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // IdArmador
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // UserCapitan
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // ClaveCapitan
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Capitan entity, int offset) {
        // Overwrites every field of an existing instance from the row, nulls included, so nothing
        // from the instance's previous state remains.
        entity.setIdCapitan(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentificacion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNombres(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApellidos(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDireccion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCelular(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdArmador(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUserCapitan(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClaveCapitan(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Capitan entity, long rowId) {
        // Because IdCapitan aliases the rowid, the row id returned by the insert is the key
        // itself; rowId 12 makes getIdCapitan() return 12.
        entity.setIdCapitan(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Capitan entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getIdCapitan();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Capitan entity) {
        // An entity without an id counts as not yet inserted; the entity itself must not be null
        // here.
        return entity.getIdCapitan() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Constant true, telling the greenDAO base class that Capitan instances are mutable and
        // may be updated in place.
        return true;
    }
    
}
