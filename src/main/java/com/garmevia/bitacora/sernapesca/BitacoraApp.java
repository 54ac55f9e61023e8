/*
 * Application onCreate runs before any activity or service, so the writable database and its
 * single DaoSession exist by the time SendService and SendEmailService cast getApplication() to
 * BitacoraApp and call getDaoSession.
 */
package com.garmevia.bitacora.sernapesca;

import android.app.Application;

import com.garmevia.bitacora.sernapesca.Clases.DaoMaster;
import com.garmevia.bitacora.sernapesca.Clases.DaoSession;
import com.garmevia.bitacora.sernapesca.DB.DbOpenHelper;

/**
 * Opens the logbook database once for the whole app and hands out its single DaoSession.
 */
public class BitacoraApp extends Application {
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        DbOpenHelper helper = new DbOpenHelper(this, "bitacora-db");
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
