package app.dial.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Writes a text file in UTF-8, replacing what it held.
 */
final class TextFileWriter {

    private TextFileWriter() {
    }

    static void write(String path, String text) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            writer.write(text);
        }
    }
}
