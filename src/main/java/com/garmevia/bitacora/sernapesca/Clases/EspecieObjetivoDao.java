/*
 * Maps EspecieObjetivo objects to rows of the "Especieobjetivo" SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. Both bindValues overloads write entity
 * fields into statement slots 1 to 8 in column order. readKey and the two readEntity methods read
 * them back from a cursor, at the same column order shifted by an offset.
 * _queryDatosPesca_EspecieObjetivo lists the rows whose IEO equals a given value, using one query
 * that is built lazily and then shared.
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

public class EspecieObjetivoDao extends AbstractDao<EspecieObjetivo, Long> {

    /**
     * greenDAO uses this name for generated SQL, so it must match the quoted table name used in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "Especieobjetivo";

    /**
     * Properties of entity EspecieObjetivo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column ordinal that bindValues (slot ordinal plus one) and
         * readEntity (offset plus ordinal) rely on; only Id passes true, marking it as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property IEO = new Property(1, Long.class, "IEO", false, "IEO");
        public final static Property NC = new Property(2, String.class, "NC", false, "NC");
        /**
         * RCI and RPC are Boolean in Java but stored in INTEGER columns as 1 or 0.
         */
        public final static Property RCI = new Property(3, Boolean.class, "RCI", false, "RCI");
        public final static Property RPC = new Property(4, Boolean.class, "RPC", false, "RPC");
        public final static Property GR = new Property(5, Integer.class, "GR", false, "GR");
        public final static Property UP = new Property(6, String.class, "UP", false, "UP");
        public final static Property ConteoTop = new Property(7, Integer.class, "ConteoTop", false, "ConteoTop");
    }

    /**
     * Built on first use inside _queryDatosPesca_EspecieObjetivo under a lock on this DAO, then
     * reused for every later call.
     */
    private Query<EspecieObjetivo> datosPesca_EspecieObjetivoQuery;

    public EspecieObjetivoDao(DaoConfig config) {
        super(config);
    }
    
    public EspecieObjetivoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The same optional guard is applied to both the table and the IEO index, so calling this
        // with true on an existing schema does nothing.
        db.execSQL("CREATE TABLE " + constraint + "\"Especieobjetivo\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"IEO\" INTEGER," + // 1: IEO
                "\"NC\" TEXT," + // 2: NC
                "\"RCI\" INTEGER," + // 3: RCI
                "\"RPC\" INTEGER," + // 4: RPC
                "\"GR\" INTEGER," + // 5: GR
                "\"UP\" TEXT," + // 6: UP
                "\"ConteoTop\" INTEGER);"); // 7: ConteoTop
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_Especieobjetivo_IEO ON Especieobjetivo" +
                " (\"IEO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Especieobjetivo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EspecieObjetivo entity) {
        // Clearing first means a null field leaves its slot unbound and is stored as SQL NULL,
        // instead of keeping the value bound for the previous entity when the statement is reused.
        stmt.clearBindings();
 
        // A null Id leaves slot 1 unbound, so the AUTOINCREMENT primary key assigns the next rowid
        // on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long IEO = entity.getIEO();
        if (IEO != null) {
            stmt.bindLong(2, IEO);
        }
 
        String NC = entity.getNC();
        if (NC != null) {
            stmt.bindString(3, NC);
        }
 
        Boolean RCI = entity.getRCI();
        if (RCI != null) {
            // true is stored as 1 and false as 0; a null RCI stays unbound and becomes NULL.
            stmt.bindLong(4, RCI ? 1L: 0L);
        }
 
        Boolean RPC = entity.getRPC();
        if (RPC != null) {
            stmt.bindLong(5, RPC ? 1L: 0L);
        }
 
        Integer GR = entity.getGR();
        if (GR != null) {
            stmt.bindLong(6, GR);
        }
 
        String UP = entity.getUP();
        if (UP != null) {
            stmt.bindString(7, UP);
        }
 
        Integer ConteoTop = entity.getConteoTop();
        if (ConteoTop != null) {
            stmt.bindLong(8, ConteoTop);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EspecieObjetivo entity) {
        // Same slot mapping as the DatabaseStatement overload, for Android's SQLiteStatement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long IEO = entity.getIEO();
        if (IEO != null) {
            stmt.bindLong(2, IEO);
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
 
        Integer GR = entity.getGR();
        if (GR != null) {
            stmt.bindLong(6, GR);
        }
 
        String UP = entity.getUP();
        if (UP != null) {
            stmt.bindString(7, UP);
        }
 
        Integer ConteoTop = entity.getConteoTop();
        if (ConteoTop != null) {
            stmt.bindLong(8, ConteoTop);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the Id column at the start of the entity's columns; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EspecieObjetivo readEntity(Cursor cursor, int offset) {
        // Booleans come back as true for any non-zero value, so a stored 2 would read as true;
        // NULL columns become null fields rather than 0 or false.
        EspecieObjetivo entity = new EspecieObjetivo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // IEO
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // NC
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // RCI
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // RPC
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // GR
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // UP
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // ConteoTop
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EspecieObjetivo entity, int offset) {
        // Overwrites every field of the existing object, including setting fields to null where
        // the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIEO(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNC(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRCI(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setRPC(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setGR(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUP(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConteoTop(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EspecieObjetivo entity, long rowId) {
        // The rowid from the insert becomes the entity's Id, so an entity inserted with a null Id
        // carries its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EspecieObjetivo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EspecieObjetivo entity) {
        // True once an Id was set by the caller or assigned by updateKeyAfterInsert.
        return entity.getId() !=  null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the EspecieObjetivo to-many relationship of DatosPesca. */
    public List<EspecieObjetivo> _queryDatosPesca_EspecieObjetivo(Long IEO) {
        // The lock covers only the lazy build, so concurrent first calls create the shared query
        // once.
        synchronized (this) {
            if (datosPesca_EspecieObjetivoQuery == null) {
                QueryBuilder<EspecieObjetivo> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real IEO is set per call below.
                queryBuilder.where(Properties.IEO.eq(null));
                datosPesca_EspecieObjetivoQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // does not change the value another thread is using.
        Query<EspecieObjetivo> query = datosPesca_EspecieObjetivoQuery.forCurrentThread();
        query.setParameter(0, IEO);
        return query.list();
    }

}
