/*
 * Lets the user drag the week, date and time overlays of a watch face over a generated background
 * image, then open a preview screen with the adjusted positions. initData clears the download
 * directory and starts DownloadTask to fetch and unzip the resource archive. It then builds one
 * TimeModel per element from the intent's conf list and calls setupLayout, whose one-shot layout
 * listener places each overlay at its model's x/y and attaches drag and click listeners. When the
 * download finishes, UiHandler calls loadDialImages on the main thread to bind the unzipped PNGs.
 * selectedIndex, useClicked and controlsHidden are shared by the touch listeners and the click
 * handlers.
 */
package com.belranex.prilabex.activity.dial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belranex.prilabex.R;
import com.belranex.prilabex.activity.ActCreateDialLoading;
import com.belranex.prilabex.model.dial.PositionData;
import com.belranex.prilabex.model.dial.TemplateConf;
import com.belranex.prilabex.model.dial.TimeModel;
import com.belranex.prilabex.widget.LoadDialog;
import com.pridalor.cloud.album.App;
import com.pridalor.cloud.album.app.AppActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.common.Config;
import app.cache.BitmapDiskCache;
import f.j.a.model.LabelItem;
import app.dial.util.AppHelper;
import app.dial.util.BitmapUtils;
import app.dial.util.DisplayUtil;
import app.dial.util.ZipUtils;
import app.media.image.FileBytes;
import app.dial.util.FileUtils;
import app.dial.util.PrefsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.bumptech.glide.Glide;

/**
 * 时间/日期/星期组件拖拽定位页。
 *
 * 文件概览：
 * - 布局：三个可拖拽组件（week/date/time），方形/圆形屏幕使用不同布局；
 * - 作用：拖动后把每个时钟要素的新坐标写入对应的 TimeModel。
 *
 * 提交：submitDial(type) 导出截图 [savePreview] 后跳转到 ActCreateDialLoading。
 */

public class ActCreateMoveDial extends AppActivity {

    /**
     * ButterKnife bindings. The three *ImageWapper layouts are what get moved and highlighted, and
     * the three *ImageView fields receive the element bitmaps.
     */
    @BindView(R.id.bgWapper)
    public ImageView bgWapper;
    @BindView(R.id.weekImageView)
    public ImageView weekImageView;
    @BindView(R.id.dateImageView)
    public ImageView dateImageView;
    @BindView(R.id.timeImageView)
    public ImageView timeImageView;
    @BindView(R.id.weekImageWapper)
    public RelativeLayout weekImageWapper;
    @BindView(R.id.use)
    public TextView use;
    @BindView(R.id.save)
    public TextView save;
    @BindView(R.id.wancheng)
    public RelativeLayout wancheng;
    @BindView(R.id.back)
    public RelativeLayout back;
    @BindView(R.id.back2)
    public RelativeLayout back2;
    /**
     * Background image. Its measured height sets multiple, and tapping it toggles the controls.
     */
    @BindView(R.id.aiImage)
    public ImageView aiImage;
    @BindView(R.id.timeImageWapper)
    public RelativeLayout timeImageWapper;
    /**
     * Container that saveWrapperImage and submitDial capture into the preview bitmap.
     */
    @BindView(R.id.imageWapper)
    public RelativeLayout imageWapper;
    @BindView(R.id.dateImageWapper)
    public RelativeLayout dateImageWapper;
    /**
     * Looked up by id in initView. It only ever receives aibg.png.
     */
    private ImageView tempImage;

    /**
     * Address of the archive that initData downloads with where = 0.
     */
    private String fresUrl;
    private String jarUrl;
    /**
     * Each model stays null until buildTemplateModels meets a conf of that type. Null means the
     * element is absent, and every later step skips it.
     */
    private TimeModel weekModel;
    private TimeModel dateModel;
    private TimeModel timeModel;
    private float screenWidth = 0, screenHeight = 0;
    /**
     * Ratio of aiImage's height to the screen width, rounded to two decimals. It stays 1 until the
     * layout listener in setupLayout has run.
     */
    private float multiple = 1;
    private float unitScale = 1;

    private List<TemplateConf> confs;
    private String aiImageUrl;
    private String templateId;

