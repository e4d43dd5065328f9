package app.dial;

import app.common.Config;

public final class Constants {

    /** The unpacked template files, aibg.png among them. */
    public static final String FILE_DIR = Config.DOWNLOAD_DIR;

    private Constants() {
    }
}
