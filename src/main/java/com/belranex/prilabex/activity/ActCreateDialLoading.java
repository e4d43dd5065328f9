/*
 * Shows a progress screen while an image or a watch dial is generated remotely, and closes once
 * the result arrives or fails. In picture mode it submits a text prompt, stores the returned task
 * id and polls its status, then hands the image URL to ActCreateDial when it is done. In any other
 * mode it finds or downloads the source image, base64-encodes it together with a local preview,
 * and posts a dial request whose serial number is announced over EventBus. ProgressHandler runs a
 * one-second tick on the main thread that animates the bar, retries or times out dial creation,
 * and starts status queries. Failure paths show a coded toast and finish, and EventBus events from
 * other screens can also close it.
 */
package com.belranex.prilabex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.dial.ActCreateDial;
import com.belranex.prilabex.model.AIResponse;
import com.belranex.prilabex.model.CreateAIModel;
import com.belranex.prilabex.model.FindAIModel;
import com.belranex.prilabex.model.FindResponse;
import com.belranex.prilabex.model.dial.GendialReq;
import com.belranex.prilabex.model.dial.GendialRequestBean;
import com.belranex.prilabex.model.dial.TemplateConf;
import com.belranex.prilabex.widget.LoadDialog;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import app.album.common.AppConstants;
import f.j.a.model.LabelItem;
import app.dial.util.AppHelper;
import app.dial.util.LogUtil;
import app.dial.util.FileUtils;
import app.dial.util.SessionState;
import app.image.glide.GlideApp;
import app.net.api.ApiService;
import app.net.api.RetrofitClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建表盘  加载中
 * 当 type 为picture 表示ai生图
 * 其它 type 表示表盘AI生图
 */
public class ActCreateDialLoading extends AppActivity {

    @BindView(R.id.titleTv)
    public TextView titleTv;
    @BindView(R.id.ivGif)
    public ImageView ivGif;
    @BindView(R.id.des)
    public TextView des;
    @BindView(R.id.yuji)
    public TextView yuji;
    @BindView(R.id.createProgress)
    public ProgressBar createProgress;

    /**
     * Task id from the create call; each status query sends it back, and it is attached to the
     * loading event.
     */
    private String taskId;
    /**
     * Stays null until a dial request returns result 1; the tick handler re-runs the dial
     * preparation at tick 15 only while it is still null.
     */
    private String serialNo;
    /**
     * Guard so only one dial request is in flight at a time; both callbacks clear it, so a later
     * call after any reply may submit again.
     */
    private Boolean submitting = false;
    private OkHttpClient httpClient = new OkHttpClient().newBuilder().build();
    private ProgressHandler progressHandler;
    /**
     * Upper bound of the bar cycle. It is 10 in dial mode; in picture mode it is replaced by the
     * digits of the waiting text.
     */
    private int maxProgress = 10;
    /**
     * Current bar position, advanced once per tick and wrapped to 0 when it passes maxProgress.
     */
    private int progress = 0;
    /**
     * Ticks since the first one, never reset; in dial mode tick 15 retries and any tick past 40
     * times out.
     */
    private int tickCount = 0;
    private String templateId;
    private String sourceImageUrl;
    public String imageFileName;
    public File imageFile;
    private LoadDialog loadDialog;
    private List<TemplateConf> templateConfs;
    /**
     * Read from the confReq intent extra and passed unchanged into the dial request.
     */
    private List<TemplateConf> confReqList; //配置要下发的内容
    /**
     * Chooses the id on the success event: 1 for use, 2 for save; any other value posts nothing.
     */
    private String selectType; //use / save
    /**
     * Counts handler messages other than the tick, each of which triggers a status query.
     */
    private int otherMessageCount = 0;

    /**
     * Downloads a file to a fixed name in the download directory, then sends the handler a
     * non-tick message, which starts a picture status query.
     */
    public class DownloadJarTask extends AsyncTask<Void, Void, Void> {
        private static final String JAR_FILE_NAME = "1.jar";

