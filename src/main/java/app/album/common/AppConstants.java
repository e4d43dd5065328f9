package app.album.common;

import app.common.Config;
import app.config.AppPaths;

public final class AppConstants {

    public static final String DOWNLOAD_DIR = Config.DOWNLOAD_DIR;

    /** Where the dial preview is read, the folder it is written to. */
    public static final String PREVIEW_DIR = AppPaths.rootDir;

    private AppConstants() {
    }
}
