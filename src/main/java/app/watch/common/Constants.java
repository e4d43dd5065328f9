package app.watch.common;

import android.os.Environment;

public final class Constants {

    /** Where the dial packages (jar) of the watch's dials are kept. */
    public static final String DIAL_JAR_DIR = Environment.getExternalStorageDirectory().getPath() + "/ztpp_dial/dial/";

    private Constants() {
    }
}
