/*
 * Maps Especie objects to and from the "Especie" SQLite table through greenDAO's AbstractDao,
 * keyed by the Long IE column, and createTable also builds an index on Tipo. The Properties
 * ordinals tie together createTable, both bindValues methods and both readEntity methods, and
 * Boolean fields are stored as the integers 1 or 0. Unlike EmbarcacionDao, this DAO keeps no
 * session reference and defines no cached query.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EspecieDao extends AbstractDao<Especie, Long> {

    public static final String TABLENAME = "Especie";

    /**
     * Properties of entity Especie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key (fourth argument true); ordinals must match the column order in
         * createTable and the slots and offsets used below.
         */
        public final static Property IE = new Property(0, Long.class, "IE", true, "IE");
        public final static Property Tipo = new Property(1, Long.class, "Tipo", false, "Tipo");
        public final static Property NC = new Property(2, String.class, "NC", false, "NC");
        /**
         * Boolean properties map to INTEGER columns that hold 1 or 0.
         */
        public final static Property RCI = new Property(3, Boolean.class, "RCI", false, "RCI");
        public final static Property RPC = new Property(4, Boolean.class, "RPC", false, "RPC");
        public final static Property UP = new Property(5, String.class, "UP", false, "UP");
        public final static Property IdArtePesca = new Property(6, String.class, "IdArtePesca", false, "IdArtePesca");
    }


    public EspecieDao(DaoConfig config) {
        super(config);
    }
    
    public EspecieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IE INTEGER PRIMARY KEY is the rowid alias, so inserting with a null IE lets SQLite
        // assign it. The index statement after the table reuses constraint, so with ifNotExists
        // true a repeat call skips both the table and IDX_Especie_Tipo.
        db.execSQL("CREATE TABLE " + constraint + "\"Especie\" (" + //
                "\"IE\" INTEGER PRIMARY KEY ," + // 0: IE
                "\"Tipo\" INTEGER," + // 1: Tipo
                "\"NC\" TEXT," + // 2: NC
                "\"RCI\" INTEGER," + // 3: RCI
                "\"RPC\" INTEGER," + // 4: RPC
                "\"UP\" TEXT," + // 5: UP
                "\"IdArtePesca\" TEXT);"); // 6: IdArtePesca
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_Especie_Tipo ON Especie"
                + " (\"Tipo\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes IDX_Especie_Tipo together with the table it indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Especie\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Especie entity) {
        // Resets all slots to NULL, so a null field is stored as NULL instead of an earlier
        // entity's value.
        stmt.clearBindings();
 
        Long IE = entity.getIE();
        if (IE != null) {
            stmt.bindLong(1, IE);
        }
 
        Long Tipo = entity.getTipo();
        if (Tipo != null) {
            stmt.bindLong(2, Tipo);
        }
 
        String NC = entity.getNC();
        if (NC != null) {
            stmt.bindString(3, NC);
        }
 
        Boolean RCI = entity.getRCI();
        if (RCI != null) {
            // true is stored as 1 and false as 0. A null RCI stays unbound and so is stored as
            // NULL, which readEntity turns back into null rather than false.
            stmt.bindLong(4, RCI ? 1L: 0L);
        }
 
        Boolean RPC = entity.getRPC();
        if (RPC != null) {
            stmt.bindLong(5, RPC ? 1L: 0L);
        }
 
        String UP = entity.getUP();
        if (UP != null) {
            stmt.bindString(6, UP);
        }
 
        String IdArtePesca = entity.getIdArtePesca();
        if (IdArtePesca != null) {
            stmt.bindString(7, IdArtePesca);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Especie entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; keep
        // the two in step.
        stmt.clearBindings();
 
        Long IE = entity.getIE();
        if (IE != null) {
            stmt.bindLong(1, IE);
        }
 
        Long Tipo = entity.getTipo();
        if (Tipo != null) {
            stmt.bindLong(2, Tipo);
        }
 
        String NC = entity.getNC();
        if (NC != null) {
            stmt.bindString(3, NC);
        }
 
        Boolean RCI = entity.getRCI();
        if (RCI != null) {
            stmt.bindLong(4, RCI ? 1L: 0L);
        }
 
        Boolean RPC = entity.getRPC();
        if (RPC != null) {
            stmt.bindLong(5, RPC ? 1L: 0L);
        }
 
        String UP = entity.getUP();
        if (UP != null) {
            stmt.bindString(6, UP);
        }
 
        String IdArtePesca = entity.getIdArtePesca();
        if (IdArtePesca != null) {
            stmt.bindString(7, IdArtePesca);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Especie readEntity(Cursor cursor, int offset) {
        // Arguments follow the Especie constructor order. For RCI, a stored 1 reads as true, 0 as
        // false and NULL as null; any other non-zero short also reads as true.
        Especie entity = new Especie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IE
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Tipo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // NC
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // RCI
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // RPC
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // UP
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // IdArtePesca
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Especie entity, int offset) {
        // Refreshes an existing instance in place, using the same column positions and Boolean
        // decoding as the constructor-based readEntity.
        entity.setIE(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTipo(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNC(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRCI(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setRPC(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setUP(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdArtePesca(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Especie entity, long rowId) {
        // Writes the SQLite row id back as IE; row id 15 gives getIE() 15.
        entity.setIE(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Especie entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getIE();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Especie entity) {
        // Dereferences the entity, so callers must pass a non-null one.
        return entity.getIE() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows loaded instances to be refreshed and updated in place.
        return true;
    }
    
}
