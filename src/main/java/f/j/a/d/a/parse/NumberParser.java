/*
 * Wraps the standard parse methods so that a null, malformed or out-of-range string gives back the
 * caller's default instead of throwing. Each method catches Throwable, so nothing from the parse
 * reaches the caller. For example, parseInt("12a", 0) returns 0, and parseShort("40000", d)
 * returns d because 40000 exceeds the short range.
 */
package f.j.a.d.a.parse;

/**
 * 数字工具类
 */
public class NumberParser {
    /**
     * double转换
     * @param property 参数
     * @param defaultValue  默认值
     * @return  返回解析结果
     */
    public static double parseDouble(String property, double defaultValue) {
        try {
            return Double.parseDouble(property);
        } catch (Throwable e) {
            return defaultValue;
        }
    }


    /**
     * float转换
     * @param property 参数
     * @param defaultValue  默认值
     * @return  返回解析结果
     */
    public static float parseFloat(String property, float defaultValue) {
        try {
            return Float.parseFloat(property);
        } catch (Throwable e) {
            return defaultValue;
        }
    }
    public static int parseInt(String property, int defaultValue) {
        try {
            // Integer.parseInt does not trim, so " 7" fails and yields the default, while
            // Double.parseDouble above accepts surrounding whitespace.
            return Integer.parseInt(property);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static long parseLong(String property, long defaultValue) {
        try {
            return Long.parseLong(property);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static short parseShort(String property, short defaultValue) {
        try {
            return Short.parseShort(property);
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