    private List<TimeModel> models = new ArrayList<>();
    /**
     * Gap between the wrapper's position and the raw touch point, captured on ACTION_DOWN so the
     * view keeps the grab point under the finger while moving.
     */
    private float dragOffsetX = 0f, dragOffsetY = 0f;
    /**
     * Starting positions copied from the models in setupLayout. saveEv moves the wrappers back to
     * them.
     */
    private int weekX = 0, weekY = 0, dateX = 0, dateY = 0, timeX = 0, timeY = 0;
    /**
     * 0 = time, 1 = date, 2 = week. Only the wrapper matching this value can be dragged.
     */
    private int selectedIndex = 0;
    /**
     * Set by useEv and cleared when back2's fade-out ends. While true, the touch listeners swallow
     * every event.
     */
    private Boolean useClicked = false;
    /**
     * Set when aibg.png is found in the archive, and passed on to UseDial.
     */
    private Boolean hasAiBg = false;
    private LoadDialog loadDialog;

    private Vibrator vibrator;
    /**
     * Toggled by aiImageEv. Any touch on a wrapper resets it to false.
     */
    private Boolean controlsHidden = false;

    /**
     * Used by submitDial to drop calls made less than 3000 ms after the previous call.
     */
    private boolean canSubmit = true;
    private long lastSubmitTime;
    private int touchState = 0;

    /**
     * Created lazily in onPostExecute and reused for later downloads.
     */
    private UiHandler uiHandler;

    private String defaultImageUrl = Config.DEFAULT_IMAGE_URL;

