/*
 * Small app-wide helpers: reading the package version, building a 16-digit id, hashing content
 * with the app's watch id, and sending the user to a no-network screen.
 */
package app.dial.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belranex.prilabex.activity.NoNetActivity;
import com.pridalor.cloud.album.App;

import java.util.Random;

public class AppHelper {

    /**
     * 获取版本号
     */
    public static  String  getVersionCode( Context context)
    {
        String versionName="";
        PackageManager manager = context.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
                // On success the numeric version code is returned as text; if the package lookup
                // fails, the empty string set above is returned instead.
                return String.valueOf(info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        return versionName;
    }

    public static String createRandomId(){
        String uniqueId = String.valueOf( System.currentTimeMillis() );
        int idLength =uniqueId.length();
        Random rand= new Random();
        // Pads the millisecond timestamp with random decimal digits up to 16 characters; a
        // 13-digit timestamp gets 3 random digits.
        for(int i=idLength;i<16;i++){
            int randomNum = rand.nextInt(10);
            uniqueId = uniqueId+randomNum;
        }
        return uniqueId;
    }

    public static String signWithWatchId (String content) {
        return Md5Util.md5Hex(App.getInstance().getWatchId() + content +  "FWATCH");
    }


    public static Boolean redirectIfNoNetwork(Activity activity){

        // A network type of -1 is read as no connection; returning true tells the caller the
        // no-network screen was launched.
        if (NetworkUtils.getNetworkType(activity)==-1) {
            Intent intent = new Intent(activity, NoNetActivity.class);
            activity.startActivity(intent);
            return true ;
        }else{
            return false ;
        }

    }
}
