package lib.dial.core;

import android.os.Environment;

public final class AppConstants {

    /** Where the AI pictures are saved, as url-without-slashes.jpg (no trailing "/"). */
    public static final String SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + "/ztpp_dial";

    private AppConstants() {
    }
}
