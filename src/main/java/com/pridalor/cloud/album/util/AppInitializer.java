package com.pridalor.cloud.album.util;

import android.app.Application;

import com.hjq.base.ActivityManager;
import com.hjq.toast.Toaster;

/**
 * App-wide initialisation that App runs once in onCreate: the activity tracker and the toasts that
 * the aspects use.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Application application) {
        ActivityManager.getInstance().init(application);
        Toaster.init(application);
    }
}
