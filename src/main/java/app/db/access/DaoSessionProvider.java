/*
 * Static access to the DaoSession held by the App instance, which must already exist.
 */
package app.db.access;

import com.pridalor.cloud.album.App;

import app.db.DaoSession;

public class DaoSessionProvider {
    private DaoSessionProvider() {
    }


    public static DaoSession getDaoSession2() {
        return App.getInstance().getDaoSession();
    }
}
