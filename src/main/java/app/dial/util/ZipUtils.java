package app.dial.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    /**
     * 创建各级目录
     */
    public static File ensureParentFile(String outPath, String entryPath) {
        // Each level is built by string concatenation, so outPath must end with a separator. For
        // outPath "/a/" and entry "x/y/z.txt", this creates "/a/x/" and "/a/x/y/" and returns
        // z.txt inside "/a/x/y/". A name without "/" is placed directly under outPath.
        String[] paths = entryPath.split("/");
        String tempPath = outPath;
        if (paths.length > 1) {
            for (int i = 0; i < paths.length - 1; i++) {
                tempPath = tempPath + paths[i] + "/";
                File tempFile = new File(tempPath);
                if (!tempFile.exists()) {
                    tempFile.mkdirs();
                }
            }
            return new File(tempPath, paths[paths.length - 1]);
        } else {
            return new File(outPath, entryPath);
        }
    }

    /**
     * Names are appended to outPath directly, so it must end with "/". Entries with a ".." segment
     * are skipped, so nothing is written through a parent reference. Always returns 0. An
     * IOException abandons the remaining entries.
     */
    public static int unzip(File srcFile, String outPath) {
        try {
            ZipFile zipFile = new ZipFile(srcFile);

            Enumeration<?> enumeration = zipFile.entries();
            ZipEntry zipEntry;
            InputStream inputStream;
            OutputStream outputStream;
            int len;
            byte[] buf = new byte[1024];
            while (enumeration.hasMoreElements()) {
                zipEntry = (ZipEntry) enumeration.nextElement();
                if (hasParentSegment(zipEntry.getName())) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    // Directory names are re-decoded from ISO-8859-1 bytes as GB2312, then checked
                    // again because the decoded text can differ. mkdir creates only the last
                    // level. File entries use the raw name.
                    if (hasParentSegment(new String(zipEntry.getName().getBytes("8859_1"), "GB2312"))) {
                        continue;
                    }
                    String entryPath = outPath + zipEntry.getName();
                    entryPath = new String(entryPath.getBytes("8859_1"),"GB2312");
                    File folderFile = new File(entryPath);
                    folderFile.mkdir();
                } else {
                    outputStream = new BufferedOutputStream(new FileOutputStream(
                            ensureParentFile(outPath, zipEntry.getName())));
                    inputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));

                    while (true) {
                        // Copies in 1024-byte chunks until read returns -1.
                        len = inputStream.read(buf, 0, 1024);
                        if (len == -1) {
                            break;
                        }
                        outputStream.write(buf, 0, len);
                    }
                    inputStream.close();
                    outputStream.close();
                }
            }
            zipFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static boolean hasParentSegment(String name) {
        // Splits on both "/" and "\\", so either separator style is checked.
        for (String segment : name.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }
}
