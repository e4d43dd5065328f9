/*
 * Reports whether a given activity class is on top of the first task returned by the activity
 * manager, comparing fully qualified class names.
 */
package app.dial.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ActivityUtils {

    public static boolean isCurrentActivity(Activity activity) {
        // Uses the runtime class name, so a subclass instance matches only its own name.
        return isTopActivity(activity, activity.getClass().getName());
    }

    public static boolean isTopActivity(Context context, String activityName) {
        if (context == null || TextUtils.isEmpty(activityName)) return false;

        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        return taskInfo != null && taskInfo.size() > 0 && activityName.equals(taskInfo.get(0).topActivity.getClassName());
    }

}
