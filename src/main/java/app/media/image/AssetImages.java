/*
 * Loads dial images and streams by path, and most lookups first check AssetCache.isCached,
 * returning null when the path is not listed. On a miss in BitmapDiskCache, the bitmap lookups
 * decode either the scrambled file on disk, through FileBytes, or the APK asset. They then store
 * the result back in the disk cache under the same path. Only getAssetBitmap and
 * getAssetInputStream consult the static encryptedAssets flag to pick their source; getFileBitmap
 * and decodeAssetBitmap skip both caches.
 */
package app.media.image;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.cache.AssetCache;
import app.cache.BitmapDiskCache;
import app.dial.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AssetImages {
    private static final String TAG = "d";
    public static final int DEFAULT_LIMIT = 153;

    /**
     * When true, getAssetBitmap and getAssetInputStream read through FileBytes.readDecodedBytes,
     * which resolves relative paths under the dial root folder rather than the APK assets.
     */
    private static boolean encryptedAssets = true;

    /**
     * Returns null when the file cannot be read or BitmapFactory cannot decode the bytes. Once
     * bytes were read, the decode result is passed to the disk cache even if it is null.
     */
    private static Bitmap loadEncryptedBitmap(Context context, String fileName) {
        byte[] data = FileBytes.readDecodedBytes(context, fileName);
        Bitmap bitmap = null;

        if (data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            BitmapDiskCache.writeBitmap(fileName, bitmap);
        }

        return bitmap;
    }

    /**
     * Holds the whole decoded file in memory; null when FileBytes could not read it.
     */
    private static InputStream openEncryptedStream(Context context, String fileName) {
        byte[] data = FileBytes.readDecodedBytes(context, fileName);
        InputStream iStream = null;
        if (data != null) {
            iStream = new ByteArrayInputStream(data);
        }

        return iStream;
    }

    /**
     * Opens the path with AssetManager.openFd, so it reads the APK asset whatever encryptedAssets
     * says; any failure is logged and gives null.
     */
    public static AssetFileDescriptor getAssetFileDescriptor(final Context myContent, final String filePath) {
        boolean isCached = AssetCache.isCached(filePath);
        if (!isCached) return null;

        LogUtil.debug(TAG, "getFileDescriptorFromAssetsFile...fileName=" + filePath);

        AssetFileDescriptor afd = null;
        AssetManager tmpAssetManager = myContent.getAssets();
        try {
            afd = tmpAssetManager.openFd(filePath);
        }catch (Exception e) {
            LogUtil.error("hxcs", "Exception e = " + e.toString());
        }

        return afd;
    }

    /**
     * Shares the disk cache keyed by filePath with getPlainAssetBitmap, so a bitmap stored by
     * either is returned by both before any source is read.
     */
    public static Bitmap getAssetBitmap(final Context myContent, final String filePath) {
        boolean isCached = AssetCache.isCached(filePath);
        if (!isCached) return null;

        Bitmap bitmap = BitmapDiskCache.readBitmap(filePath);
        if (bitmap != null) return bitmap;

        if (encryptedAssets) {
            bitmap = loadEncryptedBitmap(myContent, filePath);
        } else {
            AssetManager assetManager = myContent.getAssets();
            try {
                InputStream is = assetManager.open(filePath);
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
                // Reached only after the asset opened; an exception skips caching and leaves
                // bitmap null.
                BitmapDiskCache.writeBitmap(filePath, bitmap);
            } catch (Exception e) {
            }
        }

        return bitmap;
    }

    public static Bitmap getPlainAssetBitmap(final Context myContent, final String filePath) {
        boolean isCached = AssetCache.isCached(filePath);
        if (!isCached) return null;

        Bitmap bitmap = BitmapDiskCache.readBitmap(filePath);
        if (bitmap != null) return bitmap;

        AssetManager assetManager = myContent.getAssets();
        try {
            InputStream is = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            BitmapDiskCache.writeBitmap(filePath, bitmap);
        } catch (Exception e) {
        }

        return bitmap;
    }

    /**
     * Unlike the bitmap methods, nothing is cached here, and the caller owns and must close the
     * returned stream. Null when the path is not listed or cannot be opened.
     */
    public static InputStream getAssetInputStream(final Context myContent, final String filePath) {
        boolean isCached = AssetCache.isCached(filePath);
        if (!isCached) return null;

        LogUtil.debug(TAG, "getInputStreamFromAssetsFile...fileName=" + filePath);

        InputStream inputStream = null;
        if (encryptedAssets) {
            inputStream = openEncryptedStream(myContent, filePath);
        } else {
            AssetManager tmpAssetManager = myContent.getAssets();
            try {
                inputStream = tmpAssetManager.open(filePath);
            } catch (Exception e) {
            }
        }

        return inputStream;
    }

    /**
     * Not gated by AssetCache: opens the path as a file Uri through the ContentResolver and
     * decodes it at full size. Returns null on an IOException or an undecodable file.
     */
    public static Bitmap getFileBitmap(final Context activity, final String path) {
        LogUtil.debug(TAG, "getNativeImage...imagePath=" + path);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = false;
        Uri imageUri = Uri.fromFile(new File(path));
        Bitmap image = null;
        try {
            InputStream is = activity.getContentResolver().openInputStream(imageUri);
            try {
                image = BitmapFactory.decodeStream(is, null, opt);
            } finally {
                // Closes the stream whether or not decoding succeeds.
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Bypasses AssetCache and the disk cache, decoding the APK asset directly on every call; any
     * failure gives null.
     */
    public static Bitmap decodeAssetBitmap(Context myContent, String filePath) {
        AssetManager assetManager = myContent.getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
        }

        return bitmap;
    }
}
