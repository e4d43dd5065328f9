/*
 * Application subclass that, on startup, publishes itself as a static singleton, runs
 * AppInitializer, calls WebViewActivity.hookWebView and opens the "backup.db" session returned by
 * getDaoSession. It also reads the channel id, token and user id from Settings.Global, passes
 * memory-pressure events on to Glide, and holds a foreground-measuring flag for other code to set
 * and read.
 */
package com.pridalor.cloud.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.pridalor.cloud.album.app.AppApplication;
import app.db.DaoMaster;
import app.db.DaoSession;
import com.pridalor.cloud.album.ui.WebViewActivity;
import com.pridalor.cloud.album.util.AppInitializer;
import app.dial.util.LogUtil;

import com.bumptech.glide.Glide;

public class App extends AppApplication {

    /**
     * volatile so other threads calling getInstance see the value set in onCreate; it is null
     * until onCreate runs.
     */
    private static volatile App instance;

    private static String TAG = "App";

    private boolean foregroundMeasuring = false;

    private DaoSession daoSession;

    /**
     * Opens or creates backup.db and builds the one session that getDaoSession hands out.
     */
    private void initDatabase() {
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(this, "backup.db").getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    @SuppressLint("MissingPermission")
    public static String getAppMetaData(Context ctx, String key) {
        String resultData = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                resultData = applicationInfo.metaData.getString(key,"");
                Log.e("", "");
            }

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return resultData;}

    public static App getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext( Context base ) {
        super.attachBaseContext( base );
    }

    public String getChannelId() {
        String channel = Settings.Global.getString(getContentResolver(), "channelid");
        LogUtil.info(TAG, "channel=" + channel);
        return channel;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * On x86_64 builds a fixed token is returned; otherwise the token comes from the watch_token
     * setting and may be null. The log masks any non-null token.
     */
    public String getToken() {
        String token = null;
        if ( android.os.Build.CPU_ABI.equals("x86_64")) {
            token = "1234567890";
        } else {
            token = Settings.Global.getString(getContentResolver(), "watch_token");
        }

        LogUtil.info(TAG, "token=" + (token != null ? "***" : null));

        return token;
    }

    /**
     * Uses the same x86_64 shortcut as getToken; otherwise it reads the watch_userId setting,
     * which gives 0 when unset.
     */
    public int getWatchId() {
        if ( android.os.Build.CPU_ABI.equals("x86_64")) {
            return 30000035;
        }
        return Settings.Global.getInt(getContentResolver(), "watch_userId", 0);
    }

    public boolean isFroegroundMeasuring() {
        return foregroundMeasuring;
    }

    /**
     * instance is set first, so getInstance works during AppInitializer.init. The database is
     * opened last, so getDaoSession still returns null during the earlier steps.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        AppInitializer.init(this);

        WebViewActivity.hookWebView();

        initDatabase();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Passes the same trim level to Glide so its memory use shrinks along with the app's.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).onTrimMemory(level);
    }

    public void setFroegroundMeasuring(boolean isFroegroundMeasuring) {
        this.foregroundMeasuring = isFroegroundMeasuring;
    }

}
