/*
 * Sets up the greenDAO schema: the constructor registers one DAO class per table with the base
 * class, which builds the config map that every DaoSession from newSession receives.
 * createAllTables and dropAllTables call each DAO's static createTable or dropTable, and
 * OpenHelper calls createAllTables when Android creates the database file. DevOpenHelper handles a
 * schema version change by dropping every table and creating it again, so all stored rows are
 * lost. newDevSession chains these steps: it opens a writable database through DevOpenHelper,
 * wraps it in a DaoMaster and starts a session.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	
    /**
     * Passed to the open helpers and the base class; raising it makes Android call onUpgrade on
     * devices with an older database, which under DevOpenHelper wipes the data.
     */
    public static final int SCHEMA_VERSION = 1;

    // MANEJO DE ABRIR O CREAR UNA BD EXISTENTE O DE LO CONTRARIO CREAR UNA NUEVA
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false omits IF NOT EXISTS, which holds here because Android runs onCreate
            // only for a newly created database.
            createAllTables(db, false);
        }
    }

    /** Elimina todas las tablas de la BD existente y crea unas nuevas */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);

        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing on a table an older schema never had;
            // onCreate then rebuilds the current set of tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /** Constructor que toma una SQLiteDatabase */
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase so the Database-based
        // constructor serves both cases.
        this(new StandardDatabase(db));
    }

    /** Constructor que toma una Database */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO registered here also needs matching createTable and dropTable calls in the two
        // static methods below, or those methods would never create or remove its table.
        registerDaoClass(ArmadorDao.class);
        registerDaoClass(ArtePescaDao.class);
        registerDaoClass(BitacoraDao.class);
        registerDaoClass(CapitanDao.class);
        registerDaoClass(CapturaDao.class);
        registerDaoClass(CapturaEspecieDao.class);
        registerDaoClass(CapturaEspecieETELDao.class);
        registerDaoClass(CapturaETELDao.class);
        registerDaoClass(CodEmbarSernapDao.class);
        registerDaoClass(DatosPescaDao.class);
        registerDaoClass(EmbarcacionDao.class);
        registerDaoClass(EspecieDao.class);
        registerDaoClass(EspecieDescarteDao.class);
        registerDaoClass(EspecieIncidentalDao.class);
        registerDaoClass(EspecieObjetivoDao.class);
        registerDaoClass(LancesDao.class);
        registerDaoClass(PuertoDao.class);
        registerDaoClass(RegistroETELDao.class);
        registerDaoClass(ZonaPescaDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses the Session identity scope, so loading the same key twice
        // within one session returns the same object instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick another identity scope, such as None, which turns off caching of
        // loaded entities.
        return new DaoSession(db, type, daoConfigMap);
    }

    // DECLARA TODAS LAS TABLAS MEDIANTE DAO MASTER OPEN HELPER
    public static void createAllTables(Database db, boolean ifNotExists) {
        ArmadorDao.createTable(db, ifNotExists);
        ArtePescaDao.createTable(db, ifNotExists);
        BitacoraDao.createTable(db, ifNotExists);
        CapitanDao.createTable(db, ifNotExists);
        CapturaDao.createTable(db, ifNotExists);
        CapturaEspecieDao.createTable(db, ifNotExists);
        CapturaEspecieETELDao.createTable(db, ifNotExists);
        CapturaETELDao.createTable(db, ifNotExists);
        CodEmbarSernapDao.createTable(db, ifNotExists);
        DatosPescaDao.createTable(db, ifNotExists);
        EmbarcacionDao.createTable(db, ifNotExists);
        EspecieDao.createTable(db, ifNotExists);
        EspecieDescarteDao.createTable(db, ifNotExists);
        EspecieIncidentalDao.createTable(db, ifNotExists);
        EspecieObjetivoDao.createTable(db, ifNotExists);
        LancesDao.createTable(db, ifNotExists);
        PuertoDao.createTable(db, ifNotExists);
        RegistroETELDao.createTable(db, ifNotExists);
        ZonaPescaDao.createTable(db, ifNotExists);
    }

    // BORRA TODAS LAS TABLAS MEDIANTE DAO MASTER OPEN HELPER
    public static void dropAllTables(Database db, boolean ifExists) {
        ArmadorDao.dropTable(db, ifExists);
        ArtePescaDao.dropTable(db, ifExists);
        BitacoraDao.dropTable(db, ifExists);
        CapitanDao.dropTable(db, ifExists);
        CapturaDao.dropTable(db, ifExists);
        CapturaEspecieDao.dropTable(db, ifExists);
        CapturaEspecieETELDao.dropTable(db, ifExists);
        CapturaETELDao.dropTable(db, ifExists);
        CodEmbarSernapDao.dropTable(db, ifExists);
        DatosPescaDao.dropTable(db, ifExists);
        EmbarcacionDao.dropTable(db, ifExists);
        EspecieDao.dropTable(db, ifExists);
        EspecieDescarteDao.dropTable(db, ifExists);
        EspecieIncidentalDao.dropTable(db, ifExists);
        EspecieObjetivoDao.dropTable(db, ifExists);
        LancesDao.dropTable(db, ifExists);
        PuertoDao.dropTable(db, ifExists);
        RegistroETELDao.dropTable(db, ifExists);
        ZonaPescaDao.dropTable(db, ifExists);
    }

    // Crea una sesion
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper, DaoMaster and session; sessions from separate calls do
        // not share an identity scope.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

}
