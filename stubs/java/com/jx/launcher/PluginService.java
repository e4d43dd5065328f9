package com.jx.launcher;

/**
 * Stand-in for the launcher's dial plug-in service (action com.jx.launcher.aidl.watchplugin): it records
 * the dial it is given, where the launcher would apply it. The host, or a test, binds it for that action.
 */
public class PluginService extends OsPluginController.Stub {
    public int type;
    public int themeId;
    public String jarPath;

    @Override
    public void updateThemePlugin(int type, int themeId, String jarPath) {
        this.type = type;
        this.themeId = themeId;
        this.jarPath = jarPath;
    }
}
