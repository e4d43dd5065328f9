package app.dial.main;

import lib.dial.core.AppConstants;

public final class AppConfig {

    /** The saved AI pictures that the gallery lists. */
    public static final String localPictureDir = AppConstants.SAVE_PATH + "/";

    private AppConfig() {
    }
}
