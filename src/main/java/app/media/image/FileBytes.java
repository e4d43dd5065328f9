/*
 * Reads dial files from disk and reverses the byte scrambling on their header. Small helpers drain
 * a stream into a byte array and overwrite a file; readDecodedBytes is the path AssetImages uses
 * for scrambled images.
 */
package app.media.image;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

public class FileBytes {

    public static final int HEADER_LENGTH = 32;

    /**
     * Reads the whole file in one read call into an array sized by the file length, then
     * unscrambles it in place. Returns null if the file cannot be opened; exceptions are printed,
     * not thrown.
     */
    public static byte[] readDecodedBytes(Context context, String filePath) {
        byte[] data = null;

        try {
            File file = new File(filePath);
            // A dial's asset path is relative to the folder of the dial's files.
            if (!file.isAbsolute()) {
                file = new File(WatchConfView.dialRootPath, filePath);
            }
            FileInputStream inStream = new FileInputStream(file);
            data = new byte[(int) file.length()];
            inStream.read(data);
            inStream.close();
            data = decodeHeader(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    // Undoes the XOR scrambling of the first HEADER_LENGTH bytes
    public static byte[] decodeHeader(byte[] data) {
        // Files of HEADER_LENGTH bytes or fewer come back unchanged. XOR with the index is its own
        // inverse, so the same call also scrambles: a byte 0x0A at index 5 becomes 0x0F and back
        // again, and byte 0 never changes.
        if (data != null && data.length > HEADER_LENGTH) {
            for (int k = 0; k < HEADER_LENGTH; k++) {
                data[k] ^= k;
            }
        }

        return data;
    }

    /**
     * Leaves the stream open; the caller closes it.
     */
    public static byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len = -1;

        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }

        return outStream.toByteArray();
    }

    /**
     * Replaces any existing file at the path. Failures are printed and swallowed, so the caller
     * cannot tell whether the write happened.
     */
    public static void writeFile(byte[] data, String filePath) {
        File file = new File(filePath);

        try {
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            OutputStream outStream = new FileOutputStream(file);
            outStream.write(data);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
