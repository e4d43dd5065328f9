/*
 * Static pass-throughs to android.util.Log at debug, info, warn and error levels, each taking the
 * caller's tag and an optional Throwable; log is an alias for debug. A private helper formats
 * lines for a text log file through FileUtils.
 */
package app.dial.util;

import android.util.Log;

public class LogUtil {/*
                      * 封装android 中的日志输出
                      */

	private static final String LOG_FILE_PATH = "/sdcard/mylog.txt";
	private final static boolean fileLogEnabled = false;

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void debug(String tag, String msg) {

		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg, Throwable e) {

		Log.d(tag, msg, e);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void error(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void info(String tag, String msg, Throwable e) {
		Log.i(tag, msg, e);
	}

	/**
	 * Each entry is the current time from DateUtils, a space and the message ending in CRLF. With
	 * a throwable, its toString() follows on a second, tab-indented line.
	 */
	private static void writeLogFile(String logmessage, Throwable e) {
		if (e != null) {
			FileUtils.writeText(
					LOG_FILE_PATH,
			    DateUtils.getCurrentTime() + " " + logmessage + "\r\n\t"
			        + e + "\r\n");

		} else {
			FileUtils.writeText(LOG_FILE_PATH,
			    DateUtils.getCurrentTime() + " " + logmessage + "\r\n");

		}
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void warn(String tag, String msg, Throwable e) {
		Log.w(tag, msg, e);
	}
}
