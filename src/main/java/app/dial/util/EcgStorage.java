/*
 * Resolves an ECG folder at the root of external storage and hands out a log file and subfolders
 * inside it, creating them when absent. Every public accessor first checks that external storage
 * is mounted and returns null otherwise, so callers must handle null.
 */
package app.dial.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 获取共享ECG目录
 */
public class EcgStorage {
    /**
     * Computed once when the class loads, from the external storage root at that moment.
     */
    private static final String ecgDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ECG";

    public static final String DIR_NAME = "ECG";

    /**
     * 获取历史日志文件
     */
    public static File getHistoryLogFile() {
        // Creates the ECG folder and an empty history.log if they are absent. An IOException
        // during creation is swallowed and leaves the result null.
        File dir = null;
        try {
            if (isStorageMounted()) {
                File file = new File(ecgDirPath, "history.log");
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                dir = file;
            }
        } catch (IOException e) {
        }
        return dir;
    }

    public static File getLogDir() {
        File dir = null;
        if (isStorageMounted()) {
            dir = new File(ecgDirPath, "log");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * ecg公共目录
     */
    public static File getEcgDir() {
        File dir = null;
        if (isStorageMounted()) {
            dir = new File(ecgDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * ecg公共子目录：ECG
     */
    public static File getEcgSubDir() {
        File dir = null;
        if (isStorageMounted()) {
            // Nests DIR_NAME inside the ECG folder, giving a path ending in ECG/ECG; mkdirs
            // creates both levels if needed.
            dir = new File(ecgDirPath, DIR_NAME);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * 获取存放临时文件的目录
     */
    public static File getTempDir() {
        File dir = null;
        if (isStorageMounted()) {
            dir = new File(ecgDirPath, "temp");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * 判读存储是否可用
     */
    private static boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
