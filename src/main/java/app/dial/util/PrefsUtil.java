/*
 * Static getters and setters over one private SharedPreferences file named by PREFS_NAME. Each
 * call first refreshes the static handle from the given context. Writes go through commit(), which
 * saves synchronously on the calling thread.
 */
package app.dial.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

	private final static String PREFS_NAME = "ZMAPP_AI_DIAL";
	private static SharedPreferences prefs;

	/**
	 * Every accessor calls this, so the static field always holds the handle from the latest
	 * context.
	 */
	private static void initPrefs(final Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(final Context context, final String key) {
		initPrefs(context);
		// Absent keys read as false, 0, 0L or "" in these getters, so hasKey is the only way to
		// tell a missing key from a stored default.
		return prefs.getBoolean(key, false);
	}

	public static int getInt(final Context context, final String key) {
		initPrefs(context);
		return prefs.getInt(key, 0);
	}

	public static int getIntOrNegative(Context context, String key) {
		initPrefs(context);
        // -1 signals an absent key, but a stored -1 reads the same.
        return prefs.getInt(key, -1);
	}

	public static long getLong(final Context context, final String key) {
		initPrefs(context);
		return prefs.getLong(key, 0L);
	}

	public static String getString(final Context context, final String key) {
		initPrefs(context);
		return prefs.getString(key, "");
	}

	public static boolean hasKey(final Context context, final String key) {
		initPrefs(context);
		return prefs.contains(key);
	}

	public static void putBoolean(final Context context, final String key, final boolean value) {
		initPrefs(context);
		// commit() returns whether the write reached storage; that result is dropped here and in
		// the other put and remove methods.
		prefs.edit().putBoolean(key, value).commit();
	}

	public static void putInt(final Context context, final String key, final int value) {
		initPrefs(context);
		prefs.edit().putInt(key, value).commit();
	}

	public static void putLong(final Context context, final String key, final long value) {
		initPrefs(context);
		prefs.edit().putLong(key, value).commit();
	}

	public static void putString(final Context context, final String key, final String value) {
		initPrefs(context);
		prefs.edit().putString(key, value).commit();
	}

	public static void remove(Context context, String key) {
		initPrefs(context);
		prefs.edit().remove(key).commit();
	}
}
