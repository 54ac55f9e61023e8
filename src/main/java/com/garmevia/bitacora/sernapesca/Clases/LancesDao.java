/*
 * Maps Lances entities to and from the SQLite table "Lances" for greenDAO, with one Property per
 * column whose ordinal fixes the column's position everywhere. createTable and dropTable manage
 * the schema. The two bindValues overloads turn an entity into statement parameters for inserts
 * and updates, and the readEntity overloads rebuild or refresh an entity from a cursor row. The
 * greenDAO base class drives these calls and stores a generated key back through
 * updateKeyAfterInsert. Column order in the DDL, the Properties ordinals, the bind indexes and the
 * cursor offsets must all agree, so adding or moving a column means changing all four together.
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
 * DAO for table "Lances".
*/
public class LancesDao extends AbstractDao<Lances, Long> {

    /**
     * Table name the base class uses to build its own SQL; it must stay equal to the quoted name
     * written by createTable and dropTable.
     */
    public static final String TABLENAME = "Lances";

    /**
     * Properties of entity Lances.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal: the cursor reads it at offset plus
         * that number, and bindValues binds it at that number plus one. Only IdLance passes true,
         * which marks it as the primary key.
         */
        public final static Property IdLance = new Property(0, Long.class, "IdLance", true, "IdLance");
        public final static Property IdBitacora = new Property(1, Long.class, "IdBitacora", false, "IdBitacora");
        public final static Property Estado = new Property(2, Integer.class, "Estado", false, "Estado");
        public final static Property Latitud = new Property(3, String.class, "Latitud", false, "Latitud");
        public final static Property Longitud = new Property(4, String.class, "Longitud", false, "Longitud");
        public final static Property IdCapitan = new Property(5, Long.class, "IdCapitan", false, "IdCapitan");
        public final static Property IdZona = new Property(6, Long.class, "IdZona", false, "IdZona");
        public final static Property IdArtePesca = new Property(7, Long.class, "IdArtePesca", false, "IdArtePesca");
        /**
         * Declared Boolean but stored in an INTEGER column as 1 or 0, because SQLite has no
         * boolean type.
         */
        public final static Property Gps = new Property(8, Boolean.class, "Gps", false, "Gps");
        public final static Property LatitudEnd = new Property(9, String.class, "LatitudEnd", false, "LatitudEnd");
        public final static Property LongitudEnd = new Property(10, String.class, "LongitudEnd", false, "LongitudEnd");
        /**
         * Both date properties are stored as INTEGER milliseconds since the epoch, taken from
         * Date.getTime and rebuilt with new Date(long).
         */
        public final static Property FechaHoraCreacion = new Property(11, java.util.Date.class, "FechaHoraCreacion", false, "FechaHoraCreacion");
        /**
         * The column name ends with a space, the same as in the CREATE TABLE statement. Query
         * conditions built from this property use that exact name, so the two spellings must
         * change together.
         */
        public final static Property FechaHoraCierre = new Property(12, java.util.Date.class, "FechaHoraCierre", false, "FechaHoraCierre ");
        public final static Property IdSector = new Property(13, Long.class, "IdSector", false, "IdSector");
        public final static Property IdSubSector = new Property(14, Long.class, "IdSubSector", false, "IdSubSector");
        public final static Property ZonaNueva = new Property(15, String.class, "ZonaNueva", false, "ZonaNueva");
        public final static Property CantidadArte = new Property(16, Integer.class, "CantidadArte", false, "CantidadArte");
        /**
         * "Order" is an SQL keyword, so every statement here names it in double quotes, as the DDL
         * does for all columns.
         */
        public final static Property Order = new Property(17, Integer.class, "Order", false, "Order");
        public final static Property TipoCoordenada = new Property(18, Integer.class, "TipoCoordenada", false, "TipoCoordenada");
    }


    /**
     * Builds the DAO without a session, for use where no DaoSession is set up.
     */
    public LancesDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with its owning session, so the base class can reach the session it belongs
     * to.
     */
    public LancesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are listed in ordinal order 0 to 18. IdLance is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite fills it when it is bound as NULL and never reuses the id of a
        // deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"Lances\" (" + //
                "\"IdLance\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: IdLance
                "\"IdBitacora\" INTEGER," + // 1: IdBitacora
                "\"Estado\" INTEGER," + // 2: Estado
                "\"Latitud\" TEXT," + // 3: Latitud
                "\"Longitud\" TEXT," + // 4: Longitud
                "\"IdCapitan\" INTEGER," + // 5: IdCapitan
                "\"IdZona\" INTEGER," + // 6: IdZona
                "\"IdArtePesca\" INTEGER," + // 7: IdArtePesca
                "\"Gps\" INTEGER," + // 8: Gps
                "\"LatitudEnd\" TEXT," + // 9: LatitudEnd
                "\"LongitudEnd\" TEXT," + // 10: LongitudEnd
                "\"FechaHoraCreacion\" INTEGER," + // 11: FechaHoraCreacion
                "\"FechaHoraCierre \" INTEGER," + // 12: FechaHoraCierre
                "\"IdSector\" INTEGER," + // 13: IdSector
                "\"IdSubSector\" INTEGER," + // 14: IdSubSector
                "\"ZonaNueva\" TEXT," + // 15: ZonaNueva
                "\"CantidadArte\" INTEGER," + // 16: CantidadArte
                "\"Order\" INTEGER," + // 17: Order
                "\"TipoCoordenada\" INTEGER);"); // 18: TipoCoordenada
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS, so dropping a table that
        // is already gone does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Lances\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Lances entity) {
        // The statement object is reused across calls, so old bindings are cleared first. A null
        // field is then simply left unbound and stored as NULL, rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null IdLance leaves parameter 1 unbound, so the insert gets a new id from SQLite; a
        // non-null one is written as given.
        Long IdLance = entity.getIdLance();
        if (IdLance != null) {
            // SQLite parameters start at 1, so each bind index is the property ordinal plus one:
            // IdLance is ordinal 0 and parameter 1.
            stmt.bindLong(1, IdLance);
        }
 
        Long IdBitacora = entity.getIdBitacora();
        if (IdBitacora != null) {
            stmt.bindLong(2, IdBitacora);
        }
 
        Integer Estado = entity.getEstado();
        if (Estado != null) {
            stmt.bindLong(3, Estado);
        }
 
        String Latitud = entity.getLatitud();
        if (Latitud != null) {
            stmt.bindString(4, Latitud);
        }
 
        String Longitud = entity.getLongitud();
        if (Longitud != null) {
            stmt.bindString(5, Longitud);
        }
 
        Long IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(6, IdCapitan);
        }
 
        Long IdZona = entity.getIdZona();
        if (IdZona != null) {
            stmt.bindLong(7, IdZona);
        }
 
        Long IdArtePesca = entity.getIdArtePesca();
        if (IdArtePesca != null) {
            stmt.bindLong(8, IdArtePesca);
        }
 
        Boolean Gps = entity.getGps();
        if (Gps != null) {
            // true is bound as 1 and false as 0, which readEntity turns back into a Boolean by
            // testing for non-zero.
            stmt.bindLong(9, Gps ? 1L: 0L);
        }
 
        String LatitudEnd = entity.getLatitudEnd();
        if (LatitudEnd != null) {
            stmt.bindString(10, LatitudEnd);
        }
 
        String LongitudEnd = entity.getLongitudEnd();
        if (LongitudEnd != null) {
            stmt.bindString(11, LongitudEnd);
        }
 
        java.util.Date FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            // Only the millisecond value is kept; a Date and the same instant read back compare
            // equal, but any subclass or time-zone detail is lost.
            stmt.bindLong(12, FechaHoraCreacion.getTime());
        }
 
        java.util.Date FechaHoraCierre = entity.getFechaHoraCierre();
        if (FechaHoraCierre != null) {
            stmt.bindLong(13, FechaHoraCierre.getTime());
        }
 
        Long IdSector = entity.getIdSector();
        if (IdSector != null) {
            stmt.bindLong(14, IdSector);
        }
 
        Long IdSubSector = entity.getIdSubSector();
        if (IdSubSector != null) {
            stmt.bindLong(15, IdSubSector);
        }
 
        String ZonaNueva = entity.getZonaNueva();
        if (ZonaNueva != null) {
            stmt.bindString(16, ZonaNueva);
        }
 
        Integer CantidadArte = entity.getCantidadArte();
        if (CantidadArte != null) {
            stmt.bindLong(17, CantidadArte);
        }
 
        Integer Order = entity.getOrder();
        if (Order != null) {
            stmt.bindLong(18, Order);
        }
 
        Integer TipoCoordenada = entity.getTipoCoordenada();
        if (TipoCoordenada != null) {
            // This is the last parameter, 19, matching ordinal 18; a new column would take
            // parameter 20 and ordinal 19.
            stmt.bindLong(19, TipoCoordenada);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Lances entity) {
        // Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; the
        // base class picks one depending on the statement type in use, so both bodies must stay
        // identical.
        stmt.clearBindings();
 
        Long IdLance = entity.getIdLance();
        if (IdLance != null) {
            stmt.bindLong(1, IdLance);
        }
 
        Long IdBitacora = entity.getIdBitacora();
        if (IdBitacora != null) {
            stmt.bindLong(2, IdBitacora);
        }
 
        Integer Estado = entity.getEstado();
        if (Estado != null) {
            stmt.bindLong(3, Estado);
        }
 
        String Latitud = entity.getLatitud();
        if (Latitud != null) {
            stmt.bindString(4, Latitud);
        }
 
        String Longitud = entity.getLongitud();
        if (Longitud != null) {
            stmt.bindString(5, Longitud);
        }
 
        Long IdCapitan = entity.getIdCapitan();
        if (IdCapitan != null) {
            stmt.bindLong(6, IdCapitan);
        }
 
        Long IdZona = entity.getIdZona();
        if (IdZona != null) {
            stmt.bindLong(7, IdZona);
        }
 
        Long IdArtePesca = entity.getIdArtePesca();
        if (IdArtePesca != null) {
            stmt.bindLong(8, IdArtePesca);
        }
 
        Boolean Gps = entity.getGps();
        if (Gps != null) {
            stmt.bindLong(9, Gps ? 1L: 0L);
        }
 
        String LatitudEnd = entity.getLatitudEnd();
        if (LatitudEnd != null) {
            stmt.bindString(10, LatitudEnd);
        }
 
        String LongitudEnd = entity.getLongitudEnd();
        if (LongitudEnd != null) {
            stmt.bindString(11, LongitudEnd);
        }
 
        java.util.Date FechaHoraCreacion = entity.getFechaHoraCreacion();
        if (FechaHoraCreacion != null) {
            stmt.bindLong(12, FechaHoraCreacion.getTime());
        }
 
        java.util.Date FechaHoraCierre = entity.getFechaHoraCierre();
        if (FechaHoraCierre != null) {
            stmt.bindLong(13, FechaHoraCierre.getTime());
        }
 
        Long IdSector = entity.getIdSector();
        if (IdSector != null) {
            stmt.bindLong(14, IdSector);
        }
 
        Long IdSubSector = entity.getIdSubSector();
        if (IdSubSector != null) {
            stmt.bindLong(15, IdSubSector);
        }
 
        String ZonaNueva = entity.getZonaNueva();
        if (ZonaNueva != null) {
            stmt.bindString(16, ZonaNueva);
        }
 
        Integer CantidadArte = entity.getCantidadArte();
        if (CantidadArte != null) {
            stmt.bindLong(17, CantidadArte);
        }
 
        Integer Order = entity.getOrder();
        if (Order != null) {
            stmt.bindLong(18, Order);
        }
 
        Integer TipoCoordenada = entity.getTipoCoordenada();
        if (TipoCoordenada != null) {
            stmt.bindLong(19, TipoCoordenada);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset plus 0; a
        // NULL there yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Lances readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code works when
        // they follow another table's columns in a joined row. Each argument reads the column at
        // offset plus its ordinal and passes null for SQL NULL, in constructor order 0 to 18.
        Lances entity = new Lances( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // IdLance
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // IdBitacora
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // Estado
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Latitud
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Longitud
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // IdCapitan
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // IdZona
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // IdArtePesca
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // Gps
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LatitudEnd
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LongitudEnd
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // FechaHoraCreacion
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // FechaHoraCierre
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // IdSector
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // IdSubSector
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ZonaNueva
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // CantidadArte
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // Order
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18) // TipoCoordenada
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Lances entity, int offset) {
        // Fills an existing entity instead of creating one; every field is overwritten, including
        // setting it to null when the column is NULL.
        entity.setIdLance(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdBitacora(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEstado(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLatitud(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLongitud(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdCapitan(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIdZona(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIdArtePesca(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // Any non-zero stored value reads as true: 1 gives true, 0 gives false, and a stray 2
        // would also give true.
        entity.setGps(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setLatitudEnd(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLongitudEnd(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // For example, a stored 0 becomes the Date for the epoch start, while NULL stays null
        // rather than turning into that date.
        entity.setFechaHoraCreacion(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        entity.setFechaHoraCierre(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setIdSector(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setIdSubSector(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setZonaNueva(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCantidadArte(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setOrder(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setTipoCoordenada(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Lances entity, long rowId) {
        // After an insert the new row id is written into the entity. Because IdLance is declared
        // INTEGER PRIMARY KEY it is the row id, so the two values are the same number.
        entity.setIdLance(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Lances entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getIdLance();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Lances entity) {
        // A null id means the entity has not yet been given a row, which is how the base class
        // tells a new entity from one already stored.
        return entity.getIdLance() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update stored rows and refresh entities in place
        // through the setter-based readEntity.
        return true;
    }
    
}
