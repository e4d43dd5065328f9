/*
 * Draws a dial's battery indicator on a Canvas from settings in WatchConfView.dialConf. The
 * indicator has up to four parts: a battery image picked from eleven frames, a charging animation
 * through those frames, the percentage as digits laid out straight or along a circular arc, and
 * one fixed overlay image. The constructor loads assets and, in arc mode, works out the circle and
 * the angle each glyph spans. loadPhoneStatus stores batteryLevel and chargeStatus, and drawPower
 * reads them on every call, so a draw shows whatever the last loadPhoneStatus call stored.
 * frameIndex, lastFrameTime and the two frame caches keep their values between drawPower calls.
 */
package app.dial.animation;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.os.Build;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.media.image.AssetImages;

import java.io.File;
import java.lang.reflect.Method;

import static java.lang.Math.PI;

/**
 * 电池绘制类
 */
public class WatchPowerPainter {
    private int arcIconWidth = 0;                                       //弧形手机电量图标宽度
    private int arcIconHeight = 0;                                      //弧形手机电量图标高度
    /**
     * Size of one digit cell, set in the constructor from numberBitmap. If no digit image loads it
     * stays 0, and the arc formulas then give charSpacingAngle = acos(1) = 0.
     */
    private int numberWidth = 0;                                        //电量数字图片宽度
    private int numberHeight = 0;                                       //电量数字图片高度
    private int signWidth = 0;                                          //电量符号图片宽度
    private int signHeight = 0;                                         //电量符号图片高度

    /**
     * Percentage written only by loadPhoneStatus. Frame selection reads it as a float; the digit
     * drawing truncates it to int.
     */
    private float batteryLevel = 0;
    /**
     * -99 matches no BatteryManager status, so nothing counts as charging until loadPhoneStatus
     * reads a status. It is only ever compared with BATTERY_STATUS_CHARGING.
     */
    private int chargeStatus = -99;                                     //手机充电状态

    /**
     * Frame number from 1 to 11; the switch maps frameIndex - 1 to the Normal_N or Charge_N asset.
     * The value -1 means drawPower has not yet chosen a frame, which keeps the first draw out of
     * the animation branch.
     */
    private int frameIndex = -1;                                        // 手机电量动画帧数
    /**
     * Record which frameIndex the cached bitmap was loaded for; a mismatch makes the draw method
     * load it again.
     */
    private int lastNormalFrame = -1;
    private int lastChargeFrame = -1;
    /**
     * Wall-clock milliseconds of the last animation step. Non-animated draws reset it, so the
     * first animated step waits a full interval.
     */
    private long lastFrameTime = 0;                                     // 上一帧的时间
    private int frameIntervalMs = 500;                                  // 手机电量动画帧切换时间
    /**
     * Degrees added to every glyph rotation: 0 for arc type 0, 180 otherwise, which turns each
     * glyph around so it sits outside the circle.
     */
    private int rotationOffset = 0;                                    // 电量弧形旋转偏移
    private double centerX = 0;                                         // 弧形圆心x坐标
    private double centerY = 0;                                         // 弧形圆心y坐标
    private double arcRadius = 0;                                       // 弧形外圆半径
    /**
     * Measured clockwise from 12 o'clock, kept in [0, 2π) by the constructor.
     */
    private double startAngle = 0;                                      // 弧形开始角度(弧度值)
    private double firstCharAngle = 0;                                  // 第一个字符的角度(弧度值)
    /**
     * Half the angle one digit covers on the arc, so digit centres are 2 * charSpacingAngle apart.
     * signAngle is the same measure for the sign image.
     */
    private double charSpacingAngle = 0;                                // 数字占角度(弧度值)
    private double signAngle = 0;                                       // 电量符号占角度(弧度值)

    private Context context;
    /**
     * Hold only the frame last drawn; a new frame's bitmap is loaded when frameIndex changes.
     */
    private Bitmap normalBitmapCache;
    private Bitmap chargeBitmapCache;

    /**
     * A horizontal strip of ten equal cells; the cell at column d holds digit d.
     */
    private Bitmap numberBitmap;
    private Bitmap signBitmap;

    private Bitmap powerBitmap;

