/*
 * Holds fixed build constants for a release build of the square flavor, plus server endpoints, a
 * crop shape and a placeholder string. BuildInfo reads the type, application ID, version and debug
 * flag from here. Because these are static final strings and primitives, they are inlined at
 * compile time, so any code that reads them must be recompiled after a change.
 */
package app.prilabex.config;

/**
 * app.prilabex type build config
 */
public final class PrilaBexBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belranex.prilabex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "square";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.0.7";
  public static final String API_URL = "http://203.0.113.10:31000";
  public static final String MINI_APP_URL = "https://miniapp.yun.139.com";
  public static final String CHILD_SERVER_URL = "http://child-server.example:20207";
  public static final String LOG_SERVER_URL = "http://log-server.example:9040";
  public static final String CHILD_SERVER_BACKUP_URL = "http://child-server.example:20207";
  public static final String CROP_SHAPE = "rect";
  public static final String PLACEHOLDER = "XXX";
}
