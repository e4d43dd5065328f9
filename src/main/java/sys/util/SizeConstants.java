/*
 * Byte counts for binary size units, each step being 1024 times the one before.
 */
package sys.util;

/**
 * Size常数
 */
public class SizeConstants {
    public static final long BYTES_PER_GB = 1073741824;
    public static final long BYTES_PER_MB = 1048576;
    public static final long BYTES_PER_KB = 1024;
}