    /**
     * 将 View 宽度拉满，保持高度自适应。
     */
    private View matchWidth(View view) {
        // Installs brand-new plain LayoutParams, so any margins or parent-specific rules the view
        // had are dropped.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * 导出画布截图。
     */
    private void saveWrapperImage() {
        // Captures imageWapper as a bitmap and hands it to savePreview under the name "name".
        // Errors are only printed, and success does nothing further.
        BitmapUtils.savePreview(ActCreateMoveDial.this, BitmapUtils.captureView(imageWapper), "name", new BitmapUtils.SaveCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
            }
        });
    }

    /**
     * 简单淡出动画（完全透明后隐藏）。
     */
    private void fadeOut(View view, int duration) {
        // Hides the view with GONE at the end so it stops taking touches. Because a
        // ViewPropertyAnimator holds a single listener, a later fadeIn on the same view replaces
        // this one.
        view.animate().alpha(0).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        }).start();
    }

    /**
     * Scans only the top level of DOWNLOAD_DIR. Paths are built as targetPath + name, so the
     * directory string must end with a separator.
     */
    private void loadDialImages() {
        //从download目录加载表盘图片
        String targetPath = Config.DOWNLOAD_DIR;


        File folder = new File(targetPath);
        File[] files = folder.listFiles();

        // listFiles returns null when the directory is missing or unreadable. In that case no
        // image is bound.
        if (files == null) {

        } else {

            for (File file : files) {
                if (file.isFile()) {
                    // 处理文件

                    if (file.getName().lastIndexOf('.') < 0) {
                        continue;
                    }
                    String exName = file.getName().substring(file.getName().lastIndexOf('.') + 1);
                    if (!"png".equals(exName)) {
                        continue;
                    }
                    // The local path replaces the image URL taken from the conf, but only when
                    // that element's model exists.
                    if ("week.png".equals(file.getName())) {
                        if (weekModel != null) {
                            weekModel.setImageUrl(targetPath + file.getName());
                            loadImageInto(weekImageView, targetPath + file.getName());
                        }
                    }
                    if ("date.png".equals(file.getName())) {
                        if (dateModel != null) {
                            dateModel.setImageUrl(targetPath + file.getName());
                            loadImageInto(dateImageView, targetPath + file.getName());
                        }
                    }
                    if ("time.png".equals(file.getName())) {
                        if (timeModel != null) {
                            timeModel.setImageUrl(targetPath + file.getName());
                            loadImageInto(timeImageView, targetPath + file.getName());
                        }
                    }
                    // Caching is disabled so the same path is always read from the file just
                    // unzipped.
                    if ("aibg.png".equals(file.getName())) {
                        hasAiBg = true;
                        Glide.with(ActCreateMoveDial.this)
                                .load(targetPath + file.getName())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(tempImage);

                    }

                } else if (file.isDirectory()) {
                }
            }

        }
    }

    /**
     * Returns null when FileBytes yields no data. Otherwise the decoded bitmap is also written to
     * the disk cache under the same url.
     */
    private static Bitmap loadBitmap(Context context, String url) {
        // Reads the bytes through FileBytes and decodes the whole array. decodeByteArray returns
        // null for bytes that are not an image.
        byte[] data = FileBytes.readDecodedBytes(context, url);
        Bitmap bitmap = null;
        if (data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            BitmapDiskCache.writeBitmap(url, bitmap);
        }
        return bitmap;
    }

    /**
     * 下载资源 zip 并解压到 download 目录，之后重载图片。
     */
    public class DownloadTask extends AsyncTask<Void, Void, Void> {
        /**
         * where = 0 writes file.zip and any other value writes file2.zip. Both are extracted into
         * the same directory, so files of the same name overwrite each other.
         */
        private final static String ZIP_NAME = "file.zip";
        private final static String ZIP_NAME2 = "file2.zip";
        private String url = "http://example.com/file.zip";
        private final String dirPath = Config.DOWNLOAD_DIR;

        /**
         * False when the directory cannot be created or any exception occurs. onPostExecute checks
         * it to choose between a toast and the handler message.
         */
        private Boolean success = false;
        /**
         * Chooses the archive name and is also the message code sent to UiHandler: 0 loads the
         * dial images, 1 only logs.
         */
        private int where = 0;


        /**
         * Runs on the calling thread, so the directory exists before the background work starts.
         */
        public DownloadTask(String url, int where) {
            this.url = url;
            this.where = where;
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                success = dirFile.mkdirs();
            } else {
                success = true;
            }
        }

        @Override
        public Void doInBackground(Void... params) {

            // Nothing can be written without the directory. onPostExecute will show the failure
            // toast.
            if (!success) {
                loadDialog.dismiss();
                return null;
            }

            HttpURLConnection connection = null;
            try {
                URL url2 = new URL(url);
                connection = (HttpURLConnection) url2.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                // Only a 200 response writes the archive, but the unzip below runs either way.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream inputStream = connection.getInputStream();
                         FileOutputStream fileOutputStream = (where == 0 ? new FileOutputStream(dirPath + ZIP_NAME) : new FileOutputStream(dirPath + ZIP_NAME2))) {
                        // Copies in 4 KB chunks. try-with-resources closes both streams before the
                        // unzip reads the file.
                        byte[] buffer = new byte[4096];
                        int length;

                        while ((length = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, length);
                        }
                    }
                }

                if (where == 0) {
                    ZipUtils.unzip(new File(dirPath + ZIP_NAME), dirPath);
                } else {
                    ZipUtils.unzip(new File(dirPath + ZIP_NAME2), dirPath);
                }

                // The loading dialog is dismissed on the success path and on the exception path
                // alike.
                loadDialog.dismiss();

            } catch (Exception e) {
                loadDialog.dismiss();
                success = false;
                e.printStackTrace();
            } finally {
                // The connection is released in finally, whatever the outcome.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (!success) {
                Toast.makeText(ActCreateMoveDial.this, "资源下载失败，请重试", Toast.LENGTH_LONG).show();
                return;
            }

            if (uiHandler == null) {
                uiHandler = new UiHandler(ActCreateMoveDial.this);
            }
            uiHandler.sendEmptyMessage(where);


        }
    }

    /**
     * 在主线程处理下载完成后的消息。
     */
    public static class UiHandler extends Handler {
        /**
         * The weak reference keeps a pending message from holding a finished activity. If the
         * activity is gone, the message is ignored.
         */
        private final WeakReference<ActCreateMoveDial> activityRef;

        public UiHandler(ActCreateMoveDial activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ActCreateMoveDial activity = activityRef.get();
            if (activity != null) {
                if (msg.what == 0) {
                    activity.loadDialImages();

                } else if (msg.what == 1) {
                    activity.logMarker();
                }
            }
        }
    }

    /**
     * 输出日志标记。
     */
    private void logMarker() {
        // Only writes a log line. It is the target of message code 1.
        Log.e("AAAA", "A");
    }

    /**
     * 根据 templateConf 初始化 time/date/week 的 TimeModel；
     * 同时检查是否包含 default_* 类型。
     */
    private Boolean buildTemplateModels() {
        // Walks confs in order, so confs must be non-null. Entries that do not match the first
        // three types also need a non-null type, because contains is called on it. Returns true
        // when any type contains "default_".
        Boolean specialResIcon = false;
        for (int i = 0; i < confs.size(); i++) {
            if ("time".equals(confs.get(i).getType())) {
                // The model is created once and refilled by later entries, so the last entry of a
                // type wins. For example, two "time" entries with x 10 and then 40 leave
                // timeModel.x = 40.
                if (timeModel == null) {
                    timeModel = new TimeModel();
                }
                fillModel(timeModel, i);
            } else if ("date".equals(confs.get(i).getType())) {
                if (dateModel == null) {
                    dateModel = new TimeModel();
                }
                fillModel(dateModel, i);
            } else if ("week".equals(confs.get(i).getType())) {
                if (weekModel == null) {
                    weekModel = new TimeModel();
                }
                fillModel(weekModel, i);
            } else if (confs.get(i).getType().contains("default_")) {
                specialResIcon = true;
                //判断是否是自定义图标（心率，卡路里之类的）
                if (confs.get(i).getType().equals("default_heart") ||
                        confs.get(i).getType().equals("default_step") ||
                        confs.get(i).getType().equals("default_kcal") ||
                        confs.get(i).getType().equals("default_oxygen") ||
                        confs.get(i).getType().equals("default_pressure") ||
                        confs.get(i).getType().equals("default_km") ||
                        confs.get(i).getType().equals("default_temperature") ||
                        confs.get(i).getType().equals("default_now_tem") ||
                        confs.get(i).getType().equals("default_power_num") ||
                        confs.get(i).getType().equals("default_power_num")
                ) {

                }


            }

        }

        return specialResIcon;
    }

    /**
     * 布局监听：计算比例（图片高度/屏幕宽度）与各要素的初始位置，并绑定拖拽监听。
     */
    private void setupLayout() {
        // Read before layout. Only screenWidth feeds multiple.
        screenWidth = DisplayUtil.getScreenWidth(this);
        screenHeight = DisplayUtil.getScreenHeight(this);

        // Measured sizes are 0 before layout, so the work waits for the first global layout. The
        // listener is removed first so it runs only once.
        aiImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                aiImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                float width = aiImage.getMeasuredWidth();
                float height = aiImage.getMeasuredHeight();

                // Example: aiImage is 450 px high on a 1080 px wide screen, giving 0.41666. "#.00"
                // formats that as ".42", which Float.valueOf reads as 0.42.
                multiple = height / screenWidth;

                // 固定使用 '.' 作为小数点，保证 Float.valueOf 可解析
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                multiple = Float.valueOf(df.format(multiple));

                Log.e("", "");


                // The order of these blocks picks the default selection. Week alone gives 2, date
                // without time gives 1, and time, when present, overrides both with 0.
                if (weekModel != null) {
                    if (timeModel == null && dateModel == null) {
                        selectedIndex = 2;
                    }
                    weekX = weekModel.getX();
                    weekY = weekModel.getY();
                    // The model's x/y go onto the wrapper unchanged, with no multiple scaling. A
                    // zero-duration animation moves it at once.
                    int newDateX = (int) ((double) (weekModel.getX()) * 1);
                    int newDateY = (int) ((double) (weekModel.getY()) * 1);
                    weekImageWapper.animate().x((float) newDateX).y((float) newDateY).setDuration(0).start();
                    bindTouchListeners(weekImageWapper, weekModel);

                }


                if (dateModel != null) {
                    if (timeModel == null) {
                        weekImageWapper.setBackgroundResource(R.drawable.btn12);
                        selectedIndex = 1;
                    }
                    dateX = dateModel.getX();
                    dateY = dateModel.getY();
                    int newDateX = (int) ((double) (dateModel.getX()) * 1);
                    int newDateY = (int) ((double) (dateModel.getY()) * 1);
                    dateImageWapper.animate().x((float) newDateX).y((float) newDateY).setDuration(0).start();

                    bindTouchListeners(dateImageWapper, dateModel);
                }


                if (timeModel != null) {
                    selectedIndex = 0;
                    dateImageWapper.setBackgroundResource(R.drawable.btn12);
                    weekImageWapper.setBackgroundResource(R.drawable.btn12);
                    timeX = timeModel.getX();
                    timeY = timeModel.getY();
                    int newDateX = (int) ((double) (timeModel.getX()) * 1);
                    int newDateY = (int) ((double) (timeModel.getY()) * 1);
                    timeImageWapper.animate().x((float) newDateX).y((float) newDateY).setDuration(0).start();

                    bindTouchListeners(timeImageWapper, timeModel);
                }
            }
        });

    }

    /**
     * 绑定拖拽与点击事件（使用 OnTouchListener 进行位移跟踪）。
     */
    private void bindTouchListeners(View img, TimeModel model) {

        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }


        img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes the event, so neither a drag nor the click listener
                // reacts in this mode.
                if (useClicked) {
                    return true;
                }
                // DOWN, MOVE and UP return false, so the view's own handling still sees them and a
                // tap reaches the OnClickListener. Any other action is consumed.
                switch (event.getActionMasked()) {

                    case MotionEvent.ACTION_DOWN:

                        // Touching a wrapper resets the flag, so the next background tap hides the
                        // controls rather than showing them.
                        if (controlsHidden) {

                            controlsHidden = false;
                        }
                        // Example: the wrapper is at x = 100 and the finger at raw x = 250, so the
                        // offset is -150. If the finger moves to 300, the wrapper goes to 150.
                        dragOffsetX = v.getX() - event.getRawX();
                        dragOffsetY = v.getY() - event.getRawY();

                        // Only the selected wrapper fades the controls out. Touching an unselected
                        // one just lets the click select it.
                        Boolean yes = false;
                        if (selectedIndex == 0 && v == timeImageWapper) {
                            yes = true;
                        } else if (selectedIndex == 1 && v == dateImageWapper) {
                            yes = true;
                        } else if (selectedIndex == 2 && v == weekImageWapper) {
                            yes = true;
                        }

                        if (yes) {

                            fadeOut(back, 250);
                            fadeOut(wancheng, 250);
                            fadeOut(save, 250);
                            fadeOut(use, 250);
                            fadeOut(bgWapper, 250);

                        }

                        return false;

                    case MotionEvent.ACTION_MOVE:

                        // Stops the parent from taking over the gesture while the wrapper follows
                        // the finger.
                        v.getParent().requestDisallowInterceptTouchEvent(true);

                        if (selectedIndex == 0 && v == timeImageWapper) {
                            v.animate()
                                    .x(dragOffsetX + event.getRawX())
                                    .y(dragOffsetY + event.getRawY())
                                    .setDuration(0).start();
                            // newX/newY hold the wrapper's position within its parent, truncated
                            // toward zero when cast to int.
                            timeModel.setNewX((int) (dragOffsetX + event.getRawX()));
                            timeModel.setNewY((int) (dragOffsetY + event.getRawY()));
                        } else if (selectedIndex == 1 && v == dateImageWapper) {
                            v.animate()
                                    .x(dragOffsetX + event.getRawX())
                                    .y(dragOffsetY + event.getRawY())
                                    .setDuration(0).start();
                            dateModel.setNewX((int) (dragOffsetX + event.getRawX()));
                            dateModel.setNewY((int) (dragOffsetY + event.getRawY()));
                        } else if (selectedIndex == 2 && v == weekImageWapper) {
                            v.animate()
                                    .x(dragOffsetX + event.getRawX())
                                    .y(dragOffsetY + event.getRawY())
                                    .setDuration(0).start();
                            weekModel.setNewX((int) (dragOffsetX + event.getRawX()));
                            weekModel.setNewY((int) (dragOffsetY + event.getRawY()));
                        }


                        return false;

                    case MotionEvent.ACTION_UP:
                        // UP applies the final finger position again so the model matches the last
                        // sample even if no MOVE followed it.
                        touchState = 0;
                        Boolean yes3 = false;
                        if (selectedIndex == 0 && v == timeImageWapper) {
                            v.animate()
                                    .x(dragOffsetX + event.getRawX())
                                    .y(dragOffsetY + event.getRawY())
                                    .setDuration(0).start();
                            timeModel.setNewX((int) (dragOffsetX + event.getRawX()));
                            timeModel.setNewY((int) (dragOffsetY + event.getRawY()));
                            Log.e("AAAA", "time x = " + timeModel.getNewX() + "    time y = " + timeModel.getNewY());
                        } else if (selectedIndex == 1 && v == dateImageWapper) {
                            v.animate()
                                    .x(dragOffsetX + event.getRawX())
                                    .y(dragOffsetY + event.getRawY())
                                    .setDuration(0).start();
                            dateModel.setNewX((int) (dragOffsetX + event.getRawX()));
                            dateModel.setNewY((int) (dragOffsetY + event.getRawY()));
                            Log.e("AAAA", "date x = " + dateModel.getNewX() + "    date y = " + dateModel.getNewY());
                        } else if (selectedIndex == 2 && v == weekImageWapper) {
                            v.animate()
                                    .x(dragOffsetX + event.getRawX())
                                    .y(dragOffsetY + event.getRawY())
                                    .setDuration(0).start();
                            weekModel.setNewX((int) (dragOffsetX + event.getRawX()));
                            weekModel.setNewY((int) (dragOffsetY + event.getRawY()));
                            Log.e("AAAA", "week x = " + weekModel.getNewX() + "    week y = " + weekModel.getNewY());
                        }

                        // Controls come back only when the released wrapper was the selected one,
                        // mirroring the fade-out on DOWN.
                        if (selectedIndex == 0 && v == timeImageWapper) {
                            yes3 = true;
                        } else if (selectedIndex == 1 && v == dateImageWapper) {
                            yes3 = true;
                        } else if (selectedIndex == 2 && v == weekImageWapper) {
                            yes3 = true;
                        }

                        if (yes3) {

                            fadeIn(back, 250);
                            fadeIn(wancheng, 250);
                            fadeIn(save, 250);
                            fadeIn(use, 250);
                            fadeIn(use, 250);
                            fadeIn(bgWapper, 250);

                        }

                        return false;
                    default:
                        return true;
                }


            }

        });


        // A tap makes this wrapper the drag target and swaps the three backgrounds to mark the
        // selection.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (v == timeImageWapper) {
                    selectedIndex = 0;
                    timeImageWapper.setBackgroundResource(R.drawable.btn5);
                    dateImageWapper.setBackgroundResource(R.drawable.btn13);
                    weekImageWapper.setBackgroundResource(R.drawable.btn13);
                } else if (v == dateImageWapper) {
                    selectedIndex = 1;
                    timeImageWapper.setBackgroundResource(R.drawable.btn12);
                    dateImageWapper.setBackgroundResource(R.drawable.btn6);
                    weekImageWapper.setBackgroundResource(R.drawable.btn13);
                } else if (v == weekImageWapper) {
                    selectedIndex = 2;
                    timeImageWapper.setBackgroundResource(R.drawable.btn12);
                    dateImageWapper.setBackgroundResource(R.drawable.btn13);
                    weekImageWapper.setBackgroundResource(R.drawable.btn6);
                }

            }
        });
    }

    /**
     * 构建提交请求：根据存在的 model 组装 conf 列表，导出预览图并跳转加载页。
     */
    private void submitDial(String selectType) {

        // A call passes only when at least 3000 ms have passed since the previous call.
        // lastSubmitTime is updated even for dropped calls: taps at 0, 2000 and 4000 ms let only
        // the first through, because 4000 - 2000 < 3000.
        long nowTime = System.currentTimeMillis();

        if (nowTime - lastSubmitTime >= 3000) {
            canSubmit = true;
        } else {
            canSubmit = false;
        }

        lastSubmitTime = nowTime;

        if (!canSubmit) {
            Log.e("AAAA", "拦截");
            return;
        }
        Log.e("AAAA", "放过");


        // One conf per existing model, in week, date, time order. Each conf carries the model's
        // axis names and its current newX/newY.
        List<TemplateConf> list = new ArrayList<>();
        if (weekModel != null) {
            list.add(buildConf("week", weekModel.getNameX(), weekModel.getNewX(), weekModel.getNameY(), weekModel.getNewY()));
        }

        if (dateModel != null) {
            list.add(buildConf("date", dateModel.getNameX(), dateModel.getNewX(), dateModel.getNameY(), dateModel.getNewY()));
        }

        if (timeModel != null) {
            list.add(buildConf("time", timeModel.getNameX(), timeModel.getNewX(), timeModel.getNameY(), timeModel.getNewY()));
        }

        // Navigation happens only after the preview file is saved. On error the screen stays as it
        // is.
        BitmapUtils.savePreview(ActCreateMoveDial.this, BitmapUtils.captureView(imageWapper), "name", new BitmapUtils.SaveCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);

                Log.e("AAAA", "file = " + file.getName());
                Intent intent = new Intent(ActCreateMoveDial.this, ActCreateDialLoading.class);
                intent.putExtra("aiImageUrl", aiImageUrl);
                intent.putExtra("templateId", templateId);
                intent.putExtra("selectType", selectType);
                intent.putExtra("confReq", (Serializable) list);
                // isLocal is passed through unchanged from the incoming intent.
                intent.putExtra("isLocal", getIntent().getStringExtra("isLocal"));
                startActivity(intent);
            }
        });


    }

    /**
     * 加载 AI 图片到 aiImage。
     */
    private void loadAiImage() {
        if (getIntent() != null) {
            // Circle screens get a 200 px corner radius and other screens get 10 px.
            RequestOptions reqOpts =  "circle".equals(App.getAppMetaData(this, "SCREEN_TYPE")) ? new RequestOptions().transform(new RoundedCorners(200)) : new RequestOptions().transform(new RoundedCorners(10)) ;


            Glide.with(this)
                    .load(aiImageUrl)
                    .apply(reqOpts)
                    .into(aiImage);
        }
    }

    /**
     * Copies the conf at index into the model. The conf's x/y go into both the original and the
     * new coordinates, so newX equals x until a drag.
     */
    private void fillModel(TimeModel model, int index) {
        model.setX(confs.get(index).getX().getValue());
        model.setY(confs.get(index).getY().getValue());
        model.setNameX(confs.get(index).getX().getName());
        model.setNameY(confs.get(index).getY().getName());
        model.setNewX(confs.get(index).getX().getValue());
        model.setNewY(confs.get(index).getY().getValue());

        model.setImageUrl(confs.get(index).getI());


    }

    /**
     * Builds a conf holding only a type and the two named coordinates. Nothing else is set.
     */
    private TemplateConf buildConf(String type, String x_name, int x_value, String y_name, int y_value) {
        TemplateConf conf = new TemplateConf();

        conf.setType(type);
        PositionData x = new PositionData();
        x.setName(x_name);
        x.setValue(x_value);
        conf.setX(x);

        PositionData y = new PositionData();
        y.setName(y_name);
        y.setValue(y_value);
        conf.setY(y);
        return conf;
    }

    /**
     * 加载要素小图（week/date/time）并按 multiple 缩放显示。
     */
    private void loadImageInto(ImageView img, String url) {
        // Decodes the file only to read its size. The ImageView is then sized to bitmap ×
        // multiple, so 200×80 at 0.42 becomes 84×33, with 33.6 truncated. The view's LayoutParams
        // must be MarginLayoutParams.
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        if (null != bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) img.getLayoutParams();

            float width2 = (float) width * multiple;
            float height2 = (float) height * multiple;
            layoutParams.width = (int) width2;
            layoutParams.height = (int) height2;


            img.setLayoutParams(layoutParams);
        }


        // Loaded even if decoding failed. Caches are off so the freshly unzipped file is always
        // read.
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(img);
    }

    /**
     * Visibility is restored at the start so a view hidden with GONE at alpha 0 can fade back in.
     */
    private void fadeIn(View view, int duration) {
        view.animate().alpha(1).setDuration(duration).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);

            }

        }).start();
    }

    @Override
    public int getLayoutId() {

        // The SCREEN_TYPE meta-data value "circle" picks the circular layout. Any other value uses
        // the square one.
        return (("circle".equals(App.getAppMetaData(this, "SCREEN_TYPE")))) ? R.layout.a_create_move_dail_circle : R.layout.a_create_move_dail;
    }

    @Override
    public void initView() {
        // Registration is required for onMessageEvent, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        tempImage = findViewById(R.id.tempImage);
    }

    @Override
    public void initData() {

        // Without a network the screen redirects and closes. The return skips all further setup.
        if (AppHelper.redirectIfNoNetwork(this)) {
            finish();
            return;
        }


        // Emptying the directory means loadDialImages only sees files from this session's archive.
        // The DownloadTask constructor recreates the directory.
        FileUtils.deleteRecursively(Config.DOWNLOAD_DIR);
        loadDialog = new LoadDialog(this);

        // The hint shows only while the flag is not 1. The flag is then set unconditionally, so
        // the hint appears once.
        if (PrefsUtil.getInt(this, "hasMoveToast") != 1) {
            Toast toast = Toast.makeText(this, "点击某组件后即为选中状态，此时拖动组件可调整其位置。", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0); // 设置 Toast 出现在屏幕中央
            toast.show();
        }

        PrefsUtil.putInt(this, "hasMoveToast", 1);


        Intent intent = getIntent();
        if (intent != null) {

            templateId = intent.getStringExtra("template_id");
            // Unchecked cast: the "conf" extra must be a serializable List of TemplateConf.
            confs = (List<TemplateConf>) intent.getSerializableExtra("conf");
            aiImageUrl = getIntent().getStringExtra("imageUrl");
            fresUrl = getIntent().getStringExtra("fres_url");
            jarUrl = getIntent().getStringExtra("jar_url");

            // The models must exist before loadDialImages runs, because it skips every element
            // whose model is still null. That call arrives later through the handler on the main
            // thread.
            loadDialog.showLoading();
            new DownloadTask(fresUrl, 0).execute();


            buildTemplateModels();


            loadAiImage();
            setupLayout();


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyBaseStyle = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 拦截返回键，禁用物理返回。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 检查是否是返回键按下
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Every back-key press is consumed. The screen is left through the back view or the
            // finishing events.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread and closes this screen for any of the three event names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelItem item) {

        if (item != null) {

            if ("dialCreateSuccess".equals(item.getName())) {
                finish();
            } else if ("pictureCreateFail".equals(item.getName())) {
                finish();
            } else if ("pictureCreateFailTimeOut".equals(item.getName())) {
                finish();
            }

        }


    }

    @OnClick(R.id.back)
    public void backEv() {
        finish();
    }

    @OnClick(R.id.aiImage)
    public void aiImageEv() {
        // Hides the controls when they are shown and preview mode is off, and shows them again
        // when hidden. In preview mode with the controls shown, it does nothing.
        if (!controlsHidden && !useClicked) {
            fadeOut(wancheng, 500);
            fadeOut(save, 500);
            fadeOut(use, 500);
            fadeOut(bgWapper, 500);
            fadeOut(back, 500);
            controlsHidden = true;
        } else if (controlsHidden) {
            controlsHidden = false;
            fadeIn(wancheng, 500);
            fadeIn(save, 500);
            fadeIn(use, 500);
            fadeIn(bgWapper, 500);
            fadeIn(back, 500);
        }
    }

    @OnClick(R.id.back2)
    public void back2Ev() {

        // Leaves preview mode. useClicked is cleared only when back2's fade ends, so drags stay
        // blocked for those 500 ms.
        back.animate().alpha(1).setDuration(500).start();
        back2.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                back2.setVisibility(View.GONE);
                useClicked = false;


            }
        }).start();


        fadeIn(wancheng, 500);
        fadeIn(save, 500);
        fadeIn(use, 500);
        fadeIn(bgWapper, 500);
        // Restores the selection backgrounds that useEv removed.
        if (selectedIndex == 0) {
            timeImageWapper.setBackgroundResource(R.drawable.btn5);
            dateImageWapper.setBackgroundResource(R.drawable.btn13);
            weekImageWapper.setBackgroundResource(R.drawable.btn13);
        } else if (selectedIndex == 1) {
            timeImageWapper.setBackgroundResource(R.drawable.btn12);
            dateImageWapper.setBackgroundResource(R.drawable.btn6);
            weekImageWapper.setBackgroundResource(R.drawable.btn13);
        } else if (selectedIndex == 2) {
            timeImageWapper.setBackgroundResource(R.drawable.btn12);
            dateImageWapper.setBackgroundResource(R.drawable.btn13);
            weekImageWapper.setBackgroundResource(R.drawable.btn6);
        }


    }

    @OnClick(R.id.wancheng)
    public void wanchengEv() {

        // Opens UseDial with the scale, the three models (nulls included) and the template data.
        // Each model must be serializable or parcelable to go into the intent.
        Intent intent = new Intent(this, UseDial.class);
        intent.putExtra("multiple", multiple);
        intent.putExtra("weekModel", weekModel);
        intent.putExtra("dateModel", dateModel);
        intent.putExtra("timeModel", timeModel);

        intent.putExtra("templateId", templateId);
        intent.putExtra("aiImageUrl", aiImageUrl);

        intent.putExtra("isLocal", getIntent().getStringExtra("isLocal"));
        intent.putExtra("hasAiBg", hasAiBg);


        startActivity(intent);


    }

    @OnClick(R.id.use)
    public void useEv() {
        // Enters preview mode. It blocks drags, swaps back for back2, hides the controls and
        // clears the wrapper backgrounds so no highlight shows.
        useClicked = true;
        back2.setVisibility(View.VISIBLE);

        back.animate().alpha(0).setDuration(500).start();
        back2.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        }).start();


        fadeOut(wancheng, 500);
        fadeOut(save, 500);
        fadeOut(use, 500);
        fadeOut(bgWapper, 500);

        weekImageWapper.setBackground(null);
        dateImageWapper.setBackground(null);
        timeImageWapper.setBackground(null);

    }

    @OnClick(R.id.save)
    public void saveEv() {
        // Animates every wrapper back to the position recorded in setupLayout and resets each
        // existing model's newX/newY. A wrapper whose model is absent still moves, to 0,0.
        weekImageWapper.animate().x(weekX).y(weekY).setDuration(500).start();
        dateImageWapper.animate().x(dateX).y(dateY).setDuration(500).start();
        timeImageWapper.animate().x(timeX).y(timeY).setDuration(500).start();

        if (timeModel != null) {
            timeModel.setNewX(timeX);
            timeModel.setNewY(timeY);
        }
        if (dateModel != null) {
            dateModel.setNewX(dateX);
            dateModel.setNewY(dateY);
        }
        if (weekModel != null) {
            weekModel.setNewX(weekX);
            weekModel.setNewY(weekY);
        }
    }


}