    /**
     * @param context    上下文环境
     */
    public WatchPowerPainter(Context context, boolean infoAnable) {
        // Every setting is a string passed to Integer.parseInt, so a non-numeric value throws
        // NumberFormatException out of the constructor.
        this.context = context;
        //电池进度条
        int showPower = Integer.parseInt(WatchConfView.dialConf.getShow_power());
        if (showPower != 0) {
            // These bitmaps are not kept; drawNormalFrame requests the frame it needs again by the
            // same path.
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getNormal_0_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getNormal_1_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getNormal_2_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getNormal_3_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getNormal_4_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getNormal_5_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getNormal_6_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getNormal_7_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getNormal_8_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getNormal_9_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getNormal_10_src());
        }

        int isShowPowerNum = Integer.parseInt(WatchConfView.dialConf.getShow_power_num());
        if (isShowPowerNum == 1) {
            // The path inside the WatchConfView.language folder is tried first; the plain path is
            // used when that returns null. powerBitmap is looked up the same way.
            this.numberBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getPower_num_src());
            if (this.numberBitmap == null) this.numberBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getPower_num_src());
            signBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getPower_sign_src());
            if (signBitmap == null) signBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getPower_sign_src());
        }

        int isShowPowerCharge = Integer.parseInt(WatchConfView.dialConf.getShow_charge());
        if (isShowPowerCharge == 1) {
            // Charging frames are requested only when show_charge is 1, matching the condition
            // under which drawPower uses them.
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getCharge_0_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getCharge_1_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getCharge_2_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getCharge_3_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getCharge_4_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getCharge_5_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getCharge_6_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getCharge_7_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getCharge_8_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getCharge_9_src());
            AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getCharge_10_src());
        }

        powerBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getPower_src());
        // The overlay image is looked up whatever the flags are; drawPower decides later whether
        // to draw it.
        if (powerBitmap == null) powerBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getPower_src());
        // 初始化参数信息
        if (numberBitmap != null) {
            // Integer division: a 205-pixel-wide strip gives 20-pixel cells and ignores the last 5
            // pixels.
            numberWidth = numberBitmap.getWidth() / 10;
            numberHeight = numberBitmap.getHeight();
        }
        if (signBitmap != null) {
            signWidth = signBitmap.getWidth();
            signHeight = signBitmap.getHeight();
        }

        int isShowArcPower = Integer.parseInt(WatchConfView.dialConf.getOpen_power_arc_show());
        if (isShowArcPower != 0) {
            // 初始化弧形电量外圆信息（圆心坐标、半径、起始角度）
            int x = Integer.parseInt(WatchConfView.dialConf.getPower_num_x());
            int y = Integer.parseInt(WatchConfView.dialConf.getPower_num_y());
            centerX = Integer.parseInt(WatchConfView.dialConf.getPower_arc_center_x());
            centerY = Integer.parseInt(WatchConfView.dialConf.getPower_arc_center_y());
            arcRadius = Math.sqrt(((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY)));
            // acos returns 0..π in y-up orientation. Screen y grows downward, so a point below the
            // centre needs the reflected angle 2π - a.
            startAngle = Math.acos((x - centerX) / arcRadius);
            if (y > centerY) {
                startAngle = 2 * PI - startAngle;
            }
            // Turns the angle into clockwise-from-12-o'clock. With centre (200,200): point
            // (200,100) gives 0, point (300,200) gives π/2, and point (200,300) gives acos 0 =
            // π/2, reflected to 3π/2, then π/2 - 3π/2 = -π, wrapped to π.
            startAngle = PI / 2 - startAngle;
            if (startAngle < 0) {
                startAngle = 2 * PI + startAngle;
            }

            int arcPowerType = Integer.parseInt(WatchConfView.dialConf.getPower_arc_type());
            // Type 0 puts glyphs inside the circle, with their middles at radius arcRadius - h/2.
            // Any other type puts them outside, at arcRadius + h/2.
            if (arcPowerType == 0)           // 向下
            {
                this.rotationOffset = 0;
                // Each distance runs from the centre to a glyph's mid-height edge point. The law
                // of cosines then reduces to acos(a/c) = atan((w/2)/a). Example: radius 100 and a
                // 20x20 digit give a = 90, c ≈ 90.55, angle ≈ 0.111 rad (about 6.3°).
                double firstToSecondDist = Math.sqrt(arcIconWidth / 2.0 * (arcIconWidth / 2.0) + (arcRadius - arcIconHeight / 2.0) * (arcRadius - arcIconHeight / 2.0));
                double secondToThirdDist = Math.sqrt(numberWidth / 2.0 * (numberWidth / 2.0) + (arcRadius - numberHeight / 2.0) * (arcRadius - numberHeight / 2.0));
                double CharToSignDist = Math.sqrt(signWidth / 2.0 * (signWidth / 2.0) + (arcRadius - signHeight / 2.0) * (arcRadius - signHeight / 2.0));
                this.firstCharAngle = Math.acos(((arcRadius - arcIconHeight / 2.0) * (arcRadius - arcIconHeight / 2.0) + firstToSecondDist * firstToSecondDist - arcIconWidth / 2.0 * (arcIconWidth / 2.0))
                        / ((arcRadius - arcIconHeight / 2.0) * 2.0 * firstToSecondDist));
                this.charSpacingAngle = Math.acos(((arcRadius - numberHeight / 2.0) * (arcRadius - numberHeight / 2.0) + secondToThirdDist * secondToThirdDist - numberWidth / 2.0 * (numberWidth / 2.0))
                        / ((arcRadius - numberHeight / 2.0) * 2.0 * secondToThirdDist));
                this.signAngle = Math.acos(((arcRadius - signHeight / 2.0) * (arcRadius - signHeight / 2.0) + CharToSignDist * CharToSignDist - signWidth / 2.0 * (signWidth / 2.0))
                        / ((arcRadius - signHeight / 2.0) * 2.0 * CharToSignDist));
            } else                           // 向上
            {
                // The same half-angles, worked out with the glyph middles outside the circle.
                this.rotationOffset = 180;
                double firstToSecondDist = Math.sqrt(arcIconWidth / 2.0 * (arcIconWidth / 2.0) + (arcIconHeight / 2.0 + arcRadius) * (arcRadius + arcIconHeight / 2.0));
                double secondToThirdDist = Math.sqrt(numberWidth / 2.0 * (numberWidth / 2.0) + (numberHeight / 2.0 + arcRadius) * (arcRadius + numberHeight / 2.0));
                double CharToSignDist = Math.sqrt(signWidth / 2.0 * (signWidth / 2.0) + (signHeight / 2.0 + arcRadius) * (arcRadius + signHeight / 2.0));
                this.firstCharAngle = Math.acos(((arcIconHeight / 2.0 + arcRadius) * (arcIconHeight / 2.0 + arcRadius) + firstToSecondDist * firstToSecondDist - arcIconWidth / 2.0 * (arcIconWidth / 2.0))
                        / ((arcRadius + arcIconHeight / 2.0) * 2.0 * firstToSecondDist));
                this.charSpacingAngle = Math.acos(((numberHeight / 2.0 + arcRadius) * (numberHeight / 2.0 + arcRadius) + secondToThirdDist * secondToThirdDist - numberWidth / 2.0 * (numberWidth / 2.0))
                        / ((arcRadius + numberHeight / 2.0) * 2.0 * secondToThirdDist));
                this.signAngle = Math.acos(((signHeight / 2.0 + arcRadius) * (signHeight / 2.0 + arcRadius) + CharToSignDist * CharToSignDist - signWidth / 2.0 * (signWidth / 2.0))
                        / ((arcRadius + signHeight / 2.0) * 2.0 * CharToSignDist));
                // Negated so the text advances counterclockwise, keeping the 180-degree-turned
                // glyphs in reading order.
                this.firstCharAngle = -this.firstCharAngle;
                this.charSpacingAngle = -this.charSpacingAngle;
                this.signAngle = -this.signAngle;
            }

        }
    }

    /**
     * 画手机动画背景
     *
     * @param canvas 画布
     * @param x      x坐标
     * @param y      y坐标
     * @param paint  画笔
     */
    private void drawChargeFrame(Canvas canvas, int x, int y, Paint paint) {
        // The cached bitmap is dropped when frameIndex has moved since it was loaded, so a load
        // happens on a frame change and not on every draw.
        if (chargeBitmapCache != null) {
            if (lastChargeFrame != frameIndex) chargeBitmapCache = null;
        }
        if (chargeBitmapCache == null) {
            String assetsFilePath ;
            // frameIndex 1..10 maps to Charge_0..Charge_9. Every other value, 11 included, falls
            // to the default Charge_10.
            switch (this.frameIndex - 1) {
                case 0 :
                    assetsFilePath = WatchConfView.dialConf.getCharge_0_src();break;
                case 1 :
                    assetsFilePath = WatchConfView.dialConf.getCharge_1_src();break;
                case 2 :
                    assetsFilePath = WatchConfView.dialConf.getCharge_2_src();break;
                case 3 :
                    assetsFilePath = WatchConfView.dialConf.getCharge_3_src();break;
                case 4 :
                    assetsFilePath = WatchConfView.dialConf.getCharge_4_src();break;
                case 5 :
                    assetsFilePath = WatchConfView.dialConf.getCharge_5_src();break;
                case 6 :
                    assetsFilePath = WatchConfView.dialConf.getCharge_6_src();break;
                case 7 :
                    assetsFilePath = WatchConfView.dialConf.getCharge_7_src();break;
                case 8 :
                    assetsFilePath = WatchConfView.dialConf.getCharge_8_src();break;
                case 9 :
                    assetsFilePath = WatchConfView.dialConf.getCharge_9_src();break;
                default:
                    assetsFilePath = WatchConfView.dialConf.getCharge_10_src();break;
            }

            // If the load returns null the cache stays null, so the next draw tries this path
            // again.
            chargeBitmapCache = AssetImages.getAssetBitmap(context, assetsFilePath);
            lastChargeFrame = frameIndex;
        }
        if (chargeBitmapCache != null) {
            canvas.drawBitmap(chargeBitmapCache, x, y, paint);
        }
    }

    /**
     * 画手机动画背景
     *
     * @param canvas 画布
     * @param x      x坐标
     * @param y      y坐标
     * @param paint  画笔
     */
    private void drawNormalFrame(Canvas canvas, int x, int y, Paint paint) {
        // Same caching and frame mapping as drawChargeFrame, using the Normal_N assets.
        if (normalBitmapCache != null) {
            if (lastNormalFrame != frameIndex) normalBitmapCache = null;
        }
        if (normalBitmapCache == null) {
            String assetsFilePath;
            switch (this.frameIndex - 1) {
                case 0 :
                    assetsFilePath = WatchConfView.dialConf.getNormal_0_src();break;
                case 1 :
                    assetsFilePath = WatchConfView.dialConf.getNormal_1_src();break;
                case 2 :
                    assetsFilePath = WatchConfView.dialConf.getNormal_2_src();break;
                case 3 :
                    assetsFilePath = WatchConfView.dialConf.getNormal_3_src();break;
                case 4 :
                    assetsFilePath = WatchConfView.dialConf.getNormal_4_src();break;
                case 5 :
                    assetsFilePath = WatchConfView.dialConf.getNormal_5_src();break;
                case 6 :
                    assetsFilePath = WatchConfView.dialConf.getNormal_6_src();break;
                case 7 :
                    assetsFilePath = WatchConfView.dialConf.getNormal_7_src();break;
                case 8 :
                    assetsFilePath = WatchConfView.dialConf.getNormal_8_src();break;
                case 9 :
                    assetsFilePath = WatchConfView.dialConf.getNormal_9_src();break;
                default:
                    assetsFilePath = WatchConfView.dialConf.getNormal_10_src();break;
            }

            normalBitmapCache = AssetImages.getAssetBitmap(context, assetsFilePath);
            lastNormalFrame = frameIndex;
        }
        if (normalBitmapCache != null) {
            canvas.drawBitmap(normalBitmapCache, x, y, paint);
        }
    }

    /**
     * 读取系统电量百分比
     */
    private int getBatteryLevel() {
        // From API 21 the capacity property gives the percentage directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The capacity property is the charge level as a percentage.
            return ((BatteryManager) context.getSystemService("batterymanager")).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything. Level is scaled by integer division: level 3 with scale 4 gives
        // 75.
        Intent intent = new ContextWrapper(context).registerReceiver(null,
                new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        return intent.getIntExtra("level", -1) * 100 / intent.getIntExtra("scale", -1);
    }


    /**
     * 画电量信息
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    public void drawPower(Canvas canvas, Paint paint) {
        // With no paint nothing at all is drawn, including the overlay.
        if (paint == null) {
            return;
        }

        // 根据XML文件配置绘制电池和充电效果
        int x = Integer.parseInt(WatchConfView.dialConf.getPower_x());
        int y = Integer.parseInt(WatchConfView.dialConf.getPower_y());
        // 画电量进度条
        int showPower =Integer.parseInt(WatchConfView.dialConf.getShow_power());
        // show_power 0 hides the battery image, 2 allows the charging animation, and any other
        // nonzero value draws the frame for the current level.
        if (showPower != 0)
        {
            // The frameIndex check sends the very first draw to the else branch, which sets the
            // frame from the level. The animation therefore starts at the current level's frame.
            if (this.frameIndex != -1 &&  Integer.parseInt(WatchConfView.dialConf.getShow_power()) == 2 && this.chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING)
            {
                // The frame is drawn before the index advances, so each draw shows the frame
                // chosen on an earlier call.
                if (Integer.parseInt(WatchConfView.dialConf.getShow_charge()) == 1) this.drawChargeFrame(canvas, x, y,paint);
                else this.drawNormalFrame(canvas, x, y,paint);

                // 计算动画帧
                long currentTime =System.currentTimeMillis();
                // 手机时间调整前后可能为负数
                if ((currentTime - this.lastFrameTime >= this.frameIntervalMs) || ((currentTime - this.lastFrameTime) < 0))
                {
                    this.frameIndex = this.frameIndex + 1;
                    this.lastFrameTime = currentTime;
                }
                // After frame 11 the index jumps back to the level's frame in the same call, so 12
                // is never drawn. At level 45 the loop is frames 5 to 11, each held 500 ms.
                if (this.frameIndex > 11) {
                    if (this.batteryLevel <= 5) this.frameIndex = 1;
                    else if (this.batteryLevel > 5 && this.batteryLevel < 10) this.frameIndex = 1;
                    else if (this.batteryLevel >= 10 && this.batteryLevel < 20) this.frameIndex = 2;
                    else if (this.batteryLevel >= 20 && this.batteryLevel < 30) this.frameIndex = 3;
                    else if (this.batteryLevel >= 30 && this.batteryLevel < 40) this.frameIndex = 4;
                    else if (this.batteryLevel >= 40 && this.batteryLevel < 50) this.frameIndex = 5;
                    else if (this.batteryLevel >= 50 && this.batteryLevel < 60) this.frameIndex = 6;
                    else if (this.batteryLevel >= 60 && this.batteryLevel < 70) this.frameIndex = 7;
                    else if (this.batteryLevel >= 70 && this.batteryLevel < 80) this.frameIndex = 8;
                    else if (this.batteryLevel >= 80 && this.batteryLevel < 90) this.frameIndex = 9;
                    else if (this.batteryLevel >= 90 && this.batteryLevel < 100) this.frameIndex = 10;
                    else if (this.batteryLevel == 100) this.frameIndex = 11;
                }
            } else {
                // The level maps 0–9 to frame 1, 10–19 to 2, up to 90–99 to 10 and exactly 100 to
                // 11; a fractional 99.5 gives 10. A level above 100 leaves frameIndex as it was.
                this.lastFrameTime = System.currentTimeMillis();
                if (this.batteryLevel <= 5) this.frameIndex = 1;
                else if (this.batteryLevel > 5 && this.batteryLevel < 10) this.frameIndex = 1;
                else if (this.batteryLevel >= 10 && this.batteryLevel < 20) this.frameIndex = 2;
                else if (this.batteryLevel >= 20 && this.batteryLevel < 30) this.frameIndex = 3;
                else if (this.batteryLevel >= 30 && this.batteryLevel < 40) this.frameIndex = 4;
                else if (this.batteryLevel >= 40 && this.batteryLevel < 50) this.frameIndex = 5;
                else if (this.batteryLevel >= 50 && this.batteryLevel < 60) this.frameIndex = 6;
                else if (this.batteryLevel >= 60 && this.batteryLevel < 70) this.frameIndex = 7;
                else if (this.batteryLevel >= 70 && this.batteryLevel < 80) this.frameIndex = 8;
                else if (this.batteryLevel >= 80 && this.batteryLevel < 90) this.frameIndex = 9;
                else if (this.batteryLevel >= 90 && this.batteryLevel < 100) this.frameIndex = 10;
                else if (this.batteryLevel == 100) this.frameIndex = 11;

                // Without show_power 2 the charge image for the level's frame is drawn still, with
                // no animation.
                if (Integer.parseInt(WatchConfView.dialConf.getShow_charge()) == 1 && this.chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING) this.drawChargeFrame(canvas, x, y, paint);
                else this.drawNormalFrame(canvas, x, y,paint);
            }
        }

        // 画电量数字
        int isShowPowerNum = Integer.parseInt(WatchConfView.dialConf.getShow_power_num());
        if (isShowPowerNum  == 1)
        {
            // The constructor may have left these null, so they are tried again on each draw until
            // one loads.
            if (numberBitmap == null){
                numberBitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getPower_num_src());
                if (numberBitmap == null) numberBitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getPower_num_src());
            }
            if (signBitmap == null) {
                signBitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getPower_sign_src());
                if (signBitmap == null) signBitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getPower_sign_src());
            }
            if (this.numberBitmap != null)
            {
                // The fraction is dropped: 87.9 shows as 87.
                int powerNum = (int) this.batteryLevel;
                int open_power_arc_show = Integer.parseInt(WatchConfView.dialConf.getOpen_power_arc_show());
                if (open_power_arc_show == 0)
                {
                    // Straight layout: digits are drawn in a row starting from power_num_x/y.
                    x = Integer.parseInt(WatchConfView.dialConf.getPower_num_x());
                    y = Integer.parseInt(WatchConfView.dialConf.getPower_num_y());

                    // Digits are stored least significant first: 100 gives [0,0,1] with
                    // numberIndex 2, and 7 gives [7,-1,-1] with numberIndex 0. Three slots cover 0
                    // to 100.
                    int[] numberArray = new int[]{-1, -1, -1};
                    int numberIndex = 0;
                    while (powerNum >= 10)
                    {
                        numberArray[numberIndex] = powerNum % 10;
                        powerNum = powerNum / 10;
                        numberIndex = numberIndex + 1;
                    }
                    numberArray[numberIndex] = powerNum;
                    // 按图赋值
                    int perWidth = this.numberBitmap.getWidth() / 10;
                    int height = this.numberBitmap.getHeight();

                    int power_show_type = Integer.parseInt(WatchConfView.dialConf.getPower_show_type());
                    // Type 1 treats x as the right edge of digits plus sign, type 2 as their
                    // centre, and any other value as the left edge. Example with 3 digits,
                    // 20-pixel cells and a 30-pixel sign: type 1 moves x left by 90, type 2 by 45.
                    if(power_show_type == 1){       //朝右
                        x = x - (numberIndex + 1) * perWidth - (signBitmap != null ? signBitmap.getWidth() : 0);
                    }else if(power_show_type == 2){     //朝左右
                        x = x - (numberIndex + 1) * perWidth / 2 - (signBitmap != null ? signBitmap.getWidth() / 2 : 0);
                    }

                    // 数字绘制
                    for (int i = 3 - 1; i >= 0; i--)
                    {
                        if (numberArray[i] != -1)
                        {
                            // The source rect picks the digit's column in the strip; the
                            // destination is one cell at the current x.
                            canvas.drawBitmap(this.numberBitmap, new Rect(numberArray[i] * perWidth, 0, (numberArray[i] + 1) * perWidth, height)
                                    , new Rect(x, y, x + perWidth, y + height), paint);
                            x = x + perWidth;
                        }
                    }

                    // 百分号绘制
                    if (signBitmap != null)
                    {
                        // x has already moved past the last digit, so the sign follows straight
                        // after it.
                        canvas.drawBitmap(signBitmap, x, y, paint);
                    }
                } else {
                    double posiX = 0;
                    double posiY = 0;
                    String numberStr = Integer.toString(powerNum);
                    double angle = 0;
                    int power_show_type = Integer.parseInt(WatchConfView.dialConf.getPower_show_type());
                    // Type 0 starts the text at startAngle, 1 ends it there, and 2 centres it
                    // there. The whole text spans 2 * (n * charSpacingAngle + signAngle); for
                    // example, n = 2, spacing 0.11 and sign 0.15 give a span of 0.74 rad.
                    if(power_show_type == 0){
                        angle =  this.startAngle;
                    }else if(power_show_type == 1){
                        angle = this.startAngle - (numberStr.length() * charSpacingAngle + signAngle) * 2.0;
                    }else if(power_show_type == 2){
                        angle = this.startAngle - (numberStr.length() * charSpacingAngle + signAngle);
                    }

                    //数字绘制
                    char[] numStringChars = numberStr.toCharArray();
                    // The first digit's centre is half a digit past the start, and each later
                    // digit is a whole digit angle further on.
                    double curAngle = angle + this.charSpacingAngle;
                    for (int index = 0; index < numStringChars.length; index++)
                    {
                        if (index != 0) curAngle = curAngle + 2 * this.charSpacingAngle;
                        // Clockwise-from-top angle θ gives x = cx + r·sinθ and y = cy - r·cosθ, so
                        // θ = 0 is the top of the circle.
                        posiX = this.centerX + this.arcRadius * Math.cos(PI / 2 - curAngle);
                        posiY = this.centerY - this.arcRadius * Math.sin(PI / 2 - curAngle);
                        // Rotating about the anchor point lines the glyph up with the radius. Its
                        // top edge sits on the arc and its body runs toward the centre, or away
                        // from it when the 180-degree offset applies.
                        canvas.rotate((float) (this.rotationOffset + curAngle * 180 / PI), (float) posiX, (float) posiY);
                        // Subtracting 48, the char code of '0', turns each character into its
                        // column in the digit strip.
                        int offset = ((int)numStringChars[index]) - 48;
                        canvas.drawBitmap(this.numberBitmap, new Rect(offset * this.numberWidth, 0, (offset + 1) * this.numberWidth, this.numberHeight)
                                , new RectF((float) (posiX - this.numberWidth / 2.0), (float) posiY, this.numberWidth + (float) (posiX - this.numberWidth / 2.0), this.numberHeight + (float) posiY), paint);
                        // The rotation is undone straight away, so the next glyph and all later
                        // drawing use the unrotated canvas.
                        canvas.rotate(-(float) (curAngle * 180 / PI + this.rotationOffset), (float) posiX, (float) posiY);
                    }
                    //百分号绘制
                    if (this.signBitmap != null)
                    {
                        // The sign's centre lies half a digit plus half a sign beyond the last
                        // digit's centre.
                        curAngle = curAngle + (this.charSpacingAngle + this.signAngle);
                        posiX = this.centerX + this.arcRadius * Math.cos(PI / 2 - curAngle);
                        posiY = this.centerY - this.arcRadius * Math.sin(PI / 2 - curAngle);
                        canvas.rotate((float) (this.rotationOffset + curAngle * 180 / PI), (float) posiX, (float) posiY);
                        canvas.drawBitmap(this.signBitmap, (float)(posiX - this.signWidth / 2.0), (float)posiY, paint);
                        canvas.rotate(-(float)(curAngle * 180 / PI + this.rotationOffset), (float) posiX, (float) posiY);
                    }
                }
            }
        }

        // The overlay is skipped only when both the battery image and the digits are turned off.
        if(Integer.parseInt(WatchConfView.dialConf.getShow_power()) == 0 && Integer.parseInt(WatchConfView.dialConf.getShow_power_num()) != 1)return;

        // Loaded lazily with the same language-folder fallback the constructor uses.
        if(powerBitmap == null) {
            powerBitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getPower_src());
            if (powerBitmap == null) powerBitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getPower_src());
        }

        if(powerBitmap == null)return;
        int srcX = Integer.parseInt(WatchConfView.dialConf.getPower_src_x());
        int srcY = Integer.parseInt(WatchConfView.dialConf.getPower_src_y());
        // Drawn last, so it lies on top of the battery frame and the digits.
        canvas.drawBitmap(powerBitmap,srcX, srcY,paint);
    }

    /**
     * Reads the level and charge status; drawPower uses both on later draws.
     */
    public void loadPhoneStatus(){
        try {
            // The level first comes from a static method on a launcher class looked up by name.
            Class<?> cl = Class.forName("com.jx.launcher.Launcher");
            Method sendMessage = cl.getMethod("gePhonetPower");

            // The call needs a static method returning a boxed Float. On any failure, including a
            // different return type, the level is read from the system with getBatteryLevel.
            batteryLevel = (float) sendMessage.invoke(null);
        } catch (Exception e) {
            // Any failure, such as a missing class, a missing method or a wrong return type, falls
            // back to the system reading.
            batteryLevel = getBatteryLevel();
        }

        // Charge status is read only when a setting uses it. On failure chargeStatus keeps its
        // previous value, which is -99 at first.
        if (Integer.parseInt(WatchConfView.dialConf.getShow_charge()) == 1 || Integer.parseInt(WatchConfView.dialConf.getShow_power()) == 2) {
            try {
                Class<?> cl = Class.forName("com.jx.launcher.Launcher");
                Method sendMessage = cl.getMethod("gePhonetBatteryStatus");

                // The unboxing cast needs the method to return an Integer; any other type throws
                // and is caught below.
                chargeStatus = (int) sendMessage.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
