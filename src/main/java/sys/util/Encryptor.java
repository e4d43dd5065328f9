package sys.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the pay SDK's purchase sync payload for its text body.
 */
public final class Encryptor {
    private static final Encryptor INSTANCE = new Encryptor();

    private Encryptor() {
    }

    public static Encryptor getInstance() {
        return INSTANCE;
    }

    public String encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
