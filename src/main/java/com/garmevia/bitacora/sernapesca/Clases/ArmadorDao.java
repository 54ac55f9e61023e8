/*
 * Maps Armador objects to rows of a SQLite table named Armador through greenDAO's AbstractDao,
 * with IdArmador as a Long primary key. createTable and dropTable manage the schema. The
 * bindValues overloads write an entity's fields into a prepared statement at positions 1 to 5, and
 * the readEntity methods read them back from cursor columns offset to offset+4. Properties, the
 * CREATE TABLE text, binding and reading all share one column order, so a change in one needs the
 * same change in all of them.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ArmadorDao extends AbstractDao<Armador, Long> {

    public static final String TABLENAME = "Armador";

    /**
     * Properties of entity Armador.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the cursor offsets used in readEntity, and each plus one is the bind
         * position used in bindValues. Only IdArmador is flagged as the primary key.
         */
        public final static Property IdArmador = new Property(0, Long.class, "IdArmador", true, "IdArmador");
        public final static Property Identificacion = new Property(1, String.class, "Identificacion", false, "Identificacion");
        public final static Property Nombres = new Property(2, String.class, "Nombres", false, "Nombres");
        public final static Property Apellidos = new Property(3, String.class, "Apellidos", false, "Apellidos");
		public final static Property Email = new Property(4, String.class, "Email", false, "Email");
	}


    public ArmadorDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession on to AbstractDao, whereas the one-argument form builds the DAO
     * without a session.
     */
    public ArmadorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "Armador" (...), so
        // repeated calls do not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, so inserting a row with a
        // NULL IdArmador lets SQLite assign the id.
        db.execSQL("CREATE TABLE " + constraint + "\"Armador\" (" + //
                "\"IdArmador\" INTEGER PRIMARY KEY ," + // 0: IdArmador
                "\"Identificacion\" TEXT," + // 1: Identificacion
                "\"Nombres\" TEXT," + // 2: Nombres
                "\"Apellidos\" TEXT," + // 3: Apellidos
                "\"Email\" TEXT);"); // 4: Email
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Armador\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Armador entity) {
        // Null fields below are skipped rather than bound, so clearing first is what makes them
        // NULL. Without it, a reused statement would keep the previous entity's values at those
        // positions.
        stmt.clearBindings();
 
        Long IdArmador = entity.getIdArmador();
        // A null id leaves position 1 as NULL, which lets SQLite pick a new rowid on insert.
        if (IdArmador != null) {
            stmt.bindLong(1, IdArmador);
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
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(5, Email);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement type,
     * so the two overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Armador entity) {
        stmt.clearBindings();
 
        Long IdArmador = entity.getIdArmador();
        if (IdArmador != null) {
            stmt.bindLong(1, IdArmador);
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
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(5, Email);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL key column gives a null Long rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Armador readEntity(Cursor cursor, int offset) {
        // offset lets this entity start partway through a wider row. For example, offset 5 reads
        // IdArmador from column 5 and Email from column 9.
        Armador entity = new Armador( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdArmador
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Identificacion
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Nombres
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Apellidos
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Email
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Armador entity, int offset) {
        // Fills an existing instance in place instead of creating one, and overwrites every field,
        // setting null wherever a column is NULL.
        entity.setIdArmador(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentificacion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNombres(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApellidos(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Armador entity, long rowId) {
        // Stores the SQLite row id as the entity's key, so an entity inserted with a null id holds
        // its assigned id afterwards. For example, rowId 42 sets IdArmador to 42 and returns 42.
        entity.setIdArmador(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Armador entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getIdArmador();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Armador entity) {
        // Requires a non-null entity. An entity whose IdArmador is null counts as having no key
        // yet.
        return entity.getIdArmador() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored Armador rows may be updated by key.
        return true;
    }
    
}
