package app;

import android.os.Environment;

public final class AppPaths {

    /** Folder of the dial the launcher shows: the dial XML and its res/ files. */
    public static final String DIAL_DIR = Environment.getExternalStorageDirectory().getPath() + "/ztpp_dial/watchface";

    /** The dial's XML, a DialConf element of integer-string fields. */
    public static final String DIAL_CONF_FILE = DIAL_DIR + "/dial.xml";

    private AppPaths() {
    }
}
