/*
 * Reads, transforms and writes whole files as byte arrays. xorBytes XORs each of the first
 * KEY_LENGTH bytes with its own index and leaves the rest unchanged. Applying it twice restores
 * the input, so the same call serves both directions. loadDecodedFile reads a file and applies the
 * transform, and writeBytesToFile replaces a file with the given bytes. Errors are printed, not
 * thrown.
 */
package app.dial.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCipher {
    public static final int KEY_LENGTH = 32;

    /**
     * 读取文件并解密
     */
    public static byte[] loadDecodedFile(Context context, String fileName) {
        byte[] buffer = null;
        try {
            File file = new File(fileName);
            InputStream inStream = new FileInputStream(file);
            try {
                buffer = new byte[(int) file.length()];
                inStream.read(buffer);
            } finally {
                inStream.close();
            }

            buffer = xorBytes(buffer);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /* 重要：此处对文件的前KEY_LENGTH字节做简单异或运算后作为结果输出 */
    /* xor前KEY_LENGTH个字节 */
    public static byte[] xorBytes(byte[] bytes) {
        // Arrays of KEY_LENGTH bytes or fewer come back unchanged. Longer arrays are modified in
        // place, so the returned array is the caller's array. Example: byte 0x10 at index 3
        // becomes 0x13.
        if (bytes == null || bytes.length <= KEY_LENGTH) {
            return bytes;
        }
        for (int i = 0; i < KEY_LENGTH; i++) {
            bytes[i] ^= i;
        }
        return bytes;
    }

    /**
     * 将InputStream里的所有数据读到一个byte数组
     */
    public static byte[] readAllBytes(InputStream in) throws IOException {
        // Reads until read returns -1. The stream is not closed here; the caller owns it.
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n = 0;
        while (-1 != (n = in.read(buffer))) {
            arrayOutputStream.write(buffer, 0, n);
        }
        return arrayOutputStream.toByteArray();
    }

    public static void writeBytesToFile(byte[] bytes, String outFileName) {
        File outputFile = new File(outFileName);
        try {
            // An existing file is deleted first so the file ends up holding exactly these bytes.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();
            OutputStream outStream = new FileOutputStream(outputFile);
            try {
                outStream.write(bytes);
                outStream.flush();
            } finally {
                outStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
