package com.jx.launcher;

/**
 * Stand-in for the watch launcher's Launcher class (com.jx.launcher, a host program we do not have).
 * The dial engine reads these values by reflection; here they come from plain state that the host,
 * or a test, sets. Members the engine looks up but this stand-in lacks fall back to the engine's
 * defaults.
 */
public class Launcher {
    public static boolean homePage = true;
    public static boolean stopped = false;
    public static boolean is24Hour = true;
    public static float power = 80f;
    /** 1 while charging. */
    public static int batteryStatus = 0;
    public static int signal = 4;
    public static int[] state = new int[0];
    /** High, low and current temperature and the weather code; null when the launcher has no weather. */
    public static String[] weather;

    public static Boolean currentPageIsHomePage() {
        return homePage;
    }

    public static Boolean currentOnstop() {
        return stopped;
    }

    public static Boolean getTimer12_24() {
        return is24Hour;
    }

    public static float gePhonetPower() {
        return power;
    }

    public static int gePhonetBatteryStatus() {
        return batteryStatus;
    }

    public static Integer getSignalValue() {
        return signal;
    }

    public static int[] getState() {
        return state;
    }

    public static Boolean refreshWeatherInfo() {
        return weather != null;
    }

    public static String[] getWeatherInfo() {
        return weather;
    }

    /** The launcher's check for built-in dials: this stand-in never allows one. */
    public static Integer getCanShowDial() {
        return 0;
    }

    public Integer getDialAbility(int[] abilities) {
        return 0;
    }

    public Integer getAppForbidState(String packageName, String activity, int abilityCode) {
        return 0;
    }
}
