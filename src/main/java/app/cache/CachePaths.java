/*
 * Maps a relative cache key to a File under DialCache's cache directory and creates missing parent
 * folders, so keys with subfolders can be opened for writing. tempFile adds '.tmp' to that path,
 * and both methods return null while no cache path is set.
 */
package app.cache;

import f.j.a.d.a.dial.DialCache;

import java.io.File;

public class CachePaths {

    public static File cacheFile(String op) {
        String cachePath = DialCache.getCachePath();
        if (cachePath == null) {
            return null;
        }
        File cacheFile = new File(cachePath, op);
        cacheFile.getParentFile().mkdirs();
        return cacheFile;
    }

    public static File tempFile(String op) {
        File cacheFile = cacheFile(op);
        if (cacheFile == null) {
            return null;
        }
        File tempFile = new File(cacheFile.getAbsolutePath() + ".tmp");
        tempFile.getParentFile().mkdirs();
        return tempFile;
    }

}
