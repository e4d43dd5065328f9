/*
 * Singleton front end that apps call to start purchases and user-info queries. Most public entry
 * points first request two runtime permissions through CheckPermission. Once granted, they run a
 * flow through PayManager with a PayCallback2 that parses the server JSON and reports to the
 * single PayCallback set by setCallback. The context and debug flag are static and shared by every
 * flow, toast and activity start. getInstance and setCallback should come before any flow, since
 * reportError calls the callback without checking it.
 */
package app.pay;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.dial.util.NetworkUtils;
import com.belranex.antsdk.AntPayInfo;
import com.belranex.antsdk.CheckPermission;
import com.belranex.antsdk.PayActivity;

import sys.util.DeviceInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPay {

    private static final int STATE_READY = 1;

    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static UserPay instance;

    /**
     * Receives results from every flow. Success paths skip it when it is null, but reportError
     * does not.
     */
    private PayCallback payCallback;

    /**
     * Overwritten on every getInstance call, so all later flows, including callbacks still
     * pending, use the most recently passed context.
     */
    private static Context appContext;

    /**
     * Static, so setDebugMode on any instance changes it for all. It only gates Log output.
     */
    private static boolean debugMode;

    /**
     * The instance is built once, but the context is replaced on each call.
     */
    public static UserPay getInstance(Context context) {

        if (instance == null) {
            instance = new UserPay();
        }
        appContext = context;
        return instance;
    }

    /**
     * The code starts at -1 (PayCode.FAILURE). If NetworkUtils reports network type -1, the code
     * becomes -2 (NETWORK_ERROR) and the message is replaced by a fixed network-unavailable text.
     * For example, a server error "x" while offline is reported as (-2, network text). The same
     * message is both toasted and passed to the callback.
     */
    private void reportError(String msg) {
        int errCode = -1;
        if (NetworkUtils.getNetworkType(appContext) == -1) {
            errCode = -2;
            msg = "当前网络不可用";
        }

        showToast(msg);
        getCallback().onResult(errCode, msg);
    }

    public PayCallback getCallback() {
        return payCallback;
    }

    /**
     * Always overwrites the package name with the current context's and fills the app name only
     * when it is empty. The raw server text then goes to the callback with code 0, whatever its
     * content. A null payInfo is still passed on to PayManager.
     */
    private void checkPay(final AntPayInfo payInfo) {

        if (payInfo != null) {
            payInfo.setPackageName(appContext.getPackageName());
            if (TextUtils.isEmpty(payInfo.getAppName())) {
                payInfo.setAppName(DeviceInfo.getAppLabel(appContext));
            }
        }
        PayManager.getInstance().setContext(appContext).checkPurchased(payInfo, new PayCallback2() {

            @Override
            public void onResult(String result) {
                if (debugMode) {
                    Log.d("jx", "UserPay.checkPay :" + result);
                }

                if (getCallback() != null) {
                    getCallback().onResult(0, result);
                }
            }
        });
    }

    /**
     * Branches on the response's "ret". 0 stores the pay URL and watch user id on payInfo and
     * opens the pay screen. 1 is reported as a success. Any other value goes to reportError with
     * the server's "msg". Text that is not JSON or lacks "ret" throws JSONException and is
     * reported with the exception message.
     */
    private void requestPayUrl(final AntPayInfo payInfo) {

        if (payInfo != null) {
            payInfo.setPackageName(appContext.getPackageName());
            if (TextUtils.isEmpty(payInfo.getAppName())) {
                payInfo.setAppName(DeviceInfo.getAppLabel(appContext));
            }
        }

        PayManager.getInstance().setContext(appContext).requestPayUrl(payInfo, new PayCallback2() {

            @Override
            public void onResult(String result) {
                if (debugMode) {
                    Log.d("jx", "UserPay.getUserPay payExt:" + result);
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int ret = json.getInt("ret");
                    switch (ret) {
                        case 0: {
                            String payUrl = json.optString("url");
                            // optInt yields 0 when "watchuid" is absent, so the ant user id
                            // becomes "0".
                            int watchUid = json.optInt("watchuid");
                            payInfo.setPayUrl(payUrl);
                            // Once set, CheckBuyTask parses this id instead of falling back to
                            // PayManager's watch user id.
                            payInfo.setAntUserId(String.valueOf(watchUid));
                            showPayActivity(UserPay.this, payInfo);
                            return;
                        }
                        case 1: {
                            String msg = json.optString("msg");
                            String cpParam = json.optString("cpparam");

                            // Rebuilds the reply with "ret" forced to 0, so the caller sees the
                            // same shape as a plain success.
                            JSONObject rs = new JSONObject();
                            rs.put("ret", 0);
                            rs.put("msg", msg);
                            rs.put("cpparam", cpParam);

                            if (getCallback() != null) {
                                getCallback().onResult(0, rs.toString());
                            }
                            return;
                        }
                        default: {

                            String msg = json.optString("msg");
                            reportError(msg);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    reportError(e.getMessage());
                }
            }
        });
    }

    /**
     * Unlike checkPay, this keeps a package name already set on payInfo and fills it only when
     * empty.
     */
    private void requestUserPay(final AntPayInfo payInfo) {
        if (payInfo != null) {
            if (TextUtils.isEmpty(payInfo.getPackageName())) {
                payInfo.setPackageName(appContext.getPackageName());
            }
            if (TextUtils.isEmpty(payInfo.getAppName())) {
                payInfo.setAppName(DeviceInfo.getAppLabel(appContext));
            }

        }
        PayManager.getInstance().setContext(appContext).pay(payInfo, new PayCallback2() {

            @Override
            public void onResult(String result) {
                if (debugMode) {
                    Log.d("jx", "UserPay.getUserPay payExt:" + result);
                }

                try {
                    JSONObject json = new JSONObject(result);
                    int ret = json.getInt("ret");
                    switch (ret) {
                        // Both 0 and 1 fall through to the same success reply, normalized to ret 0
                        // with the server's msg and cpparam.
                        case 0:
                        case 1: {
                            String msg = json.optString("msg");
                            String cpParam = json.optString("cpparam");

                            JSONObject rs = new JSONObject();
                            rs.put("ret", 0);
                            rs.put("msg", msg);
                            rs.put("cpparam", cpParam);

                            if (getCallback() != null) {
                                getCallback().onResult(0, rs.toString());
                            }
                            return;
                        }
                        // No return is needed here: this is the last case, and the method ends
                        // after the switch.
                        default: {
                            String msg = json.optString("msg");
                            reportError(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    reportError(e.getMessage());
                }
            }
        });

    }


    /**
     * Static forwarder to the private showPayActivity on the given instance; requestPayUrl uses it
     * on success.
     */
    public static void showPayActivity(UserPay userPay, AntPayInfo info) {
        userPay.showPayActivity(info);
    }

    /**
     * Refuses to open the screen when payInfo or its pay URL is missing, and shows a toast
     * instead. Otherwise payInfo travels as the Parcelable extra "info" to PayActivity, started
     * from the shared static context.
     */
    private void showPayActivity(AntPayInfo payInfo) {

        if (payInfo == null || TextUtils.isEmpty(payInfo.getPayUrl())) {
            showToast("支付地址异常,请退出重试");
            return;
        }
        if (debugMode) {
            Log.d("jx", "showPayExt: info:" + payInfo);
        }
        Intent intent = new Intent(appContext, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", payInfo);
        intent.putExtras(bundle);
        appContext.startActivity(intent);
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Static accessors that let code outside the instance read the callback or route a message
     * through reportError.
     */
    public static PayCallback callbackOf(UserPay userPay) {
        return userPay.payCallback;
    }

    public static void notifyError(UserPay userPay, String msg) {
        userPay.reportError(msg);
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    /**
     * Only shows a toast when the package name is empty; it neither throws nor stops the caller.
     */
    private void checkInit(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            showToast("初始化未完成");
        }

    }

    /**
     * Posts to the UI thread through MainHandler, so it can be called from background callbacks.
     * It uses whichever context is current when the Runnable runs.
     */
    private void showToast(final String msg) {
        MainHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getAppContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Requests storage-read and phone-state permissions, then runs checkPay once they are granted.
     * The denied and rationale handlers are empty, so a refusal produces no callback at all.
     */
    public void payWithPermission(final AntPayInfo payInfo) {

        String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
        };
        CheckPermission checkPermission = new CheckPermission(appContext);
        checkPermission.requestPermissions(permissions, new CheckPermission.PermissionListener() {
            @Override
            public void onGranted(Context context,List<String> permissions) {
                startCheckPay(UserPay.this, payInfo);
            }

            @Override
            public void onDenied(Context context,List<String> deniedPermissions) {

            }

            @Override
            public void onRationale(Context context,List<String> deniedPermissions) {

            }
        });


    }

    public static void startCheckPay(UserPay userPay, AntPayInfo info) {
        userPay.checkPay(info);
    }

    /**
     * Same permission gate as payWithPermission, but a grant leads to the pay request flow,
     * requestUserPay.
     */
    public void payExtWithPermission(final AntPayInfo payInfo) {

        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        CheckPermission checkPermission = new CheckPermission(appContext);
        checkPermission.requestPermissions(permissions, new CheckPermission.PermissionListener() {
            @Override
            public void onGranted(Context context,List<String> permissions) {
                startRequestUserPay(UserPay.this, payInfo);
            }

            @Override
            public void onDenied(Context context,List<String> deniedPermissions) {

            }

            @Override
            public void onRationale(Context context,List<String> deniedPermissions) {

            }
        });


    }

    public static void startRequestUserPay(UserPay userPay,AntPayInfo payInfo){
        userPay.requestUserPay(payInfo);
    }

    /**
     * Returns PayManager's watch user id rather than any of this class's state constants.
     */
    public int getState() {
        return PayManager.getInstance().getWatchUserId();
    }

    public void setCallback(PayCallback callback) {
        this.payCallback = callback;
    }

    /**
     * After the permission grant, fetches user info with a null listener, so no status is reported
     * back.
     */
    public void resetSession() {

        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        CheckPermission checkPermission = new CheckPermission(appContext);
        checkPermission.requestPermissions(permissions, new CheckPermission.PermissionListener() {
            @Override
            public void onGranted(Context context,List<String> permissions) {
                PayManager.getInstance().setContext(getAppContext()).fetchUserInfo(null);
            }

            @Override
            public void onDenied(Context context,List<String> deniedPermissions) {

            }

            @Override
            public void onRationale(Context context,List<String> deniedPermissions) {

            }
        });

    }

    /**
     * Writes the static flag, so the change applies to every caller of this class.
     */
    public void setDebugMode(boolean mode) {
        this.debugMode = mode;
    }

    /**
     * After the permission grant, starts a user-info fetch that reports its status to the given
     * listener.
     */
    public void setListener(final StatusListener listener) {

        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        CheckPermission checkPermission = new CheckPermission(appContext);
        checkPermission.requestPermissions(permissions, new CheckPermission.PermissionListener() {
            @Override
            public void onGranted(Context context,List<String> permissions) {
                PayManager.getInstance().setContext(getAppContext()).fetchUserInfo(listener);
            }

            @Override
            public void onDenied(Context context,List<String> deniedPermissions) {

            }

            @Override
            public void onRationale(Context context,List<String> deniedPermissions) {

            }
        });


    }
    /**
     * After the permission grant, runs the keyed user-info fetch and reports its status to the
     * listener.
     */
    public void queryWithListener(final StatusListener listener,final String key) {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        CheckPermission checkPermission = new CheckPermission(appContext);
        checkPermission.requestPermissions(permissions, new CheckPermission.PermissionListener() {
            @Override
            public void onGranted(Context context,List<String> permissions) {
                PayManager.getInstance().setContext(getAppContext()).fetchUserInfoForCompany(listener,key);
            }

            @Override
            public void onDenied(Context context,List<String> deniedPermissions) {

            }

            @Override
            public void onRationale(Context context,List<String> deniedPermissions) {

            }
        });


    }


    /**
     * Keyed user-info fetch with a null listener, so its status is not reported.
     */
    public void queryByKey(final String key) {

        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        CheckPermission checkPermission = new CheckPermission(appContext);
        checkPermission.requestPermissions(permissions, new CheckPermission.PermissionListener() {
            @Override
            public void onGranted(Context context,List<String> permissions) {
                PayManager.getInstance().setContext(getAppContext()).fetchUserInfoForCompany(null,key);
            }

            @Override
            public void onDenied(Context context,List<String> deniedPermissions) {

            }

            @Override
            public void onRationale(Context context,List<String> deniedPermissions) {

            }
        });


    }

    /**
     * Needs no permission grant and does not call setContext first, unlike the other flows. The
     * result is forwarded only when a callback was given.
     */
    public void checkDownloadable(final AntPayInfo payInfo, final PayCallback2 callback) {
        PayManager.getInstance().startChargeTask(payInfo, new PayCallback2() {
            @Override
            public void onResult(String result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}
