/*
 * Coordinates AI picture and watch-dial creation from a console screen. Four buttons open the
 * picture, dial, creation and account screens; all but the account screen go through a storage
 * permission check first. EventBus messages start two polling loops that DialHandler reschedules.
 * A picture job id is re-queried every 5 seconds until the service reports status 1, and its image
 * URL then goes to ActCreateDial. Dial serials are queued and queried every 2 seconds, and a ready
 * dial is saved by DialDownloadTask and then either installed through the bound launcher plugin or
 * announced as saved. Each resume refreshes an empty session key and the remaining quota.
 */
package com.belranex.prilabex.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jx.launcher.OsPluginController;
import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.dial.ActCreateDial;
import com.belranex.prilabex.activity.dial.ActDialManager;
import com.belranex.prilabex.activity.picture.ActCreateAI;
import com.belranex.prilabex.activity.picture.ActPictureManager;
import com.belranex.prilabex.model.FindAIModel;
import com.belranex.prilabex.model.FindResponse;
import com.belranex.prilabex.model.dial.AccessTokenRequest;
import com.belranex.prilabex.model.dial.QueryDialRequest;
import com.belranex.prilabex.model.dial.QueryacctReq;
import com.belranex.prilabex.model.dial.QueryacctRequestBean;
import com.belranex.prilabex.widget.LoadDialog;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import app.net.api.RetrofitClient;
import app.dial.util.AppHelper;
import app.dial.util.LogUtil;
import app.dial.util.PrefsUtil;
import app.dial.util.SessionState;
import lib.watch.common.AppConfig;
import f.j.a.model.LabelItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AIConsole extends AppActivity {

    /**
     * Set by the connection callbacks; initData binds only while this is false, so repeated
     * initData calls do not bind twice.
     */
    private boolean serviceBound = false;
    /**
     * Binder proxy assigned only in onServiceConnected; it stays null until the asynchronous bind
     * completes, and applyThemePlugin does nothing while it is null.
     */
    private OsPluginController pluginController;
    private LoadDialog loadDialog;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            pluginController = OsPluginController.Stub.asInterface(service);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    private DialHandler handler;


    /**
     * Static with a weak reference, so delayed poll messages do not keep a finished activity
     * reachable; if the activity has been collected, the message is dropped.
     */
    public static class DialHandler extends android.os.Handler {
        private final WeakReference<AIConsole> activityReference;

        public DialHandler(AIConsole context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AIConsole dialActivity = activityReference.get();

            if (dialActivity != null) {
                // what == 1: poll the dial status again; otherwise poll the picture status
                if (msg.what == 1) {
                    // The Message carries only its what code, so the dial order is read back from
                    // pendingIndex, which pollDialStatus stores before scheduling.
                    dialActivity.pollDialStatus(dialActivity.pendingIndex);
                } else {
                    dialActivity.queryPictureStatus();
                }
            }
        }
    }

    /**
     * Restricting the implicit intent to one package lets bindService resolve it; BIND_AUTO_CREATE
     * starts the service if needed, and the proxy arrives later through serviceConnection.
     */
    private void bindPluginService() {
        Intent intent = new Intent();
        intent.setPackage("com.jx.launcher");
        intent.setAction("com.jx.launcher.aidl.watchplugin");
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    @BindView(R.id.aiResidueCount)
    public TextView aiResidueCount;

    @Override
    public int getLayoutId() {

        // Reads SCREEN_TYPE from the app metadata; only the exact value "circle" selects the round
        // layout.
        if ("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE"))) {
            return R.layout.a_ai_console_circle;
        } else {
            return R.layout.a_ai_console;
        }
    }

    @Override
    public void initView() {
        loadDialog = new LoadDialog(this);
    }

    /**
     * Job id of the latest picture request; each queryPictureStatus call reads it, so a newer
     * event replaces the job being polled.
     */
    private String pictureId;
    private String dialId;

    @Override
    public void onDestroy() {
        // Unregistering first stops EventBus from delivering to this instance while it shuts down.
        EventBus.getDefault().unregister(this);
        System.exit(0);
        super.onDestroy();
    }

    @Override
    public void initData() {
        PrefsUtil.putString(this, "isFirst", "1");
        AppHelper.redirectIfNoNetwork(this);
        setMyTitle(getString(R.string.ai_dial_create));
        // The handler is created once and reused, so messages already queued still reach the same
        // DialHandler.
        if (handler == null) {
            handler = new DialHandler(this);
        }
        // Must run before any event can arrive; onDestroy undoes it.
        EventBus.getDefault().register(this);
        if (!serviceBound) {
            bindPluginService();
        }
    }


    /**
     * Runs on the main thread and dispatches by event name. Example: "dialCreateSuccess" with
     * value "D7" and id 1 appends "D7" to the queue, resets the counter and starts polling with
     * order 1, so the finished dial is installed rather than only saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelItem msgEvent) {
        if (msgEvent == null) {
            return;
        }

        if ("pictureCreateLoading".equals(msgEvent.getName())) {
            pictureId = String.valueOf(msgEvent.getValue());
            queryPictureStatus();
        } else if ("dialCreateSuccess".equals(msgEvent.getName())) {
            dialId = msgEvent.getValue();
            // Polling always queries the head of this list, so several dials are processed one
            // after another in arrival order.
            serialNumbers.add(dialId);
            // The counter is shared by the whole queue and is reset only here.
            pollCount = 0;
            pollDialStatus(msgEvent.getId());
        } else if ("useDial".equals(msgEvent.getName())) {
            // The event id is the theme id, which applyThemePlugin turns into a file path and an
            // integer.
            applyThemePlugin(String.valueOf(msgEvent.getId()));
        }
    }

    /**
     * FIFO queue of dial serial numbers awaiting a ready status; the head is removed when its
     * download starts or when polling times out.
     */
    private List<String> serialNumbers = new ArrayList<>();
    private int pollCount = 0;

    /**
     * Does nothing on an empty queue, so a timeout and a download start can both call it without
     * checking.
     */
    private void removeFirstSerial() {
        if (serialNumbers.size() > 0) {
            serialNumbers.remove(0);
        }
    }


    /**
     * order is carried through to DialDownloadTask as its mode: 1 installs the dial after
     * download, and any other value only saves it.
     */
    private void pollDialStatus(int order) {
        if (serialNumbers.size() == 0) {
            return;
        }

        // gives up after the tenth poll
        pollCount += 1;
        // After a reset the counter goes 1 to 9 on calls that send a query; the tenth call sends
        // nothing, shows the timeout toast, posts "dialSaveSuccess" and drops the head serial.
        if (pollCount == 10) {
            if ("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE"))) {
                Toast toast = Toast.makeText(getContext(), getString(R.string.c22), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                Toast.makeText(getContext(), getString(R.string.c22), Toast.LENGTH_SHORT).show();
            }
            EventBus.getDefault().post(new LabelItem("dialSaveSuccess", 1));

            removeFirstSerial();

            return;
        }

        // A fresh nonce per request, signed together with the watch id by AppHelper, accompanies
        // the serial.
        final String nonce = AppHelper.createRandomId();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("watch_userid", String.valueOf(App.getInstance().getWatchId()));
        queryParams.put("nonce", nonce);
        queryParams.put("sign", AppHelper.signWithWatchId(nonce));
        queryParams.put("serial_no", serialNumbers.get(0));
        Call<QueryDialRequest> call = RetrofitClient.getInstance().getApiService().queryDial(queryParams);
        call.enqueue(new Callback<QueryDialRequest>() {

            @Override
            public void onResponse(Call<QueryDialRequest> call, Response<QueryDialRequest> response) {
                try {
                    if (response != null && response.body().getResult() == 1) {
                        // Status "1" means the file URL is ready, and "0" means retry in 2
                        // seconds; any other status ends polling without an event or a retry.
                        if ("1".equals(response.body().getStatus())) {
                            DialDownloadTask dialDownloadTask = new DialDownloadTask(response.body().getUrl(), order, response.body().getDial_id());
                            dialDownloadTask.execute();
                            // The head is removed as soon as the download starts; the download
                            // then runs independently of the queue.
                            removeFirstSerial();
                        } else if ("0".equals(response.body().getStatus())) {
                            pendingIndex = order;
                            Message actionMessage = new Message();
                            actionMessage.what = 1;
                            handler.sendMessageDelayed(actionMessage, 2000L);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply posts "pictureCreateFail" and
                    // schedules no retry.
                    EventBus.getDefault().post(new LabelItem("pictureCreateFail", 1));
                    Log.e("AAAA", "AAAA e = " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<QueryDialRequest> call, Throwable t) {
                EventBus.getDefault().post(new LabelItem("pictureCreateFail", 1));
                Log.e("AAAA", "A2 = " + t.toString());
            }
        });
    }

    /**
     * Last quota reported by the server, forwarded to the account screen; it stays 0 until the
     * first successful reply.
     */
    private int residueQuota = 0;
    private int pendingIndex = 1;


    /**
     * Sends the stored job id with the session key as the access_token query parameter. A reply
     * without data shows an error, status 1 opens ActCreateDial with the image URL, and any other
     * status retries after 5 seconds.
     */
    private void queryPictureStatus() {
        FindAIModel findAIModel = new FindAIModel(pictureId);
        Call<FindResponse> call = RetrofitClient.getInstance().getApiService().postFindAi("https://aip.baidubce.com/rpc/2.0/ernievilg/v1/getImg?access_token=" + SessionState.getInstance().getSessionKey(), findAIModel);
        call.enqueue(new Callback<FindResponse>() {

            @Override
            public void onResponse(Call<FindResponse> call, Response<FindResponse> response) {

                try {
                    if (response == null || response.body().getData() == null) {
                        LogUtil.error("AAAA", "id = " + response.body().getLog_id() + " code = " + response.body().getError_code() + "  msg = " + response.body().getError_msg());

                        // Wrapped in runOnUiThread so the toast is shown on the UI thread
                        // whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("282004".equals(response.body().getError_code())) {
                                    Toast.makeText(AIConsole.this, "请输入有意义的内容", Toast.LENGTH_LONG).show();
                                } else {
                                    showCreateError(response.body().getError_code());
                                }
                            }
                        });

                        // "pictureCreateSuccess" with value 1 is posted on every path that stops
                        // this poll, including error and failure paths.
                        EventBus.getDefault().post(new LabelItem("pictureCreateSuccess", 1));
                    } else if (response.body().getData().getStatus() == 1) {
                        LogUtil.error("AAAA", "主页面  百度查询图片  等待");
                        LogUtil.error("AAAA", "id = " + response.body().getLog_id() + " code = " + response.body().getError_code() + "  msg = " + response.body().getError_msg());
                        Intent intent = new Intent(AIConsole.this, ActCreateDial.class);
                        intent.putExtra("imageUrl", response.body().getData().getImg());
                        startActivity(intent);

                        EventBus.getDefault().post(new LabelItem("pictureCreateSuccess", 1));
                    } else {
                        // what 0 makes DialHandler call queryPictureStatus again, so the loop
                        // continues until a terminal reply.
                        handler.sendEmptyMessageDelayed(0, 5000);
                    }
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AIConsole.this, "0011 创建图片失败,请重试", Toast.LENGTH_LONG).show();
                        }
                    });
                    EventBus.getDefault().post(new LabelItem("pictureCreateSuccess", 1));
                }
            }

            @Override
            public void onFailure(Call<FindResponse> call, Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AIConsole.this, "0010 创建图片失败,请重试", Toast.LENGTH_LONG).show();
                    }
                });
                EventBus.getDefault().post(new LabelItem("pictureCreateSuccess", 1));
            }
        });
    }

    /**
     * With no session key yet, a token request is started and the user is asked to wait, so a
     * second tap is needed; otherwise type 2 opens picture creation.
     */
    @OnClick(R.id.aiCcreate)
    public void aiCcreate() {
        if ("".equals(SessionState.getInstance().getSessionKey())) {
            refreshAccessToken();
            Toast.makeText(getContext(), "正在初始化,请稍后", Toast.LENGTH_LONG).show();
            return;
        }
        checkStoragePermissionAndOpen(2);
    }

    @OnClick(R.id.aiPictureManager)
    public void aiPictureManager() {
        checkStoragePermissionAndOpen(0);
    }

    @OnClick(R.id.prilaBexManager)
    public void prilaBexManager() {
        checkStoragePermissionAndOpen(1);
    }

    @OnClick(R.id.accountManagement)
    public void accountManagement() {
        openAccountManagement();
    }

    private OkHttpClient httpClient = new OkHttpClient().newBuilder().build();

    /**
     * The key is stored only when result is 1; failures are swallowed, so the key stays empty and
     * the next resume or create tap requests it again.
     */
    private void refreshAccessToken() {
        final String nonce = AppHelper.createRandomId();
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("watch_userid", String.valueOf(App.getInstance().getWatchId()));
        queryParams.put("nonce", nonce);
        queryParams.put("sign", AppHelper.signWithWatchId(nonce));
        Call<AccessTokenRequest> call = RetrofitClient.getInstance().getApiService().getAccessToken(queryParams);
        call.enqueue(new Callback<AccessTokenRequest>() {

            @Override
            public void onResponse(Call<AccessTokenRequest> call, Response<AccessTokenRequest> response) {
                try {
                    if (response != null && response.body().getResult() == 1) {
                        SessionState.getInstance().setSessionKey(response.body().getAccess_token());
                    }
                } catch (
                        Exception e) {
                }
            }

            @Override
            public void onFailure(Call<AccessTokenRequest> call, Throwable t) {
            }
        });
    }

    /**
     * Counts resumes so that only the first one shows the loading dialog.
     */
    private int resumeCount = 0;

    private void refreshResidueCount(Boolean showDialog) {

        if (showDialog) {
            loadDialog.show();
        }
        final String nonce = AppHelper.createRandomId();
        QueryacctReq queryacctReq = new QueryacctReq(App.getInstance().getWatchId(), nonce, AppHelper.signWithWatchId(nonce));
        Call<QueryacctRequestBean> call = RetrofitClient.getInstance().getApiService().queryAcct(queryacctReq);
        call.enqueue(new Callback<QueryacctRequestBean>() {

            @Override
            public void onResponse(Call<QueryacctRequestBean> call, Response<QueryacctRequestBean> response) {
                // Dismissed before the response is checked, so the dialog closes on every outcome,
                // including a null response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialog.dismiss();
                    }
                });
                if (response == null) return;

                try {
                    if (response.body().getResult() == 1) {
                        residueQuota = response.body().getQuota();
                        aiResidueCount.setText(getString(R.string.ai_residue_count) + response.body().getQuota());
                    }
                } catch (Exception e) {
                    Log.e("AAAA", "e = " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<QueryacctRequestBean> call, Throwable t) {
                Log.e("AAAA", "A2 = " + t.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialog.dismiss();
                    }
                });
            }
        });
    }


    /**
     * type selects the screen opened once every requested permission is granted: 0 picture
     * manager, 1 dial manager, 2 AI creation; other values open nothing.
     */
    private void checkStoragePermissionAndOpen(int type) {
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            // Only a permanent denial produces a message; a temporary denial
                            // returns silently.
                            AIConsole.this.toast("被永久拒绝授权，请手动授予存储权限");
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            AIConsole.this.toast("获取部分权限成功，但部分权限未正常授予");
                        } else {
                            if (type == 0) {
                                Intent intent = new Intent(AIConsole.this, ActPictureManager.class);
                                AIConsole.this.startActivity(intent);
                            } else if (type == 1) {
                                Intent intent = new Intent(AIConsole.this, ActDialManager.class);
                                AIConsole.this.startActivity(intent);
                            } else if (type == 2) {
                                Intent intent = new Intent(AIConsole.this, ActCreateAI.class);
                                AIConsole.this.startActivity(intent);
                            }
                        }
                    }
                });

    }

    /**
     * Creates the dial directory in the constructor on the calling thread, downloads in
     * doInBackground, and acts on the result in onPostExecute on the main thread.
     */
    public class DialDownloadTask extends AsyncTask<Void, Void, Void> {


        private String dialId;
        private String url = "http://example.com/file.zip";
        private final String dirPath = AppConfig.DIAL_DIR;
        private String fileName;
        /**
         * Stays false if mkdirs fails; doInBackground then returns at once, downloaded stays false
         * and no event is posted.
         */
        private Boolean dirReady = false;
        private boolean downloaded = false;
        private int mode;

        public DialDownloadTask(String url, int pos, String dialId) {
            mode = pos;
            this.url = url;
            this.dialId = dialId;
            // applyThemePlugin builds the same DIAL_DIR plus id plus ".jar" path, so the two must
            // keep the same naming.
            fileName = dialId + ".jar";
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dirReady = dir.mkdirs();
            } else {
                dirReady = true;
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            if (!dirReady) return null;
            try {
                File target = new File(dirPath + fileName);
                // Canonical paths are compared, so a dial id such as "../x" that resolves outside
                // the directory raises an IOException, and the outer catch posts
                // "pictureCreateFail".
                if (!isInsideDir(target, dirPath)) {
                    throw new IOException("Invalid dial file name: " + fileName);
                }
                URL url = new URL(this.url);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                try {
                    // Only HTTP 200 is written to disk; any other code posts "pictureCreateFail".
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (InputStream input = connection.getInputStream();
                             FileOutputStream output = new FileOutputStream(target)) {

                            // Copies in 4096-byte chunks until read returns -1 at end of stream.
                            byte[] data = new byte[4096];
                            int count;
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }
                        } catch (IOException e) {
                            // A partial file is deleted before the exception is rethrown to the
                            // outer handler, which reports the failure.
                            target.delete();
                            throw e;
                        }
                        // Set only after both streams have closed without error, so onPostExecute
                        // acts only on a complete file.
                        downloaded = true;
                    } else {
                        EventBus.getDefault().post(new LabelItem("pictureCreateFail", 1));
                    }
                } finally {
                    // The finally block disconnects whether the copy succeeded or threw.
                    connection.disconnect();
                }
            } catch (Exception e) {
                EventBus.getDefault().post(new LabelItem("pictureCreateFail", 1));
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The appended separator stops a sibling with a shared prefix, e.g. ".../dial2/a" against
         * base ".../dial", from passing; the base directory itself is also rejected.
         */
        private boolean isInsideDir(File file, String base) throws IOException {
            String basePath = new File(base).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!downloaded) {
                return;
            }
            // Mode 1 installs the file at once; other modes post "dialSaveSuccess" and show a
            // toast centred on round screens.
            if (mode == 1) {
                applyThemePlugin(dialId);
            } else {
                EventBus.getDefault().post(new LabelItem("dialSaveSuccess", 1));
                if ("circle".equals(App.getAppMetaData(AIConsole.this, "SCREEN_TYPE"))) {
                    Toast toast = Toast.makeText(getContext(), getString(R.string.c19), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Toast.makeText(getContext(), getString(R.string.c19), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Maps service error codes to specific toasts; an unknown code is shown as a prefix of the
     * generic failure message.
     */
    private void showCreateError(String code) {
        if ("282501".equals(code)) {
            Toast.makeText(AIConsole.this, "字符串超长", Toast.LENGTH_LONG).show();
        } else if ("282004".equals(code) || "501".equals(code)) {
            Toast.makeText(AIConsole.this, "请求中包含敏感词，请检查后重新尝试", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(AIConsole.this, code + " 创建图片失败,请重试", Toast.LENGTH_LONG).show();
        }
    }


    private void openAccountManagement() {
        Intent intent = new Intent(this, ActAccountManagement.class);
        // Passes the last fetched quota, 0 if none has arrived yet.
        intent.putExtra("surplusCount", residueQuota);
        startActivity(intent);
    }


    /**
     * Returns silently until the plugin service is bound; themeId must be decimal integer text
     * because Integer.valueOf parses it.
     */
    private void applyThemePlugin(String themeId) {
        if (pluginController == null) {
            return;
        }
        String path = AppConfig.DIAL_DIR;
        try {
            String filePath = path + themeId + ".jar";
            pluginController.updateThemePlugin(1, Integer.valueOf(themeId), filePath);
            Toast.makeText(getContext(), getString(R.string.c15), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new LabelItem("dialSetSuccess", 1));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each resume re-requests an empty session key and refreshes the quota label.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("".equals(SessionState.getInstance().getSessionKey())) {
            refreshAccessToken();
        }

        // The first resume shows the loading dialog; later ones update silently.
        if (resumeCount == 0) {
            refreshResidueCount(true);
        } else {
            refreshResidueCount(false);
        }

        resumeCount += 1;
    }
}
