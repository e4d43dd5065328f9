/*
 * Builds watch-face views and keeps a cache directory for each dial, with all state held in static
 * fields. Every public entry point first resolves the dial id, falling back to the saved dial
 * configuration when the caller passes zero or less. It then creates that dial's cache directory,
 * so getDialId and getCachePath report the most recent call. createWatchLayout and createWatchView
 * run DialSetup.init and build a WatchConfView (with false and true respectively). Only
 * createWatchView adds a background bitmap, and refreshCache empties the cache directory instead
 * of building a view.
 */
package f.j.a.d.a.dial;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.belranex.prilabex.drawdial.painter.bean.DialConf;
import com.belranex.prilabex.drawdial.painter.view.BgVideoView;
import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.dial.config.DialConfCache;
import app.main.core.watch.face.setup.DialSetup;
import app.media.image.AssetImages;
import f.j.a.d.a.parse.FileCleaner;
import f.j.a.d.a.parse.NumberParser;

import java.io.File;

public class DialCache {
    private static final String TAG = "a";
    public static float scaleY= 1,scaleX = 1;
    public static boolean ready;
    public static boolean loaded;
    private static FrameLayout rootLayout;
    private static String cachePath;
    private static int dialId;

    public static BgVideoView backgroundVideo;

    public static void refreshCache(Context context, int dialId ){
        resolveDialId(context,dialId);
        prepareCacheDir(context);
        // getCachePath is only set by prepareCacheDir, so the two calls above must run first;
        // otherwise this would clean the previous dial's directory, or a null path.
        FileCleaner.clean(new File(getCachePath()));
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static  View createWatchLayout(Context context, int dialId) {
        resolveDialId(context,dialId);
        prepareCacheDir(context);
        DialSetup.init(context);
        FrameLayout rootLayout = new FrameLayout(context);
        FrameLayout.LayoutParams editViewLaytutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        rootLayout.setLayoutParams(editViewLaytutParam);
        rootLayout.addView(new WatchConfView(context,false),editViewLaytutParam);
        return rootLayout;
    }
    private static Bitmap loadBackgroundBitmap(Context context) {
        Bitmap bg = null;
        // Integer.parseInt throws NumberFormatException on a non-numeric bg_type, so this method
        // does not fall back quietly the way NumberParser does.
        int type = Integer.parseInt(WatchConfView.dialConf.getBg_type());

        switch (type){
            // Only type 5 produces a bitmap; every other type returns null and leaves the view's
            // background as it is.
            case 5:
                bg = AssetImages.getFileBitmap(context,WatchConfView.dialRootPath + File.separator + "res" + File.separator + "bg" + File.separator + "bg.png");
                // 表盘目录下没有时从相对路径加载
                if(bg==null) {
                    // This fallback reads the same relative path from the app's assets, and may
                    // also return null.
                    bg = AssetImages.getAssetBitmap(context,"res" + File.separator + "bg" + File.separator + "bg.png");
                }
                break;
            default:break;
        }

        return bg;
    }

    public static String getCachePath(){
        return cachePath;
    }
    public static int getDialId() {
        return dialId;
    }

    public static  View createWatchView(Context context, int dialId) {
        resolveDialId(context,dialId);
        prepareCacheDir(context);
        DialSetup.init(context);
        WatchConfView v = new WatchConfView(context,true);
        // A null result skips the setBackgroundDrawable call below.
        Bitmap bg = loadBackgroundBitmap(context);
        if (bg != null) {
            v.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bg));
        }
        return v;
    }

    private static void prepareCacheDir(Context context) {
        // Each dial gets its own subfolder under the app-private "cache" dir, named by its id; for
        // example, id 12 gives ".../12". mkdirs does nothing when the folder already exists.
        File dir = new File(context.getDir("cache",Context.MODE_PRIVATE),dialId+"") ;
        dir.mkdirs();
        cachePath =dir.getAbsolutePath();
        Log.d(TAG,"cachePath="+cachePath);
    }

    private static void resolveDialId(Context context, int dialId) {
        // Ids of zero or less mean the caller gave none. With a config whose id is "7", the id
        // becomes 7, and a non-numeric id becomes 0. With no config, the passed value, for example
        // -1, is kept as is.
        if(dialId <= 0) {
            DialConf dialConf=  DialConfCache.loadDialConf(context);
            if(dialConf != null) {
                dialId = NumberParser.parseInt(dialConf.getId(), 0);
                Log.d(TAG, "从配置文件获取表盘ID: " + dialId);
            }
        } else {
            Log.d(TAG, "从Launcher传入表盘ID: " + dialId);
        }
        // The parameter shadows the field, so the class name is needed to write the static field.
        DialCache.dialId = dialId;
    }



}
