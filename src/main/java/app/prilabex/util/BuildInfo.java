/*
 * Static read-only accessors over PrilaBexBuildConfig's type, application ID, version code,
 * version name and debug flag. Debug mode and logging share the same DEBUG flag, so both report
 * false in this release build.
 */
package app.prilabex.util;

import app.prilabex.config.PrilaBexBuildConfig;

/**
 * @see PrilaBexBuildConfig
 */
public final class BuildInfo {

    public static String getBuildType() {
        return PrilaBexBuildConfig.BUILD_TYPE;
    }

    public static String getApplicationId() {
        return PrilaBexBuildConfig.APPLICATION_ID;
    }

    public static int getVersionCode() {
        return PrilaBexBuildConfig.VERSION_CODE;
    }

    public static String getVersionName() {
        return PrilaBexBuildConfig.VERSION_NAME;
    }

    public static boolean isDebugMode() {
        return PrilaBexBuildConfig.DEBUG;
    }

    public static boolean isLogEnabled() {
        return PrilaBexBuildConfig.DEBUG;
    }
}
