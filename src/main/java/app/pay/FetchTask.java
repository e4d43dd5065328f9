/*
 * Background task that sends a GET to one fixed URL and passes the body text to a PayCallback2 on
 * the UI thread. A missing response is delivered as an empty string.
 */
package app.pay;

import android.os.AsyncTask;
import android.util.Log;

import sys.util.HttpClient;
import sys.http.HttpResponse;

public class FetchTask extends AsyncTask<String, Void, Object> {

    /**
     * Must be set before execute, because onPostExecute calls it directly.
     */
    public PayCallback2 callback;

    public String url;

    public FetchTask(String url) {
        this.url = url;
    }

    @Override
    public Object doInBackground(String... params) {

        HttpResponse response = HttpClient.get(url);

        return response == null ? "" : response.getContent();
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        Log.d("jx", "result:" + result);
        callback.onResult((String) result);

    }
}
