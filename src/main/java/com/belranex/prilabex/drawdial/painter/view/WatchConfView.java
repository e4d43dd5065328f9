/*
 * Renders a configurable watch face as a custom Android view. The constructor loads a DialConf,
 * may ask the launcher whether the dial may be shown, and works out scale factors from the
 * config's coordinate screen to the real screen. setupPainters then creates one painter for each
 * feature the config enables, reports those features to the launcher and reads refresh intervals
 * from it. onDraw scales the canvas, reloads each painter's data when its interval has passed,
 * draws the layers in a fixed order, and schedules its next frame with a delay derived from the
 * config. A 50 ms runnable, started on attach and removed on detach, asks the launcher by
 * reflection whether the home page is showing, and uses the answer to pause or resume the frame
 * loop, the compass sensors and the background video.
 */
package com.belranex.prilabex.drawdial.painter.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belranex.prilabex.drawdial.painter.ButtonPainter;
import com.belranex.prilabex.drawdial.painter.CompassPainter;
import com.belranex.prilabex.drawdial.painter.DatePainter;
import com.belranex.prilabex.drawdial.painter.HeartPainter;
import com.belranex.prilabex.drawdial.painter.HourPicturePainter;
import com.belranex.prilabex.drawdial.painter.KcalPainter;
import com.belranex.prilabex.drawdial.painter.KmPainter;
import com.belranex.prilabex.drawdial.painter.LunarPainter;
import com.belranex.prilabex.drawdial.painter.OperNamePainter;
import com.belranex.prilabex.drawdial.painter.SignalPainter;
import com.belranex.prilabex.drawdial.painter.SpecialPainter;
import com.belranex.prilabex.drawdial.painter.StatePainter;
import com.belranex.prilabex.drawdial.painter.StepPainter;
import com.belranex.prilabex.drawdial.painter.TimePainter;
import com.belranex.prilabex.drawdial.painter.UserNamePainter;
import com.belranex.prilabex.drawdial.painter.WeekPainter;
import com.belranex.prilabex.drawdial.painter.bean.DialConf;
import com.belranex.prilabex.drawdial.painter.tools.WatchInfo;

import app.dial.animation.ActionDrawer;
import app.dial.animation.BackgroundPainter;
import app.dial.animation.ConnectAnimationPainter;
import app.dial.animation.DialGifAnimator;
import app.dial.animation.RotatePainter;
import app.dial.animation.WatchPowerPainter;
import app.dial.animation.WeatherDialPainter;
import app.dial.config.DialConfCache;
import f.j.a.d.a.dial.DialCache;
import app.watch.net.CityWeatherSender;
import app.watch.net.HealthSender;
import app.dial.util.LogUtil;
import app.AppPaths;
import app.dial.util.DisplayUtil;

import java.io.InputStream;
import java.util.Locale;

/**
 * Most configuration and timing state is static, so every instance shares it and it outlives any
 * one view. The last*RefreshTime timestamps and the intervals read from the launcher therefore
 * carry over when the view is recreated.
 */
public class WatchConfView extends View {
    /**
     * These match the literal strings the constructor uses when it reads the current dial id. The
     * launcher3 preferences are checked before the launcher preferences.
     */
    public static final String PREF_KEY_CUR_DIAL_ID = "launcher.watchdialcurid";
    public static final String PREFS_NAME_LAUNCHER3 = "com.jx.launcher3.prefs";
    public static final String PREFS_NAME_LAUNCHER = "com.jx.launcher.prefs";
    /**
     * Re-read from the default locale on every drawn frame, so a locale change shows on the next
     * frame. isEnglish is true only for the language code "en".
     */
    public static String language;
    public static boolean isEnglish;
    public static boolean isOversea;
    public static boolean reservedFlag;
    /** Root folder of the current dial's files, which the asset paths are relative to. */
    public static String dialRootPath = AppPaths.DIAL_DIR;
    /** Step count shared by the step, km and kcal painters; -1 until one is obtained. */
    public static int stepCount = -1;
    /** Which of the seven bg_type 4 images to show; -1 for none. */
    public static int combinedBgIndex = -1;
    private Context context;
    private SharedPreferences prefs;
    /**
     * Stays -1 unless the constructor finds the perin.cfg asset and reads the id from preferences.
     */
    private int currentDialId;
    private Paint paint;
    private TextPaint textPaint;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. They are compared with ACTION_UP to tell a
     * tap from a drag.
     */
    private int touchDownX, touchDownY;
    private BackgroundPainter bgPainter;
    private CompassPainter compassPainter;
    private TimePainter timePainter;
    private DatePainter datePainter;
    private WeekPainter weekPainter;
    private WatchPowerPainter powerPainter;
    private StepPainter stepPainter;
    private HeartPainter heartPainter;
    private KmPainter kmPainter;
    private KcalPainter kcalPainter;
    private StatePainter statePainter;
    private ButtonPainter buttonPainter;
    private LunarPainter lunarPainter;
    private UserNamePainter userNamePainter;
    private OperNamePainter operNamePainter;
    private SpecialPainter specialPainter;
    private DialGifAnimator overallAnimation;
    private ConnectAnimationPainter connectAnimation;
    private ActionDrawer actionPainter;
    private HourPicturePainter hourPicturePainter;
    private WeatherDialPainter weatherPainter;
    private SignalPainter signalPainter;
    private RotatePainter rotatePainter;
    private WatchInfo watchInfo;
    public static HealthSender healthManager = new HealthSender();
    public static CityWeatherSender weatherManager = new CityWeatherSender();
    /**
     * Drawn, when non-null, in place of the dial on frames where initialized is still false.
     */
    private Bitmap cachedBitmap;

    /**
     * True while the launcher's home page is showing. onDraw schedules its next frame only while
     * this is true, so clearing it stops the frame loop until refreshRunnable sets it again and
     * invalidates.
     */
    private boolean needRedraw;
    /**
     * Makes the next onDraw reload every painter's data whatever the intervals say. onDraw clears
     * it at the end of that one frame.
     */
    private boolean forceRefresh;
    /**
     * When true, onDraw fills the canvas with backgroundColor after the black fill, and each tap
     * picks a new random color.
     */
    private boolean randomBackground;
    /**
     * Red, green and blue components. After a tap each lies between 0 and 254, because
     * Math.random() * 255 is truncated to an int.
     */
    private int[] backgroundColor;

    /**
     * Shared by all instances, and read by setupPainters, onDraw and onTouchEvent. The
     * attribute-set constructor does not load it, so a view built that way depends on another
     * instance having loaded it before its first frame.
     */
    public static DialConf dialConf = null;

    /**
     * Time in milliseconds of each data source's last reload. setupPainters sets them all to one
     * start time, and onDraw updates each one when that source reloads.
     */
    private static long lastHttpSendTime = 0;

    private static long lastPowerRefreshTime = 0;

    private static long lastStepRefreshTime = 0;

    private static long lastHeartRefreshTime = 0;

    private static long lastKmRefreshTime = 0;

    private static long lastKcalRefreshTime = 0;

    private static long lastStateRefreshTime = 0;

    private static long lastUserNameRefreshTime = 0;

