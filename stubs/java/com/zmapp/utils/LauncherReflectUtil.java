package com.zmapp.utils;

/**
 * Stand-in for the watch launcher's LauncherReflectUtil (com.zmapp, a host program we do not have):
 * the health and account values that the dial engine reads by reflection, from plain state.
 */
public class LauncherReflectUtil {
    /** Heart rate, low pressure, high pressure, oxygen. */
    public static int[] heartRate = {72, 76, 118, 98};
    public static int steps = 6420;
    public static float km = 3.21f;
    public static float kcal = 256.8f;
    public static String operatorName = "中国移动";
    public static String userName = "";

    public static int[] getHeartRate() {
        return heartRate;
    }

    public static Integer getStepCount() {
        return steps;
    }

    public static Integer getStep() {
        return steps;
    }

    public static Float getKmValue() {
        return km;
    }

    public static Float getKcalValue() {
        return kcal;
    }

    public static String getOperatorName() {
        return operatorName;
    }

    public static String getUserName() {
        return userName;
    }
}
