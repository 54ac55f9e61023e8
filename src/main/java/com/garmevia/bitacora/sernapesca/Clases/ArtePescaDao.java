/*
 * Maps ArtePesca entities to and from the SQLite table "ArtePesca" for greenDAO: it creates and
 * drops the table, binds entity fields to statement parameters and rebuilds entities from cursor
 * rows. Column order is shared by the Properties ordinals, the CREATE TABLE statement, the bind
 * positions (ordinal + 1) and the cursor offsets, so all four must change together.
 * IdArtePescaGeneric is the auto-incremented primary key, written back into the entity after
 * insert. A cached, parameterised query returns every row whose IdEmbarcacion matches a given
 * value.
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
 * DAO for table "ArtePesca".
*/
public class ArtePescaDao extends AbstractDao<ArtePesca, Long> {

    /**
     * Table name used by the base class; createTable and dropTable spell the same name out
     * literally, so a rename must touch both.
     */
    public static final String TABLENAME = "ArtePesca";

    /**
     * Properties of entity ArtePesca.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column position: readEntity reads it at offset + ordinal and
         * bindValues binds it at ordinal + 1, e.g. Nombre is ordinal 4, read at offset+4 and bound
         * at position 5. Only this property passes true, marking it as the primary key.
         */
        public final static Property IdArtePescaGeneric = new Property(0, Long.class, "IdArtePescaGeneric", true, "IdArtePescaGeneric");
        public final static Property IdArtePesca = new Property(1, Long.class, "IdArtePesca", false, "IdArtePesca");
        public final static Property IdSubSector = new Property(2, Integer.class, "IdSubSector", false, "IdSubSector");
        public final static Property IdSector = new Property(3, Integer.class, "IdSector", false, "IdSector");
        public final static Property Nombre = new Property(4, String.class, "Nombre", false, "Nombre");
        public final static Property DZP = new Property(5, String.class, "DZP", false, "DZP");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0.
         */
        public final static Property RAB = new Property(6, Boolean.class, "RAB", false, "RAB");
        public final static Property RCA = new Property(7, Boolean.class, "RCA", false, "RCA");
        public final static Property RCB = new Property(8, Boolean.class, "RCB", false, "RCB");
        public final static Property RFP = new Property(9, Boolean.class, "RFP", false, "RFP");
        public final static Property RIP = new Property(10, Boolean.class, "RIP", false, "RIP");
        public final static Property CMLA = new Property(11, Integer.class, "CMLA", false, "CMLA");
        public final static Property RCAB = new Property(12, Boolean.class, "RCAB", false, "RCAB");
        public final static Property RCCB = new Property(13, Boolean.class, "RCCB", false, "RCCB");
        public final static Property RCFP = new Property(14, Boolean.class, "RCFP", false, "RCFP");
        public final static Property RCIP = new Property(15, Boolean.class, "RCIP", false, "RCIP");
        public final static Property CMLSRC = new Property(16, Integer.class, "CMLSRC", false, "CMLSRC");
        /**
         * Filtered on by _queryEmbarcacion_ArtePesca and backed by its own index in createTable.
         */
        public final static Property IdEmbarcacion = new Property(17, Long.class, "IdEmbarcacion", false, "IdEmbarcacion");
    }

    /**
     * Built on first use by _queryEmbarcacion_ArtePesca and then reused for every later call; null
     * until then.
     */
    private Query<ArtePesca> embarcacion_ArtePescaQuery;

    public ArtePescaDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the first constructor, but also hands the DaoSession to the base class.
     */
    public ArtePescaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix goes on the table and on both indexes. With true, calling this again on an
        // existing schema does nothing; with false, a second call fails at CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes the key the SQLite rowid and stops ids of
        // deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"ArtePesca\" (" + //
                "\"IdArtePescaGeneric\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: IdArtePescaGeneric
                "\"IdArtePesca\" INTEGER," + // 1: IdArtePesca
                "\"IdSubSector\" INTEGER," + // 2: IdSubSector
                "\"IdSector\" INTEGER," + // 3: IdSector
                "\"Nombre\" TEXT," + // 4: Nombre
                "\"DZP\" TEXT," + // 5: DZP
                "\"RAB\" INTEGER," + // 6: RAB
                "\"RCA\" INTEGER," + // 7: RCA
                "\"RCB\" INTEGER," + // 8: RCB
                "\"RFP\" INTEGER," + // 9: RFP
                "\"RIP\" INTEGER," + // 10: RIP
                "\"CMLA\" INTEGER," + // 11: CMLA
                "\"RCAB\" INTEGER," + // 12: RCAB
                "\"RCCB\" INTEGER," + // 13: RCCB
                "\"RCFP\" INTEGER," + // 14: RCFP
                "\"RCIP\" INTEGER," + // 15: RCIP
                "\"CMLSRC\" INTEGER," + // 16: CMLSRC
                "\"IdEmbarcacion\" INTEGER);"); // 17: IdEmbarcacion
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_ArtePesca_IdArtePesca ON ArtePesca" +
                " (\"IdArtePesca\" ASC);");
        // Speeds up the IdEmbarcacion lookup done by _queryEmbarcacion_ArtePesca.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ArtePesca_IdEmbarcacion ON ArtePesca" +
                " (\"IdEmbarcacion\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so the two indexes need no DROP INDEX of
        // their own.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ArtePesca\"";
        db.execSQL(sql);
    }

    /**
     * Binds the 18 fields to 1-based parameters for greenDAO's Database wrapper; the
     * SQLiteStatement overload below must keep the same positions.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArtePesca entity) {
        // Resets every parameter to NULL first. A reused statement could otherwise keep a value
        // from the previous entity in a position this entity leaves null.
        stmt.clearBindings();
 
        Long IdArtePescaGeneric = entity.getIdArtePescaGeneric();
        if (IdArtePescaGeneric != null) {
            // A null key leaves position 1 NULL, so SQLite assigns a new rowid on insert.
            stmt.bindLong(1, IdArtePescaGeneric);
        }
 
        Long IdArtePesca = entity.getIdArtePesca();
        if (IdArtePesca != null) {
            stmt.bindLong(2, IdArtePesca);
        }
 
        Integer IdSubSector = entity.getIdSubSector();
        if (IdSubSector != null) {
            stmt.bindLong(3, IdSubSector);
        }
 
        Integer IdSector = entity.getIdSector();
        if (IdSector != null) {
            stmt.bindLong(4, IdSector);
        }
 
        String Nombre = entity.getNombre();
        if (Nombre != null) {
            stmt.bindString(5, Nombre);
        }
 
        String DZP = entity.getDZP();
        if (DZP != null) {
            stmt.bindString(6, DZP);
        }
 
        Boolean RAB = entity.getRAB();
        if (RAB != null) {
            // true binds 1 and false binds 0; a null Boolean leaves position 7 NULL, so the column
            // can hold three states.
            stmt.bindLong(7, RAB ? 1L: 0L);
        }
 
        Boolean RCA = entity.getRCA();
        if (RCA != null) {
            stmt.bindLong(8, RCA ? 1L: 0L);
        }
 
        Boolean RCB = entity.getRCB();
        if (RCB != null) {
            stmt.bindLong(9, RCB ? 1L: 0L);
        }
 
        Boolean RFP = entity.getRFP();
        if (RFP != null) {
            stmt.bindLong(10, RFP ? 1L: 0L);
        }
 
        Boolean RIP = entity.getRIP();
        if (RIP != null) {
            stmt.bindLong(11, RIP ? 1L: 0L);
        }
 
        Integer CMLA = entity.getCMLA();
        if (CMLA != null) {
            // Integer values are widened to long, since binding takes only long for whole numbers.
            stmt.bindLong(12, CMLA);
        }
 
        Boolean RCAB = entity.getRCAB();
        if (RCAB != null) {
            stmt.bindLong(13, RCAB ? 1L: 0L);
        }
 
        Boolean RCCB = entity.getRCCB();
        if (RCCB != null) {
            stmt.bindLong(14, RCCB ? 1L: 0L);
        }
 
        Boolean RCFP = entity.getRCFP();
        if (RCFP != null) {
            stmt.bindLong(15, RCFP ? 1L: 0L);
        }
 
        Boolean RCIP = entity.getRCIP();
        if (RCIP != null) {
            stmt.bindLong(16, RCIP ? 1L: 0L);
        }
 
        Integer CMLSRC = entity.getCMLSRC();
        if (CMLSRC != null) {
            stmt.bindLong(17, CMLSRC);
        }
 
        Long IdEmbarcacion = entity.getIdEmbarcacion();
        if (IdEmbarcacion != null) {
            // Last position, 18, is ordinal 17 plus one; a new column needs its next position here
            // and in the overload below.
            stmt.bindLong(18, IdEmbarcacion);
        }
    }

    /**
     * Same mapping for Android's own SQLiteStatement. It repeats the method above line for line,
     * so a change to one must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArtePesca entity) {
        // Cleared for the same reason as in the overload above: unset positions must read as NULL.
        stmt.clearBindings();
 
        Long IdArtePescaGeneric = entity.getIdArtePescaGeneric();
        if (IdArtePescaGeneric != null) {
            stmt.bindLong(1, IdArtePescaGeneric);
        }
 
        Long IdArtePesca = entity.getIdArtePesca();
        if (IdArtePesca != null) {
            stmt.bindLong(2, IdArtePesca);
        }
 
        Integer IdSubSector = entity.getIdSubSector();
        if (IdSubSector != null) {
            stmt.bindLong(3, IdSubSector);
        }
 
        Integer IdSector = entity.getIdSector();
        if (IdSector != null) {
            stmt.bindLong(4, IdSector);
        }
 
        String Nombre = entity.getNombre();
        if (Nombre != null) {
            stmt.bindString(5, Nombre);
        }
 
        String DZP = entity.getDZP();
        if (DZP != null) {
            stmt.bindString(6, DZP);
        }
 
        Boolean RAB = entity.getRAB();
        if (RAB != null) {
            stmt.bindLong(7, RAB ? 1L: 0L);
        }
 
        Boolean RCA = entity.getRCA();
        if (RCA != null) {
            stmt.bindLong(8, RCA ? 1L: 0L);
        }
 
        Boolean RCB = entity.getRCB();
        if (RCB != null) {
            stmt.bindLong(9, RCB ? 1L: 0L);
        }
 
        Boolean RFP = entity.getRFP();
        if (RFP != null) {
            stmt.bindLong(10, RFP ? 1L: 0L);
        }
 
        Boolean RIP = entity.getRIP();
        if (RIP != null) {
            stmt.bindLong(11, RIP ? 1L: 0L);
        }
 
        Integer CMLA = entity.getCMLA();
        if (CMLA != null) {
            stmt.bindLong(12, CMLA);
        }
 
        Boolean RCAB = entity.getRCAB();
        if (RCAB != null) {
            stmt.bindLong(13, RCAB ? 1L: 0L);
        }
 
        Boolean RCCB = entity.getRCCB();
        if (RCCB != null) {
            stmt.bindLong(14, RCCB ? 1L: 0L);
        }
 
        Boolean RCFP = entity.getRCFP();
        if (RCFP != null) {
            stmt.bindLong(15, RCFP ? 1L: 0L);
        }
 
        Boolean RCIP = entity.getRCIP();
        if (RCIP != null) {
            stmt.bindLong(16, RCIP ? 1L: 0L);
        }
 
        Integer CMLSRC = entity.getCMLSRC();
        if (CMLSRC != null) {
            stmt.bindLong(17, CMLSRC);
        }
 
        Long IdEmbarcacion = entity.getIdEmbarcacion();
        if (IdEmbarcacion != null) {
            stmt.bindLong(18, IdEmbarcacion);
        }
    }

    /**
     * The offset is where this entity's columns start in the row. It is 0 for a plain query and
     * larger when other columns come first; e.g. with offset 18 the key is read from column 18.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked before getLong, so a NULL column gives a null key instead of whatever
        // getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from 18 consecutive columns in ordinal order; the arguments must match
     * the order of the ArtePesca constructor's parameters.
     */
    @Override
    public ArtePesca readEntity(Cursor cursor, int offset) {
        ArtePesca entity = new ArtePesca( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdArtePescaGeneric
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // IdArtePesca
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // IdSubSector
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // IdSector
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Nombre
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DZP
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // RAB
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // RCA
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // RCB
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // RFP
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // RIP
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // CMLA
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // RCAB
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // RCCB
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // RCFP
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // RCIP
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // CMLSRC
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // IdEmbarcacion
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance, the key included, using the same offsets as
     * the constructor variant above.
     */
    @Override
    public void readEntity(Cursor cursor, ArtePesca entity, int offset) {
        // Fields are set to null wherever the column is NULL, so old values on the instance do not
        // survive.
        entity.setIdArtePescaGeneric(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdArtePesca(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdSubSector(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIdSector(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNombre(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDZP(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRAB(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setRCA(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setRCB(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setRFP(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setRIP(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setCMLA(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setRCAB(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setRCCB(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setRCFP(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setRCIP(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setCMLSRC(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setIdEmbarcacion(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /**
     * After an insert SQLite reports the new rowid, which equals the INTEGER PRIMARY KEY. Storing
     * it makes hasKey true afterwards; e.g. rowId 42 sets IdArtePescaGeneric to 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(ArtePesca entity, long rowId) {
        entity.setIdArtePescaGeneric(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ArtePesca entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getIdArtePescaGeneric();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ArtePesca entity) {
        // An entity whose key is null counts as not yet stored. It becomes keyed once
        // updateKeyAfterInsert runs.
        return entity.getIdArtePescaGeneric() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows the base class to run updates on stored ArtePesca rows.
        return true;
    }
    
    /** Internal query to resolve the to-many relationship of Embarcacion to ArtePesca. */
    public List<ArtePesca> _queryEmbarcacion_ArtePesca(Long idEmbarcacion) {
        // The lock makes concurrent first calls build the query only once. Only the build is
        // guarded; execution happens outside the lock.
        synchronized (this) {
            if (embarcacion_ArtePescaQuery == null) {
                QueryBuilder<ArtePesca> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 in the built query; the real value is
                // set on each call below.
                queryBuilder.where(Properties.IdEmbarcacion.eq(null));
                // The cached query keeps that one open parameter, so later calls reuse it without
                // building SQL again.
                embarcacion_ArtePescaQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so setting the
        // parameter cannot clash with another thread using the same cached query.
        Query<ArtePesca> query = embarcacion_ArtePescaQuery.forCurrentThread();
        // Slot 0 is the one reserved by eq(null) above.
        query.setParameter(0, idEmbarcacion);
        // Runs the query and returns every row with the given IdEmbarcacion, or an empty list when
        // none match.
        return query.list();
    }

}