    private static long lastOperatorRefreshTime = 0;

    private static long lastSignalRefreshTime = 0;

    private static long last24HourRefreshTime = 0;

    /**
     * Default reload intervals in milliseconds: 3600000 is one hour and 12000 is twelve seconds.
     * getAllControlRefreshTime replaces each one for which the launcher returns a positive value.
     */
    private static long httpSendRefreshInterval = 3600000;

    private static long powerRefreshInterval = 12000;

    private static long stepRefreshInterval = 30000;

    private static long heartRefreshInterval = 60000;

    private static long kmRefreshInterval = 60000;

    private static long kcalRefreshInterval = 60000;

    private static long stateRefreshInterval = 10000;

    private static long userNameRefreshInterval = 60000;

    private static long operatorRefreshInterval = 60000;

    private static long signalRefreshInterval = 3000;

    private static long hourRefreshInterval = 12000;

    public static int reservedValue = 0;

    public static int unsetValue = -1;

    /**
     * Time of the last network request triggered by a forced refresh. It limits forced requests to
     * one every 10000 ms.
     */
    private static long lastNetworkRequestTime = 0;

    /**
     * Read from the global setting "serivce_type", defaulting to 0, only when the config enables
     * weather.
     */
    public static int serviceType = 0;

    /**
     * Delay in milliseconds before the next frame, recomputed on every frame from the config. It
     * is at most 1000 and drops to 25 during start or move animations.
     */
    public static int refreshDelay = 1000;

    /**
     * Set in setupPainters from any non-zero config value. If any of the three animation flags is
     * true, the frame delay becomes 25 ms.
     */
    public static boolean showPointerStartAnimation = false;

    public static int pointerStartAnimationDelay = 500;

    public static boolean showDigitalStartAnimation = false;

    public static int digitalStartAnimationDelay = 500;

    public static boolean showDigitalMoveAnimation = false;

    public static int digitalMoveAnimationDelay = 500;

    /**
     * Reset to 0 on each touch down. It becomes 1 once the button painter launches an app, and the
     * remaining tap handlers skip that tap.
     */
    public static int touchActionHandled = 0;

    public static int[] abilityCodes = new int[]{2, 12, 38, 14, -1, 7, 5, 33, 71, 17, 10, 20, 53, 39, 11, 15};

    /**
     * Twenty flags sent to the launcher, each 1 where a feature is enabled. Index 0 is power, 1
     * step, 2 heart, km or kcal, 3 lunar, 4 weather, 5 signal and 6 state; the rest stay 0.
     */
    private int[] abilityValues;

    /**
     * Chinese and English labels for 17 app slots, both in the same order. Each of the string
     * arrays below also holds 17 entries in this order.
     */
    public static String[] chineseDialNames = new String[]{
            "拨号",
            "短信",
            "心率",
            "微信",
            "SOS",
            "计步",
            "相机",
            "支付宝",
            "秒表",
            "设置",
            "天气",
            "日历",
            "音乐",
            "视频",
            "闹钟",
            "喜马拉雅少儿",
            "咪咕音乐",

    };
    public static String[] englishDialNames = new String[]{
            "Dial",
            "Message",
            "Heart Rate",
            "WeChat",
            "SOS",
            "StepCounting",
            "Camera",
            "Alipay",
            "Stopwatch",
            "Setting",
            "Weather",
            "Calendar",
            "Music",
            "Video",
            "Alarm Clock",
            "Himalayan Children",
            "Migu Music"

    };


    /**
     * Method names for each app slot, aligned by index with the label arrays.
     */
    public static String[] startInfoMethodNames = new String[]{
            "getCallStartInfo",
            "getSmsStartInfo",
            "getHeartStartInfo",
            "getWechatStartInfo",
            "getSosStartInfo",
            "getStepStartInfo",
            "getCameraStartInfo",
            "getAlipayStartInfo",
            "getStopwatchStartInfo",
            "getSettingStartInfo",
            "getWeatherStartInfo",
            "getCalendarStartInfo",
            "getMusicStartInfo",
            "getVideoStartInfo",
            "getDeskclockStartInfo",
            "getXmlyStartInfo",
            "getMiguStartInfo",

    };

    /**
     * Package for each app slot. Several slots share the same launcher package and tell their
     * targets apart by the component names below.
     */
    public static String[] dialPackageNames = new String[]{
            "com.jx.launcher",
            "com.zmapp.sms",
            "com.jx.health",
            "com.tencent.mm",
            "com.jx.launcher",
            "com.jx.launcher",
            "com.zmapp.camera",
            "com.eg.android.AlipayGphone",
            "com.jx.timer",
            "com.jx.watchos.setting",
            "com.jx.weather",
            "com.jx.launcher",
            "com.android.music",
            "com.android.gallery3d",
            "com.android.deskclock",
            "com.ximalayaos.wearkid",
            "com.fzbosun.watch.migumusic",


    };

    /**
     * Component class name for each slot, paired by index with dialPackageNames.
     */
    public static String[] dialActivityNames = new String[]{
            "com.zmapp.activity.DialActivity",
            "com.zmapp.sms.MainActivity",
            "com.jx.health.activity.CheckHeartActivity",
            "com.tencent.mm.ui.LauncherUI",
            "com.zmapp.aee.CustomBroadReceiver",
            "com.zmapp.activity.WalkActivity",
            "com.zmapp.camera.MainActivity",
            "com.alipay.watch.ui.MainActivity",
            "com.jx.timer.activity.LaunchActivity",
            "com.jx.watchos.setting.SettingActivity",
            "com.jx.weather.MainActivity",
            "com.zmapp.activity.CalendarActivity",
            "com.android.music.MusicBrowserActivity",
            "com.sprd.gallery3d.app.VideoActivity",
            "com.android.deskclock.DeskClock",
            "com.ximalayaos.wearkid.MainActivity",
            "com.watch.music.ui.activity.InitActivity",

    };

    /**
     * Intent action for each slot. Only the SOS slot at index 4 has a non-empty value.
     */
    public static String[] dialActionNames = new String[]{
            "",
            "",
            "",
            "",
            "android.intent.action.mysos",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
    };

    /**
     * Its message 1 runs setupPainters(false). onDraw sends that message on every frame drawn
     * while initialized is false.
     */
    private Handler drawHandler;

    /**
     * False until setupPainters reaches its last line. onDraw draws the dial only when this is
     * true, and otherwise requests setup.
     */
    public boolean initialized;
    /**
     * Main-looper handler that runs refreshRunnable every 50 ms.
     */
    private Handler mainHandler;
    public Runnable refreshRunnable;

