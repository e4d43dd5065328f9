package app.config;

public final class AppConfig {

    /** Sub-folder of the app's external cache folder. */
    public static final String CACHE_DIR_NAME = "ai_dial";

    private AppConfig() {
    }
}
