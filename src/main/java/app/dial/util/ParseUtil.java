/*
 * Lenient parsers that return the caller's default instead of throwing, plus a sleep that ignores
 * interruption.
 */
package app.dial.util;

public class ParseUtil {
	
	/**
	 * 尝试将字符串转换为Short型
	 */
	public static short parseShortOr(String data, short defValue) {
		try {
			// Any Throwable yields defValue, including null, empty or out-of-range text: "40000"
			// exceeds 32767, so it returns the default.
			return Short.parseShort(data);
		} catch (final Throwable th) {
			return defValue;
		}
	}

	/**
	 * 尝试将字符串转换为Integer型
	 */
	public static int parseIntOr(String data, int defValue) {
		try {
			return Integer.parseInt(data);
		} catch (final Throwable th) {
			return defValue;
		}
	}

	/**
	 * 尝试将字符串转换为Double型
	 */
	public static double parseDoubleOr(String data, double defValue) {
		try {
			return Double.parseDouble(data);
		} catch (final Throwable th) {
			return defValue;
		}
	}

	/**
	 * 尝试将字符串转换为Float型
	 */
	public static float parseFloatOr(String data, float defValue) {
		try {
			return Float.parseFloat(data);
		} catch (final Throwable th) {
			return defValue;
		}
	}

	/**
	 * 尝试将字符串转换为Long型
	 */
	public static long parseLongOr(String data, long defValue) {
		try {
			return Long.parseLong(data);
		} catch (final Throwable th) {
			return defValue;
		}
	}
	
	/**
	 * 沉睡时间
	 *
	 */
	public static void sleep(long millis){
		try {
			// Returns early on interruption or a negative value. Thread.sleep clears the interrupt
			// status when it throws, and nothing here sets it again.
			Thread.sleep(millis);
		} catch (Throwable justShutItDown) {
		}
	}
}
