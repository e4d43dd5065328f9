/*
 * Handles in-app payment through a process-wide singleton that holds the application context, a
 * user id and a charge page address learned from an account server, and uses them for purchase
 * checks, purchases and pay-link requests. Each network call runs on a new thread and parses a
 * JSON reply in which status "0" marks success. Results go back as JSON strings with ret, msg and
 * cpparam, mostly through the callback last stored by pay. setContext must be called first, and
 * buy and the ownership checks send 0 as the user id until a fetch has set one.
 */
package app.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.dial.util.NetworkUtils;
import com.belranex.antsdk.AntPayInfo;
import com.belranex.antsdk.ChargeActivity;
import com.belranex.antsdk.DiamondPayActivity;

import sys.http.HttpRequest;
import sys.http.HttpResponse;
import sys.util.DeviceInfo;
import sys.util.Encryptor;
import sys.util.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
    /**
     * Created lazily by getInstance, so one instance serves the whole process.
     */
    private static PayManager instance;
    /**
     * Static, so it is shared by every caller. setContext must set it before any method that
     * toasts, reads settings or starts an activity, because those all go through getContext.
     */
    private static Context appContext;
    /**
     * 0 means no user id is known yet. Fetches only overwrite it with a positive value, so a
     * server reply of 0 keeps the previous id.
     */
    private int watchUserId = 0;
    /**
     * Charge page address from the latest successful user-info fetch. It stays empty until then
     * and is passed to the charge screen when buy gets result -1.
     */
    private String chargeUrl = "";
    /**
     * Set only by pay with a non-null argument and kept until it is replaced. buy reports through
     * this field, so if buy runs without an earlier pay, its JSON results go nowhere.
     */
    private PayCallback2 callback;

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Stores the context in the static field and returns this so the call can be chained.
     */
    public PayManager setContext(Context value) {
        appContext = value;
        return this;
    }

    /**
     * A toast must be shown on the main thread, so the call goes through MainHandler, which runs
     * it at once when already there and posts it otherwise.
     */
    private void toast(final String msg) {
        MainHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setWatchUserId(int watchUserId) {
        this.watchUserId = watchUserId;
    }

    public int getWatchUserId() {
        return watchUserId;
    }

    /**
     * 获取手表用户ID
     */
    public void fetchUserInfo(final StatusListener statusListener) {
        // With no network the listener is still called once, synchronously, with the id already
        // held, and no request is made.
        if (NetworkUtils.getNetworkType(appContext) == -1) {
            toast("当前网络不可用");
            if (statusListener != null) {
                statusListener.onStatus(watchUserId);
            }
            return;
        }

        // The request and parsing run on a fresh thread, so the listener is called on that thread
        // and not on the main one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Read from the global system settings table, defaulting to 0 when the entry
                    // is absent.
                    int userId = Settings.Global.getInt(getContext().getContentResolver(),"watch_userId", 0);
                    Log.d("PayUser","userId:"+userId);
                    // In debug mode, a positive id set earlier through setWatchUserId replaces the
                    // system value. For example, a preset 42 is sent even if the setting holds 7.
                    if (UserPay.getInstance(getContext()).getDebugMode() && getWatchUserId() > 0) {
                        jsonObject.put("watch_userid", getWatchUserId());
                    }else{
                        jsonObject.put("watch_userid",userId);
                    }
                    jsonObject.put("imei", DeviceInfo.getImei(getContext()));
                    jsonObject.put("imsi", DeviceInfo.getSubscriberId2(getContext()));
                    jsonObject.put("package", getContext().getPackageName());
                    jsonObject.put("company", DeviceInfo.getMetaData(getContext(), "cpname"));
                    Log.d("PaySdk","httpRequest:"+jsonObject.toString());
                    HttpResponse httpResponse = HttpClient.postJson(new HttpRequest(
                            "http://account.example:9220/server/account/getuserinfo", jsonObject));
                    // A null response or an empty body skips all updates and falls through to the
                    // listener call with the id unchanged.
                    if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getContent())) {
                        String content = httpResponse.getContent();
                        Log.d("PaySdk", "httpResponse:[http://account.example:9220/server/account/getuserinfo][\n" + content + "\n]");
                        jsonObject = new JSONObject(content);
                        // getString throws when status is missing, which skips to the catch and
                        // then to the listener.
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                int userId2 = data.getInt("watch_userid");
                                if(userId2>0){
                                    setWatchUserId(userId2);
                                }
                                // Read only when data is present. getString throws if the key is
                                // missing, which lands in the catch after the user id has already
                                // been updated.
                                String url = jsonObject.getString("chargeurl");
                                if (!TextUtils.isEmpty(url)) {
                                    chargeUrl = url;
                                }
                            }
                        } else {
                            // For a non-zero status, the server message is shown, or a fixed
                            // fallback text when it is empty. Stored values are left as they were.
                            String msg = jsonObject.getString("message");
                            if (TextUtils.isEmpty(msg)) {
                                msg = "初始化SDK失败";
                            }

                            toast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after success and after a caught JSON error alike, so the listener sees
                // whatever id the reply managed to set.
                if (statusListener != null) {
                    statusListener.onStatus(watchUserId);
                }
            }
        }).start();
    }

    /**
     * 获取手表用户ID，company为空时使用配置的cpname
     */
    public void fetchUserInfoForCompany(final StatusListener statusListener, final String company) {
        // Same flow as fetchUserInfo with two differences: there is no debug override of the id,
        // and a caller-given company replaces the cpname meta-data value unless it is null or
        // empty.
        if (NetworkUtils.getNetworkType(appContext) == -1) {
            toast("当前网络不可用");
            if (statusListener != null) {
                statusListener.onStatus(watchUserId);
            }
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    int userId = Settings.Global.getInt(getContext().getContentResolver(),"watch_userId", 0);
                    Log.d("PayUser","userId:"+userId);
                    // Always the system setting here, even in debug mode.
                    jsonObject.put("watch_userid", userId);
                    jsonObject.put("imei", DeviceInfo.getImei(getContext()));
                    jsonObject.put("imsi", DeviceInfo.getSubscriberId2(getContext()));
                    jsonObject.put("package", getContext().getPackageName());
                    jsonObject.put("company", TextUtils.isEmpty(company) ? DeviceInfo.getMetaData(getContext(), "cpname") : company);
                    HttpResponse httpResponse = HttpClient.postJson(new HttpRequest(
                            "http://account.example:9220/server/account/getuserinfo", jsonObject));
                    if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getContent())) {
                        String content = httpResponse.getContent();
                        Log.d("PaySdk", "httpResponse:[http://account.example:9220/server/account/getuserinfo][\n" + content + "\n]");
                        jsonObject = new JSONObject(content);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null) {
                                int userId2 = data.getInt("watch_userid");
                                if(userId2>0){
                                    setWatchUserId(userId2);
                                }
                            }
                            // Unlike fetchUserInfo, the charge address is read at the top level of
                            // a status-0 reply rather than inside the data check.
                            String url = jsonObject.getString("chargeurl");
                            if (!TextUtils.isEmpty(url)) {
                                chargeUrl = url;
                            }

                        } else {
                            String msg = jsonObject.getString("message");
                            if (TextUtils.isEmpty(msg)) {
                                msg = "初始化SDK失败";
                            }

                            toast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (statusListener != null) {
                    statusListener.onStatus(watchUserId);
                }
            }
        }).start();
    }

    /***
     * 拉起支付界面
     */
    public void pay(final AntPayInfo info, PayCallback2 callback) {
        // A null callback keeps the one stored earlier, so later results, including those of buy,
        // still reach the previous receiver.
        if (callback != null) {
            this.callback = callback;
        }
        // Null info returns silently, after the stored callback may already have been replaced.
        if (info == null) {
            return;
        }
        //金额不能为0的情况
        if (Integer.valueOf(info.getMoneyAmount()) == 0) {
            // The amount string is parsed as an integer, and a zero amount is reported with ret 1
            // before any network check.
            toast("购买金额为0");
            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("ret", 1);
                requestObject.put("msg", "购买金额为0");
                requestObject.put("cpparam", info.getAppExt());

                if (this.callback != null) {
                    this.callback.onResult(requestObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return;
        }

        // Without network only a toast appears here. Unlike buy and checkPurchased, no JSON result
        // goes to the callback.
        if (NetworkUtils.getNetworkType(appContext) == -1) {
            toast("当前网络不可用");
        } else {
             /**
             判断是否购买, 如果购买了不能重复购买
             */
            if (info.getRepeat() == 0) {
                // For repeat 0 the ownership check runs on a worker thread. Any other repeat value
                // opens the pay screen directly in the else branch below.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("watch_userid", getWatchUserId());
                            // The product id is the item key, falling back to the app extension
                            // value when it is empty. checkPurchased builds the same key, so both
                            // ask about the same item.
                            jsonObject.put("buyitem", TextUtils.isEmpty(info.getProductId()) ? info.getAppExt() : info.getProductId());
                            jsonObject.put("package", info.getPackageName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A JSON error while building the body is only printed, and the request is
                        // still sent with whatever fields were set.
                        HttpResponse httpResponse = HttpClient.postJson(new HttpRequest(
                                "http://account.example:9220/server/account/checkbuy", jsonObject));
                        // No response or an empty body ends the thread with no callback and no
                        // screen.
                        if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getContent())) {
                            String content = httpResponse.getContent();
                            if (UserPay.getInstance(getContext()).getDebugMode()) {
                                Log.d("PaySdk", "httpResponse[http://account.example:9220/server/account/checkbuy][\n" + content + "\n]");
                            }
                            try {
                                jsonObject = new JSONObject(content);

                                String status = jsonObject.getString("status");
                                if ("0".equals(status)) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if (data == null) {
                                        return;
                                    }
                                    int activate = data.getInt("activate");
                                    // Any positive activate counts as owned and is reported with
                                    // ret 1, whereas checkPurchased treats only 1 as owned.
                                    if (activate > 0) {
                                        JSONObject requestObject = new JSONObject();
                                        requestObject.put("ret", 1);
                                        requestObject.put("msg", "已购买");
                                        requestObject.put("cpparam", info.getAppExt());

                                        if (PayManager.this.callback != null) {
                                            PayManager.this.callback.onResult(requestObject.toString());
                                        }
                                    } else {
                                        // Started from the worker thread with the stored context.
                                        // The info travels as a Parcelable under the key info.
                                        Intent intent = new Intent(getContext(), DiamondPayActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("info", info);
                                        intent.putExtras(bundle);
                                        getContext().startActivity(intent);
                                    }
                                } else {
                                    // optString yields an empty string when message is missing, so
                                    // the ret -1 result may carry an empty msg.
                                    String message = jsonObject.optString("message");
                                    JSONObject requestObject = new JSONObject();
                                    requestObject.put("ret", -1);
                                    requestObject.put("msg", message);
                                    requestObject.put("cpparam", info.getAppExt());

                                    if (PayManager.this.callback != null) {
                                        PayManager.this.callback.onResult(requestObject.toString());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }else{
                // Same launch as the not-owned branch, but done on the calling thread without
                // contacting the server.
                Intent intent = new Intent(appContext, DiamondPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("info", info);
                intent.putExtras(bundle);
                appContext.startActivity(intent);
            }
        }
    }

    public void buy(final AntPayInfo info, final PayResultListener payResultListener) {
        // Offline, the failure is reported with ret -1 through the stored callback field, not
        // through payResultListener.
        if (NetworkUtils.getNetworkType(appContext) == -1) {
            toast("当前网络不可用");
            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("ret", -1);
                requestObject.put("msg", "当前网络不可用");
                requestObject.put("cpparam", info.getAppExt());

                if (callback != null) {
                    callback.onResult(requestObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // In debug mode, a non-empty user id carried in info replaces the stored one.
                    // For example, "15" is sent as 15.
                    if (UserPay.getInstance(getContext()).getDebugMode()){
                        int watchUserId = 0;
                        if (!TextUtils.isEmpty(info.getAntUserId())) {
                            watchUserId = Integer.valueOf(info.getAntUserId());
                        } else {
                            watchUserId = getWatchUserId();
                        }

                        jsonObject.put("watch_userid", watchUserId);
                    }else {
                        jsonObject.put("watch_userid", getWatchUserId());
                    }
                    // The item key and the cp parameter fall back to each other. With product id
                    // "p1" and an empty extension, both become "p1". With both set, buyitem is the
                    // product id and cpparam is the extension.
                    String buyItem = TextUtils.isEmpty(info.getProductId()) ? info.getAppExt() : info.getProductId();
                    String cpParam = TextUtils.isEmpty(info.getAppExt()) ? info.getProductId() : info.getAppExt();
                    jsonObject.put("buyitem", buyItem);
                    jsonObject.put("cpparam", cpParam);

                    //以分为单位计价
                    int moneyAmount = Integer.valueOf(info.getMoneyAmount()) / 100;
                    // Integer division drops the remainder: an amount of "1250" sends 12, and
                    // anything below "100" sends 0.
                    jsonObject.put("diamond", moneyAmount);
                    jsonObject.put("appname",info.getProductName());
                    jsonObject.put("package", info.getPackageName());
                    HttpResponse httpResponse = HttpClient.postJson(new HttpRequest(
                            "http://account.example:9220/server/account/buy", jsonObject));
                    // No response or an empty body ends here with neither the callback nor the
                    // listener called.
                    if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getContent())) {
                        String content = httpResponse.getContent();
                        if (UserPay.getInstance(getContext()).getDebugMode()) {
                            Log.d("PaySdk", "httpResponse[http://account.example:9220/server/account/buy][\n" + content + "\n]");
                        }
                        jsonObject = new JSONObject(content);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) {
                                return;
                            }
                            // getInt throws if result is absent, so nothing is reported in that
                            // case.
                            int result = data.getInt("result");

                            // Result 1 is success. Both the stored callback (ret 0) and the
                            // listener (code 0) are told before the optional sync below.
                            if (result == 1) {
                                JSONObject requestObject = new JSONObject();
                                requestObject.put("ret", 0);
                                requestObject.put("msg", "购买成功");
                                requestObject.put("cpparam", info.getAppExt());

                                if (callback != null) {
                                    callback.onResult(requestObject.toString());
                                }

                                if (payResultListener != null) {
                                    payResultListener.onResult(0, "购买成功");
                                }

                                if (UserPay.getInstance(getContext()).getDebugMode()){
                                    Log.d("PaySdk", "HttpRequest getPackageName["+info.getPackageName()+"]");
                                }

                                //购买成功后同步数据
                                if ("com.example.watchgame".equals(info.getPackageName())){
                                    JSONObject jsonObjectSync = new JSONObject();
                                    jsonObjectSync.put("userid", info.getAppExt());
                                    jsonObjectSync.put("money", ""+Integer.valueOf(info.getMoneyAmount())/100);  //分为单位
                                    // Both values are sent as strings. With amount "1500" and
                                    // exchange rate "10", money is "15" and coin is 15 × 10 =
                                    // "150", because the division happens before the
                                    // multiplication.
                                    jsonObjectSync.put("coin", ""+Integer.valueOf(info.getMoneyAmount())/100 * Integer.valueOf(info.getExchangeRate()));
                                    try {
                                        // The JSON is encrypted with the shared Encryptor and
                                        // posted as plain text. Any exception inside this try is
                                        // printed and ignored, and the reply is only logged in
                                        // debug mode.
                                        String syncBody = Encryptor.getInstance().encrypt(jsonObjectSync.toString());

                                        if (UserPay.getInstance(getContext()).getDebugMode()) {
                                            Log.d("PaySdk", "HttpRequest["+jsonObjectSync.toString()+"][\n" + syncBody + "\n]");
                                        }

                                        httpResponse = HttpClient.postText(new HttpRequest(
                                                "http://sync.example:10000/api/watch/sync", syncBody));
                                        if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getContent())) {
                                            String syncContent = httpResponse.getContent();
                                            if (UserPay.getInstance(getContext()).getDebugMode()) {
                                                Log.d("PaySdk", "httpResponse[http://sync.example:10000/api/watch/sync][\n" + syncContent + "\n]");
                                            }
                                        }
                                    }catch (Exception ae) {
                                        ae.printStackTrace();
                                    }
                                }
                            } else if (result == -1) {
                                //跳转充值页面
                                String errMsg = data.getString("err_msg");
                                // Result -1 shows the server text and passes it to the listener
                                // with code 0, the same code success uses. It then opens the
                                // charge screen with chargeUrl, which is empty if no user-info
                                // fetch has succeeded. The stored callback is not called.
                                toast(errMsg);
                                if (payResultListener != null) {
                                    payResultListener.onResult(0, errMsg);
                                }
                                Intent intent = new Intent(getContext(), ChargeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", chargeUrl);
                                bundle.putParcelable("info", info);
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                            } else {
                                // Any other result reaches only the stored callback, as ret -1
                                // with the server's err_msg, and the listener is not called.
                                String errMsg = data.getString("err_msg");
                                JSONObject requestObject = new JSONObject();
                                requestObject.put("ret", -1);
                                requestObject.put("msg", errMsg);
                                requestObject.put("cpparam", info.getAppExt());

                                if (callback != null) {
                                    callback.onResult(requestObject.toString());
                                }
                            }
                        } else {
                            // A non-zero status likewise reaches only the stored callback.
                            String message = jsonObject.optString("message");
                            JSONObject requestObject = new JSONObject();
                            requestObject.put("ret", -1);
                            requestObject.put("msg", message);
                            requestObject.put("cpparam", info.getAppExt());

                            if (callback != null) {
                                callback.onResult(requestObject.toString());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void startChargeTask(final AntPayInfo antPayInfo, PayCallback2 callback) {
        // The task gets the info through its constructor and the callback through its field, which
        // is assigned before execute.
        CheckBuyTask checkBuyTask = new CheckBuyTask(antPayInfo);
        checkBuyTask.callback = callback;
        checkBuyTask.execute();
    }

    /**
     * 购买鉴权 - 查询当前的用户购买的产品是否已经激活
     */
    public void checkPurchased(final AntPayInfo info, final PayCallback2 callback) {
        // Unlike pay, every outcome here goes to the callback passed in, not to the stored field.
        // Offline gives ret -1 without a request.
        if (NetworkUtils.getNetworkType(appContext) == -1) {
            toast("当前网络不可用");
            try {
                JSONObject requestObject = new JSONObject();
                requestObject.put("ret", -1);
                requestObject.put("msg", "当前网络不可用");
                requestObject.put("cpparam", info.getAppExt());

                if (callback != null) {
                    callback.onResult(requestObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("watch_userid", getWatchUserId());
                    jsonObject.put("buyitem", TextUtils.isEmpty(info.getProductId()) ? info.getAppExt() : info.getProductId());
                    jsonObject.put("package", info.getPackageName());

                    // Same checkbuy request as in pay, but the reply is logged whether or not
                    // debug mode is on.
                    HttpResponse httpResponse = HttpClient.postJson(new HttpRequest(
                            "http://account.example:9220/server/account/checkbuy", jsonObject));
                    if (httpResponse != null && !TextUtils.isEmpty(httpResponse.getContent())) {
                        String content = httpResponse.getContent();
                        Log.d("PaySdk", "httpResponse[http://account.example:9220/server/account/checkbuy][\n" + content + "\n]");
                        jsonObject = new JSONObject(content);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) {
                                return;
                            }

                            // Only activate 1 maps to ret 0 with the owned text. A value of 0, 2
                            // or any other number gives ret -1 with the not-owned text.
                            int activate = data.getInt("activate");
                            JSONObject requestObject = new JSONObject();
                            requestObject.put("ret", activate == 1 ? 0 : -1);
                            requestObject.put("msg", activate == 1 ? "已购买" : "未购买");
                            requestObject.put("cpparam", info.getAppExt());

                            if (callback != null) {
                                callback.onResult(requestObject.toString());
                            }
                        } else {
                            String message = jsonObject.optString("message");
                            JSONObject requestObject = new JSONObject();
                            requestObject.put("ret", -1);
                            requestObject.put("msg", message);
                            requestObject.put("cpparam", info.getAppExt());

                            if (callback != null) {
                                callback.onResult(requestObject.toString());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 将包名、计费点、产品名等发送到服务端，获取支付的url
     */
	public void requestPayUrl(AntPayInfo info, PayCallback2 callback) {
        // Named cpparam, but it uses the product-id-first order that pay and checkPurchased use
        // for buyitem.
        String cpparam = TextUtils.isEmpty(info.getProductId()) ? info.getAppExt() : info.getProductId();
        // Values are joined into the query as they are, and sdkver is fixed at 104.
        String payExt = "http://account.example:9220/server/account/getpayurl?money=" + info.getMoneyAmount()
                + "&cost=" + info.getTradeNo() +
                "&product=" + info.getPackageName() +
                "&productname=" + info.getAppName() +
                "&prop=" + info.getProductName()+
	            "&cpparam=" + cpparam +
                "&cpname=" + DeviceInfo.getMetaData(appContext, "cpname") +
                "&imei=" + DeviceInfo.getImei(appContext) +
                "&imsi=" + DeviceInfo.getSubscriberId2(appContext) +
                "&repeat=" + info.getRepeat() +
                "&sdkver=104";

        if (UserPay.getInstance(getContext()).getDebugMode()) {
            Log.d("PayUrl", "UserPay.getUserPay payExt:" + payExt);
        }

        // Uri.encode percent-escapes every character outside its unreserved set and the listed
        // ones. So the separators : / ? & = stay intact, while spaces or non-ASCII text in values
        // become %XX. An & or = inside a value is not escaped, and a % already present is kept as
        // well.
        FetchTask fetchTask = new FetchTask(Uri.encode(payExt, "-![.:/,%?&=]"));
        // The callback is set on the task before execute, as in startChargeTask.
        fetchTask.callback = callback;
        fetchTask.execute();
    }
}
