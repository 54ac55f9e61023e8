/*
 * Opens the greenDAO-generated database under the given name. When the schema version changes, it
 * runs the parent helper's upgrade handling first and then logs the old and new version numbers.
 */
package com.garmevia.bitacora.sernapesca.DB;

import android.content.Context;
import android.util.Log;

import com.garmevia.bitacora.sernapesca.Clases.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.OpenHelper  {
    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion,
                          int newVersion)
    {
        super.onUpgrade(db, oldVersion, newVersion);
        Log.d("DEBUG", "DB_OLD_VERSION : "
                + oldVersion + ", DB_NEW_VERSION : "
                + newVersion);
    }
}