    /**
     * Builds a view that is ready to draw. It throws Resources.NotFoundException when no DialConf
     * loads, and SecurityException when a perin.cfg dial is refused. needCacheCircle is passed on
     * to the painters that take it.
     */
    public WatchConfView(Context context, boolean needCacheCircle) {
        super(context);
        // The no-argument Handler constructor binds to the constructing thread's looper, so this
        // constructor must run on a thread that has one.
        drawHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg != null) {
                    if (msg.what == 1) {
                        setupPainters(false);
                    }
                }
            }
        };

        // Polls the launcher state every 50 ms to pause or resume drawing and the background video
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // These defaults apply when the launcher class or its methods cannot be reached:
                // the page counts as home and not stopped, so drawing carries on.
                boolean isHomePage = true;
                boolean isStopped = false;
                try {
                    Class launcher = Class.forName("com.jx.launcher.Launcher");
                    isHomePage = ((Boolean) launcher.getMethod("currentPageIsHomePage").invoke(null)).booleanValue();
                } catch (Exception e) {
                    ;
                }

                try {
                    Class launcher = Class.forName("com.jx.launcher.Launcher");
                    isStopped = ((Boolean) launcher.getMethod("currentOnstop").invoke(null)).booleanValue();
                } catch (Exception e) {
                    ;
                }

                // Runs on every 50 ms poll, so registerSensors and unregisterSensors are called
                // again and again while the state stays the same.
                if (WatchConfView.this.compassPainter != null) {
                    if (!isStopped) {
                        WatchConfView.this.compassPainter.registerSensors();
                    } else {
                        WatchConfView.this.compassPainter.unregisterSensors();
                    }
                }

                // Back on the home page after needRedraw was cleared, onDraw is no longer
                // rescheduling itself. The forced refresh and postInvalidate restart the frame
                // loop and reload all data at once.
                if (isHomePage) {
                    if (!WatchConfView.this.needRedraw) {
                        WatchConfView.this.forceRefresh = true;
                        WatchConfView.this.postInvalidate();
                    }

                    WatchConfView.this.needRedraw = true;
                    if (DialCache.backgroundVideo != null) {
                        DialCache.backgroundVideo.start2();
                    }
                } else {
                    // Clearing needRedraw ends the postInvalidateDelayed chain after the frame now
                    // in progress.
                    WatchConfView.this.needRedraw = false;
                    if (DialCache.backgroundVideo != null) {
                        DialCache.backgroundVideo.pause();
                    }
                }

                // Reschedules itself. Only removeCallbacksAndMessages in onDetachedFromWindow
                // stops this polling.
                WatchConfView.this.mainHandler.postDelayed(this, 50L);
            }
        };
        // Every painter starts null. setupPainters creates only those the config enables, and
        // onDraw checks the same config flags before it uses one.
        this.currentDialId = -1;
        this.abilityValues = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        boolean dialLocal = false;
        this.bgPainter = null;
        this.compassPainter = null;
        this.timePainter = null;
        this.datePainter = null;
        this.weekPainter = null;
        this.powerPainter = null;
        this.stepPainter = null;
        this.heartPainter = null;
        this.kmPainter = null;
        this.kcalPainter = null;
        this.statePainter = null;
        this.buttonPainter = null;
        this.lunarPainter = null;
        this.userNamePainter = null;
        this.operNamePainter = null;
        this.specialPainter = null;
        this.overallAnimation = null;
        this.connectAnimation = null;
        this.actionPainter = null;
        this.hourPicturePainter = null;
        this.weatherPainter = null;
        this.signalPainter = null;
        this.rotatePainter = null;
        this.watchInfo = null;
        this.needRedraw = true;
        this.forceRefresh = false;
        this.randomBackground = false;
        this.backgroundColor = new int[]{0, 0, 0};
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.initialized = false;

        this.context = context;

        // Fills the static dialConf that all instances read.
        if ((dialConf = DialConfCache.loadDialConf(context)) == null) {
            throw new Resources.NotFoundException("DialConf parse error");
        } else {
            AssetManager assetFind = context.getAssets();

            // A "perin.cfg" asset marks a dial that must be checked against the launcher
            try {
                InputStream stream = assetFind.open("perin.cfg");
                dialLocal = stream != null;
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
                dialLocal = false;
            }

            // The launcher check is skipped once DialCache.loaded is true, and also when the asset
            // is absent.
            if (dialLocal && !DialCache.loaded) {
                this.prefs = context.getSharedPreferences("com.jx.launcher3.prefs", Context.MODE_PRIVATE);
                // The id comes from the launcher3 preferences, then the launcher preferences, then
                // defaults to 1. For example, an id missing from both gives 1, which is below 1000
                // and so goes through the launcher check.
                this.currentDialId = this.prefs.getInt("launcher.watchdialcurid", -1);
                if (this.currentDialId == -1) {
                    this.prefs = context.getSharedPreferences("com.jx.launcher.prefs", Context.MODE_PRIVATE);
                    this.currentDialId = this.prefs.getInt("launcher.watchdialcurid", -1);
                }

                if (this.currentDialId == -1) {
                    this.currentDialId = 1;
                }

                Log.i("hxcs", "mCurWatchDialId = " + this.currentDialId);
                // A dial id below 1000 is shown only when the launcher's getCanShowDial returns a
                // positive value. If the reflective call fails, canShowDial stays -1 and the
                // constructor throws.
                if (this.currentDialId < 1000) {
                    int canShowDial = -1;

                    try {
                        Class launcher = Class.forName("com.jx.launcher.Launcher");
                        canShowDial = ((Integer) launcher.getMethod("getCanShowDial").invoke(null)).intValue();
                    } catch (Exception e) {
                        ;
                    }

                    Log.i("hxcs", "canShowDial = " + canShowDial);
                    if (canShowDial <= 0) {
                        throw new SecurityException("Illegal built-in dial, not displaying");
                    }
                }
            }

            this.watchInfo = new WatchInfo(context);
            DialCache.ready = false;
            // Scales the config's coordinate screen to the device screen. For example, a config
            // width of 240 on a 320-pixel-wide screen gives 320 / 240 ≈ 1.33. The coordinate
            // fields must be integer strings, or parseInt throws NumberFormatException.
            DialCache.scaleX = (float) DisplayUtil.getScreenWidth(context) / (float) Integer.parseInt(dialConf.getCoordinate_screen_width());
            DialCache.scaleY = (float) DisplayUtil.getScreenHeight(context) / (float) Integer.parseInt(dialConf.getCoordinate_screen_height());
            language = Locale.getDefault().getLanguage();
            isEnglish = "en".equals(language);
            // initialized stays false until setupPainters completes on the next line.
            this.initialized = false;
            this.initPaints();
            this.setupPainters(needCacheCircle);
        }
    }

    /**
     * The bitmap paint filters and dithers because the canvas is scaled. The 14-unit bold white
     * text paint is passed only to the user name and operator painters.
     */
    private void initPaints() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setFilterBitmap(true);
        this.paint.setDither(true);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        this.textPaint.setTextSize(14.0F);
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint.setColor(Color.argb(255, 255, 255, 255));
    }

    /**
     * Asks the launcher for eleven intervals through static reflective calls. A call that fails
     * leaves its value at 0, and only positive values replace the defaults. For example, a step
     * result of 0 keeps 30000 ms, while 45000 replaces it for every later instance, since the
     * fields are static.
     */
    private void getAllControlRefreshTime() {
        long httpSendTime = 0;
        long powerTime = 0;
        long stepTime = 0;
        long heartTime = 0;
        long kmTime = 0;
        long kcalTime = 0;
        long stateTime = 0;
        long userNameTime = 0;
        long operatorTime = 0;
        long signalTime = 0;
        long hour24Time = 0;

        try {
            Class launcher = Class.forName("com.jx.launcher.Launcher");
            httpSendTime = ((Long) launcher.getMethod("getHttpSendRefreshTime").invoke(null)).longValue();
        } catch (Exception e) {
            ;
        }

        try {
            Class launcher = Class.forName("com.jx.launcher.Launcher");
            powerTime = ((Long) launcher.getMethod("getPowerRefreshTime").invoke(null)).longValue();
        } catch (Exception e) {
            ;
        }

        try {
            Class launcher = Class.forName("com.jx.launcher.Launcher");
            stepTime = ((Long) launcher.getMethod("getStepRefreshTime").invoke(null)).longValue();
        } catch (Exception e) {
            ;
        }

        try {
            Class launcher = Class.forName("com.jx.launcher.Launcher");
            heartTime = ((Long) launcher.getMethod("getHeartRefreshTime").invoke(null)).longValue();
        } catch (Exception e) {
            ;
        }

        try {
            Class launcher = Class.forName("com.jx.launcher.Launcher");
            kmTime = ((Long) launcher.getMethod("getKmRefreshTime").invoke(null)).longValue();
        } catch (Exception e) {
            ;
        }

        try {
            Class launcher = Class.forName("com.jx.launcher.Launcher");
            kcalTime = ((Long) launcher.getMethod("getKcalRefreshTime").invoke(null)).longValue();
        } catch (Exception e) {
            ;
        }

        try {
            Class launcher = Class.forName("com.jx.launcher.Launcher");
            stateTime = ((Long) launcher.getMethod("getStateRefreshTime").invoke(null)).longValue();
        } catch (Exception e) {
            ;
        }

        try {
            Class launcher = Class.forName("com.jx.launcher.Launcher");
            userNameTime = ((Long) launcher.getMethod("getUserNameRefreshTime").invoke(null)).longValue();
        } catch (Exception e) {
            ;
        }

        try {
            Class launcher = Class.forName("com.jx.launcher.Launcher");
            operatorTime = ((Long) launcher.getMethod("getOperatorRefreshTime").invoke(null)).longValue();
        } catch (Exception e) {
            ;
        }

        try {
            Class launcher = Class.forName("com.jx.launcher.Launcher");
            signalTime = ((Long) launcher.getMethod("getSignalRefreshTime").invoke(null)).longValue();
        } catch (Exception e) {
            ;
        }

        try {
            Class launcher = Class.forName("com.jx.launcher.Launcher");
            hour24Time = ((Long) launcher.getMethod("getIs24RefreshTime").invoke(null)).longValue();
        } catch (Exception e) {
            ;
        }

        if (httpSendTime > 0L) {
            httpSendRefreshInterval = httpSendTime;
        }

        if (powerTime > 0L) {
            powerRefreshInterval = powerTime;
        }

        if (stepTime > 0L) {
            stepRefreshInterval = stepTime;
        }

        if (heartTime > 0L) {
            heartRefreshInterval = heartTime;
        }

        if (kmTime > 0L) {
            kmRefreshInterval = kmTime;
        }

        if (kcalTime > 0L) {
            kcalRefreshInterval = kcalTime;
        }

        if (stateTime > 0L) {
            stateRefreshInterval = stateTime;
        }

        if (userNameTime > 0L) {
            userNameRefreshInterval = userNameTime;
        }

        if (operatorTime > 0L) {
            operatorRefreshInterval = operatorTime;
        }

        if (signalTime > 0L) {
            signalRefreshInterval = signalTime;
        }

        if (hour24Time > 0L) {
            hourRefreshInterval = hour24Time;
        }

        Log.i("hxcs", "getAllControlRefreshTime:" + httpSendRefreshInterval + "," + powerRefreshInterval + "," + stepRefreshInterval + "," + heartRefreshInterval + "," + kmRefreshInterval + "," + kcalRefreshInterval + "," + stateRefreshInterval + ","
                + userNameRefreshInterval + "," + operatorRefreshInterval + "," + signalRefreshInterval + "," + hourRefreshInterval);
    }

    /**
     * Returns true when the package manager finds the package. A NameNotFoundException means
     * false; any other exception propagates to the caller.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs in a set order: animation flags and frame delay first, then timestamps and network
     * setup, then painters, and finally the ability report and the intervals. Only after that does
     * initialized become true. It is called from the first constructor, or from drawHandler with
     * needCacheCircle false.
     */
    private void setupPainters(boolean needCacheCircle) {

        // Any non-zero config value turns each animation flag on.
        if (Integer.parseInt(dialConf.getShow_pointer_start_animation()) == 0) {
            showPointerStartAnimation = false;
        } else {
            showPointerStartAnimation = true;
        }

        if (Integer.parseInt(dialConf.getShow_digital_start_animation()) == 0) {
            showDigitalStartAnimation = false;
        } else {
            showDigitalStartAnimation = true;
        }

        if (Integer.parseInt(dialConf.getShow_digital_move_animation()) == 0) {
            showDigitalMoveAnimation = false;
        } else {
            showDigitalMoveAnimation = true;
        }

        // With a bg_type other than 0, or with actions, an overall or connect animation, or
        // change-picture enabled, the delay is 50 ms. Otherwise, dialtype 1 or 2 with
        // second_pointer_type 1 gives 50, time_splt_need_jump gives 200, show_power 2 gives 300,
        // and anything else 1000. For example, bg_type 0, dialtype 0 and time_splt_need_jump 1
        // give 200.
        if (Integer.parseInt(dialConf.getBg_type()) == 0) {
            if (Integer.parseInt(dialConf.getShow_action()) != 1 && Integer.parseInt(dialConf.getShow_overall_animation()) != 1 && Integer.parseInt(dialConf.getShow_connect_animation()) != 1 && Integer.parseInt(dialConf.getOpen_change_pic()) != 1) {
                if ((Integer.parseInt(dialConf.getDialtype()) == 1 || Integer.parseInt(dialConf.getDialtype()) == 2) && Integer.parseInt(dialConf.getSecond_pointer_type()) == 1) {
                    refreshDelay = 50;
                } else if (Integer.parseInt(dialConf.getTime_splt_need_jump()) == 1) {
                    refreshDelay = 200;
                } else if (Integer.parseInt(dialConf.getShow_power()) == 2) {
                    refreshDelay = 300;
                } else {
                    refreshDelay = 1000;
                }
            } else {
                refreshDelay = 50;
            }
        } else {
            refreshDelay = 50;
        }

        // The animation flags override the choice above with 25 ms. After that, a compass caps the
        // delay at 200, and a rotation caps it at rotate_duaution. For example, a 1000 ms dial
        // with a compass drops to 200, and with rotate_duaution 100 it drops further to 100.
        if (showPointerStartAnimation || showDigitalStartAnimation || showDigitalMoveAnimation) {
            refreshDelay = 25;
        }

        if (Integer.parseInt(dialConf.getShow_compass()) == 1 && refreshDelay > 200) {
            refreshDelay = 200;
        }

        if (Integer.parseInt(dialConf.getShow_rotate()) == 1) {
            if (refreshDelay > Integer.parseInt(dialConf.getRotate_duaution())) {
                refreshDelay = Integer.parseInt(dialConf.getRotate_duaution());
            }
        }

        // All timestamps start now, so each scheduled reload first waits a full interval.
        // forceRefresh still makes the first frame load everything.
        this.forceRefresh = true;
        lastHttpSendTime = System.currentTimeMillis();
        lastPowerRefreshTime = lastHttpSendTime;
        lastStepRefreshTime = lastHttpSendTime;
        lastHeartRefreshTime = lastHttpSendTime;
        lastKmRefreshTime = lastHttpSendTime;
        lastKcalRefreshTime = lastHttpSendTime;
        lastStateRefreshTime = lastHttpSendTime;
        lastUserNameRefreshTime = lastHttpSendTime;
        lastOperatorRefreshTime = lastHttpSendTime;
        lastSignalRefreshTime = lastHttpSendTime;
        last24HourRefreshTime = lastHttpSendTime;

        LogUtil.debug("hxcs", "httpSendTime = " + lastHttpSendTime);

        // Weather setup needs watchInfo, which only the first constructor creates. A view built
        // from attributes skips this block.
        if (Integer.parseInt(dialConf.getShow_weather()) == 1) {
            LogUtil.debug("hxcs", "需要进行天气的网络请求");
            if (watchInfo != null) {
                serviceType = Settings.Global.getInt(context.getContentResolver(), "serivce_type", 0);
                Log.i("hxcs", "serivceType = " + serviceType);
                weatherManager.setup(watchInfo);
                weatherManager.fetchCity();
            }
        }

        // Step display and heart display both go through the same health sender.
        if (Integer.parseInt(dialConf.getShow_step()) == 1 || Integer.parseInt(dialConf.getShow_heart()) == 1) {
            LogUtil.debug("hxcs", "需要进行健康数据的网络请求");
            if (watchInfo != null) {
                healthManager.init();
                healthManager.sendHealth(watchInfo);
            }
        }

        // bg_type 5 gets no background painter. onDraw skips the background for that same type, so
        // the two checks must change together.
        if (Integer.parseInt(dialConf.getBg_type()) != 5) {
            this.bgPainter = new BackgroundPainter(this.context, needCacheCircle);
        }

        // Stays null unless enabled. refreshRunnable and onDetachedFromWindow check for null
        // before they call it.
        if (Integer.parseInt(dialConf.getShow_compass()) == 1) {
            this.compassPainter = new CompassPainter(this.context);
        }

        // Always created, because onDraw always draws the date and week and picks a time drawing
        // for dialtypes 0 to 2.
        this.timePainter = new TimePainter(this.context);
        this.datePainter = new DatePainter(this.context);
        this.weekPainter = new WeekPainter(this.context);

        if (Integer.parseInt(dialConf.getShow_power()) != 0 || Integer.parseInt(dialConf.getShow_power_num()) == 1) {
            this.powerPainter = new WatchPowerPainter(this.context, needCacheCircle);
            this.abilityValues[0] = 1;
        }

        if (Integer.parseInt(dialConf.getShow_step()) == 1) {
            this.stepPainter = new StepPainter(this.context);
            this.abilityValues[1] = 1;
        }

        if (Integer.parseInt(dialConf.getShow_heart()) == 1) {
            this.heartPainter = new HeartPainter(this.context);
            this.abilityValues[2] = 1;
        }

        // km and kcal both report through ability slot 2, the same slot as heart rate.
        if (Integer.parseInt(dialConf.getShow_km()) == 1) {
            this.kmPainter = new KmPainter(this.context);
            this.abilityValues[2] = 1;
        }

        if (Integer.parseInt(dialConf.getShow_kcal()) == 1) {
            this.kcalPainter = new KcalPainter(this.context);
            this.abilityValues[2] = 1;
        }

        if (Integer.parseInt(dialConf.getShow_state()) == 1) {
            this.statePainter = new StatePainter(this.context);
            this.abilityValues[6] = 1;
        }

        if (Integer.parseInt(dialConf.getShow_button()) == 1) {
            this.buttonPainter = new ButtonPainter(this.context);
        }

        if (Integer.parseInt(dialConf.getShow_lunar()) == 1) {
            this.lunarPainter = new LunarPainter(this.context);
            this.abilityValues[3] = 1;
        }

        if (Integer.parseInt(dialConf.getShow_user_name()) == 1) {
            this.userNamePainter = new UserNamePainter(this.context);
        }

        if (Integer.parseInt(dialConf.getShow_operator()) == 1) {
            this.operNamePainter = new OperNamePainter(this.context);
        }

        if (Integer.parseInt(dialConf.getShow_special_1()) == 1) {
            this.specialPainter = new SpecialPainter(this.context);
        }

        if (Integer.parseInt(dialConf.getShow_weather()) == 1) {
            this.weatherPainter = new WeatherDialPainter(this.context, needCacheCircle);
            this.abilityValues[4] = 1;
        }

        if (Integer.parseInt(dialConf.getShow_overall_animation()) == 1) {
            this.overallAnimation = new DialGifAnimator(this.context, needCacheCircle);
        }

        if (Integer.parseInt(dialConf.getShow_connect_animation()) == 1) {
            this.connectAnimation = new ConnectAnimationPainter(this.context, needCacheCircle);
        }

        if (Integer.parseInt(dialConf.getShow_action()) == 1) {
            this.actionPainter = new ActionDrawer(this.context, needCacheCircle);
        }

        if (Integer.parseInt(dialConf.getShow_rotate()) == 1) {
            this.rotatePainter = new RotatePainter(this.context, needCacheCircle);
        }

        if (Integer.parseInt(dialConf.getShow_hour_picture()) == 1) {
            this.hourPicturePainter = new HourPicturePainter(this.context);
        }

        if (Integer.parseInt(dialConf.getShow_signal()) == 1) {
            this.signalPainter = new SignalPainter(this.context);
            this.abilityValues[5] = 1;
        }

        // The launcher receives the ability flags before the intervals are read from it.
        this.transmitAbilityToLauncher();
        this.getAllControlRefreshTime();
        this.initialized = true;
    }

    /**
     * Returns a new filtered bitmap rotated by degrees; the result's bounds enlarge to fit the
     * rotated image. A null source returns null.
     */
    private Bitmap rotateBitmap(Bitmap src, float degrees) {
        Bitmap resizedBitmap = null;
        if (src != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            resizedBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        }
        return resizedBitmap;
    }

    /**
     * Logs the 20 flags as a space-separated string, then invokes getDialAbility on a new launcher
     * instance. A result of 0, including when reflection throws, is logged as failure.
     * abilityValues must hold at least 20 entries.
     */
    private void transmitAbilityToLauncher() {
        int result = 0;
        String abilities = "";
        for (int i = 0; i < 20; ++i) {
            abilities = abilities + this.abilityValues[i] + " ";
        }

        Log.i("hxcs", "mAbilityValue = " + abilities);

        try {
            Class launcher = Class.forName("com.jx.launcher.Launcher");
            result = ((Integer) launcher.getMethod("getDialAbility", new Class[]{int[].class}).invoke(launcher.newInstance(), new Object[]{this.abilityValues})).intValue();
        } catch (Exception e) {
            ;
        }

        Log.i("hxcs", "transmitAbilityToLauncher is " + (result == 0 ? "fail!" : "success!"));
    }


    /**
     * Makes a filtered copy scaled by xScale and yScale, then recycles the source, so callers must
     * not use the passed bitmap afterwards. For example, a 100x50 bitmap with scales 2 and 0.5
     * becomes 200x25.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, float xScale, float yScale) {
        Matrix matrix = new Matrix();
        matrix.postScale(xScale, yScale);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        bitmap.recycle();
        return result;
    }


    /**
     * Inflation constructor. It sets the same defaults and handlers, but loads no DialConf,
     * computes no scale and creates no WatchInfo. initialized stays false, so the first onDraw
     * asks drawHandler to run setupPainters, which needs the static dialConf and the DialCache
     * scale to be set already.
     */
    public WatchConfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentDialId = -1;
        this.abilityValues = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        this.bgPainter = null;
        this.compassPainter = null;
        this.timePainter = null;
        this.datePainter = null;
        this.weekPainter = null;
        this.powerPainter = null;
        this.stepPainter = null;
        this.heartPainter = null;
        this.kmPainter = null;
        this.kcalPainter = null;
        this.statePainter = null;
        this.buttonPainter = null;
        this.lunarPainter = null;
        this.userNamePainter = null;
        this.operNamePainter = null;
        this.specialPainter = null;
        this.overallAnimation = null;
        this.connectAnimation = null;
        this.actionPainter = null;
        this.hourPicturePainter = null;
        this.weatherPainter = null;
        this.signalPainter = null;
        this.rotatePainter = null;
        this.watchInfo = null;
        this.needRedraw = true;
        this.forceRefresh = false;
        this.randomBackground = false;
        this.backgroundColor = new int[]{0, 0, 0};
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.initialized = false;
        this.drawHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg != null) {
                    if (msg.what == 1) {
                        setupPainters(false);
                    }
                }
            }
        };

        // Same polling logic as in the other constructor; a change to one copy must be made to
        // both.
        this.refreshRunnable = new Runnable() {
            @Override
            public void run() {
                boolean isHomePage = true;
                boolean isStopped = false;
                try {
                    Class launcher = Class.forName("com.jx.launcher.Launcher");
                    isHomePage = ((Boolean) launcher.getMethod("currentPageIsHomePage").invoke(null)).booleanValue();
                } catch (Exception e) {
                    ;
                }

                try {
                    Class launcher = Class.forName("com.jx.launcher.Launcher");
                    isStopped = ((Boolean) launcher.getMethod("currentOnstop").invoke(null)).booleanValue();
                } catch (Exception e) {
                    ;
                }

                if (WatchConfView.this.compassPainter != null) {
                    if (!isStopped) {
                        WatchConfView.this.compassPainter.registerSensors();
                    } else {
                        WatchConfView.this.compassPainter.unregisterSensors();
                    }
                }

                if (isHomePage) {
                    if (!WatchConfView.this.needRedraw) {
                        WatchConfView.this.forceRefresh = true;
                        WatchConfView.this.postInvalidate();
                    }

                    WatchConfView.this.needRedraw = true;
                    if (DialCache.backgroundVideo != null) {
                        DialCache.backgroundVideo.start2();
                    }
                } else {
                    WatchConfView.this.needRedraw = false;
                    if (DialCache.backgroundVideo != null) {
                        DialCache.backgroundVideo.pause();
                    }
                }

                WatchConfView.this.mainHandler.postDelayed(this, 50L);
            }
        };
        this.context = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the 50 ms poll that gates drawing, pauses the background video and manages the
        // compass sensors.
        this.mainHandler.post(this.refreshRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once the poll is removed below, nothing else would release the compass sensors, so they
        // are released here.
        if (this.compassPainter != null) {
            this.compassPainter.unregisterSensors();
        }

        // Clears only mainHandler's queue, which stops refreshRunnable. drawHandler keeps its own
        // queue.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Draws in config coordinates under the DialCache scale. Layers go from back to front: black
     * fill and optional random color, weather diagram at position 1, background, weather at
     * position 2, compass, special at position 1, overall and connect animations, actions at
     * position 0, rotation, hour picture, the data painters, button, weather at position 0 and
     * temperature, date, week, time, actions at position 1, and special at position 0 on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.scale(DialCache.scaleX, DialCache.scaleY);

        if (this.initialized) {
            long th = System.currentTimeMillis();
            language = Locale.getDefault().getLanguage();
            isEnglish = "en".equals(language);
            if (Integer.parseInt(dialConf.getBg_type()) != 5) {
                canvas.drawRGB(0, 0, 0);

                if (this.randomBackground) {
                    canvas.drawRGB(this.backgroundColor[0], this.backgroundColor[1], this.backgroundColor[2]);
                }

                if (Integer.parseInt(dialConf.getShow_weather()) == 1 && Integer.parseInt(dialConf.getDiagram_position()) == 1) {
                    this.weatherPainter.drawWeather(canvas, this.paint);
                }

                this.bgPainter.draw(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_weather()) == 1 && Integer.parseInt(dialConf.getDiagram_position()) == 2) {
                this.weatherPainter.drawWeather(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_compass()) == 1) {
                this.compassPainter.drawCompass(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_special_1()) == 1 && Integer.parseInt(dialConf.getSpecial_1_position()) == 1) {
                this.specialPainter.draw(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_overall_animation()) == 1) {
                this.overallAnimation.draw(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_connect_animation()) == 1) {
                this.connectAnimation.draw(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_action()) == 1) {
                if (Integer.parseInt(dialConf.getOpen_action_1()) != 0 && Integer.parseInt(dialConf.getAction_1_position()) == 0) {
                    this.actionPainter.drawAction1(canvas, this.paint);
                }

                if (Integer.parseInt(dialConf.getOpen_action_2()) != 0 && Integer.parseInt(dialConf.getAction_2_position()) == 0) {
                    this.actionPainter.drawAction2(canvas, this.paint);
                }

                if (Integer.parseInt(dialConf.getOpen_action_3()) != 0 && Integer.parseInt(dialConf.getAction_3_position()) == 0) {
                    this.actionPainter.drawAction3(canvas, this.paint);
                }
            }

            if (Integer.parseInt(dialConf.getShow_rotate()) == 1) {
                this.rotatePainter.draw(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_hour_picture()) == 1) {
                this.hourPicturePainter.drawHour(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_power()) != 0 || Integer.parseInt(dialConf.getShow_power_num()) == 1) {
                // When show_power is 2 or show_charge is 1, the battery reloads every 1200 ms
                // instead of every powerRefreshInterval.
                if (Integer.parseInt(dialConf.getShow_power()) != 2 && Integer.parseInt(dialConf.getShow_charge()) != 1) {
                    // Each data reload runs when its interval has passed, when the clock has gone
                    // backwards (a negative difference), or when forceRefresh is set. For example,
                    // with a 12000 ms interval and the last reload at 5000, the next reload
                    // happens at 17001 or later.
                    if (th - lastPowerRefreshTime > powerRefreshInterval || th - lastPowerRefreshTime < 0L || this.forceRefresh) {
                        LogUtil.debug("刷新数据", "重新获取电量信息");
                        this.powerPainter.loadPhoneStatus();
                        lastPowerRefreshTime = th;
                    }
                } else if (th - lastPowerRefreshTime > 1200L || th - lastPowerRefreshTime < 0L || this.forceRefresh) {
                    LogUtil.debug("刷新数据", "重新获取电量信息");
                    this.powerPainter.loadPhoneStatus();
                    lastPowerRefreshTime = th;
                }

                this.powerPainter.drawPower(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_step()) == 1) {
                if (th - lastStepRefreshTime > stepRefreshInterval || th - lastStepRefreshTime < 0L || this.forceRefresh) {
                    LogUtil.debug("刷新数据", "重新获取步数信息");
                    this.stepPainter.loadStepCount();
                    lastStepRefreshTime = th;
                }

                this.stepPainter.drawSteps(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_heart()) == 1) {
                if (th - lastHeartRefreshTime > heartRefreshInterval || th - lastHeartRefreshTime < 0L || this.forceRefresh) {
                    LogUtil.debug("刷新数据", "重新获取心率信息");
                    this.heartPainter.loadHeartRate();
                    lastHeartRefreshTime = th;
                }

                this.heartPainter.draw(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_km()) == 1) {
                if (th - lastKmRefreshTime > kmRefreshInterval || th - lastKmRefreshTime < 0L || this.forceRefresh) {
                    LogUtil.debug("刷新数据", "重新获取千米信息");
                    this.kmPainter.loadKmValue();
                    lastKmRefreshTime = th;
                }

                this.kmPainter.drawScale(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_kcal()) == 1) {
                if (th - lastKcalRefreshTime > kcalRefreshInterval || th - lastKcalRefreshTime < 0L || this.forceRefresh) {
                    LogUtil.debug("刷新数据", "重新获取卡路里信息");
                    this.kcalPainter.updateKcalValue();
                    lastKcalRefreshTime = th;
                }

                this.kcalPainter.draw(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_state()) == 1) {
                if (th - lastStateRefreshTime > stateRefreshInterval || th - lastStateRefreshTime < 0L || this.forceRefresh) {
                    LogUtil.debug("刷新数据", "重新获取状态信息");
                    this.statePainter.loadStates();
                    lastStateRefreshTime = th;
                }

                this.statePainter.draw(canvas, this.paint);
            }

            // The lunar painter has no reload step here; it draws on every frame.
            if (Integer.parseInt(dialConf.getShow_lunar()) == 1) {
                this.lunarPainter.draw(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_user_name()) == 1) {
                if (th - lastUserNameRefreshTime > userNameRefreshInterval || th - lastUserNameRefreshTime < 0L || this.forceRefresh) {
                    LogUtil.debug("刷新数据", "重新获取用户名信息");
                    this.userNamePainter.refresh();
                    lastUserNameRefreshTime = th;
                }

                this.userNamePainter.draw(canvas, this.paint, this.textPaint);
            }

            if (Integer.parseInt(dialConf.getShow_operator()) == 1) {
                if (th - lastOperatorRefreshTime > operatorRefreshInterval || th - lastOperatorRefreshTime < 0L || this.forceRefresh) {
                    LogUtil.debug("刷新数据", "重新获取运营商信息");
                    this.operNamePainter.loadOperatorName();
                    lastOperatorRefreshTime = th;
                }

                this.operNamePainter.draw(canvas, this.paint, this.textPaint);
            }

            if (Integer.parseInt(dialConf.getShow_signal()) == 1) {
                if (th - lastSignalRefreshTime > signalRefreshInterval || th - lastSignalRefreshTime < 0L || this.forceRefresh) {
                    LogUtil.debug("刷新数据", "重新获取信号强度");
                    this.signalPainter.loadSignalLevel();
                    lastSignalRefreshTime = th;
                }

                this.signalPainter.draw(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_button()) == 1) {
                this.buttonPainter.draw(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_weather()) == 1) {
                if (Integer.parseInt(dialConf.getDiagram_position()) == 0) {
                    this.weatherPainter.drawWeather(canvas, this.paint);
                }

                this.weatherPainter.drawTemperature(canvas, this.paint);
            }


            this.datePainter.draw(canvas, this.paint);
            this.weekPainter.draw(canvas, this.paint);
            // dialtype 0 calls drawTime only, 1 calls drawPointers only, and 2 calls both. The
            // 12/24-hour flag reloads only for the types that call drawTime, and any other
            // dialtype draws no time.
            if (Integer.parseInt(dialConf.getDialtype()) == 0) {
                if (th - last24HourRefreshTime > hourRefreshInterval || th - last24HourRefreshTime < 0L || this.forceRefresh) {
                    LogUtil.debug("刷新数据", "重新获取24小时制信息");
                    this.timePainter.load12HourFlag();
                    last24HourRefreshTime = th;
                }

                this.timePainter.drawTime(canvas, this.paint);
            } else if (Integer.parseInt(dialConf.getDialtype()) == 1) {
                this.timePainter.drawPointers(canvas, this.paint);
            } else if (Integer.parseInt(dialConf.getDialtype()) == 2) {
                if (th - last24HourRefreshTime > hourRefreshInterval || th - last24HourRefreshTime < 0L || this.forceRefresh) {
                    LogUtil.debug("刷新数据", "重新获取24小时制信息");
                    this.timePainter.load12HourFlag();
                    last24HourRefreshTime = th;
                }

                this.timePainter.drawTime(canvas, this.paint);
                this.timePainter.drawPointers(canvas, this.paint);
            }

            if (Integer.parseInt(dialConf.getShow_action()) == 1) {
                if (Integer.parseInt(dialConf.getOpen_action_1()) != 0 && Integer.parseInt(dialConf.getAction_1_position()) == 1) {
                    this.actionPainter.drawAction1(canvas, this.paint);
                }

                if (Integer.parseInt(dialConf.getOpen_action_2()) != 0 && Integer.parseInt(dialConf.getAction_2_position()) == 1) {
                    this.actionPainter.drawAction2(canvas, this.paint);
                }

                if (Integer.parseInt(dialConf.getOpen_action_3()) != 0 && Integer.parseInt(dialConf.getAction_3_position()) == 1) {
                    this.actionPainter.drawAction3(canvas, this.paint);
                }
            }

            if (Integer.parseInt(dialConf.getShow_special_1()) == 1 && Integer.parseInt(dialConf.getSpecial_1_position()) == 0) {
                this.specialPainter.draw(canvas, this.paint);
            }

            // Pairs with the save at the top of the method. The network block below draws nothing.
            canvas.restore();
            if (Integer.parseInt(dialConf.getShow_weather()) == 1 || Integer.parseInt(dialConf.getShow_step()) == 1 || Integer.parseInt(dialConf.getShow_heart()) == 1) {
                // Network data refreshes hourly by default, when the clock goes backwards, or on a
                // forced refresh if the last forced request was more than 10000 ms ago. For
                // example, two returns to the home page within 5 s send at most one forced
                // request.
                if (th - lastHttpSendTime > httpSendRefreshInterval || th - lastHttpSendTime < 0L || (this.forceRefresh && th - lastNetworkRequestTime > 10000L)) {
                    LogUtil.debug("刷新数据", "重新获取天气心率等网络信息");
                    if (Integer.parseInt(dialConf.getShow_weather()) == 1) {
                        weatherManager.fetchCity();
                    }

                    if (Integer.parseInt(dialConf.getShow_step()) == 1 || Integer.parseInt(dialConf.getShow_heart()) == 1) {
                        healthManager.sendHealth(this.watchInfo);
                    }

                    // Only forced requests update lastNetworkRequestTime, so scheduled requests do
                    // not hold back the next forced one.
                    if (this.forceRefresh) {
                        lastNetworkRequestTime = th;
                    }

                    lastHttpSendTime = th;
                }
            }

            // Cleared here, so only a single frame reloads unconditionally.
            this.forceRefresh = false;
            // Uses the same delay rules as setupPainters, applied again on every frame.
            // postInvalidateDelayed keeps the loop alive only while needRedraw is true.
            if (this.needRedraw) {
                if (Integer.parseInt(dialConf.getBg_type()) == 0) {
                    if (Integer.parseInt(dialConf.getShow_action()) != 1 && Integer.parseInt(dialConf.getShow_overall_animation()) != 1 && Integer.parseInt(dialConf.getShow_connect_animation()) != 1 && Integer.parseInt(dialConf.getOpen_change_pic()) != 1) {
                        if ((Integer.parseInt(dialConf.getDialtype()) == 1 || Integer.parseInt(dialConf.getDialtype()) == 2) && Integer.parseInt(dialConf.getSecond_pointer_type()) == 1) {
                            refreshDelay = 50;
                        } else if (Integer.parseInt(dialConf.getTime_splt_need_jump()) == 1) {
                            refreshDelay = 200;
                        } else if (Integer.parseInt(dialConf.getShow_power()) == 2) {
                            refreshDelay = 300;
                        } else {
                            refreshDelay = 1000;
                        }
                    } else {
                        refreshDelay = 50;
                    }
                } else {
                    refreshDelay = 50;
                }

                if (showPointerStartAnimation || showDigitalStartAnimation || showDigitalMoveAnimation) {
                    refreshDelay = 25;
                }

                if (Integer.parseInt(dialConf.getShow_compass()) == 1 && refreshDelay > 200) {
                    refreshDelay = 200;
                }

                if (Integer.parseInt(dialConf.getShow_rotate()) == 1) {
                    if (refreshDelay > Integer.parseInt(dialConf.getRotate_duaution())) {
                        refreshDelay = Integer.parseInt(dialConf.getRotate_duaution());
                    }
                }

                this.postInvalidateDelayed((long) refreshDelay);
            }
        } else {
            // Drawn under the same scale as the dial.
            if (this.cachedBitmap != null) {
                canvas.drawBitmap(this.cachedBitmap, 0.0F, 0.0F, this.paint);
            }

            canvas.restore();
            // Painters are not set up yet: ask the handler to build them
            if (this.drawHandler != null) {
                // Each frame drawn before setup completes sends one more message, and
                // postInvalidate asks for another frame until initialized turns true.
                Message msg = new Message();
                msg.what = 1;
                this.drawHandler.sendMessage(msg);
                this.postInvalidate();
            }
        }

    }

    /**
     * A tap counts only when ACTION_UP lands on the same integer pixel as ACTION_DOWN, so any
     * movement cancels it. Always returns true, so the view receives the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = (int) event.getX();
                this.touchDownY = (int) event.getY();
                this.touchActionHandled = 0;
                break;
            case MotionEvent.ACTION_UP:
                if (this.touchDownX == (int) event.getX() && this.touchDownY == (int) event.getY()) {
					// The button hit test takes raw screen coordinates. A launch sets
					// touchActionHandled, and the later handlers then skip this tap.
					if (Integer.parseInt(dialConf.getShow_button()) == 1 && this.touchActionHandled == 0 && this.buttonPainter.hitTest((int) event.getX(), (int) event.getY())) {
                        this.buttonPainter.launchApp();
                        this.touchActionHandled = 1;
                    }

                    // Action taps pass only when some action mode is 3, 4 or 5. The coordinates
                    // are divided by the scale to match the config space the painters draw in; for
                    // example, x = 160 with scaleX 1.33 gives 120.
                    if (Integer.parseInt(dialConf.getShow_action()) == 1 && (Integer.parseInt(dialConf.getOpen_action_1()) == 3 || Integer.parseInt(dialConf.getOpen_action_1()) == 4 || Integer.parseInt(dialConf.getOpen_action_1()) == 5 || Integer.parseInt(dialConf.getOpen_action_2()) == 3 || Integer.parseInt(dialConf.getOpen_action_2()) == 4 || Integer.parseInt(dialConf.getOpen_action_2()) == 5 || Integer.parseInt(dialConf.getOpen_action_3()) == 3 || Integer.parseInt(dialConf.getOpen_action_3()) == 4 || Integer.parseInt(dialConf.getOpen_action_3()) == 5) && this.touchActionHandled == 0) {
                        this.actionPainter.handleTouch((int) ((float) event.getX() / DialCache.scaleX), (int) ((float) event.getY() / DialCache.scaleY));
                    }

                    if (Integer.parseInt(dialConf.getShow_overall_animation()) == 1 && this.touchActionHandled == 0) {
                        this.overallAnimation.onClick((int) ((float) event.getX() / DialCache.scaleX), (int) ((float) event.getY() / DialCache.scaleY));
                    }

                    if (Integer.parseInt(dialConf.getShow_connect_animation()) == 1 && this.touchActionHandled == 0) {
                        this.connectAnimation.onTouch((int) ((float) event.getX() / DialCache.scaleX), (int) ((float) event.getY() / DialCache.scaleY));
                    }

                    // Change-picture taps apply only to dialtype 0 or 2, and receive raw screen
                    // coordinates.
                    if ((Integer.parseInt(dialConf.getDialtype()) == 0 || Integer.parseInt(dialConf.getDialtype()) == 2) && Integer.parseInt(dialConf.getOpen_change_pic()) == 1 && this.touchActionHandled == 0) {
                        this.timePainter.handleTouch((int) event.getX(), (int) event.getY());
                    }

                    // Picks a new color on each tap; it shows on the next drawn frame.
                    if (this.randomBackground) {
                        this.backgroundColor[0] = (int) (0.0D + Math.random() * 255.0D);
                        this.backgroundColor[1] = (int) (0.0D + Math.random() * 255.0D);
                        this.backgroundColor[2] = (int) (0.0D + Math.random() * 255.0D);
                    }

                    // For bg_type 3, a tap not already handled calls bgPainter.start().
                    if (Integer.parseInt(dialConf.getBg_type()) == 3 && this.touchActionHandled == 0) {
                        this.bgPainter.start();
                    }
                }
        }

        return true;
    }
}
