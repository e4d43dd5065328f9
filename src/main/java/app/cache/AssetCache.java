/*
 * Builds a one-time, in-memory index of asset paths so callers can ask whether a relative path
 * exists in the app's assets without opening it. init fills the index once, under the class lock,
 * and isCached returns true only after that has run. The set is never cleared.
 */
package app.cache;

import android.content.Context;
import android.content.res.AssetManager;

import app.dial.util.LogUtil;

import java.io.IOException;
import java.util.HashSet;

public class AssetCache {

    private static AssetManager assetManager;
    private static HashSet<String> cachedPaths = new HashSet<String>();

    public static boolean isCached(String op){
        return cachedPaths.contains(op);
    }

    public static void init(Context context) {
        synchronized (AssetCache.class) {
            if (assetManager == null) {
                assetManager = context.getAssets();
                scanAssets("");
            }
        }
    }

    // Recursively records the path of every asset file below the given directory
    private static void scanAssets(String path){
        try{
            String[] apks = assetManager.list(path);
            for (int i = 0; i < apks.length; i++) {
                String str;
                if (path != ""){
                    str = path + "/" + apks[i];
                } else {
                    str = apks[i];
                }
                // An entry whose own listing is non-empty is descended into as a directory;
                // anything else, an empty folder included, is recorded as a path.
                if(assetManager.list(str).length > 0){
                    scanAssets(str);
                } else {
                    LogUtil.log("XXXXXX", "op=" + str);
                    cachedPaths.add(str);
                }
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

}
