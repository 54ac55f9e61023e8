/*
 * Maps Embarcacion objects to and from the "Embarcacion" SQLite table through greenDAO's
 * AbstractDao, keyed by the Long IdEmbarcacion column. The Properties ordinals fix one column
 * order that createTable, both bindValues methods and both readEntity methods share: the bind slot
 * is the ordinal plus one, and the cursor column is the offset plus the ordinal. Writes go from
 * entity to statement through bindValues, reads go from cursor to entity through readEntity, and
 * attachEntity hands the DaoSession to each entity greenDAO attaches. A cached query, built once
 * under a lock and then copied per thread, looks up Embarcacion rows by IdEmbarcacion.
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

public class EmbarcacionDao extends AbstractDao<Embarcacion, Long> {

    /**
     * Table name; it must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "Embarcacion";

    /**
     * Properties of entity Embarcacion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the fourth argument true. Ordinals must stay in
         * step with the column order in createTable and the slots and offsets in bindValues and
         * readEntity; reordering one without the others shifts every value into the wrong column.
         */
        public final static Property IdEmbarcacion = new Property(0, Long.class, "IdEmbarcacion", true, "IdEmbarcacion");
        public final static Property Matricula = new Property(1, String.class, "Matricula", false, "Matricula");
        /**
         * The column is named EMAIL_ARMADOR, not EmailArmador, so raw SQL must use that name,
         * while QueryBuilder callers can use this Property.
         */
        public final static Property EmailArmador = new Property(2, String.class, "EmailArmador", false, "EMAIL_ARMADOR");
        public final static Property PermisoPesca = new Property(3, String.class, "PermisoPesca", false, "PermisoPesca");
        public final static Property LogoRIBE = new Property(4, String.class, "LogoRIBE", false, "LogoRIBE");
        public final static Property Nombre = new Property(5, String.class, "Nombre", false, "Nombre");
        public final static Property Pais = new Property(6, String.class, "Pais", false, "Pais");
        public final static Property FVPP = new Property(7, String.class, "FVPP", false, "FVPP");
        public final static Property DPZ = new Property(8, String.class, "DPZ", false, "DPZ");
        public final static Property DPA = new Property(9, String.class, "DPA", false, "DPA");
        public final static Property IdCapitan = new Property(10, Integer.class, "IdCapitan", false, "IdCapitan");
        public final static Property TpRegistro = new Property(11, String.class, "tpRegistro", false, "tpRegistro");
        public final static Property NrEmbarcacion = new Property(12, Integer.class, "nrEmbarcacion", false, "nrEmbarcacion");
    }

    /**
     * Session passed to entities in attachEntity; it stays null when the one-argument constructor
     * builds the DAO.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call of _queryDatosPesca_Embarcacion and reused afterwards; creation is
     * guarded by synchronizing on this DAO.
     */
    private Query<Embarcacion> datosPesca_EmbarcacionQuery;


    public EmbarcacionDao(DaoConfig config) {
        super(config);
    }

    public EmbarcacionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes IdEmbarcacion SQLite's rowid alias, so inserting with a null
        // id lets SQLite pick the key, which updateKeyAfterInsert then writes back.
        db.execSQL("CREATE TABLE " + constraint + "\"Embarcacion\" (" + //
                "\"IdEmbarcacion\" INTEGER PRIMARY KEY ," + // 0: IdEmbarcacion
                "\"Matricula\" TEXT," + // 1: Matricula
                "\"EMAIL_ARMADOR\" TEXT," + // 2: EmailArmador
                "\"PermisoPesca\" TEXT," + // 3: PermisoPesca
                "\"LogoRIBE\" TEXT," + // 4: LogoRIBE
                "\"Nombre\" TEXT," + // 5: Nombre
                "\"Pais\" TEXT," + // 6: Pais
                "\"FVPP\" TEXT," + // 7: FVPP
                "\"DPZ\" TEXT," + // 8: DPZ
                "\"DPA\" TEXT," + // 9: DPA
                "\"IdCapitan\" INTEGER," + // 10: IdCapitan
                "\"tpRegistro\" TEXT," + // 11: TpRegistro
                "\"nrEmbarcacion\" INTEGER);"); // 12: NrEmbarcacion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is already absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Embarcacion\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Embarcacion entity) {
        // Clearing first sets every slot back to NULL, so a field that is null now is stored as
        // NULL rather than keeping a value bound for an earlier entity; each null check below
        // relies on this.
        stmt.clearBindings();
 
        Long IdEmbarcacion = entity.getIdEmbarcacion();
        if (IdEmbarcacion != null) {
            // Slots are one-based: property ordinal 0 goes to slot 1, and ordinal 12
            // (NrEmbarcacion) goes to slot 13.
            stmt.bindLong(1, IdEmbarcacion);
        }
 
        String Matricula = entity.getMatricula();
        if (Matricula != null) {
            stmt.bindString(2, Matricula);
        }
 
        String EmailArmador = entity.getEmailArmador();
        if (EmailArmador != null) {
            stmt.bindString(3, EmailArmador);
        }
 
        String PermisoPesca = entity.getPermisoPesca();
        if (PermisoPesca != null) {
            stmt.bindString(4, PermisoPesca);
        }
 
        String LogoRIBE = entity.getLogoRIBE();
        if (LogoRIBE != null) {
            stmt.bindString(5, LogoRIBE);
        }
 
        String Nombre = entity.getNombre();
        if (Nombre != null) {
            stmt.bindString(6, Nombre);
        }
 
        String Pais = entity.getPais();
        if (Pais != null) {
            stmt.bindString(7, Pais);
        }
 
        String FVPP = entity.getFVPP();
        if (FVPP != null) {
            stmt.bindString(8, FVPP);
        }
 
        String DPZ = entity.getDPZ();
        if (DPZ != null) {
            stmt.bindString(9, DPZ);
        }
 
        String DPA = entity.getDPA();
        if (DPA != null) {
            stmt.bindString(10, DPA);
        }
 
        Integer IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            // The Integer widens to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(11, IdCapitan);
        }
 
        String TpRegistro = entity.getTpRegistro();
        if (TpRegistro != null) {
            stmt.bindString(12, TpRegistro);
        }
 
        Integer NrEmbarcacion = entity.getNrEmbarcacion();
        if (NrEmbarcacion != null) {
            stmt.bindLong(13, NrEmbarcacion);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Embarcacion entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // two must be kept identical.
        stmt.clearBindings();
 
        Long IdEmbarcacion = entity.getIdEmbarcacion();
        if (IdEmbarcacion != null) {
            stmt.bindLong(1, IdEmbarcacion);
        }
 
        String Matricula = entity.getMatricula();
        if (Matricula != null) {
            stmt.bindString(2, Matricula);
        }
 
        String EmailArmador = entity.getEmailArmador();
        if (EmailArmador != null) {
            stmt.bindString(3, EmailArmador);
        }
 
        String PermisoPesca = entity.getPermisoPesca();
        if (PermisoPesca != null) {
            stmt.bindString(4, PermisoPesca);
        }
 
        String LogoRIBE = entity.getLogoRIBE();
        if (LogoRIBE != null) {
            stmt.bindString(5, LogoRIBE);
        }
 
        String Nombre = entity.getNombre();
        if (Nombre != null) {
            stmt.bindString(6, Nombre);
        }
 
        String Pais = entity.getPais();
        if (Pais != null) {
            stmt.bindString(7, Pais);
        }
 
        String FVPP = entity.getFVPP();
        if (FVPP != null) {
            stmt.bindString(8, FVPP);
        }
 
        String DPZ = entity.getDPZ();
        if (DPZ != null) {
            stmt.bindString(9, DPZ);
        }
 
        String DPA = entity.getDPA();
        if (DPA != null) {
            stmt.bindString(10, DPA);
        }
 
        Integer IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(11, IdCapitan);
        }
 
        String TpRegistro = entity.getTpRegistro();
        if (TpRegistro != null) {
            stmt.bindString(12, TpRegistro);
        }
 
        Integer NrEmbarcacion = entity.getNrEmbarcacion();
        if (NrEmbarcacion != null) {
            stmt.bindLong(13, NrEmbarcacion);
        }
    }

    @Override
    protected final void attachEntity(Embarcacion entity) {
        super.attachEntity(entity);
        // Each attached entity gets this DAO's session, which is null when the session-less
        // constructor built the DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row slice that starts at offset; a NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Embarcacion readEntity(Cursor cursor, int offset) {
        // Arguments follow Embarcacion's constructor order, which must equal the ordinal order.
        // With offset 5, IdEmbarcacion is read from column 5 and NrEmbarcacion from column 17.
        // Each NULL column becomes null rather than 0 or an empty string.
        Embarcacion entity = new Embarcacion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdEmbarcacion
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Matricula
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EmailArmador
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PermisoPesca
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // LogoRIBE
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Nombre
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Pais
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // FVPP
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DPZ
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // DPA
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // IdCapitan
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // TpRegistro
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // NrEmbarcacion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Embarcacion entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column positions
        // as the constructor-based readEntity.
        entity.setIdEmbarcacion(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatricula(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmailArmador(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPermisoPesca(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogoRIBE(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNombre(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPais(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFVPP(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDPZ(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDPA(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIdCapitan(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTpRegistro(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNrEmbarcacion(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Embarcacion entity, long rowId) {
        // Stores the database row id as the key; an insert that returns row id 42 leaves
        // getIdEmbarcacion() at 42, which matches the column because the column is the rowid
        // alias.
        entity.setIdEmbarcacion(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Embarcacion entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getIdEmbarcacion();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Embarcacion entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one.
        return entity.getIdEmbarcacion() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh and update instances of this entity in place.
        return true;
    }
    
    /** Internal query to resolve the "datosPesca_Embarcacion" to-many relationship of Embarcacion. */
    public List<Embarcacion> _queryDatosPesca_Embarcacion(Long idEmbarcacion) {
        // The lock lets only one thread build the shared query; the parameter is then filled on
        // each call.
        synchronized (this) {
            if (datosPesca_EmbarcacionQuery == null) {
                QueryBuilder<Embarcacion> queryBuilder = queryBuilder();
                // eq(null) only creates parameter 0; the real value is set on each call below.
                queryBuilder.where(Properties.IdEmbarcacion.eq(null));
                datosPesca_EmbarcacionQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // disturb other threads using the shared query.
        Query<Embarcacion> query = datosPesca_EmbarcacionQuery.forCurrentThread();
        query.setParameter(0, idEmbarcacion);
        // Runs the query and returns every matching Embarcacion row, or an empty list if none
        // match.
        return query.list();
    }

}
