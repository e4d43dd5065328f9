package lib.watch.common;

import app.watch.common.Constants;

public final class AppConfig {

    /** Where the dial packages are kept: the folder the dial screens download them to. */
    public static final String DIAL_DIR = Constants.DIAL_JAR_DIR;

    private AppConfig() {
    }
}
