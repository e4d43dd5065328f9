/*
 * Background task that asks the purchase-check endpoint whether an item is already bought. It
 * posts the user id, item and package from an AntPayInfo and hands the raw response text to a
 * PayCallback2 on the UI thread. The varargs passed to execute are never read. All input comes
 * from the AntPayInfo given to the constructor.
 */
package app.pay;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.belranex.antsdk.AntPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

import sys.util.HttpClient;
import sys.http.HttpRequest;
import sys.http.HttpResponse;

public class CheckBuyTask extends AsyncTask<String, Void, Object> {

    /**
     * Must be assigned before the task runs, because onPostExecute calls it without a null check.
     */
    public PayCallback2 callback;
    public String resultJson;
    public AntPayInfo payInfo;

    public CheckBuyTask(AntPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    public Object doInBackground(String... params) {

        JSONObject jsonObject = new JSONObject();
        try {

            // An empty ant user id falls back to PayManager's stored watch user id. Otherwise the
            // string is parsed to an int, so "25" is sent as the number 25.
            jsonObject.put("watch_userid", TextUtils.isEmpty(payInfo.getAntUserId())
                    ? PayManager.getInstance().getWatchUserId() : Integer.parseInt(payInfo.getAntUserId()));
            //判断进来的是否为空，则是否为pid还是appexd字段
            String buyitem = TextUtils.isEmpty(payInfo.getProductId()) ? payInfo.getAppExt() : payInfo.getProductId();
            jsonObject.put("buyitem", buyitem);
            jsonObject.put("package", payInfo.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A null response becomes an empty string, so the callback always receives a String, never
        // null.
        HttpResponse response = HttpClient.send(new HttpRequest(PayUrls.URL_CHECK_BUY, jsonObject));

        return response == null ? "" : response.getContent();
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);

        callback.onResult((String) result);
    }
}
