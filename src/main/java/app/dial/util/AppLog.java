/*
 * Thin logging helpers: logError writes to Android's error log under one fixed tag, and logEmpty
 * does nothing.
 */
package app.dial.util;

import android.util.Log;

public class AppLog {
    public static void logError(String msg){
        Log.e("AAAA",msg);
    }
    public static void logEmpty(String tag,String msg){

    }
}
