package app.common;

import android.os.Environment;

public final class Config {

    /** Where a template's resource zip is downloaded and unpacked. */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/ztpp_dial/download/";

    /** Picture of the dial editor before one is given. */
    public static final String DEFAULT_IMAGE_URL = "";

    private Config() {
    }
}
