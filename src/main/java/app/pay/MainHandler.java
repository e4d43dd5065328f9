/*
 * Routes work onto the Android main thread through one static Handler bound to the main looper, so
 * callers can post, delay, cancel or run Runnables there.
 */
package app.pay;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    
    private static Handler handler = new Handler(Looper.getMainLooper());
    
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
    
    public static void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }
    
    public static void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }
    
    public static void removeAllCallbacks() {
        // A null token removes every pending post on this shared handler, including ones queued by
        // other callers.
        handler.removeCallbacksAndMessages(null);
    }
    
    public static void runOnUiThread(Runnable r) {
        if (r != null) {
            if (isMainThread()) {
                r.run();
            } else {
                handler.post(r);
            }
        }
    }
}
