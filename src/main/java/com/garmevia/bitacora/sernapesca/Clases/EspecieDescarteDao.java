/*
 * Maps EspecieDescarte objects to rows of the SQLite table EspecieDescarte through the greenDAO
 * AbstractDao contract. Column order is set by the Properties ordinals, and createTable, both
 * bindValues overloads and both readEntity methods keep that same order: ordinal n is cursor
 * offset n and statement parameter n+1. Writes go from the entity through bindValues into a
 * statement, and reads go from a cursor through readEntity. After an insert the new key returns to
 * the entity through updateKeyAfterInsert. _queryDatosPesca_EspecieDescarte lists every row whose
 * IED equals a given value, using one cached query.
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

/**
 * DAO for table "EspecieDescarte".
*/
public class EspecieDescarteDao extends AbstractDao<EspecieDescarte, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "EspecieDescarte";

    /**
     * Properties of entity EspecieDescarte.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position used by the cursor reads; Id is the only
         * property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property IED = new Property(1, Long.class, "IED", false, "IED");
        public final static Property NC = new Property(2, String.class, "NC", false, "NC");
        /**
         * Declared Boolean here but kept in an INTEGER column as 1 or 0, and the same holds for
         * RPC.
         */
        public final static Property RCI = new Property(3, Boolean.class, "RCI", false, "RCI");
        public final static Property RPC = new Property(4, Boolean.class, "RPC", false, "RPC");
        public final static Property GR = new Property(5, Integer.class, "GR", false, "GR");
        public final static Property UP = new Property(6, String.class, "UP", false, "UP");
        public final static Property ConteoTop = new Property(7, Integer.class, "ConteoTop", false, "ConteoTop");
    }

    /**
     * Null until the first call of _queryDatosPesca_EspecieDescarte builds it, then reused by
     * every later call.
     */
    private Query<EspecieDescarte> datosPesca_EspecieDescarteQuery;

    public EspecieDescarteDao(DaoConfig config) {
        super(config);
    }
    
    public EspecieDescarteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and the index, so a repeated call with true fails on
        // neither.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because Id is INTEGER PRIMARY KEY AUTOINCREMENT, a row inserted with a NULL Id gets a
        // fresh id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"EspecieDescarte\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"IED\" INTEGER," + // 1: IED
                "\"NC\" TEXT," + // 2: NC
                "\"RCI\" INTEGER," + // 3: RCI
                "\"RPC\" INTEGER," + // 4: RPC
                "\"GR\" INTEGER," + // 5: GR
                "\"UP\" TEXT," + // 6: UP
                "\"ConteoTop\" INTEGER);"); // 7: ConteoTop
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_EspecieDescarte_IED ON EspecieDescarte" +
                " (\"IED\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes together with it, so IDX_EspecieDescarte_IED needs no
        // statement of its own.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EspecieDescarte\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EspecieDescarte entity) {
        // The statement is reused for many entities; clearing first stops the previous entity's
        // values from staying in parameters that are skipped for null fields, and an unbound
        // parameter is stored as NULL.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            // Parameter positions are 1-based, one more than the ordinal; a null Id leaves
            // position 1 as NULL so SQLite assigns the id.
            stmt.bindLong(1, Id);
        }
 
        Long IED = entity.getIED();
        if (IED != null) {
            stmt.bindLong(2, IED);
        }
 
        String NC = entity.getNC();
        if (NC != null) {
            stmt.bindString(3, NC);
        }
 
        Boolean RCI = entity.getRCI();
        if (RCI != null) {
            // true is stored as 1 and false as 0, while null stays NULL, so all three states
            // survive a round trip.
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
    protected final void bindValues(SQLiteStatement stmt, EspecieDescarte entity) {
        // Binds exactly as the DatabaseStatement overload does, for a raw SQLiteStatement; the two
        // must change together.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        Long IED = entity.getIED();
        if (IED != null) {
            stmt.bindLong(2, IED);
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
        // offset is where this entity's columns start in the cursor row, nonzero when other
        // columns come first; with offset 8 the Id is read from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EspecieDescarte readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order; a boolean column reads true for any
        // nonzero value, so a stored 2 also gives true.
        EspecieDescarte entity = new EspecieDescarte( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // IED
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
    public void readEntity(Cursor cursor, EspecieDescarte entity, int offset) {
        // Refills an existing object instead of creating one; a NULL column overwrites the field
        // with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIED(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNC(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRCI(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setRPC(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setGR(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUP(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConteoTop(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EspecieDescarte entity, long rowId) {
        // With an INTEGER PRIMARY KEY the SQLite rowid is the Id column, so writing it back keeps
        // the object and its row in step.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EspecieDescarte entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EspecieDescarte entity) {
        // Needs a non-null entity; false means the entity has no id yet, as before its first
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO the entity has setters, so the key can be written into it after an
        // insert.
        return true;
    }
    
    /** Internal query to resolve the to-many relationship of DatosPesca to EspecieDescarte. */
    public List<EspecieDescarte> _queryDatosPesca_EspecieDescarte(Long IED) {
        // Locking the DAO lets only one thread build the shared query; eq(null) is a placeholder
        // that becomes parameter 0.
        synchronized (this) {
            if (datosPesca_EspecieDescarteQuery == null) {
                QueryBuilder<EspecieDescarte> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.IED.eq(null));
                datosPesca_EspecieDescarteQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter cannot clash
        // with other threads; with IED 15 the result is every row whose IED column is 15, found
        // through the IED index.
        Query<EspecieDescarte> query = datosPesca_EspecieDescarteQuery.forCurrentThread();
        query.setParameter(0, IED);
        return query.list();
    }

}
