/*
 * Caches GIF animations from assets on disk. Each decoded frame is stored through BitmapDiskCache
 * under '<path>.<index>', and a serialized CachedGif holding the loop count, size and frame keys
 * is stored under the path itself. loadGif tries readGif first and decodes only on a miss. Both
 * try the language-prefixed path first and fall back to the plain one, so a localized file takes
 * precedence.
 */
package app.cache;

import android.content.Context;
import android.graphics.Bitmap;

import app.media.image.AssetImages;
import app.media.image.GifFrames;
import app.dial.util.LogUtil;
import f.j.a.d.a.parse.StreamUtil;

import com.belranex.prilabex.drawdial.painter.cache.CachedGif;
import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class GifCache {

    private static final String TAG = "c";

    public static CachedGif readGif(Context context, String op) {
        String op2 = WatchConfView.language+File.separator+op;
        File cached = CachePaths.cacheFile(op2);
        // For op 'a.gif' this tries '<language>/a.gif' first, and switches to 'a.gif' when that
        // cache file is absent or no cache path is set.
        String usedPath = cached != null && cached.exists() ? op2 : op;
        if (cached == null || !cached.exists()) {
            usedPath = op;
            cached = CachePaths.cacheFile(op);
        }
        LogUtil.log(TAG, "readFromCache...fileName=" + usedPath + ", cachedFile=" + cached);
        if (cached != null) {
            if (cached.exists()) {
                FileInputStream input = null;
                try {
                    input = new FileInputStream(cached);
                    CachedGif cachedGif = (CachedGif) new ObjectInputStream(input).readObject();
                    LogUtil.log(TAG, "readFromCache...cachedGif=" + cachedGif);
                    return cachedGif;
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    StreamUtil.close(input);
                }
            }
        }
        // Removing an unreadable entry lets the next loadGif rebuild it; when the file is missing,
        // the delete has no effect.
        if (cached != null) {
            cached.delete();
        }
        return null;
    }

    public static CachedGif loadGif(Context context, String op) {
        CachedGif cachedGif = readGif(context, op);
        if (cachedGif != null) {
            return cachedGif;
        }
        String op2 = WatchConfView.language+File.separator+op;
        InputStream input = AssetImages.getAssetInputStream(context, op2);
        // The chosen key must match the one readGif looks up, so a localized asset is cached under
        // its localized key.
        String usedPath = input != null ? op2 : op;
        if (input == null) {
            usedPath = op;
            input = AssetImages.getAssetInputStream(context, op);
        }
        LogUtil.log(TAG, "writeToCache...fileName=" + usedPath);
        if (input != null) {
            GifFrames gifDecoder = new GifFrames(input);
            ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
            ArrayList<String> ops = new ArrayList<String>();
            // Fills bitmaps with the decoded frames; the returned value is kept as the loop count.
            int loopCount = gifDecoder.extractFrames(bitmaps);
            int width = 0;
            int height = 0;
            // Each frame is stored as its own bitmap cache entry
            for (int i = 0; i < bitmaps.size(); i++) {
                // Frame keys are recorded in order, so index i in CachedGif maps to the entry
                // '<usedPath>.i'.
                String fileName2 = usedPath + "." + i;
                Bitmap bitmap = bitmaps.get(i);
                BitmapDiskCache.writeBitmap(fileName2, bitmap);
                ops.add(fileName2);
                // Width and height come from the last frame; with no frames they stay 0 and the
                // key list is empty.
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
            cachedGif = new CachedGif(loopCount, width, height, ops.toArray(new String[bitmaps.size()]));
            ObjectOutputStream oos = null;
            FileOutputStream output = null;
            try {
                // A null path makes the stream constructor throw, which is caught and yields null.
                File cached = CachePaths.cacheFile(usedPath);
                LogUtil.log(TAG, "writeToCache...cachedFile=" + cached);
                output = new FileOutputStream(cached);
                oos = new ObjectOutputStream(output);
                oos.writeObject(cachedGif);
                oos.close();
                LogUtil.log(TAG, "writeToCache...success, cachedGif=" + cachedGif);
                return cachedGif;
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                StreamUtil.close(output);
            }
            return null;
        }
        return null;
    }

}
