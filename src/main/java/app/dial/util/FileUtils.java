/*
 * File helpers for appending, reading whole or partial files, deleting folder trees, hashing with
 * MD5 and locating the app's external cache folders. Read helpers catch I/O errors, print them and
 * return whatever bytes they had collected, so a missing file gives an empty array rather than an
 * exception. The cache-folder methods chain: getCompressDir builds on getAppCacheDir, which builds
 * on the Context's external cache dir.
 */
package app.dial.util;

import android.content.Context;
import android.text.TextUtils;

import app.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    private static SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault());
    private static Date cachedDate = new Date();

    /**
     * Opens the file in append mode, creating it if absent. Errors are printed and swallowed.
     */
    public static void appendBytes(String path, byte[] bytes) {
        try (FileOutputStream stream = new FileOutputStream(path, true)) {
            stream.write(bytes);
        } catch (FileNotFoundException ignore) {
            ignore.printStackTrace();
        } catch (IOException ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Depth-first: files are deleted, subfolders recurse, and then the emptied folder itself is
     * deleted. For a plain file path, listFiles returns null, the loop is skipped and the file is
     * deleted directly.
     */
    public static void deleteRecursively(String path) {
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            return;
        }
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                } else {
                    deleteRecursively(file.getAbsolutePath());
                }
            }
        }
        dirFile.delete();
    }

    public static byte[] readFileBytes(String path) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte[] buff = new byte[4096];
        try (FileInputStream stream = new FileInputStream(path)) {
            int size = stream.read(buff);
            while (size > 0) {
                byteStream.write(buff, 0, size);
                size = stream.read(buff);
            }
        } catch (FileNotFoundException ignore) {
            ignore.printStackTrace();
        } catch (IOException ignore) {
            ignore.printStackTrace();
        }
        byte[] bytes = byteStream.toByteArray();
        return bytes;
    }

    /**
     * Seeking past the end makes the first read return -1, so the result is empty.
     */
    public static byte[] readBytesFromOffset(String path, int offset) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        // "r"只读模式
        try (RandomAccessFile ras = new RandomAccessFile(path, "r")) {
            // 设置开始读取数据的位置
            ras.seek(offset);
            byte[] bytes = new byte[4096];
            int size = ras.read(bytes);
            while (size > 0) {
                byteStream.write(bytes, 0, size);
                size = ras.read(bytes);
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return byteStream.toByteArray();
    }

    /**
     * Clamps the last chunk so the total never exceeds length. With length 5000, the first
     * 4096-byte chunk is written whole, the second is cut to 904, and the next read is clamped to
     * 0 and breaks. A length of 0 breaks at once and gives an empty array.
     */
    public static byte[] readBytesRange(String path, int offset, int length) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        // "r"只读模式
        try (RandomAccessFile ras = new RandomAccessFile(path, "r")) {
            // 设置开始读取数据的位置
            ras.seek(offset);
            byte[] bytes = new byte[4096];
            int size = ras.read(bytes);
            int total = 0;
            while (size > 0) {
                if (total + size > length) {
                    size = length - total;
                }
                if (size <= 0) {
                    break;
                }
                byteStream.write(bytes, 0, size);
                total += size;
                size = ras.read(bytes);
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return byteStream.toByteArray();
    }

    /**
     * Decodes with the platform default charset, whereas writeText encodes with UTF-8.
     */
    public static String readFileText(String path) {
        byte[] bytes = readFileBytes(path);
        if (bytes != null) {
            return new String(bytes);
        } else {
            return "";
        }
    }

    /**
     * 获取应用程序存放缓存目录
     */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    public static String getPreviewFileName() {
        return buildPreviewName(null);
    }

    public static String buildPreviewName(String suffix) {
        cachedDate.setTime(System.currentTimeMillis());
        fileNameFormat.format(cachedDate);
        if (!TextUtils.isEmpty(suffix)) {
        }
        return "local_preview.png";
    }

    /**
     * Streams the file through MD5 in 8192-byte chunks and returns 32 lowercase hex characters.
     * Any failure, including a missing file, returns null.
     */
    public static String md5Hex(String path) {
        try (FileInputStream fis = new FileInputStream(new File(path))) {
            byte buffer[] = new byte[8192];
            // md5摘要
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            while (true) {
                int size = fis.read(buffer);
                if (size == -1) {
                    break;
                }
                md5.update(buffer, 0, size);
            }
            byte[] digest = md5.digest();
            StringBuilder out = new StringBuilder(2 * digest.length);
            for (byte b : digest) {
                // java 默认生成的字节流为有符号的byte,
                // & 0xff 转为无符号
                int unsignByte = b & 0xff;
                if (unsignByte < 16) {
                    // 生成的16进制数小于16时，前面补0，
                    // 否则生成结果有可能为一位数字
                    out.append("0");
                }
                out.append(Integer.toHexString(unsignByte));
            }
            return out.toString();
        } catch (Throwable ignore) {
            ignore.printStackTrace();
            return null;
        }
    }

    /**
     * 以UTF-8编码向文本文件追加写入内容
     *
     * @param path 文件
     * @param text 写入的内容
     */
    public static void writeText(String path, String text) {
        // A null text throws NullPointerException here, before anything is appended.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        appendBytes(path, bytes);
    }

    /**
     * An IOException from the writer is printed, not rethrown.
     */
    public static void writeTextFile(String file, String text) {
        try {
            TextFileWriter.write(file,text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only builds the path under the app cache folder; neither this method nor getAppCacheDir
     * creates any folder.
     */
    public static File getCompressDir(Context context) {
        return new File(getAppCacheDir(context), "Compress");
    }

    public static File getAppCacheDir(Context context) {
        return new File(getExternalCacheDir(context), AppConfig.CACHE_DIR_NAME);
    }
}
