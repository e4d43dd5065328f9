/*
 * Stores Android bitmaps on disk in a raw format and reads them back, taking file locations from
 * CachePaths. writeBitmap fills a '.tmp' sibling and then renames it, so the final name appears
 * only once the data is complete. It never overwrites an existing entry. readBitmap deletes the
 * entry whenever it is missing or fails to decode, so a later writeBitmap can rebuild it. Errors
 * in the stream work are caught and reported as false or null.
 */
package app.cache;

import android.graphics.Bitmap;

import app.dial.util.LogUtil;
import f.j.a.d.a.parse.StreamUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

public class BitmapDiskCache {

    private static final String TAG = "b";

    // File layout: config ordinal, width, height, then the raw pixel bytes
    public static boolean writeBitmap(String op, Bitmap bitmap) {
        long time = System.currentTimeMillis();
        File tempFile = null;
        File cachedFile = null;
        try {

            tempFile = CachePaths.tempFile(op);
            cachedFile = CachePaths.cacheFile(op);

            LogUtil.log(TAG, "writeToCache...fileName=" + op + ", cachedFile=" + cachedFile + ", tempFile=" + tempFile);

            if (tempFile != null) {
                if (cachedFile != null) {
                    // An existing entry is kept as it is, and the method falls through to return
                    // false.
                    if (!cachedFile.exists()) {
                        FileOutputStream output = null;
                        try {
                            output = new FileOutputStream(tempFile);
                            BufferedOutputStream bufferedOutput = new BufferedOutputStream(output);
                            DataOutputStream dataOutput = new DataOutputStream(bufferedOutput);
                            // The enum ordinal is stored so readBitmap can index
                            // Bitmap.Config.values(), which ties the file to that enum's order.
                            int config = bitmap.getConfig().ordinal();
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // DataOutputStream writes each int as four big-endian bytes, which
                            // gives a 12-byte header.
                            dataOutput.writeInt(config);
                            dataOutput.writeInt(width);
                            dataOutput.writeInt(height);
                            // For a 100x50 ARGB_8888 bitmap this is 100*50*4 = 20000 bytes, all
                            // copied into a heap buffer before writing.
                            int byteCount = bitmap.getByteCount();
                            ByteBuffer buffer = ByteBuffer.allocate(byteCount);
                            bitmap.copyPixelsToBuffer(buffer);
                            // Pixels bypass dataOutput but go into the same buffer, so they land
                            // directly after the header.
                            bufferedOutput.write(buffer.array());
                            LogUtil.log(TAG, "writeToCache...config=" + config + ", width=" + width + ", height=" + height + ", byteCount=" + byteCount);
                            // Flushing here is needed because closing the raw FileOutputStream
                            // alone would drop anything still held in the BufferedOutputStream.
                            dataOutput.flush();
                            StreamUtil.close(output);
                            tempFile.renameTo(cachedFile);
                            LogUtil.log(TAG, "writeToCache...success, cachedFile=" + cachedFile);
                            return true;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        } finally {
                            StreamUtil.close(output);
                        }
                        // Reached only after an exception; both files are removed so no partial
                        // data stays under either name.
                        if (tempFile != null) {
                            boolean d = tempFile.delete();
                            LogUtil.log(TAG, "writeToCache...delete d=" + d + ", file=" + tempFile);
                        }
                        if (cachedFile != null) {
                            boolean d = cachedFile.delete();
                            LogUtil.log(TAG, "writeToCache...delete d=" + d + ", file=" + cachedFile);
                        }
                    }
                }
            }
        } finally {
            long p = System.currentTimeMillis() - time;
        }
        return false;
    }

    public static Bitmap readBitmap(String op) {
        long time = System.currentTimeMillis();
        FileInputStream input = null;
        try {
            File cachedFile = CachePaths.cacheFile(op);
            LogUtil.log(TAG, "readFromCache...fileName=" + op + ", cachedFile=" + cachedFile);
            if (cachedFile != null) {
                if (cachedFile.exists()) {
                    try {
                        input = new FileInputStream(cachedFile);
                        BufferedInputStream bufferedInput = new BufferedInputStream(input);
                        DataInputStream dataInput = new DataInputStream(bufferedInput);
                        int config = dataInput.readInt();
                        int width = dataInput.readInt();
                        int height = dataInput.readInt();
                        // After the 12-byte header, available() is taken as the length of the
                        // remaining pixel data.
                        int byteCount = dataInput.available();
                        byte[] bytes = new byte[byteCount];
                        dataInput.readFully(bytes);
                        LogUtil.log(TAG, "readFromCache...config=" + config + ", width=" + width + ", height=" + height + ", byteCount=" + byteCount);
                        // A stored ordinal outside Config.values(), or a pixel section too short
                        // for the bitmap, throws here and is caught below.
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.values()[config]);
                        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
                        LogUtil.log(TAG, "readFromCache...success, cachedFile=" + cachedFile);
                        return bitmap;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    } finally {
                        StreamUtil.close(input);
                    }
                }
            }
            // Reached on a missing file or any read failure; deleting a missing file just returns
            // false.
            if (cachedFile != null) {
                boolean d = cachedFile.delete();
                LogUtil.log(TAG, "readFromCache...delete d=" + d + ", file=" + cachedFile);
            }
            LogUtil.log(TAG, "readFromCache...fail!!!");
        } finally {
            long p = System.currentTimeMillis() - time;
        }
        return null;
    }

}
