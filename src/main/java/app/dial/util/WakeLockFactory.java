/*
 * Wraps a platform wake lock with a usage counter. Factory methods build a WakeLockHandle for a
 * level and tag, optionally with a timeout. acquire takes the lock only when it is not held and
 * counts each call; release2 counts down and, at zero, schedules a release five seconds later that
 * runs only if no new acquire has raised the count again. destroy releases a held lock at once and
 * drops it.
 */
package app.dial.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

import java.util.Timer;
import java.util.TimerTask;

public class WakeLockFactory {

    private static final String TAG = "WakeLock";

    private WakeLockFactory(){

    }

    public static WakeLockHandle create(Context context, final int levelAndFlags, final String tag){
        return new WakeLockHandle(context,levelAndFlags,tag);
    }

    public static WakeLockHandle createWithTimeout(Context context, final int levelAndFlags, final String tag,long timeout){
        return new WakeLockHandle(context,levelAndFlags,tag,timeout);
    }

    public static class WakeLockHandle {
        private Context context;
        private int type;
        private String tag;
        private long timeout;
        private PowerManager.WakeLock wakeLock;
        /**
         * Number of acquire calls not yet matched by release2.
         */
        private int count = 0;

        public static int getCount(WakeLockFactory.WakeLockHandle wakeLockHandle) {
            return wakeLockHandle.count;
        }

        public static PowerManager.WakeLock getWakeLock(WakeLockFactory.WakeLockHandle wakeLockHandle) {
            return wakeLockHandle.wakeLock;
        }

        public WakeLockHandle(Context context,final int levelAndFlags, final String tag) {
            this(context,levelAndFlags,tag,0);
        }

        public WakeLockHandle(Context context,final int levelAndFlags, final String tag,long timeout) {
            this.context = context;
            this.type = levelAndFlags;
            this.tag = tag;
            this.timeout = timeout;
            PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            // The lock is created at construction but taken only in acquire.
            wakeLock = powerManager.newWakeLock(type,tag);
        }

        @SuppressLint("InvalidWakeLockTag")
        public synchronized void acquire() {
            // Taken at most once while held; nested use is tracked by count alone. A positive
            // timeout lets the platform release it after that many milliseconds.
            if(!wakeLock.isHeld()){
                if(timeout > 0){
                    wakeLock.acquire(timeout);
                }else{
                    wakeLock.acquire();
                }
            }
            count++;
            LogUtil.debug(TAG,"申请CPU锁，timeout="+timeout + "，count=" + count);
        }

        public synchronized void destroy(){
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
                // Clearing the field makes a pending delayed release in release2 find null and
                // skip.
                wakeLock = null;

                LogUtil.debug(TAG,"销毁CPU锁！");
            }
        }

        public synchronized void release2() {
            // Extra calls at zero are ignored, so count never goes negative.
            if(count > 0) {
                count--;
                LogUtil.debug(TAG,"释放CPU锁，count="+count);

                if (count == 0 && wakeLock.isHeld()) {
                    // 延迟5秒后仍未被重新申请时才真正释放
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Locks the handle so the count check and release cannot interleave
                            // with acquire or release2.
                            synchronized (WakeLockHandle.this) {
                                PowerManager.WakeLock lock = WakeLockHandle.getWakeLock(WakeLockHandle.this);
                                if (WakeLockHandle.getCount(WakeLockHandle.this) == 0 && lock != null && lock.isHeld()) {
                                    lock.release();
                                    LogUtil.debug(TAG,"清理CPU锁！");
                                }
                            }
                            // Cancels the one-shot timer so its thread ends.
                            timer.cancel();
                        }
                    }, 5000);
                }
            }
        }

    }
}
