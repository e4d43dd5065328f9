package com.pridalor.cloud.album.util;

import android.app.Application;

/**
 * App-wide initialisation that App runs once in onCreate.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Application application) {
    }
}
