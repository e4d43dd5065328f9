/*
 * Holds fixed build constants for a release build with debugging off. Each value is a compile-time
 * constant that is inlined wherever it is read.
 */
package app.fennovio.config;

/**
 * app.fennovio type build config
 */
public final class FennoVioBuildConfig {
  public static final String APPLICATION_ID = "com.belranex.gamepaylib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String VERSION_NAME = "3.1.7";
  public static final int VERSION_CODE = 317;
  public static final boolean DEBUG = false;
}
