/*
 * Constant preference key strings, one per stored setting.
 */
package app.prefs;

public class PrefKeys {
    public static final String KEY_BACKUP = "key_backup";
    public static final String KEY_APP_OPEN_TIMES = "key_app_open_times"; // app open times
    public static final  String KEY_OAUTH2 = "key_oauth2";
}
