package app.config;

import android.os.Environment;

public final class AppPaths {

    /** Where the dial preview (local_preview.png) is written. */
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/ztpp_dial/preview/";

    private AppPaths() {
    }
}
