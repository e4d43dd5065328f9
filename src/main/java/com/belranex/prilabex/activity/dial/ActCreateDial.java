/*
 * Shows a generated dial picture, whose address comes from the launching intent's "imageUrl"
 * extra, and lets the user turn it into a dial or keep or remove it. initData reads the extras,
 * shows a loading dialog, starts the Glide load into aiImage and resizes the view once it is laid
 * out. The Glide listener sets imageLoadState, and both click handlers check that state before
 * doing anything. When the "isLocal" extra is "1", the create button opens ActSelectDialStyle
 * directly and the second button deletes the picture after a permission check. Otherwise
 * SaveDialImageTask downloads, scales and writes the picture first. EventBus messages close the
 * screen once a later step reports back.
 */
package com.belranex.prilabex.activity.dial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.belranex.prilabex.R;
import com.belranex.prilabex.model.PictureModel;
import com.belranex.prilabex.model.dial.BaseRequest;
import com.belranex.prilabex.widget.LoadDialog;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import app.net.api.RetrofitClient;
import app.dial.util.AppHelper;
import app.dial.util.LogUtil;
import app.dial.util.DisplayUtil;
import lib.dial.core.AppConstants;
import lib.dial.core.dialog.AppInitializer;
import f.j.a.model.LabelItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActCreateDial extends AppActivity{

    @BindView(R.id.aiImage)
    public ImageView aiImage;
    @BindView(R.id.delImage)
    public TextView delImage;

    /**
     * Set from the intent in initData, then reused by the delete dialog, the Glide load, the
     * download task and the extra handed to ActSelectDialStyle.
     */
    private String imageUrl = "";
    private LoadDialog loadDialog;
    /**
     * Set to true just before ActSelectDialStyle starts and cleared in onResume, so the two
     * success events close this screen only while the user has moved on and not come back.
     */
    private Boolean dialCreated = false;
    private float screenHeight = 0.0f;
    private float screenWidth = 0.0f;
    /**
     * Holds the view height divided by the screen height, rounded to two decimals in
     * adjustImageSize; it stays 1.0 until the first layout pass.
     */
    private float imageRatio= 1.0f;
    //加载状态 0加载失败，1加载成功，-1未加载
    private int imageLoadState = -1;

    /**
     * Wraps the one current URL, with flag 1, in a single-item list for the AppInitializer picture
     * dialog. Once the dialog reports a deletion, a "DelLocalPictureSuccess" event is posted for
     * other listeners and this screen closes.
     */
    private void showDeleteDialog() {
        List<PictureModel> list = new ArrayList<>();
        list.add(new PictureModel(imageUrl, 1));
        AppInitializer appInitializer = new AppInitializer(this, list);
        appInitializer.getWindow().setDimAmount(0.80f);
        appInitializer.show();
        appInitializer.setPictureDialogListener(new AppInitializer.PictureDialogListener() {
            @Override
            public void onDeleted() {
                EventBus.getDefault().post(new LabelItem("DelLocalPictureSuccess", 1));
                finish();
            }
        });
    }

    /**
     * Screen size is read now, but the view's measured size only exists after layout, so the
     * resize runs in a one-shot global layout listener.
     */
    private void adjustImageSize(){
        //获取屏幕分辨率
        screenHeight = DisplayUtil.getScreenHeight(this);
        screenWidth = DisplayUtil.getScreenWidth(this);
        //动态获取控件高,宽像素
        aiImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that the layout change it triggers below
                // does not run it again.
                aiImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float height = aiImage.getMeasuredHeight();
                float width = aiImage.getMeasuredWidth();
                // Worked example: a view measured 1200 high on a 2400-high screen gives 0.5, and a
                // 1080 width becomes 540 while the height stays 1200.
                imageRatio = height / screenHeight;
                // Formatting with Locale.US guarantees a '.' decimal separator; a comma from
                // another locale would make Float.valueOf throw.
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                imageRatio = Float.valueOf(df.format(imageRatio));

                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) aiImage.getLayoutParams();
                margin.width = (int) (width * imageRatio);
                margin.height = (int) height;
                aiImage.setLayoutParams(margin);
            }
        });
    }

    /**
     * The delete dialog opens only when every requested permission is granted. A partial grant
     * shows a toast, and a denial shows one only when it is permanent.
     */
    private void requestStoragePermission(){
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            toast("获取部分权限成功，但部分权限未正常授予");
                            return;
                        }
                        showDeleteDialog();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            toast("被永久拒绝授权，请手动授予存储权限");
                        }
                    }
                });
    }

    /**
     * Uses a corner radius of 10 pixels, or 200 when the app metadata SCREEN_TYPE is "circle",
     * which matches the circle layout chosen in getLayoutId.
     */
    private void loadAiImage() {
        if (getIntent() == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        if ("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE"))) {
            options = new RequestOptions();
            options = RequestOptions.bitmapTransform(new RoundedCorners(200));
        }
        Log.e("AAAA","AI图片 = " +imageUrl);
        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.mipmap.ic11)
                .apply(options).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        Toast.makeText(ActCreateDial.this, "生成的图片审核不通过", Toast.LENGTH_SHORT).show();
                        imageLoadState = 0;
                        ActCreateDial.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDialog.dismiss();
                                finish();
                            }
                        });
                        // Returning false leaves Glide to handle the target as usual, so the
                        // placeholder or error handling still runs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // Success marks the state as 1, which unlocks both buttons.
                        imageLoadState = 1;
                        ActCreateDial.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDialog.dismiss();
                                String isLocal = getIntent().getStringExtra("isLocal");
                                // A new image that is not a local picture also triggers
                                // sendDialRequest, so that call is made once per successful load.
                                if (!"1".equals(isLocal)) {
                                    sendDialRequest();
                                }
                            }
                        });
                        return false;
                    }

                }).into(aiImage);
    }

    /**
     * Sends the watch id, a fresh random nonce, a signature built from that nonce and template "0"
     * to consumeQuota. Both callbacks are empty, so the screen never waits for the result or
     * reacts to it.
     */
    private void sendDialRequest() {
        String nonceString = AppHelper.createRandomId();
        Map<String, String> param = new HashMap<>();
        param.put("watch_userid", String.valueOf(App.getInstance().getWatchId()));
        param.put("nonce", nonceString);
        param.put("sign", AppHelper.signWithWatchId(nonceString));
        param.put("template_id", "0");

        RetrofitClient.getInstance().getApiService().consumeQuota(param).enqueue(new Callback<BaseRequest>() {
            @Override
            public void onResponse(Call<BaseRequest> call, Response<BaseRequest> response) {
            }

            @Override
            public void onFailure(Call<BaseRequest> call, Throwable t) {
            }
        });
    }

    /**
     * Bound to the ceateDial view through the generated binding.
     */
    @OnClick(R.id.ceateDial)
    public void ivCloseEv() {
        // While the image is still loading (-1) or has failed (0), the handler only shows a toast
        // and returns.
        if (imageLoadState == -1) {
            Toast.makeText(this, "图片还在加载中,请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        if (imageLoadState == 0) {
            Toast.makeText(this, "002 图片加载失败,请重新创作", Toast.LENGTH_SHORT).show();
            return;
        }
        String isLocal = getIntent().getStringExtra("isLocal");
        // A local picture is already on the device, so it goes straight to style selection. A
        // remote one is downloaded and saved first with the "create" action, which then starts the
        // same screen.
        if ("1".equals(isLocal)) {
            Intent intent = new Intent(this, ActSelectDialStyle.class);
            intent.putExtra("aiImageUrl", imageUrl);
            if (getIntent().getStringExtra("isLocal") != null) {
                intent.putExtra("isLocal", getIntent().getStringExtra("isLocal"));
            }
            dialCreated = true;
            startActivity(intent);
        }else {
            new SaveDialImageTask(imageUrl,"create").execute();
        }
    }

    /**
     * Applies the same loading-state guard as ivCloseEv. Local pictures are deleted through the
     * permission request and dialog, while remote ones are downloaded and saved with the "save"
     * action.
     */
    @OnClick(R.id.delImage)
    public void delImageEv() {
        if (imageLoadState == -1) {
            Toast.makeText(this, "图片还在加载中,请稍后", Toast.LENGTH_SHORT).show();
            return;
        }
        if (imageLoadState == 0) {
            Toast.makeText(this, "001 图片加载失败,请重新创作", Toast.LENGTH_SHORT).show();
            return;
        }
        String isLocal = getIntent().getStringExtra("isLocal");
        if ("1".equals(isLocal)) {
            requestStoragePermission();
        } else {
            new SaveDialImageTask(imageUrl,"save").execute();
        }
    }

    @Override
    public int getLayoutId() {
        // The SCREEN_TYPE metadata picks the circle or the default layout; loadAiImage reads the
        // same key to choose the corner radius.
        if ("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE"))) {
            return R.layout.a_create_dial_circle;
        } else {
            return R.layout.a_create_dial;
        }
    }

    @Override
    public void initView() {
        // 订阅接收消息
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // imageUrl must be set before loadAiImage uses it. loadDialog must exist before the Glide
        // callbacks try to dismiss it.
        this.imageUrl = getIntent().getStringExtra("imageUrl");
        String isLocal = getIntent().getStringExtra("isLocal");
        // For local pictures the second button is relabelled and restyled as a delete button.
        if ("1".equals(isLocal)) {
            delImage.setText(getString(R.string.del));
            delImage.setBackgroundResource(R.drawable.dial_del_bg);
        }
        loadDialog = new LoadDialog(this);
        loadDialog.showLoading();
        loadDialog.setOutsideCancelable(true);
        loadAiImage();
        adjustImageSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag on return means a late success event will not close the screen after
        // the user has come back to it.
        dialCreated = false;
    }

    /**
     * 接收发送过来的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelItem event) {
        if (event != null) {
            if ("dialCreateSuccess".equals(event.getName())) {
                if (dialCreated) {
                    finish();
                }
            } else if ("pictureCreateFail".equals(event.getName())) {
                finish();
            } else if ("pictureCreateFailTimeOut".equals(event.getName())) {
                finish();
            }
        }
        if ("pictureManagerCreateSuccess".equals(event.getName())) {
            if (dialCreated) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs from execute() with no arguments; doInBackground ignores its varargs and uses the url
     * given to the constructor. The action string decides what happens after saving: "save" shows
     * a toast and finishes, while any other value opens ActSelectDialStyle.
     */
    public class SaveDialImageTask extends AsyncTask<String, Void, Void> {
        private String url;
        private String action;

        public SaveDialImageTask(String url, String action) {
            this.url = url;
            this.action = action;
        }

        /**
         * Shows the shared loading dialog on the UI thread, then fetches the image with 5-second
         * connect and read timeouts. It decodes only an HTTP 200 response, so any other status, or
         * any exception, returns null.
         */
        private Bitmap downloadBitmap(String url) {
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            if (loadDialog == null) {
                loadDialog = new LoadDialog(ActCreateDial.this);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadDialog.show();
                }
            });
            try {
                URL imageUrl = new URL(url);
                connection = (HttpURLConnection) imageUrl.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setDoInput(true);
                connection.connect();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActCreateDial.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialog.dismiss();
                    }
                });
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The finally block always disconnects and dismisses the dialog, whether the
                // download succeeded or not.
                if (connection != null) {
                    connection.disconnect();
                }
                ActCreateDial.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialog.dismiss();
                    }
                });
            }
            return bitmap;
        }

        /**
         * An exception while writing shows toast "0031" and returns before navigation. The finally
         * block still dismisses the dialog and closes the stream first.
         */
        private void saveBitmap(Bitmap bitmap) {
            if (loadDialog == null) {
                loadDialog = new LoadDialog(ActCreateDial.this);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadDialog.show();
                }
            });
            FileOutputStream outputStream = null;
            try {
                // Creates the target directory on first use so that opening the output stream does
                // not fail.
                File directory = new File(AppConstants.SAVE_PATH);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String name = url.replace("/", "");
                String fileName = name + ".jpg";
                outputStream = new FileOutputStream(AppConstants.SAVE_PATH + "/" + fileName);
                // Writes at JPEG quality 100. A false return from compress is turned into an
                // exception so it takes the same toast-and-return path as a write error.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException("compress failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActCreateDial.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialog.dismiss();
                        Toast.makeText(ActCreateDial.this, "0031 创建失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            } finally {
                ActCreateDial.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialog.dismiss();
                    }
                });
                try {
                    if (null != outputStream) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This point is reached only after a successful write.
            if ("save".equals(action)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActCreateDial.this, getString(R.string.c7), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            } else {
                // Sets dialCreated before starting the next screen so that its success event can
                // close this one.
                Intent intent = new Intent(ActCreateDial.this, ActSelectDialStyle.class);
                intent.putExtra("aiImageUrl", imageUrl);
                if (getIntent().getStringExtra("isLocal") != null) {
                    intent.putExtra("isLocal", getIntent().getStringExtra("isLocal"));
                }
                dialCreated = true;
                startActivity(intent);
            }
        }

        @Override
        public Void doInBackground(String... url) {
            Bitmap bitmap  = downloadBitmap(this.url);
            try {
                // A null or zero-width bitmap means the download produced nothing usable. The task
                // shows toast "0030" and skips the save.
                if (bitmap == null || bitmap.getWidth() == 0) {
                    // Toasts must be shown from the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ActCreateDial.this, "0030 创建失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (loadDialog != null && loadDialog.isShowing()) {
                        loadDialog.dismiss();
                        return null;
                    }
                    return null;
                }
                int screenWidth = DisplayUtil.getScreenWidth(ActCreateDial.this);
                int screenHeight = DisplayUtil.getScreenHeight(ActCreateDial.this);
                // Stretches the picture to the exact screen pixel size without keeping its aspect
                // ratio. For example, 1024x1024 becomes 1080x2400, and filtering is off.
                bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, false);
                saveBitmap(bitmap);
            } catch (Exception e) {
                LogUtil.error("AAAA", "点击创作表盘 = " + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActCreateDial.this, "0031 创建失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                });
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                    return null;
                }
                return null;
            }

            return null;
        }
    }
}
