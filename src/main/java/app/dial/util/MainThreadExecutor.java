/*
 * Lazily created singleton that queues Runnables on the main thread's Looper, either at once or
 * after a delay. The volatile field, checked again inside the lock, lets only one instance be
 * published when threads race on first use.
 */
package app.dial.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {
    private static volatile MainThreadExecutor instance;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MainThreadExecutor.class) {
                if (instance == null) {
                    instance = new MainThreadExecutor();
                }
            }
        }
        return instance;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * The delay is in milliseconds, counted from this call.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
