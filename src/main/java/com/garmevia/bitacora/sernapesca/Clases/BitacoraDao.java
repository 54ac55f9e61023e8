/*
 * Maps Bitacora objects to and from the SQLite table "Bitacora" through greenDAO's AbstractDao,
 * with a Long key. The Properties constants, the column list in createTable, the bind indexes in
 * both bindValues methods and the cursor offsets in readEntity all follow one column order, 0 to
 * 27, so adding, removing or moving a column means changing all of them together. Writes go
 * through bindValues, which binds each non-null field at its ordinal plus one. Reads go through
 * readKey and readEntity, counting from a start offset the caller gives. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity, and getKey and hasKey report it
 * from there.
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
 * DAO for table "Bitacora".
 */
public class BitacoraDao extends AbstractDao<Bitacora, Long> {

    /**
     * Table name used by dropTable and createTable; both write it quoted inline rather than
     * reading this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "Bitacora";

    /**
     * Properties of entity Bitacora.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal. It equals the cursor offset used in
         * readEntity and is one less than the 1-based bind index in bindValues; for example Estado
         * is ordinal 5, read at offset + 5 and bound at index 6. The fourth argument marks
         * IdBitacora as the only primary key.
         */
        public final static Property IdBitacora = new Property(0, Long.class, "IdBitacora", true, "IdBitacora");
        public final static Property BitacoraUUID = new Property(1, String.class, "BitacoraUUID", false, "BitacoraUUID");
        public final static Property IdCapitan = new Property(2, Long.class, "IdCapitan", false, "IdCapitan");
        public final static Property IdPuerto = new Property(3, Long.class, "IdPuerto", false, "IdPuerto");
        public final static Property IdEmbarcacion = new Property(4, Long.class, "IdEmbarcacion", false, "IdEmbarcacion");
        public final static Property Estado = new Property(5, Integer.class, "Estado", false, "Estado");
        public final static Property Permiso = new Property(6, String.class, "Permiso", false, "Permiso");
        public final static Property Matricula = new Property(7, String.class, "Matricula", false, "Matricula");
        public final static Property FechaVigenciaPermisoPesca = new Property(8, String.class, "FechaVigenciaPermisoPesca", false, "FechaVigenciaPermisoPesca");
        public final static Property Latitud = new Property(9, String.class, "Latitud", false, "Latitud");
        public final static Property Longitud = new Property(10, String.class, "Longitud", false, "Longitud");
        public final static Property LatitudArribo = new Property(11, String.class, "LatitudArribo", false, "LatitudArribo");
        public final static Property LongitudArribo = new Property(12, String.class, "LongitudArribo", false, "LongitudArribo");
        public final static Property FechaHoraCreacion = new Property(13, String.class, "FechaHoraCreacion", false, "FechaHoraCreacion");
        /**
         * The column name here ends in a space, matching the quoted name "FechaHoraCierre " in
         * createTable, so a query naming this column must use it exactly, space included.
         */
        public final static Property FechaHoraCierre = new Property(14, String.class, "FechaHoraCierre", false, "FechaHoraCierre ");
        public final static Property Pais = new Property(15, String.class, "Pais", false, "Pais");
        public final static Property IdPuertoArribo = new Property(16, Long.class, "IdPuertoArribo", false, "IdPuertoArribo");
        public final static Property PuertoZarpeNuevo = new Property(17, String.class, "PuertoZarpeNuevo", false, "PuertoZarpeNuevo");
        public final static Property PuertoArriboNuevo = new Property(18, String.class, "PuertoArriboNuevo", false, "PuertoArriboNuevo");
        public final static Property Codigo = new Property(19, String.class, "Codigo", false, "Codigo");
        public final static Property Url = new Property(20, String.class, "Url", false, "Url");
        public final static Property LogoRIBE = new Property(21, String.class, "LogoRIBE", false, "LogoRIBE");
        /**
         * "Order" is an SQL keyword; it works as a column name only because createTable quotes
         * every column name.
         */
        public final static Property Order = new Property(22, Integer.class, "Order", false, "Order");
        public final static Property AvisoRecalada = new Property(23, Integer.class, "AvisoRecalada", false, "AvisoRecalada");
        public final static Property CodPuertoInicio = new Property(24, Integer.class, "codPuertoInicio", false, "codPuertoInicio");
        public final static Property CodPuertoFin = new Property(25, Integer.class, "codPuertoFin", false, "codPuertoFin");
        public final static Property TpRegistro = new Property(26, String.class, "tpRegistro", false, "tpRegistro");
        public final static Property NrEmbarcacion = new Property(27, Integer.class, "nrEmbarcacion", false, "nrEmbarcacion");
    }


    /**
     * Builds the DAO from table metadata alone, with no DaoSession attached.
     */
    public BitacoraDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor but also attaches the DaoSession passed in, for DAOs
     * that are created and used through a session.
     */
    public BitacoraDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call finds the table and does nothing; with false,
        // SQLite rejects CREATE TABLE when "Bitacora" already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IdBitacora is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the SQLite rowid: when it is
        // inserted as NULL, SQLite assigns a new value larger than any id used before in this
        // table. All other columns are nullable and have no default.
        db.execSQL("CREATE TABLE " + constraint + "\"Bitacora\" (" + //
                "\"IdBitacora\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: IdBitacora
                "\"BitacoraUUID\" TEXT," + // 1: BitacoraUUID
                "\"IdCapitan\" INTEGER," + // 2: IdCapitan
                "\"IdPuerto\" INTEGER," + // 3: IdPuerto
                "\"IdEmbarcacion\" INTEGER," + // 4: IdEmbarcacion
                "\"Estado\" INTEGER," + // 5: Estado
                "\"Permiso\" TEXT," + // 6: Permiso
                "\"Matricula\" TEXT," + // 7: Matricula
                "\"FechaVigenciaPermisoPesca\" TEXT," + // 8: FechaVigenciaPermisoPesca
                "\"Latitud\" TEXT," + // 9: Latitud
                "\"Longitud\" TEXT," + // 10: Longitud
                "\"LatitudArribo\" TEXT," + // 11: LatitudArribo
                "\"LongitudArribo\" TEXT," + // 12: LongitudArribo
                "\"FechaHoraCreacion\" TEXT," + // 13: FechaHoraCreacion
                "\"FechaHoraCierre \" TEXT," + // 14: FechaHoraCierre
                "\"Pais\" TEXT," + // 15: Pais
                "\"IdPuertoArribo\" INTEGER," + // 16: IdPuertoArribo
                "\"PuertoZarpeNuevo\" TEXT," + // 17: PuertoZarpeNuevo
                "\"PuertoArriboNuevo\" TEXT," + // 18: PuertoArriboNuevo
                "\"Codigo\" TEXT," + // 19: Codigo
                "\"Url\" TEXT," + // 20: Url
                "\"LogoRIBE\" TEXT," + // 21: LogoRIBE
                "\"Order\" INTEGER," + // 22: Order
                "\"AvisoRecalada\" INTEGER," + // 23: AvisoRecalada
                "\"codPuertoInicio\" INTEGER," + // 24: codPuertoInicio
                "\"codPuertoFin\" INTEGER," + // 25: codPuertoFin
                "\"tpRegistro\" TEXT," + // 26: tpRegistro
                "\"nrEmbarcacion\" INTEGER);"); // 27: nrEmbarcacion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error;
        // with true, the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Bitacora\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database wrapper. It
     * must bind the same indexes as the SQLiteStatement overload below, since either one may serve
     * the same table.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Bitacora entity) {
        // Clearing first makes every index that the checks below skip an unbound parameter, which
        // SQLite reads as NULL. Without it, a reused statement would keep the value from the
        // previous entity in any field that is null now.
        stmt.clearBindings();
 
        // A null IdBitacora is left unbound, so the insert writes NULL into the primary key and
        // SQLite picks the id; a set id is written as given.
        Long IdBitacora = entity.getIdBitacora();
        if (IdBitacora != null) {
            stmt.bindLong(1, IdBitacora);
        }
 
        String BitacoraUUID = entity.getBitacoraUUID();
        if (BitacoraUUID != null) {
            stmt.bindString(2, BitacoraUUID);
        }
 
        Long IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(3, IdCapitan);
        }
 
        Long IdPuerto = entity.getIdPuerto();
        if (IdPuerto != null) {
            stmt.bindLong(4, IdPuerto);
        }
 
        Long IdEmbarcacion = entity.getIdEmbarcacion();
        if (IdEmbarcacion != null) {
            stmt.bindLong(5, IdEmbarcacion);
        }
 
        Integer Estado = entity.getEstado();
        if (Estado != null) {
            // Integer fields such as Estado are widened to long for bindLong; SQLite stores them
            // as INTEGER either way.
            stmt.bindLong(6, Estado);
        }
 
        String Permiso = entity.getPermiso();
        if (Permiso != null) {
            stmt.bindString(7, Permiso);
        }
 
        String Matricula = entity.getMatricula();
        if (Matricula != null) {
            stmt.bindString(8, Matricula);
        }
 
        String FechaVigenciaPermisoPesca = entity.getFechaVigenciaPermisoPesca();
        if (FechaVigenciaPermisoPesca != null) {
            stmt.bindString(9, FechaVigenciaPermisoPesca);
        }
 
        String Latitud = entity.getLatitud();
        if (Latitud != null) {
            stmt.bindString(10, Latitud);
        }
 
        String Longitud = entity.getLongitud();
        if (Longitud != null) {
            stmt.bindString(11, Longitud);
        }
 
        String LatitudArribo = entity.getLatitudArribo();
        if (LatitudArribo != null) {
            stmt.bindString(12, LatitudArribo);
        }
 
        String LongitudArribo = entity.getLongitudArribo();
        if (LongitudArribo != null) {
            stmt.bindString(13, LongitudArribo);
        }
 
        String FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            stmt.bindString(14, FechaHoraCreacion);
        }
 
        String FechaHoraCierre = entity.getFechaHoraCierre();
        if (FechaHoraCierre != null) {
            stmt.bindString(15, FechaHoraCierre);
        }
 
        String Pais = entity.getPais();
        if (Pais != null) {
            stmt.bindString(16, Pais);
        }
 
        Long IdPuertoArribo = entity.getIdPuertoArribo();
        if (IdPuertoArribo != null) {
            stmt.bindLong(17, IdPuertoArribo);
        }
 
        String PuertoZarpeNuevo = entity.getPuertoZarpeNuevo();
        if (PuertoZarpeNuevo != null) {
            stmt.bindString(18, PuertoZarpeNuevo);
        }
 
        String PuertoArriboNuevo = entity.getPuertoArriboNuevo();
        if (PuertoArriboNuevo != null) {
            stmt.bindString(19, PuertoArriboNuevo);
        }
 
        String Codigo = entity.getCodigo();
        if (Codigo != null) {
            stmt.bindString(20, Codigo);
        }
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(21, Url);
        }
 
        String LogoRIBE = entity.getLogoRIBE();
        if (LogoRIBE != null) {
            stmt.bindString(22, LogoRIBE);
        }
 
        Integer Order = entity.getOrder();
        if (Order != null) {
            stmt.bindLong(23, Order);
        }
 
        Integer AvisoRecalada = entity.getAvisoRecalada();
        if (AvisoRecalada != null) {
            stmt.bindLong(24, AvisoRecalada);
        }
 
        Integer codPuertoInicio = entity.getCodPuertoInicio();
        if (codPuertoInicio != null) {
            stmt.bindLong(25, codPuertoInicio);
        }
 
        Integer codPuertoFin = entity.getCodPuertoFin();
        if (codPuertoFin != null) {
            stmt.bindLong(26, codPuertoFin);
        }
 
        String tpRegistro = entity.getTpRegistro();
        if (tpRegistro != null) {
            stmt.bindString(27, tpRegistro);
        }
 
        Integer nrEmbarcacion = entity.getNrEmbarcacion();
        if (nrEmbarcacion != null) {
            stmt.bindLong(28, nrEmbarcacion);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement. Parameter
     * indexes are 1-based, so ordinal 27 (nrEmbarcacion) binds at 28.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Bitacora entity) {
        // Resets the bindings for the same reason as in the other overload: skipped null fields
        // must reach SQLite as NULL, not as a previous row's value.
        stmt.clearBindings();
 
        Long IdBitacora = entity.getIdBitacora();
        if (IdBitacora != null) {
            stmt.bindLong(1, IdBitacora);
        }
 
        String BitacoraUUID = entity.getBitacoraUUID();
        if (BitacoraUUID != null) {
            stmt.bindString(2, BitacoraUUID);
        }
 
        Long IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(3, IdCapitan);
        }
 
        Long IdPuerto = entity.getIdPuerto();
        if (IdPuerto != null) {
            stmt.bindLong(4, IdPuerto);
        }
 
        Long IdEmbarcacion = entity.getIdEmbarcacion();
        if (IdEmbarcacion != null) {
            stmt.bindLong(5, IdEmbarcacion);
        }
 
        Integer Estado = entity.getEstado();
        if (Estado != null) {
            stmt.bindLong(6, Estado);
        }
 
        String Permiso = entity.getPermiso();
        if (Permiso != null) {
            stmt.bindString(7, Permiso);
        }
 
        String Matricula = entity.getMatricula();
        if (Matricula != null) {
            stmt.bindString(8, Matricula);
        }
 
        String FechaVigenciaPermisoPesca = entity.getFechaVigenciaPermisoPesca();
        if (FechaVigenciaPermisoPesca != null) {
            stmt.bindString(9, FechaVigenciaPermisoPesca);
        }
 
        String Latitud = entity.getLatitud();
        if (Latitud != null) {
            stmt.bindString(10, Latitud);
        }
 
        String Longitud = entity.getLongitud();
        if (Longitud != null) {
            stmt.bindString(11, Longitud);
        }
 
        String LatitudArribo = entity.getLatitudArribo();
        if (LatitudArribo != null) {
            stmt.bindString(12, LatitudArribo);
        }
 
        String LongitudArribo = entity.getLongitudArribo();
        if (LongitudArribo != null) {
            stmt.bindString(13, LongitudArribo);
        }
 
        String FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            stmt.bindString(14, FechaHoraCreacion);
        }
 
        String FechaHoraCierre = entity.getFechaHoraCierre();
        if (FechaHoraCierre != null) {
            stmt.bindString(15, FechaHoraCierre);
        }
 
        String Pais = entity.getPais();
        if (Pais != null) {
            stmt.bindString(16, Pais);
        }
 
        Long IdPuertoArribo = entity.getIdPuertoArribo();
        if (IdPuertoArribo != null) {
            stmt.bindLong(17, IdPuertoArribo);
        }
 
        String PuertoZarpeNuevo = entity.getPuertoZarpeNuevo();
        if (PuertoZarpeNuevo != null) {
            stmt.bindString(18, PuertoZarpeNuevo);
        }
 
        String PuertoArriboNuevo = entity.getPuertoArriboNuevo();
        if (PuertoArriboNuevo != null) {
            stmt.bindString(19, PuertoArriboNuevo);
        }
 
        String Codigo = entity.getCodigo();
        if (Codigo != null) {
            stmt.bindString(20, Codigo);
        }
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(21, Url);
        }
 
        String LogoRIBE = entity.getLogoRIBE();
        if (LogoRIBE != null) {
            stmt.bindString(22, LogoRIBE);
        }
 
        Integer Order = entity.getOrder();
        if (Order != null) {
            stmt.bindLong(23, Order);
        }
 
        Integer AvisoRecalada = entity.getAvisoRecalada();
        if (AvisoRecalada != null) {
            stmt.bindLong(24, AvisoRecalada);
        }
 
        Integer codPuertoInicio = entity.getCodPuertoInicio();
        if (codPuertoInicio != null) {
            stmt.bindLong(25, codPuertoInicio);
        }
 
        Integer codPuertoFin = entity.getCodPuertoFin();
        if (codPuertoFin != null) {
            stmt.bindLong(26, codPuertoFin);
        }
 
        String tpRegistro = entity.getTpRegistro();
        if (tpRegistro != null) {
            stmt.bindString(27, tpRegistro);
        }
 
        Integer nrEmbarcacion = entity.getNrEmbarcacion();
        if (nrEmbarcacion != null) {
            stmt.bindLong(28, nrEmbarcacion);
        }
    }

    /**
     * Reads only the primary key, at the first column of this entity's block. A NULL column yields
     * null rather than 0, which getLong would return for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Bitacora readEntity(Cursor cursor, int offset) {
        // offset is where this entity's 28 columns start in the cursor row, 0 for a plain query on
        // this table. Arguments must follow the Bitacora constructor's parameter order, which here
        // is the Property ordinal order. Each column is checked with isNull so that NULL becomes a
        // null wrapper instead of 0 or an empty value.
        Bitacora entity = new Bitacora( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdBitacora
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // BitacoraUUID
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // IdCapitan
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // IdPuerto
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // IdEmbarcacion
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // Estado
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Permiso
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Matricula
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // FechaVigenciaPermisoPesca
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Latitud
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Longitud
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // LatitudArribo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // LongitudArribo
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // FechaHoraCreacion
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // FechaHoraCierre
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Pais
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // IdPuertoArribo
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // PuertoZarpeNuevo
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // PuertoArriboNuevo
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Codigo
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // Url
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // LogoRIBE
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // Order
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // AvisoRecalada
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // codPuertoInicio
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // codPuertoFin
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // tpRegistro
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27) // nrEmbarcacion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Bitacora entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, nulls included, so no
        // field keeps a value from before. Offsets are the same as in the constructing readEntity.
        entity.setIdBitacora(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBitacoraUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdCapitan(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIdPuerto(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIdEmbarcacion(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEstado(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPermiso(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMatricula(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFechaVigenciaPermisoPesca(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLatitud(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLongitud(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLatitudArribo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLongitudArribo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFechaHoraCreacion(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFechaHoraCierre(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPais(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIdPuertoArribo(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setPuertoZarpeNuevo(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPuertoArriboNuevo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCodigo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLogoRIBE(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // INTEGER columns mapped to Integer are read with getInt, while the Long fields use
        // getLong.
        entity.setOrder(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setAvisoRecalada(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setCodPuertoInicio(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setCodPuertoFin(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setTpRegistro(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setNrEmbarcacion(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Bitacora entity, long rowId) {
        // rowId is the id SQLite returned for the insert; because IdBitacora is the rowid column,
        // it is also the stored key. It is written into the entity so later updates and deletes
        // can find the row.
        entity.setIdBitacora(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Bitacora entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getIdBitacora();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Bitacora entity) {
        // Calls the getter directly, so unlike getKey it needs a non-null entity. It returns true
        // once an id has been set by hand or by updateKeyAfterInsert.
        return entity.getIdBitacora() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on this table and not only inserts
        // and deletes.
        return true;
    }
    
}
