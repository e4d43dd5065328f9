package app.main.core.watch.face.setup;

import android.content.Context;

import app.cache.AssetCache;

/**
 * Runs before a dial view is built: the asset index that every image lookup checks.
 */
public final class DialSetup {

    private DialSetup() {
    }

    public static void init(Context context) {
        AssetCache.init(context);
    }
}
