/*
 * Maps DatosPesca entities to the DatosPesca table, keyed by a Long stored in column IdDatosPesca,
 * with a nullable Error flag and a nullable IdCapitan. Writes go through bindValues, and reads go
 * through readEntity and readKey at a cursor offset. After an insert, the new row id is copied
 * back into the entity. Entities loaded through a session-aware instance receive that session in
 * attachEntity.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DatosPescaDao extends AbstractDao<DatosPesca, Long> {

    public static final String TABLENAME = "DatosPesca";

    /**
     * Property ordinals 0 to 2 match the column order in createTable and the cursor offsets in
     * readEntity, so adding a column means changing all three together.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "IdDatosPesca");
        public final static Property Error = new Property(1, Boolean.class, "Error", false, "Error");
        public final static Property IdCapitan = new Property(2, Integer.class, "IdCapitan", false, "IdCapitan");
    }

    private DaoSession daoSession;


    /**
     * Without a session, daoSession stays null and attachEntity passes null to each entity it
     * attaches.
     */
    public DatosPescaDao(DaoConfig config) {
        super(config);
    }
    
    public DatosPescaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DatosPesca\" (" + //
                "\"IdDatosPesca\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Error\" INTEGER," + // 1: Error
                "\"IdCapitan\" INTEGER);"); // 2: IdCapitan
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DatosPesca\"";
        db.execSQL(sql);
    }

    /**
     * Statement parameters are 1-based while property ordinals are 0-based, so id binds at 1,
     * Error at 2 and IdCapitan at 3. clearBindings first ensures a null field is written as NULL
     * rather than keeping the previous entity's value, and a null id lets SQLite assign the next
     * key. Error is stored as 1 or 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DatosPesca entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean Error = entity.getError();
        if (Error != null) {
            stmt.bindLong(2, Error ? 1L: 0L);
        }
 
        Integer IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(3, IdCapitan);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for callers holding a raw Android
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DatosPesca entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean Error = entity.getError();
        if (Error != null) {
            stmt.bindLong(2, Error ? 1L: 0L);
        }
 
        Integer IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(3, IdCapitan);
        }
    }

    @Override
    protected final void attachEntity(DatosPesca entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset lets the entity be read from the middle of a joined row: with offset 3, id comes from
     * column 3, Error from 4 and IdCapitan from 5. Error is true for any nonzero stored value, and
     * NULL columns stay null.
     */
    @Override
    public DatosPesca readEntity(Cursor cursor, int offset) {
        DatosPesca entity = new DatosPesca( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // Error
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // IdCapitan
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DatosPesca entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setError(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setIdCapitan(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /**
     * rowId is the key SQLite returned for the insert; because the key column is INTEGER PRIMARY
     * KEY, it equals the new IdDatosPesca.
     */
    @Override
    protected final Long updateKeyAfterInsert(DatosPesca entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DatosPesca entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only once the entity has an id, either set by the caller or filled in by
     * updateKeyAfterInsert after an insert.
     */
    @Override
    public boolean hasKey(DatosPesca entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
