/*
 * Static helpers that read package data such as manifest meta-data and the app label. Other
 * helpers compute a thread pool size and read telephony identifiers, and failures in these helpers
 * yield a fallback value instead of an exception.
 */
package sys.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

public class DeviceInfo {

    /**
     * The fixed fallback literal is returned only when the package lookup throws. A missing
     * meta-data bundle gives "", and a key absent from the bundle gives null.
     */
    public static String getMetaData(Context context,
                                     String key) {
        PackageManager pm = context.getPackageManager();
        String result = "ztmarket";
        try {
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            if (info != null && info.metaData != null) {
                result = (String) info.metaData.get(key);
            } else {
                result = "";
            }

        } catch (PackageManager.NameNotFoundException e) {
            // 一般不可能
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Resolves the application's label resource id to a string. Any failure, such as an
     * unresolvable label id, is logged and yields null. UserPay uses it to fill an empty app name.
     */
    public static synchronized String getAppLabel(Context context) {
        String label = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int labelId = info.applicationInfo.labelRes;
            label = context.getResources().getString(labelId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return label;
    }

    public static int defaultPoolSize() {
        return boundPoolSize(8);
    }

    /**
     * Returns the smaller of 2 × cores + 1 and threadCount. With 4 cores that is min(9, 8) = 8.
     * With 2 cores it is min(5, 8) = 5.
     */
    public static int boundPoolSize(int threadCount) {
        int size = Runtime.getRuntime().availableProcessors() * 2 + 1;
        return size > threadCount ? threadCount : size;
    }
    /**
     * Computed once when the class loads, from the processor count at that moment.
     */
    public static final int POOL_SIZE = defaultPoolSize();

    /**
     * A null id or any exception, such as a missing phone-state permission, yields "".
     */
    public final static String getDeviceId2(Context ctx) {
        String id = "";
        try {
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
            if (id == null) {
                id = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            id = "";
        }
        return id;
    }

    /**
     * On Android 8.0 and later, returns "" unless READ_PHONE_STATE is granted, then calls getImei.
     * Earlier versions use getDeviceId. Any exception yields "".
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED){
                    return "";
                }
                // android 8.0需要该权限
                return tm.getImei();
            } else {
                return tm.getDeviceId();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same rules as getDeviceId2, applied to the subscriber id: null or any exception gives "".
     */
    public final static String getSubscriberId2(Context ctx) {
        String id = "";
        try {
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getSubscriberId();
            if (id == null) {
                id = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            id = "";
        }
        return id;
    }
}