        private String downloadUrl= "http://example.com/file.zip";
        private final String jarDir = AppConstants.DOWNLOAD_DIR;
        /**
         * Set by the constructor; false when the directory was missing and could not be created.
         */
        private Boolean dirReady = false;

        public DownloadJarTask(String downloadUrl){
            this.downloadUrl = downloadUrl;
            // The directory is created on the constructing thread before execute, so
            // doInBackground only needs to read the flag.
            File file = new File(jarDir);
            if (!file.exists()) {
                dirReady = file.mkdirs();
            }else{
                dirReady = true;
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Without a directory there is nothing to write to, so the screen closes with code
            // 002.
            if(!dirReady){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "002 创建失败,请重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                return null;
            }

            try {
                URL url = new URL(downloadUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                // Only a 200 reply is copied; any other code leaves the file as it was and still
                // goes on to the next step.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    // The path is a plain concatenation, so the directory constant must end with a
                    // separator for the file to land inside it.
                    FileOutputStream fileOutputStream = new FileOutputStream(jarDir+ JAR_FILE_NAME);

                    // Copies in 4 KB chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, bytesRead);
                    }

                    fileOutputStream.close();
                    inputStream.close();
                }

                FileUtils.writeTextFile(jarDir+ JAR_FILE_NAME, jarDir);
            } catch (Exception e) {
                // Any network or file error closes the screen with code 001, posted to the UI
                // thread.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "001 创建失败,请重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
            // null is returned on every path, so onPostExecute runs even after the failure
            // branches above.
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The handler may not exist yet if this task runs before initData creates it.
            if(progressHandler == null){
                progressHandler  = new ProgressHandler(ActCreateDialLoading.this);
            }
            // What 0 is not the tick code 100, so the handler takes its else branch and calls
            // queryPictureStatus.
            progressHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Submits a text prompt with size and style to the text-to-image endpoint, with the session
     * key as access token. A network failure shows 0001, and a body without data shows its own
     * error code. Any exception while reading the body, such as a null body, shows 0002 with the
     * exception text. Each of these finishes the screen.
     */
    private void requestPictureCreate(String prompt, String size, String style) {
        CreateAIModel createAIModel = new CreateAIModel(prompt, size, style);
        ApiService apiService = RetrofitClient.getInstance().getApiService();
        Call<AIResponse> call = apiService.postCreateAi("https://aip.baidubce.com/rpc/2.0/ernievilg/v1/txt2img?access_token=" + SessionState.getInstance().getSessionKey(), createAIModel);
        call.enqueue(new Callback<AIResponse>() {
            @Override
            public void onFailure(Call<AIResponse> call, Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCreateError("0001");
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call<AIResponse> call, Response<AIResponse> response) {
                try {
                    if(response.body().getData() == null){
                        // 非常规错误
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.error("AAAA", "id = " + response.body().getLog_id() + " code = " + response.body().getError_code() + "  msg = " + response.body().getError_msg());
                                showCreateError(response.body().getError_code());
                                finish();
                            }
                        });
                    }else{
                        // The task id is stored first because queryPictureStatus reads it from the
                        // field.
                        taskId = response.body().getData().getTaskId();
                        queryPictureStatus();
                    }
                } catch (Exception e) {
                    LogUtil.error("AAAA", "百度创建图片消息失败 = " + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCreateError("0002 " + e.toString());
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * 把原图和预览图编码为base64后请求生成表盘
     */
    public class EncodeImagesTask extends AsyncTask<String, Void, Void> {
        private File sourceFile;
        private String sourceBase64; // 经过base64编码后的图片
        private File targetFile;
        private String targetBase64;

        @Override
        public Void doInBackground(String... strings) {

            try{
                // Both files are read fully into memory; a missing file, such as an absent
                // preview, throws IOException and lands in the catch with code 005.
                sourceBase64 = encodeFileBase64(sourceFile);
                targetBase64 = encodeFileBase64(targetFile);
                // The request is only enqueued here, so the background thread returns at once and
                // the reply arrives in the callback.
                requestCreateDial(sourceBase64, targetBase64);

            }catch (IOException e){
                LogUtil.error("AAAA", "图片转baes64失败 " + e.toString());
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "005 创建失败,请重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
            return null;
        }

        public EncodeImagesTask(File source, File target){
            this.sourceFile = source;
            this.targetFile = target;
        }
    }

    /**
     * Reads the whole file into a byte array and returns it as one base64 string. NO_WRAP omits
     * line breaks, so 3 input bytes become exactly 4 characters. IOException from opening or
     * reading passes to the caller.
     */
    private static String encodeFileBase64(File file) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = fis.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        fis.close();
        baos.close();
        byte[] bytes = baos.toByteArray();
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    /**
     * Maps error codes to toasts: 282501 means the text is too long, and 282004 or 501 mean
     * sensitive words. Anything else, including local codes such as 0001, is shown with the code
     * in front.
     */
    private void  showCreateError(String code){
        if("282501".equals(code)){
            Toast.makeText(ActCreateDialLoading.this, "字符串超长", Toast.LENGTH_LONG).show();
        }else if("282004".equals(code) || "501".equals(code)){
            Toast.makeText(ActCreateDialLoading.this, "请求中包含敏感词，请检查后重新尝试", Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(ActCreateDialLoading.this, code + " 创建图片失败,请重试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the endpoint for the state of taskId. Status 1 opens ActCreateDial with the image URL
     * and closes this screen; any other status updates the bar and posts a loading event. Errors
     * finish the screen, with 0003 for a network failure and 0004 plus the exception text
     * otherwise.
     */
    private void queryPictureStatus() {
        FindAIModel findAIModel = new FindAIModel(taskId);
        ApiService apiService = RetrofitClient.getInstance().getApiService();
        Call<FindResponse> call = apiService.postFindAi("https://aip.baidubce.com/rpc/2.0/ernievilg/v1/getImg?access_token=" + SessionState.getInstance().getSessionKey(), findAIModel);
        call.enqueue(new Callback<FindResponse>() {
            @Override
            public void onFailure(Call<FindResponse> call, Throwable t) {
                LogUtil.error("AAAA", "百度查询图片  失败 = " + call.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCreateError("0003");
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call<FindResponse> call, Response<FindResponse> response) {
                try {
                    if(response.body().getData() == null){
                        // 非常规错误
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.error("AAAA", "id = " + response.body().getLog_id() + " code = " + response.body().getError_code() + "  msg = " + response.body().getError_msg());
                                // 282004 is checked here before showCreateError, so during polling
                                // it shows the meaningful-content message instead of the
                                // sensitive-word one.
                                if("282004".equals(response.body().getError_code())){
                                    Toast.makeText(ActCreateDialLoading.this, "请输入有意义的内容", Toast.LENGTH_LONG).show();
                                }else{
                                    showCreateError(response.body().getError_code());
                                }
                                finish();
                            }
                        });
                    }else{
                        if(response.body().getData().getStatus() == 1){
                            LogUtil.error("AAAA", "百度查询图片 完成");
                            // 图片生成完毕
                            Intent intent = new Intent(ActCreateDialLoading.this, ActCreateDial.class);
                            intent.putExtra("imageUrl", response.body().getData().getImg());

                            startActivity(intent);
                            finish();
                        }else{
                            LogUtil.error("AAAA", "百度查询图片  等待");
                            // 图片未生成完成
                            Message message = new Message();
                            // Tick code; each one sent starts a self-repeating one-second chain in
                            // the handler.
                            message.what = 100;
                            String waiting = response.body().getData().getWaiting();
                            String regex = "\\d+"; // 匹配一个或多个数字的正则表达式
                            Pattern pattern = Pattern.compile(regex);
                            Matcher matcher = pattern.matcher(waiting);

                            // All digit runs are joined, so "12s" gives 12, but a text with two
                            // numbers such as "1m30s" gives 130. A text with no digits yields an
                            // empty string, Integer.valueOf throws, and the catch finishes with
                            // 0004.
                            StringBuilder result = new StringBuilder();
                            while (matcher.find()) {
                                result.append(matcher.group());
                            }

                            // The bar counts up to this value and then wraps to 0.
                            maxProgress = Integer.valueOf(result.toString());
                            createProgress.setMax(Integer.valueOf(result.toString()));
                            progressHandler.sendMessage(message);
                            // Other screens can follow the task through this event, which carries
                            // the task id.
                            EventBus.getDefault().post(new LabelItem("pictureCreateLoading", taskId));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.error("AAAA", "查询图片  失败 = " + e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCreateError("0004" + e.toString());
                            finish();
                        }
                    });
                }
            }
        });
    }

    // submit这块不要频繁发送
    private void requestCreateDial(String sourceBase64, String targetBase64) {
        // Skips the call while an earlier request is pending, so the tick-15 retry does not
        // overlap a request already sent.
        if(submitting){return;}
        submitting = true;
        // Each request gets a fresh random id, and the signature is computed from that id in the
        // same call, so the id and sign sent together belong to each other.
        String randomId = AppHelper.createRandomId();
        String sign = AppHelper.signWithWatchId(randomId);
        // The request carries the watch id, template id, config list and both base64 images.
        GendialReq gendialReq = new GendialReq(App.getInstance().getWatchId(), randomId, sign, templateId, confReqList, sourceBase64, targetBase64);
        // The body is built by hand as JSON with the media type application/json rather than
        // through a converter.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(gendialReq));
        Call<GendialRequestBean> call = RetrofitClient.getInstance().getApiService().genDialRaw(body);
        call.enqueue(new Callback<GendialRequestBean>() {
            @Override
            public void onFailure(Call<GendialRequestBean> call, Throwable t) {
                submitting = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "0006 链接超时,请重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
            @Override
            public void onResponse(Call<GendialRequestBean> call, Response<GendialRequestBean> response) {
                // Cleared before parsing, so the flag is free even when the body turns out to be
                // unusable.
                submitting = false;
                if (response != null) {
                    try {
                        // A null body throws here and is caught below with code 004.
                        if (response.body().getResult() == 1) {
                            serialNo = response.body().getSerial_no();
                            LabelItem labelItem = new LabelItem("dialCreateSuccess", 1);
                            labelItem.setValue(serialNo);
                            // The success event carries the serial number as its value, with id 1
                            // for use and id 2 for save. With any other selectType nothing is
                            // posted, and the screen stays open until an event or the timeout
                            // closes it.
                            if("use".equals(selectType)){
                                EventBus.getDefault().post(labelItem);
                            }else if("save".equals(selectType)){
                                labelItem.setId(2);
                                EventBus.getDefault().post(labelItem);
                            }
                        } else {
                            // Any result other than 1 closes the screen with code 0041.
                            finish();
                            Toast.makeText(getContext(), "0041 创建失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        submitting = false;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "004 创建失败,请重试", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        if("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE")))
            return R.layout.a_create_dial_loading_circle;
        return R.layout.a_create_dial_loading;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; events reach onMessageEvent on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // When the helper returns true, the screen closes before any request or tick starts.
        if(AppHelper.redirectIfNoNetwork(this)){finish();return;}
        // The animated loading image is decorative; any loading error is ignored so it cannot stop
        // creation.
        try {
            GlideApp.with(ivGif.getContext())
                    .asGif()
                    .load(R.mipmap.loading2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivGif);
        }catch (Exception e){
        }

        Intent intent = getIntent();
        if (getIntent() != null){
            // The handler is created here on the main thread, so its messages are handled there.
            if(progressHandler == null){ progressHandler  = new ProgressHandler(this); }

            // Only the type extra picture selects image generation; any other value, including
            // none, selects dial creation.
            if("picture".equals(getIntent().getStringExtra("type"))){
                setTitle(getString(R.string.ai_create2));
                titleTv.setText(getString(R.string.ai_create2));
                des.setText(getString(R.string.c1));
                yuji.setText("预计1分钟即可生成");
                requestPictureCreate(intent.getStringExtra("content"), intent.getStringExtra("size"), intent.getStringExtra("style"));
            }else{
                setTitle(getString(R.string.ai_create_dial));
                titleTv.setText(getString(R.string.ai_create_dial));
                des.setText(getString(R.string.c2));
                yuji.setText("预计15S即可生成");
                templateId = getIntent().getStringExtra("templateId");
                sourceImageUrl = getIntent().getStringExtra("aiImageUrl");
                // The config list arrives as a serializable extra and is cast unchecked.
                confReqList = (List<TemplateConf>) intent.getSerializableExtra("confReq");
                selectType = getIntent().getStringExtra("selectType");

                // Dial mode starts the tick chain at once with a bar of 10 steps, while picture
                // mode waits for the first status reply.
                Message message = new Message();
                message.what = 100;
                createProgress.setMax(10);
                progressHandler.sendMessage(message);
                preparePreviewImage();
            }
        }
    }

    /**
     * Finds the source image and starts encoding it, downloading it first when no local copy
     * exists.
     */
    private void preparePreviewImage(){
        // With isLocal set to 1, the URL extra is already a file path.
        if("1".equals(getIntent().getStringExtra("isLocal"))){
            imageFileName = sourceImageUrl; // 本地图片
            imageFile = new File(imageFileName);
        }else{
            imageFileName =  sourceImageUrl.replace("/", "")+".jpg";
            imageFile = new File(Environment.getExternalStorageDirectory() + "/ztpp_dial/" + imageFileName);
        }

        // The preview is expected at a fixed name in the preview directory, and both branches
        // encode against it.
        File tempFile = new File( AppConstants.PREVIEW_DIR  + "local_preview.png");
        if(imageFile.exists()){
            new EncodeImagesTask(imageFile, tempFile).execute();
        }else{
            // With no cached copy the image is downloaded first, and encoding then uses the
            // downloaded file instead of imageFile.
            new DownloadBitmapTask(sourceImageUrl).execute();
        }
    }

    // 下载网络图片并保存到本地后再编码
    public class DownloadBitmapTask extends AsyncTask<String, Void, Void> {
        private String imageUrl; // 图片URL
        public DownloadBitmapTask(String url) {
            this.imageUrl = url;
        }

        @Override
        public Void doInBackground(String... params) {
            // Download and save run one after the other on the background thread; saving starts
            // encoding when it succeeds.
            Bitmap bitmap = downloadBitmap(imageUrl);
            saveBitmap(bitmap);
            return null;
        }

        /**
         * Fetches the URL with 5 second connect and read timeouts and decodes it into a bitmap. It
         * returns null on a non-200 reply, on a decoding failure, or after an exception, which
         * also shows 007 and finishes. A loading dialog is shown around the transfer.
         */
        private Bitmap downloadBitmap(String url) {
            Bitmap bitmap = null;
            InputStream inputStream = null;
            HttpURLConnection connection = null;
            // The show runnable is queued before the dismiss runnable in finally, and both go to
            // the same UI queue, so the dialog exists when dismiss runs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(loadDialog == null){
                        loadDialog  = new LoadDialog(ActCreateDialLoading.this);
                    }
                    loadDialog.showLoading();
                }
            });
            try {
                URL urlConnection = new URL(url);
                connection = (HttpURLConnection) urlConnection.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setDoInput(true);
                connection.connect();

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "007 创建失败,请重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                // Dismiss is queued in every case, success or failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialog.dismiss();
                    }
                });
            }
            return bitmap;
        }

        /**
         * Writes the bitmap as full-quality JPEG to one fixed file on external storage,
         * overwriting any earlier one, then encodes that file with the preview. A null bitmap
         * throws inside the try and ends with code 006.
         */
        private void saveBitmap(Bitmap bitmap) {
            FileOutputStream fileOutputStream = null;
            try {
                // 指定保存图片的文件路径
                fileOutputStream = new FileOutputStream(Environment.getExternalStorageDirectory() + "/save_temp_image.jpg");

                // 将Bitmap保存为图片文件
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "006 创建失败,请重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                // Returning here keeps encoding from starting on a missing or partial file.
                return;
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            File sourceFile = new File(Environment.getExternalStorageDirectory() + "/save_temp_image.jpg");
            File previewFile = new File(AppConstants.PREVIEW_DIR + "local_preview.png");
            new EncodeImagesTask(sourceFile, previewFile).execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base style flag is cleared before super.onCreate, so it is already set when the base
        // class creation runs.
        if(getIntent() != null) applyBaseStyle = false;
        progress = 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Removing all pending messages ends the self-repeating tick chain, so no tick or query
        // runs after destruction.
        if (progressHandler != null) {
            // 如果Handler不为null，移除所有待处理的消息和回调
            progressHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen closes only through its success, failure or timeout
        // paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {return true;}
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelItem labelItem) {
        if(labelItem != null){
            if ("picture".equals(getIntent().getStringExtra("type"))) {
                if ("pictureCreateSuccess".equals(labelItem.getName())) {
                    finish();
                }
            }else if("dialSetSuccess".equals(labelItem.getName())){
                finish();
            }else if("dialSaveSuccess".equals(labelItem.getName())){
                finish();
            }else if("pictureCreateFail".equals(labelItem.getName())){
                Toast.makeText(ActCreateDialLoading.this, "0042 表盘创建失败,请重试", Toast.LENGTH_SHORT).show();
                finish();
            }else if("pictureCreateFailTimeOut".equals(labelItem.getName())){
                Toast.makeText(ActCreateDialLoading.this, "0040 表盘创建超时,请重试", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Static with a weak reference, so queued delayed messages do not keep a destroyed activity
     * alive; once the activity is collected, each message does nothing.
     */
    public static class ProgressHandler extends Handler {
        private final WeakReference<ActCreateDialLoading> activityRef;

        public ProgressHandler(ActCreateDialLoading activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActCreateDialLoading activity = activityRef.get();
            if(activity == null){return;}

            // On a tick: advance the bar, count the tick, apply the dial-mode retry and timeout,
            // then schedule the next tick one second later.
            if(msg.what == 100){
                activity.progress++;

                // Wraps after the maximum: with maxProgress 10 the bar shows 1 through 10, then 0,
                // then 1 again.
                if(activity.progress > activity.maxProgress){
                    activity.progress = 0;
                }

                activity.createProgress.setProgress(activity.progress);
                Message message = new Message();
                message.what = 100;
                activity.tickCount++;

                if(!"picture".equals(activity.getIntent().getStringExtra("type"))){
                    // At one tick per second this is about 15 seconds in. If no serial number has
                    // come back, the image is prepared and the dial request sent again, which the
                    // submitting guard skips while one is still pending.
                    if(activity.tickCount == 15 && activity.serialNo == null){
                        activity.preparePreviewImage();
                    }else if(activity.tickCount > 40){
                        // 超过40次仍未返回表盘，判定为生成表盘超时
                        LabelItem labelItem = new LabelItem("pictureCreateFailTimeOut", 1);
                        // This activity also receives the event and shows 0040 in addition to the
                        // 008 toast below.
                        EventBus.getDefault().post(labelItem);
                        Toast.makeText(activity, "008 创建失败,请重试", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                }

                // The next tick is still scheduled after finish; onDestroy removes it.
                sendMessageDelayed(message, 1000);
            }else{
                // Any other message code starts a status query for the stored task id.
                if(activity != null){
                    activity.otherMessageCount++;
                    activity.queryPictureStatus();
                }
            }
        }
    }
}
