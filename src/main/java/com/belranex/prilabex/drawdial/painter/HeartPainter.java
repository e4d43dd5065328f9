/*
 * Draws heart rate, blood pressure and blood oxygen readings onto a watch-face canvas, using
 * bitmap assets named in the shared dial configuration. The constructor loads each bitmap, trying
 * the language folder first and the plain asset path second, and caches its size. For any reading
 * set to follow an arc, it also precomputes the arc's center, radius, start angle and the half
 * angle each glyph takes. loadHeartRate fills the four readings, and draw renders pressure, then
 * oxygen, then heart, either as a flat run or glyph by glyph along the arc. A reading of 0 is
 * shown as a placeholder image or as default digits.
 */
package com.belranex.prilabex.drawdial.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.media.image.AssetImages;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 进行心率、高压、低压、血氧的绘制
 */
public class HeartPainter {
    /**
     * Each bitmap comes from an asset path named in WatchConfView.dialConf and stays null when
     * neither the language-specific path nor the plain path loads; draw checks each one for null
     * before use. Each *NumBitmap is read as a horizontal strip of ten equal cells, where cell n
     * holds the glyph for digit n. The *EmptyBitmap images stand in for the digits when a reading
     * is 0.
     */
    private Bitmap heartBitmap, heartNumBitmap, heartEmptyBitmap, heartEndBitmap;
    /**
     * pressureSpltBitmap sits between the low and high values, and between the two placeholder
     * images, but only in the layout where both values share one row or one arc.
     */
    private Bitmap pressureBitmap, pressureNumBitmap, pressureEmptyBitmap, pressureSpltBitmap;
    private Bitmap oxygenBitmap, oxygenNumBitmap, oxygenEmptyBitmap, oxygenEndBitmap;
    /**
     * Glyph sizes in pixels are cached by the constructor and stay 0 when the matching bitmap is
     * missing, so a missing image adds nothing to any alignment sum. Each *NumWidth holds one
     * digit cell, which is one tenth of the strip width.
     */
    private int heartWidth = 0, heartHeight = 0,heartNumWidth = 0, heartNumHeight = 0;
    private int heartEndWidth = 0, heartEndHeight = 0, heartEmptyWidth = 0, heartEmptyHeight = 0;
    private int pressureNumWidth = 0, pressureNumHeight = 0, pressureSpltWidth = 0, pressureSpltHeight = 0;
    private int pressureEmptyWidth = 0, pressureEmptyHeight = 0;
    private int oxygenNumWidth = 0, oxygenNumHeight = 0, oxygenEndWidth = 0, oxygenEndHeight = 0;
    private int oxygenEmptyWidth = 0, oxygenEmptyHeight = 0, heartRate = 0;
    /**
     * heartRate, pressureLow, pressureHigh and oxygenValue are written only by loadHeartRate. draw
     * treats 0 in any of them as no reading and substitutes a placeholder or default text.
     */
    private int pressureLow = 0, pressureHigh = 0, oxygenValue = 0;
    private Context context;
    /**
     * Holds the raw result of the reflective call in loadHeartRate, read by index as heart rate,
     * low pressure, high pressure and oxygen. The four zeros stay in place when that call fails.
     */
    private int heartRates[] = {0, 0, 0, 0};
    /**
     * Extra rotation in degrees added to every glyph on the matching arc. It is 0 for arc type 0,
     * where glyphs hang from the arc toward its center, and 180 for any other type, where they are
     * flipped to stand outside it. The 2 and 3 variants belong to the two separate pressure arcs.
     */
    private int heartArcOffset = 0;
    private int pressureArcOffset = 0;
    private int pressureArcOffset2 = 0;
    private int pressureArcOffset3 = 0;
    private int oxygenArcOffset = 0;
    /**
     * Arc geometry in canvas pixels. The center comes straight from the config. The radius is the
     * distance from the center to the configured number position, so that position always lies on
     * the arc.
     */
    private double heartArcCenterX = 0, heartArcCenterY = 0, heartArcRadius = 0;
    private double pressureArcCenterX = 0, pressureArcCenterY = 0, pressureArcRadius = 0;
    private double pressureArcCenterX2 = 0, pressureArcCenterY2 = 0, pressureArcRadius2 = 0;
    private double pressureArcCenterX3 = 0, pressureArcCenterY3 = 0, pressureArcRadius3 = 0;
    private double oxygenArcCenterX = 0, oxygenArcCenterY = 0, oxygenArcRadius = 0;
    /**
     * Angles are in radians, measured clockwise from 12 o'clock as seen on screen. *ArcStart is
     * the anchor angle of the number position. The other fields each hold half the angle one glyph
     * subtends at its mid-height, so a glyph uses twice that value as draw walks the arc. A
     * missing bitmap has zero width and so a half angle of 0. All of them are negated for non-zero
     * arc types.
     */
    private double heartArcStart = 0, heartAngleEnd = 0, heartAngleStep = 0, heartAngleEndStep = 0, heartAngleEndAlt = 0;
    private double pressureArcStart = 0, pressureAngleEnd = 0, pressureAngleStep = 0, pressureAngleEndStep = 0;
    private double pressureArcStart2 = 0, pressureAngleStep2 = 0, pressureAngleEnd2 = 0;
    private double pressureArcStart3 = 0, pressureAngleStep3 = 0, pressureAngleEnd3 = 0;
    private double oxygenArcStart = 0, oxygenAngleEnd = 0, oxygenAngleStep = 0, oxygenAngleEndStep = 0;

    /**
     * WatchConfView.dialConf and WatchConfView.language must be set before construction, because
     * every path and layout number is read from them here. Heart bitmaps are always loaded, while
     * the pressure and oxygen bitmaps and arcs are set up only when their show flags equal 1. A
     * non-numeric config value makes Integer.parseInt throw NumberFormatException out of the
     * constructor.
     */
    public HeartPainter(Context context){
        this.context = context;
        //位图加载
        heartBitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getHeart_src());
        if (heartBitmap == null) {
            heartBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getHeart_src());
        }
        //位图尺寸获取
        if (heartBitmap != null) {
            heartWidth = heartBitmap.getWidth();
            heartHeight = heartBitmap.getHeight();
        }
        //数字图片加载
        heartNumBitmap = AssetImages.getAssetBitmap(this.context,WatchConfView.language + File.separator + WatchConfView.dialConf.getHeart_num_src());
        if (heartNumBitmap == null) {
            heartNumBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getHeart_num_src());
        }
        //尺寸获取
        if (heartNumBitmap != null) {
            // The digit strip holds ten cells side by side, so a strip 200 pixels wide gives
            // heartNumWidth 20. Integer division drops any remainder pixels at the strip's right
            // edge.
            heartNumWidth = heartNumBitmap.getWidth() / 10;
            heartNumHeight = heartNumBitmap.getHeight();
        }
        //位图加载
        heartEmptyBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getHeart_empty_src());
        if (heartEmptyBitmap == null) {
            heartEmptyBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getHeart_empty_src());
        }
        //位图尺寸获取
        if (heartEmptyBitmap != null) {
            heartEmptyWidth = heartEmptyBitmap.getWidth();
            heartEmptyHeight = heartEmptyBitmap.getHeight();
        }
        heartEndBitmap = AssetImages.getAssetBitmap(this.context,WatchConfView.language + File.separator + WatchConfView.dialConf.getHeart_end_src());
        if (heartEndBitmap == null) {
            heartEndBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getHeart_end_src());
        }
        if (heartEndBitmap != null) {
            heartEndWidth = heartEndBitmap.getWidth();
            heartEndHeight = heartEndBitmap.getHeight();
        }
        //弧线计算
        if (Integer.parseInt(WatchConfView.dialConf.getOpen_heart_arc_show())!=0) {
            int heartNumX = Integer.parseInt(WatchConfView.dialConf.getHeart_num_x());
            int heartNumY = Integer.parseInt(WatchConfView.dialConf.getHeart_num_y());
            heartArcCenterX = Integer.parseInt(WatchConfView.dialConf.getHeart_arc_center_x());
            heartArcCenterY = Integer.parseInt(WatchConfView.dialConf.getHeart_arc_center_y());
            // The radius must be non-zero for the divisions below. It is the Euclidean distance:
            // center (100, 100) and number point (100, 20) give 80.
            heartArcRadius = Math.sqrt((heartNumX - heartArcCenterX) * (heartNumX - heartArcCenterX) +
                    (heartNumY - heartArcCenterY) * (heartNumY - heartArcCenterY));
            // acos gives the point's angle in [0, π] from the positive x axis and loses the sign
            // of the y offset. Canvas y grows downward, so a point below the center (larger y) is
            // mirrored to 2π minus that angle. The result is the counter-clockwise angle with y
            // pointing up.
            heartArcStart = Math.acos((heartNumX - heartArcCenterX) / heartArcRadius);
            if (heartNumY > heartArcCenterY) {
                heartArcStart = Math.PI * 2 - heartArcStart;
            }
            // Subtracting from π/2 converts the angle to a clockwise angle from 12 o'clock, and
            // adding 2π keeps it in [0, 2π). Traced with center (100, 100) and point (100, 200):
            // acos(0) = π/2, mirrored to 3π/2, then π/2 − 3π/2 = −π, wrapped to π, which is 6
            // o'clock. Point (200, 100) gives π/2, which is 3 o'clock.
            heartArcStart = Math.PI / 2 - heartArcStart;
            if (heartArcStart < 0) {
                heartArcStart = heartArcStart + Math.PI * 2;
            }
            // For type 0 a glyph hangs inward, so its mid-height sits at radius r − h/2. Each c is
            // the hypotenuse from the center to that mid-height and out half the glyph width. The
            // law-of-cosines acos below reduces to atan((w/2) / (r − h/2)). With r = 100, h = 20
            // and w = 20 this is atan(10/90) ≈ 0.111 rad, so one digit covers about 0.222 rad of
            // arc.
            if (Integer.parseInt(WatchConfView.dialConf.getHeart_arc_type()) == 0) {
                heartArcOffset = 0;
                double c1 = Math.sqrt((heartArcRadius - heartHeight / 2.0) * (heartArcRadius - heartHeight / 2.0) + (heartWidth / 2.0 * heartWidth / 2.0));
                double c2 = Math.sqrt((heartArcRadius - heartNumHeight / 2.0) * (heartArcRadius - heartNumHeight / 2.0) + (heartNumWidth / 2.0 * heartNumWidth / 2.0));
                double c3 = Math.sqrt((heartArcRadius - heartEndHeight / 2.0) * (heartArcRadius - heartEndHeight / 2.0) + (heartEndWidth / 2.0 * heartEndWidth / 2.0));
                double c4 = Math.sqrt((heartArcRadius - heartEmptyHeight / 2.0) * (heartArcRadius - heartEmptyHeight / 2.0) + (heartEmptyWidth / 2.0 * heartEmptyWidth / 2.0));
                heartAngleEnd = Math.acos(((heartArcRadius - heartHeight / 2.0) * (heartArcRadius - heartHeight / 2.0) + c1 * c1 - (heartWidth / 2.0 * heartWidth / 2.0)) / (2 * (heartArcRadius - heartHeight / 2.0) * c1));
                heartAngleStep = Math.acos(((heartArcRadius - heartNumHeight / 2.0) * (heartArcRadius - heartNumHeight / 2.0) + c2 * c2 - (heartNumWidth / 2.0 * heartNumWidth / 2.0)) / (2 * (heartArcRadius - heartNumHeight / 2.0) * c2));
                heartAngleEndStep = Math.acos(((heartArcRadius - heartEndHeight / 2.0) * (heartArcRadius - heartEndHeight / 2.0) + c3 * c3 - (heartEndWidth / 2.0 * heartEndWidth / 2.0)) / (2 * (heartArcRadius - heartEndHeight / 2.0) * c3));
                heartAngleEndAlt = Math.acos(((heartArcRadius - heartEmptyHeight / 2.0) * (heartArcRadius - heartEmptyHeight / 2.0) + c4 * c4 - (heartEmptyWidth / 2.0 * heartEmptyWidth / 2.0)) / (2 * (heartArcRadius - heartEmptyHeight / 2.0) * c4));
            } else {
                // For other types the glyph is turned a further 180 degrees so it stands outward,
                // putting its mid-height at r + h/2 and making each half angle a little smaller
                // than for type 0. The half angles are then negated so digitAngle decreases as
                // draw advances and walks the arc counter-clockwise. On the lower part of the
                // dial, where the flip makes digits upright, they therefore run left to right.
                heartArcOffset = 180;
                double c1 = Math.sqrt((heartArcRadius + heartHeight / 2.0) * (heartArcRadius + heartHeight / 2.0) + (heartWidth / 2.0 * heartWidth / 2.0));
                double c2 = Math.sqrt((heartArcRadius + heartNumHeight / 2.0) * (heartArcRadius + heartNumHeight / 2.0) + (heartNumWidth / 2.0 * heartNumWidth / 2.0));
                double c3 = Math.sqrt((heartArcRadius + heartEndHeight / 2.0) * (heartArcRadius + heartEndHeight / 2.0) + (heartEndWidth / 2.0 * heartEndWidth / 2.0));
                double c4 = Math.sqrt((heartArcRadius + heartEmptyHeight / 2.0) * (heartArcRadius + heartEmptyHeight / 2.0) + (heartEmptyWidth / 2.0 * heartEmptyWidth / 2.0));
                heartAngleEnd = Math.acos(((heartArcRadius + heartHeight / 2.0) * (heartArcRadius + heartHeight / 2.0) + c1 * c1 - (heartWidth / 2.0 * heartWidth / 2.0)) / (2 * (heartArcRadius + heartHeight / 2.0) * c1));
                heartAngleStep = Math.acos(((heartArcRadius + heartNumHeight / 2.0) * (heartArcRadius + heartNumHeight / 2.0) + c2 * c2 - (heartNumWidth / 2.0 * heartNumWidth / 2.0)) / (2 * (heartArcRadius + heartNumHeight / 2.0) * c2));
                heartAngleEndStep = Math.acos(((heartArcRadius + heartEndHeight / 2.0) * (heartArcRadius + heartEndHeight / 2.0) + c3 * c3 - (heartEndWidth / 2.0 * heartEndWidth / 2.0)) / (2 * (heartArcRadius + heartEndHeight / 2.0) * c3));
                heartAngleEndAlt = Math.acos(((heartArcRadius + heartEmptyHeight / 2.0) * (heartArcRadius + heartEmptyHeight / 2.0) + c4 * c4 - (heartEmptyWidth / 2.0 * heartEmptyWidth / 2.0)) / (2 * (heartArcRadius + heartEmptyHeight / 2.0) * c4));
                heartAngleEnd = -heartAngleEnd;
                heartAngleStep = -heartAngleStep;
                heartAngleEndStep = -heartAngleEndStep;
                heartAngleEndAlt = -heartAngleEndAlt;
            }
        }

        //位图加载
        if (Integer.parseInt(WatchConfView.dialConf.getShow_pressure()) == 1) {
            pressureBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getPressure_src());
            if (pressureBitmap == null) {
                pressureBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getPressure_src());
            }

            pressureNumBitmap = AssetImages.getAssetBitmap(this.context,WatchConfView.language + File.separator + WatchConfView.dialConf.getPressure_num_src());
            if (pressureNumBitmap == null) {
                pressureNumBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getPressure_num_src());
            }
            //尺寸获取
            if (pressureNumBitmap != null) {
                pressureNumWidth = pressureNumBitmap.getWidth() / 10;
                pressureNumHeight = pressureNumBitmap.getHeight();
            }
            //位图加载
            pressureEmptyBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getPressure_empty_src());
            if (pressureEmptyBitmap == null) {
                pressureEmptyBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getPressure_empty_src());
            }
            //位图尺寸获取
            if (pressureEmptyBitmap != null) {
                pressureEmptyWidth = pressureEmptyBitmap.getWidth();
                pressureEmptyHeight = pressureEmptyBitmap.getHeight();
            }
            pressureSpltBitmap = AssetImages.getAssetBitmap(this.context,WatchConfView.language + File.separator + WatchConfView.dialConf.getPressure_splt_src());
            if (pressureSpltBitmap == null) {
                pressureSpltBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getPressure_splt_src());
            }
            if (pressureSpltBitmap != null) {
                pressureSpltWidth = pressureSpltBitmap.getWidth();
                pressureSpltHeight = pressureSpltBitmap.getHeight();
            }
            // pressure_num_type decides which arc fields get filled. Type 1 puts the low value,
            // separator and high value on one arc and fills the unsuffixed fields. Any other type
            // gives each value its own arc and fills the 2 and 3 sets. draw tests the same flags,
            // so it reads only the set prepared here.
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_pressure_arc_show()) != 0) {

                if(Integer.parseInt(WatchConfView.dialConf.getPressure_num_type())==1){
                    int pressureNumX = Integer.parseInt(WatchConfView.dialConf.getPressure_num_x());
                    int pressureNumY = Integer.parseInt(WatchConfView.dialConf.getPressure_num_y());
                    pressureArcCenterX = Integer.parseInt(WatchConfView.dialConf.getPressure_arc_center_x());
                    pressureArcCenterY = Integer.parseInt(WatchConfView.dialConf.getPressure_arc_center_y());
                    pressureArcRadius = Math.sqrt((pressureNumX - pressureArcCenterX) * (pressureNumX - pressureArcCenterX) +
                            (pressureNumY - pressureArcCenterY) * (pressureNumY - pressureArcCenterY));
                    pressureArcStart = Math.acos((pressureNumX - pressureArcCenterX) / pressureArcRadius);
                    if (pressureNumY > pressureArcCenterY) {
                        pressureArcStart = Math.PI * 2 - pressureArcStart;
                    }
                    pressureArcStart = Math.PI / 2 - pressureArcStart;
                    if (pressureArcStart < 0) {
                        pressureArcStart = pressureArcStart + Math.PI * 2;
                    }
                    if (Integer.parseInt(WatchConfView.dialConf.getPressure_arc_type()) == 0) {
                        pressureArcOffset = 0;
                        // Here pressureAngleEnd is the half angle of the separator image,
                        // pressureAngleEndStep that of the placeholder image, and
                        // pressureAngleStep that of one digit cell. draw sums them in exactly
                        // these roles.
                        double c1 = Math.sqrt((pressureArcRadius - pressureSpltHeight / 2.0) * (pressureArcRadius - pressureSpltHeight / 2.0) + (pressureSpltWidth / 2.0 * pressureSpltWidth / 2.0));
                        double c2 = Math.sqrt((pressureArcRadius - pressureNumHeight / 2.0) * (pressureArcRadius - pressureNumHeight / 2.0) + (pressureNumWidth / 2.0 * pressureNumWidth / 2.0));
                        double c3 = Math.sqrt((pressureArcRadius - pressureEmptyHeight / 2.0) * (pressureArcRadius - pressureEmptyHeight / 2.0) + (pressureEmptyWidth / 2.0 * pressureEmptyWidth / 2.0));
                        pressureAngleEnd = Math.acos(((pressureArcRadius - pressureSpltHeight / 2.0) * (pressureArcRadius - pressureSpltHeight / 2.0) + c1 * c1 - (pressureSpltWidth / 2.0 * pressureSpltWidth / 2.0)) / (2 * (pressureArcRadius - pressureSpltHeight / 2.0) * c1));
                        pressureAngleStep = Math.acos(((pressureArcRadius - pressureNumHeight / 2.0) * (pressureArcRadius - pressureNumHeight / 2.0) + c2 * c2 - (pressureNumWidth / 2.0 * pressureNumWidth / 2.0)) / (2 * (pressureArcRadius - pressureNumHeight / 2.0) * c2));
                        pressureAngleEndStep = Math.acos(((pressureArcRadius - pressureEmptyHeight / 2.0) * (pressureArcRadius - pressureEmptyHeight / 2.0) + c3 * c3 - (pressureEmptyWidth / 2.0 * pressureEmptyWidth / 2.0)) / (2 * (pressureArcRadius - pressureEmptyHeight / 2.0) * c3));

                    } else {
                        pressureArcOffset = 180;
                        double c1 = Math.sqrt((pressureArcRadius + pressureSpltHeight / 2.0) * (pressureArcRadius + pressureSpltHeight / 2.0) + (pressureSpltWidth / 2.0 * pressureSpltWidth / 2.0));
                        double c2 = Math.sqrt((pressureArcRadius + pressureNumHeight / 2.0) * (pressureArcRadius + pressureNumHeight / 2.0) + (pressureNumWidth / 2.0 * pressureNumWidth / 2.0));
                        double c3 = Math.sqrt((pressureArcRadius + pressureEmptyHeight / 2.0) * (pressureArcRadius + pressureEmptyHeight / 2.0) + (pressureEmptyWidth / 2.0 * pressureEmptyWidth / 2.0));
                        pressureAngleEnd = Math.acos(((pressureArcRadius + pressureSpltHeight / 2.0) * (pressureArcRadius + pressureSpltHeight / 2.0) + c1 * c1 - (pressureSpltWidth / 2.0 * pressureSpltWidth / 2.0)) / (2 * (pressureArcRadius + pressureSpltHeight / 2.0) * c1));
                        pressureAngleStep = Math.acos(((pressureArcRadius + pressureNumHeight / 2.0) * (pressureArcRadius + pressureNumHeight / 2.0) + c2 * c2 - (pressureNumWidth / 2.0 * pressureNumWidth / 2.0)) / (2 * (pressureArcRadius + pressureNumHeight / 2.0) * c2));
                        pressureAngleEndStep = Math.acos(((pressureArcRadius + pressureEmptyHeight / 2.0) * (pressureArcRadius + pressureEmptyHeight / 2.0) + c3 * c3 - (pressureEmptyWidth / 2.0 * pressureEmptyWidth / 2.0)) / (2 * (pressureArcRadius + pressureEmptyHeight / 2.0) * c3));
                        pressureAngleEnd = -pressureAngleEnd;
                        pressureAngleStep = -pressureAngleStep;
                        pressureAngleEndStep = -pressureAngleEndStep;
                    }

                }else{
                    // The first arc is anchored at pressure_num_x/y and carries the high value in
                    // draw. Only the digit and placeholder half angles are needed, because no
                    // separator sits on these arcs.
                    int pressureNumX2 = Integer.parseInt(WatchConfView.dialConf.getPressure_num_x());
                    int pressureNumY2 = Integer.parseInt(WatchConfView.dialConf.getPressure_num_y());
                    pressureArcCenterX2 = Integer.parseInt(WatchConfView.dialConf.getPressure_arc_center_x());
                    pressureArcCenterY2 = Integer.parseInt(WatchConfView.dialConf.getPressure_arc_center_y());
                    pressureArcRadius2 = Math.sqrt((pressureNumX2 - pressureArcCenterX2) * (pressureNumX2 - pressureArcCenterX2) +
                            (pressureNumY2 - pressureArcCenterY2) * (pressureNumY2 - pressureArcCenterY2));
                    pressureArcStart2 = Math.acos((pressureNumX2 - pressureArcCenterX2) / pressureArcRadius2);
                    if (pressureNumY2 > pressureArcCenterY2) {
                        pressureArcStart2 = Math.PI * 2 - pressureArcStart2;
                    }
                    pressureArcStart2 = Math.PI / 2 - pressureArcStart2;
                    if (pressureArcStart2 < 0) {
                        pressureArcStart2 = pressureArcStart2 + Math.PI * 2;
                    }
                    if (Integer.parseInt(WatchConfView.dialConf.getPressure_arc_type()) == 0) {
                        pressureArcOffset2 = 0;
                        double c2 = Math.sqrt((pressureArcRadius2 - pressureNumHeight / 2.0) * (pressureArcRadius2 - pressureNumHeight / 2.0) + (pressureNumWidth / 2.0 * pressureNumWidth / 2.0));
                        double c3 = Math.sqrt((pressureArcRadius2 - pressureEmptyHeight / 2.0) * (pressureArcRadius2 - pressureEmptyHeight / 2.0) + (pressureEmptyWidth / 2.0 * pressureEmptyWidth / 2.0));
                        pressureAngleStep2 = Math.acos(((pressureArcRadius2 - pressureNumHeight / 2.0) * (pressureArcRadius2 - pressureNumHeight / 2.0) + c2 * c2 - (pressureNumWidth / 2.0 * pressureNumWidth / 2.0)) / (2 * (pressureArcRadius2 - pressureNumHeight / 2.0) * c2));
                        pressureAngleEnd2 = Math.acos(((pressureArcRadius2 - pressureEmptyHeight / 2.0) * (pressureArcRadius2 - pressureEmptyHeight / 2.0) + c3 * c3 - (pressureEmptyWidth / 2.0 * pressureEmptyWidth / 2.0)) / (2 * (pressureArcRadius2 - pressureEmptyHeight / 2.0) * c3));

                    } else {
                        pressureArcOffset2 = 180;
                        double c2 = Math.sqrt((pressureArcRadius2 + pressureNumHeight / 2.0) * (pressureArcRadius2 + pressureNumHeight / 2.0) + (pressureNumWidth / 2.0 * pressureNumWidth / 2.0));
                        double c3 = Math.sqrt((pressureArcRadius2 + pressureEmptyHeight / 2.0) * (pressureArcRadius2 + pressureEmptyHeight / 2.0) + (pressureEmptyWidth / 2.0 * pressureEmptyWidth / 2.0));
                        pressureAngleStep2 = Math.acos(((pressureArcRadius2 + pressureNumHeight / 2.0) * (pressureArcRadius2 + pressureNumHeight / 2.0) + c2 * c2 - (pressureNumWidth / 2.0 * pressureNumWidth / 2.0)) / (2 * (pressureArcRadius2 + pressureNumHeight / 2.0) * c2));
                        pressureAngleEnd2 = Math.acos(((pressureArcRadius2 + pressureEmptyHeight / 2.0) * (pressureArcRadius2 + pressureEmptyHeight / 2.0) + c3 * c3 - (pressureEmptyWidth / 2.0 * pressureEmptyWidth / 2.0)) / (2 * (pressureArcRadius2 + pressureEmptyHeight / 2.0) * c3));
                        pressureAngleStep2 = -pressureAngleStep2;
                        pressureAngleEnd2 = -pressureAngleEnd2;
                    }
                    // The second arc shares the configured center but is anchored at
                    // pressure_num_x_2/y_2. Its radius and start angle can therefore differ from
                    // the first, and the low value can sit on a concentric arc of its own.
                    int pressureNumX3 = Integer.parseInt(WatchConfView.dialConf.getPressure_num_x_2());
                    int pressureNumY3 = Integer.parseInt(WatchConfView.dialConf.getPressure_num_y_2());
                    pressureArcCenterX3 = Integer.parseInt(WatchConfView.dialConf.getPressure_arc_center_x());
                    pressureArcCenterY3 = Integer.parseInt(WatchConfView.dialConf.getPressure_arc_center_y());
                    pressureArcRadius3 = Math.sqrt((pressureNumX3 - pressureArcCenterX3) * (pressureNumX3 - pressureArcCenterX3) +
                            (pressureNumY3 - pressureArcCenterY3) * (pressureNumY3 - pressureArcCenterY3));
                    pressureArcStart3 = Math.acos((pressureNumX3 - pressureArcCenterX3) / pressureArcRadius3);
                    if (pressureNumY3 > pressureArcCenterY3) {
                        pressureArcStart3 = Math.PI * 2 - pressureArcStart3;
                    }
                    pressureArcStart3 = Math.PI / 2 - pressureArcStart3;
                    if (pressureArcStart3 < 0) {
                        pressureArcStart3 = pressureArcStart3 + Math.PI * 2;
                    }
                    if (Integer.parseInt(WatchConfView.dialConf.getPressure_arc_type()) == 0) {
                        pressureArcOffset3 = 0;
                        double c2 = Math.sqrt((pressureArcRadius3 - pressureNumHeight / 2.0) * (pressureArcRadius3 - pressureNumHeight / 2.0) + (pressureNumWidth / 2.0 * pressureNumWidth / 2.0));
                        double c3 = Math.sqrt((pressureArcRadius3 - pressureEmptyHeight / 2.0) * (pressureArcRadius3 - pressureEmptyHeight / 2.0) + (pressureEmptyWidth / 2.0 * pressureEmptyWidth / 2.0));
                        pressureAngleStep3 = Math.acos(((pressureArcRadius3 - pressureNumHeight / 2.0) * (pressureArcRadius3 - pressureNumHeight / 2.0) + c2 * c2 - (pressureNumWidth / 2.0 * pressureNumWidth / 2.0)) / (2 * (pressureArcRadius3 - pressureNumHeight / 2.0) * c2));
                        pressureAngleEnd3 = Math.acos(((pressureArcRadius3 - pressureEmptyHeight / 2.0) * (pressureArcRadius3 - pressureEmptyHeight / 2.0) + c3 * c3 - (pressureEmptyWidth / 2.0 * pressureEmptyWidth / 2.0)) / (2 * (pressureArcRadius3 - pressureEmptyHeight / 2.0) * c3));

                    } else {
                        pressureArcOffset3 = 180;
                        double c2 = Math.sqrt((pressureArcRadius3 + pressureNumHeight / 2.0) * (pressureArcRadius3 + pressureNumHeight / 2.0) + (pressureNumWidth / 2.0 * pressureNumWidth / 2.0));
                        double c3 = Math.sqrt((pressureArcRadius3 + pressureEmptyHeight / 2.0) * (pressureArcRadius3 + pressureEmptyHeight / 2.0) + (pressureEmptyWidth / 2.0 * pressureEmptyWidth / 2.0));
                        pressureAngleStep3 = Math.acos(((pressureArcRadius3 + pressureNumHeight / 2.0) * (pressureArcRadius3 + pressureNumHeight / 2.0) + c2 * c2 - (pressureNumWidth / 2.0 * pressureNumWidth / 2.0)) / (2 * (pressureArcRadius3 + pressureNumHeight / 2.0) * c2));
                        pressureAngleEnd3 = Math.acos(((pressureArcRadius3 + pressureEmptyHeight / 2.0) * (pressureArcRadius3 + pressureEmptyHeight / 2.0) + c3 * c3 - (pressureEmptyWidth / 2.0 * pressureEmptyWidth / 2.0)) / (2 * (pressureArcRadius3 + pressureEmptyHeight / 2.0) * c3));
                        pressureAngleStep3 = -pressureAngleStep3;
                        pressureAngleEnd3 = -pressureAngleEnd3;
                    }
                }
            }
        }
        //位图加载
        if (Integer.parseInt(WatchConfView.dialConf.getShow_oxygen()) == 1) {
            oxygenBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getOxygen_src());
            if (oxygenBitmap == null) {
                oxygenBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getOxygen_src());
            }

            oxygenNumBitmap = AssetImages.getAssetBitmap(this.context,WatchConfView.language + File.separator + WatchConfView.dialConf.getOxygen_num_src());
            if (oxygenNumBitmap == null) {
                oxygenNumBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getOxygen_num_src());
            }
            //尺寸获取
            if (oxygenNumBitmap != null) {
                oxygenNumWidth = oxygenNumBitmap.getWidth() / 10;
                oxygenNumHeight = oxygenNumBitmap.getHeight();
            }
            //位图加载
            oxygenEmptyBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getOxygen_empty_src());
            if (oxygenEmptyBitmap == null) {
                oxygenEmptyBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getOxygen_empty_src());
            }
            //位图尺寸获取
            if (oxygenEmptyBitmap != null) {
                oxygenEmptyWidth = oxygenEmptyBitmap.getWidth();
                oxygenEmptyHeight = oxygenEmptyBitmap.getHeight();
            }
            oxygenEndBitmap = AssetImages.getAssetBitmap(this.context,WatchConfView.language + File.separator + WatchConfView.dialConf.getOxygen_end_src());
            if (oxygenEndBitmap == null) {
                oxygenEndBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getOxygen_end_src());
            }
            if (oxygenEndBitmap != null) {
                oxygenEndWidth = oxygenEndBitmap.getWidth();
                oxygenEndHeight = oxygenEndBitmap.getHeight();
            }
            //弧线计算
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_oxygen_arc_show())!=0) {
                int oxygenNumX = Integer.parseInt(WatchConfView.dialConf.getOxygen_num_x());
                int oxygenNumY = Integer.parseInt(WatchConfView.dialConf.getOxygen_num_y());
                oxygenArcCenterX = Integer.parseInt(WatchConfView.dialConf.getOxygen_arc_center_x());
                oxygenArcCenterY = Integer.parseInt(WatchConfView.dialConf.getOxygen_arc_center_y());
                oxygenArcRadius = Math.sqrt((oxygenNumX - oxygenArcCenterX) * (oxygenNumX - oxygenArcCenterX) +
                        (oxygenNumY - oxygenArcCenterY) * (oxygenNumY - oxygenArcCenterY));
                oxygenArcStart = Math.acos((oxygenNumX - oxygenArcCenterX) / oxygenArcRadius);
                if (oxygenNumY > oxygenArcCenterY) {
                    oxygenArcStart = Math.PI * 2 - oxygenArcStart;
                }
                oxygenArcStart = Math.PI / 2 - oxygenArcStart;
                if (oxygenArcStart < 0) {
                    oxygenArcStart = oxygenArcStart + Math.PI * 2;
                }
                if (Integer.parseInt(WatchConfView.dialConf.getOxygen_arc_type()) == 0) {
                    oxygenArcOffset = 0;
                    // For oxygen, oxygenAngleEnd measures the placeholder image, oxygenAngleStep
                    // one digit cell, and oxygenAngleEndStep the trailing image drawn after the
                    // number.
                    double c1 = Math.sqrt((oxygenArcRadius - oxygenEmptyHeight / 2.0) * (oxygenArcRadius - oxygenEmptyHeight / 2.0) + (oxygenEmptyWidth / 2.0 * oxygenEmptyWidth / 2.0));
                    double c2 = Math.sqrt((oxygenArcRadius - oxygenNumHeight / 2.0) * (oxygenArcRadius - oxygenNumHeight / 2.0) + (oxygenNumWidth / 2.0 * oxygenNumWidth / 2.0));
                    double c3 = Math.sqrt((oxygenArcRadius - oxygenEndHeight / 2.0) * (oxygenArcRadius - oxygenEndHeight / 2.0) + (oxygenEndWidth / 2.0 * oxygenEndWidth / 2.0));
                    oxygenAngleEnd = Math.acos(((oxygenArcRadius - oxygenEmptyHeight / 2.0) * (oxygenArcRadius - oxygenEmptyHeight / 2.0) + c1 * c1 - (oxygenEmptyWidth / 2.0 * oxygenEmptyWidth / 2.0)) / (2 * (oxygenArcRadius - oxygenEmptyHeight / 2.0) * c1));
                    oxygenAngleStep = Math.acos(((oxygenArcRadius - oxygenNumHeight / 2.0) * (oxygenArcRadius - oxygenNumHeight / 2.0) + c2 * c2 - (oxygenNumWidth / 2.0 * oxygenNumWidth / 2.0)) / (2 * (oxygenArcRadius - oxygenNumHeight / 2.0) * c2));
                    oxygenAngleEndStep = Math.acos(((oxygenArcRadius - oxygenEndHeight / 2.0) * (oxygenArcRadius - oxygenEndHeight / 2.0) + c3 * c3 - (oxygenEndWidth / 2.0 * oxygenEndWidth / 2.0)) / (2 * (oxygenArcRadius - oxygenEndHeight / 2.0) * c3));

                } else {
                    oxygenArcOffset = 180;
                    double c1 = Math.sqrt((oxygenArcRadius + oxygenEmptyHeight / 2.0) * (oxygenArcRadius + oxygenEmptyHeight / 2.0) + (oxygenEmptyWidth / 2.0 * oxygenEmptyWidth / 2.0));
                    double c2 = Math.sqrt((oxygenArcRadius + oxygenNumHeight / 2.0) * (oxygenArcRadius + oxygenNumHeight / 2.0) + (oxygenNumWidth / 2.0 * oxygenNumWidth / 2.0));
                    double c3 = Math.sqrt((oxygenArcRadius + oxygenEndHeight / 2.0) * (oxygenArcRadius + oxygenEndHeight / 2.0) + (oxygenEndWidth / 2.0 * oxygenEndWidth / 2.0));
                    oxygenAngleEnd = Math.acos(((oxygenArcRadius + oxygenEmptyHeight / 2.0) * (oxygenArcRadius + oxygenEmptyHeight / 2.0) + c1 * c1 - (oxygenEmptyWidth / 2.0 * oxygenEmptyWidth / 2.0)) / (2 * (oxygenArcRadius + oxygenEmptyHeight / 2.0) * c1));
                    oxygenAngleStep = Math.acos(((oxygenArcRadius + oxygenNumHeight / 2.0) * (oxygenArcRadius + oxygenNumHeight / 2.0) + c2 * c2 - (oxygenNumWidth / 2.0 * oxygenNumWidth / 2.0)) / (2 * (oxygenArcRadius + oxygenNumHeight / 2.0) * c2));
                    oxygenAngleEndStep = Math.acos(((oxygenArcRadius + oxygenEndHeight / 2.0) * (oxygenArcRadius + oxygenEndHeight / 2.0) + c3 * c3 - (oxygenEndWidth / 2.0 * oxygenEndWidth / 2.0)) / (2 * (oxygenArcRadius + oxygenEndHeight / 2.0) * c3));
                    oxygenAngleEnd = -oxygenAngleEnd;
                    oxygenAngleStep = -oxygenAngleStep;
                    oxygenAngleEndStep = -oxygenAngleEndStep;
                }
            }
        }
    }

    /**
     * Draws one heart-rate digit with its top-left at (x, y), rotated by digitAngle degrees about
     * that same corner. At 180 the glyph extends left and up from the point; at 90 it extends down
     * and left. The cell is cut from the strip by digit value. Only the flat heart layouts call
     * this.
     */
    private void drawHeartDigit(Canvas canvas,int x,int y, Paint p, int digitAngle, char digit){
        if(heartNumBitmap == null)return;
        // A character whose offset from '0' is 10 or more draws nothing, but the caller still
        // advances its position by one cell.
        int num = digit - '0';
        if(num < 10){
            // The cell width recomputed here equals heartNumWidth, the amount callers advance by,
            // so neighbouring digits butt together with no gap.
            int digitPicW = heartNumBitmap.getWidth() / 10;
            int digitPicH = heartNumBitmap.getHeight();
            int digitPicX = digitPicW * num;
            int digitPicY = 0;
            // Rotating about the digit's corner and then rotating back by the same angle about the
            // same point restores the canvas matrix. Without the second call, every later draw in
            // the frame would inherit the turn.
            canvas.rotate(digitAngle, (float)(x), (float)(y));
            canvas.drawBitmap(heartNumBitmap,new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH),
                    new Rect(x, y, x + digitPicW, y + digitPicH), p);
            canvas.rotate(-digitAngle, (float)(x), (float)(y));
        }
    }
    /**
     * Renders pressure, then oxygen, then heart, so heart images paint over the others where they
     * overlap. Every layout flag is parsed again from dialConf on each call. The readings come
     * from the last loadHeartRate call, and nothing is kept between calls apart from the
     * constructor's geometry and bitmaps.
     */
    public void draw(Canvas canvas, Paint p) {
        // digitAngle, drawX and drawY are shared by all three sections. The drawX and drawY left
        // by the pressure section are where the oxygen arc layout draws its icon.
        double digitAngle = 0;
        int drawX = 0;
        int drawY = 0;
        //高压低压绘制
        if (Integer.parseInt(WatchConfView.dialConf.getShow_pressure()) == 1) {
            // pressure_num_type 1 lays out low value, separator and high value as one run; any
            // other value places the high and low values at two separate configured positions.
            if (Integer.parseInt(WatchConfView.dialConf.getPressure_num_type()) == 1) {
                // Flat layout: the icon sits at pressure_x/y and the run starts from
                // pressure_num_x/y.
                if (Integer.parseInt(WatchConfView.dialConf.getOpen_pressure_arc_show()) == 0) {
                    int pressureX = Integer.parseInt(WatchConfView.dialConf.getPressure_x());
                    int pressureY = Integer.parseInt(WatchConfView.dialConf.getPressure_y());
                    //位图绘制
                    if (pressureBitmap != null) {
                        canvas.drawBitmap(pressureBitmap, pressureX, pressureY, p);
                    }
                    // A reading of 0 is replaced by default text and marks the placeholder case.
                    // If either value is 0, both are shown as placeholders. When
                    // pressureEmptyBitmap is missing, the default text 82 and 120 is drawn as real
                    // digits instead.
                    String lowStr = Integer.toString(pressureLow);
                    boolean defaultPressure = false;
                    if (lowStr.equals("0")) {
                        lowStr = "82";
                        defaultPressure = true;
                    }
                    String highStr = Integer.toString(pressureHigh);
                    if (highStr.equals("0")) {
                        highStr = "120";
                        defaultPressure = true;
                    }
                    drawX = Integer.parseInt(WatchConfView.dialConf.getPressure_num_x());
                    drawY = Integer.parseInt(WatchConfView.dialConf.getPressure_num_y());
                    // show_type sets how the run aligns with pressure_num_x: 0 starts there, 1
                    // ends there by shifting left by the full width, and 2 centers on it by
                    // shifting half. The placeholder run is two placeholder images plus the
                    // separator when present. With 30- and 10-pixel images and show_type 2, drawX
                    // moves left by (30 + 30 + 10) / 2 = 35.
                    if (defaultPressure && pressureEmptyBitmap != null) {
                        if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) != 0) {
                            if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 1) {
                                if (pressureSpltBitmap != null)
                                    drawX -= pressureEmptyBitmap.getWidth() + pressureEmptyBitmap.getWidth() + pressureSpltBitmap.getWidth();
                                else
                                    drawX -= pressureEmptyBitmap.getWidth() + pressureEmptyBitmap.getWidth();
                            } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 2) {
                                if (pressureSpltBitmap != null)
                                    drawX -= (pressureEmptyBitmap.getWidth() + pressureEmptyBitmap.getWidth() + pressureSpltBitmap.getWidth()) / 2;
                                else
                                    drawX -= (pressureEmptyBitmap.getWidth() + pressureEmptyBitmap.getWidth()) / 2;
                            }
                        }
                        // Placeholder, separator and placeholder are drawn left to right, each
                        // advancing drawX by its own width.
                        canvas.drawBitmap(pressureEmptyBitmap, drawX, drawY, p);
                        drawX += pressureEmptyBitmap.getWidth();
                        if (pressureSpltBitmap != null) {
                            canvas.drawBitmap(pressureSpltBitmap, drawX, drawY, p);
                            drawX += pressureSpltBitmap.getWidth();
                        }
                        canvas.drawBitmap(pressureEmptyBitmap, drawX, drawY, p);
                        drawX += pressureEmptyBitmap.getWidth();
                    } else {
                        // The width here is both digit strings plus the separator. With 20-pixel
                        // digits, low 80, high 120 and a 10-pixel separator, the run is 2·20 +
                        // 3·20 + 10 = 110 pixels. show_type 1 shifts by 110 and show_type 2 by 55,
                        // and integer division truncates an odd total.
                        if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) != 0) {
                            if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 1) {
                                if (pressureSpltBitmap != null)
                                    drawX -= (((lowStr.length() * pressureNumWidth) + (highStr.length() * pressureNumWidth) + pressureSpltBitmap.getWidth()));
                                else
                                    drawX -= (((lowStr.length() * pressureNumWidth) + (highStr.length() * pressureNumWidth)));
                            } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 2) {
                                if (pressureSpltBitmap != null)
                                    drawX -= (((lowStr.length() * pressureNumWidth) + (highStr.length() * pressureNumWidth) + pressureSpltBitmap.getWidth()) / 2);
                                else
                                    drawX -= (((lowStr.length() * pressureNumWidth) + (highStr.length() * pressureNumWidth))) / 2;
                            }
                        }
                        //高压低压数字图片绘制
                        if (pressureNumBitmap != null) {
                            // Each character picks its strip cell as digit value times cell width:
                            // '7' with 20-pixel cells copies source x 140 to 160, one to one, into
                            // the destination at drawX.
                            for (int i = 0; i < lowStr.length(); i++) {
                                int digitPicW = pressureNumWidth;
                                int digitPicH = pressureNumHeight;
                                int digitPicX = digitPicW * (lowStr.charAt(i) - '0');
                                int digitPicY = 0;
                                canvas.drawBitmap(pressureNumBitmap, new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH), new Rect(drawX, drawY, drawX + pressureNumWidth, drawY + pressureNumHeight), p);
                                drawX += pressureNumWidth;
                            }
                        }
                        // The separator follows the low digits at the current drawX and pushes the
                        // high digits right by its width.
                        if (pressureSpltBitmap != null) {
                            canvas.drawBitmap(pressureSpltBitmap, drawX, drawY, p);
                            drawX += pressureSpltBitmap.getWidth();
                        }
                        if (pressureNumBitmap != null) {
                            for (int i = 0; i < highStr.length(); i++) {
                                int digitPicW = pressureNumWidth;
                                int digitPicH = pressureNumHeight;
                                int digitPicX = digitPicW * (highStr.charAt(i) - '0');
                                int digitPicY = 0;
                                canvas.drawBitmap(pressureNumBitmap, new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH), new Rect(drawX, drawY, drawX + pressureNumWidth, drawY + pressureNumHeight), p);
                                drawX += pressureNumWidth;
                            }
                        }
                    }
                } else {
                    // Arc layout: the icon is drawn at the canvas origin rather than pressure_x/y,
                    // and every glyph is placed by its angle on the arc prepared in the
                    // constructor.
                    if (pressureBitmap != null) {
                        canvas.drawBitmap(pressureBitmap, 0, 0, p);
                    }
                    String lowStr = Integer.toString(pressureLow);
                    boolean defaultPressure = false;
                    if (lowStr.equals("0")) {
                        lowStr = "82";
                        defaultPressure = true;
                    }
                    String highStr = Integer.toString(pressureHigh);
                    if (highStr.equals("0")) {
                        highStr = "120";
                        defaultPressure = true;
                    }
                    if (defaultPressure && pressureEmptyBitmap != null) {
                        // The placeholder arc run is two placeholders around the separator. The
                        // start moves back by the total half angles, doubled for show_type 1 so
                        // the run ends at pressureArcStart, or once for show_type 2 so the run
                        // centers on it. Half angles of 0.1 (placeholder) and 0.05 (separator)
                        // total 0.25, so show_type 2 runs from start − 0.25 to start + 0.25.
                        if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 0) {
                            digitAngle = pressureArcStart;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 1) {
                            digitAngle = pressureArcStart - 2 * (pressureAngleEnd + pressureAngleEndStep + pressureAngleEndStep);
                        } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 2) {
                            digitAngle = pressureArcStart - (pressureAngleEnd + pressureAngleEndStep + pressureAngleEndStep);
                        }
                        // Each glyph takes three moves: advance by its half angle to reach its
                        // center, draw, then advance another half angle to its trailing edge.
                        // Neighbours on the arc therefore meet at mid-height without overlapping.
                        digitAngle += pressureAngleEndStep;
                        // The arc point at clockwise angle θ is (cx + r·cos(π/2 − θ), cy −
                        // r·sin(π/2 − θ)), which equals (cx + r·sin θ, cy − r·cos θ). The canvas
                        // turns by θ in degrees plus the arc offset about that point, the image is
                        // drawn with its top edge centered there, and the inverse turn restores
                        // the matrix. At θ = π/2 on a type 0 arc the glyph turns 90 degrees and
                        // its bottom faces the center.
                        canvas.rotate((float) (digitAngle * 180 / Math.PI + pressureArcOffset), (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                        canvas.drawBitmap(pressureEmptyBitmap, (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle) - pressureEmptyWidth / 2.0), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)), p);
                        canvas.rotate(-(float) (digitAngle * 180 / Math.PI + pressureArcOffset), (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                        digitAngle += pressureAngleEndStep;
                        if (pressureSpltBitmap != null) {
                            digitAngle += pressureAngleEnd;
                            canvas.rotate((float) (digitAngle * 180 / Math.PI + pressureArcOffset), (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                            canvas.drawBitmap(pressureSpltBitmap, (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle) - pressureSpltWidth / 2.0), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)), p);
                            canvas.rotate(-(float) (digitAngle * 180 / Math.PI + pressureArcOffset), (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                            digitAngle += pressureAngleEnd;
                        }
                        digitAngle += pressureAngleEndStep;
                        canvas.rotate((float) (digitAngle * 180 / Math.PI + pressureArcOffset), (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                        canvas.drawBitmap(pressureEmptyBitmap, (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle) - pressureEmptyWidth / 2.0), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)), p);
                        canvas.rotate(-(float) (digitAngle * 180 / Math.PI + pressureArcOffset), (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                        digitAngle += pressureAngleEndStep;
                        // Both coordinates are reset to 0, so the oxygen arc layout, which reuses
                        // them, places its icon at the origin after this run.
                        drawX = 0;
                        drawY = 0;
                    } else {
                        if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 0) {
                            digitAngle = pressureArcStart;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 1) {
                            // For digits, the total half angle is the separator's plus one digit
                            // half angle per character of both values. With two low digits, three
                            // high digits, a digit half angle of 0.1 and a separator half angle of
                            // 0.05, show_type 1 starts 2·(0.05 + 0.5) = 1.1 rad before
                            // pressureArcStart.
                            digitAngle = pressureArcStart - (pressureAngleEnd + lowStr.length() * pressureAngleStep + highStr.length() * pressureAngleStep) * 2;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 2) {
                            digitAngle = pressureArcStart - (pressureAngleEnd + lowStr.length() * pressureAngleStep + highStr.length() * pressureAngleStep);
                        }
                        //高压低压数字图片绘制
                        for (int i = 0; i < lowStr.length(); i++) {
                            digitAngle += pressureAngleStep;
                            // drawX and drawY hold the digit's top-left before rotation. After the
                            // loops they keep the last digit's values, which the oxygen arc layout
                            // later uses.
                            drawX = (int) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle) - pressureNumWidth / 2.0);
                            drawY = (int) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle));
                            canvas.rotate((float) (digitAngle * 180 / Math.PI + pressureArcOffset), (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                            if (pressureNumBitmap != null) {
                                int digitPicW = pressureNumWidth;
                                int digitPicH = pressureNumHeight;
                                int digitPicX = digitPicW * (lowStr.charAt(i) - '0');
                                int digitPicY = 0;
                                canvas.drawBitmap(pressureNumBitmap, new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH), new Rect(drawX, drawY, drawX + pressureNumWidth, drawY + pressureNumHeight), p);
                            }
                            canvas.rotate(-(float) (digitAngle * 180 / Math.PI + pressureArcOffset), (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                            digitAngle += pressureAngleStep;
                        }

                        if (pressureSpltBitmap != null) {
                            digitAngle += pressureAngleEnd;
                            canvas.rotate((float) (digitAngle * 180 / Math.PI + pressureArcOffset), (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                            canvas.drawBitmap(pressureSpltBitmap, (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle) - pressureSpltWidth / 2.0), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)), p);
                            canvas.rotate(-(float) (digitAngle * 180 / Math.PI + pressureArcOffset), (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                            digitAngle += pressureAngleEnd;
                        }
                        for (int i = 0; i < highStr.length(); i++) {
                            digitAngle += pressureAngleStep;
                            drawX = (int) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle) - pressureNumWidth / 2.0);
                            drawY = (int) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle));
                            canvas.rotate((float) (digitAngle * 180 / Math.PI + pressureArcOffset), (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                            if (pressureNumBitmap != null) {
                                int digitPicW = pressureNumWidth;
                                int digitPicH = pressureNumHeight;
                                int digitPicX = digitPicW * (highStr.charAt(i) - '0');
                                int digitPicY = 0;
                                canvas.drawBitmap(pressureNumBitmap, new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH), new Rect(drawX, drawY, drawX + pressureNumWidth, drawY + pressureNumHeight), p);
                            }
                            canvas.rotate(-(float) (digitAngle * 180 / Math.PI + pressureArcOffset), (float) (pressureArcCenterX + pressureArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY - pressureArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                            digitAngle += pressureAngleStep;
                        }
                    }
                }
            } else {
                // Two-position flat layout: the high value goes at pressure_num_x/y and the low
                // value at pressure_num_x_2/y_2, each aligned on its own point, with no separator.
                if (Integer.parseInt(WatchConfView.dialConf.getOpen_pressure_arc_show()) == 0) {
                    int pressureX = Integer.parseInt(WatchConfView.dialConf.getPressure_x());
                    int pressureY = Integer.parseInt(WatchConfView.dialConf.getPressure_y());
                    //位图绘制
                    if (pressureBitmap != null) {
                        canvas.drawBitmap(pressureBitmap, pressureX, pressureY, p);
                    }
                    String lowStr = Integer.toString(pressureLow);
                    boolean defaultPressure = false;
                    if (lowStr.equals("0")) {
                        lowStr = "82";
                        defaultPressure = true;
                    }
                    String highStr = Integer.toString(pressureHigh);
                    if (highStr.equals("0")) {
                        highStr = "120";
                        defaultPressure = true;
                    }
                    // Each placeholder is aligned alone against its own point, so only one
                    // placeholder width is subtracted. For a 30-pixel image, show_type 1 shifts
                    // left by 30 and show_type 2 by 15.
                    if (defaultPressure && pressureEmptyBitmap != null) {
                        drawX = Integer.parseInt(WatchConfView.dialConf.getPressure_num_x());
                        drawY = Integer.parseInt(WatchConfView.dialConf.getPressure_num_y());
                        if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) != 0) {
                            if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 1) {
                                drawX -= pressureEmptyBitmap.getWidth();
                            } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 2) {
                                drawX -= pressureEmptyBitmap.getWidth() / 2;
                            }
                        }
                        canvas.drawBitmap(pressureEmptyBitmap, drawX, drawY, p);
                        drawX += pressureEmptyBitmap.getWidth();
                        // drawX and drawY are overwritten, so the second placeholder starts fresh
                        // from the second configured point and ignores where the first one ended.
                        drawX = Integer.parseInt(WatchConfView.dialConf.getPressure_num_x_2());
                        drawY = Integer.parseInt(WatchConfView.dialConf.getPressure_num_y_2());
                        if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) != 0) {
                            if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 1) {
                                drawX -= pressureEmptyBitmap.getWidth();
                            } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 2) {
                                drawX -= pressureEmptyBitmap.getWidth() / 2;
                            }
                        }
                        canvas.drawBitmap(pressureEmptyBitmap, drawX, drawY, p);
                        // drawX ends just past the second placeholder, which is where the oxygen
                        // arc layout will draw its icon.
                        drawX += pressureEmptyBitmap.getWidth();
                    } else {
                        // The high value comes first and is aligned on the first point by its own
                        // digit count only. For 120 with 20-pixel digits, show_type 2 shifts left
                        // by 30.
                        drawX = Integer.parseInt(WatchConfView.dialConf.getPressure_num_x());
                        drawY = Integer.parseInt(WatchConfView.dialConf.getPressure_num_y());
                        if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) != 0) {
                            if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 1) {
                                drawX -= (highStr.length() * pressureNumWidth);
                            } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 2) {
                                drawX -= ((highStr.length() * pressureNumWidth)) / 2;
                            }
                        }
                        //高压数字图片绘制
                        if (pressureNumBitmap != null) {
                            for (int i = 0; i < highStr.length(); i++) {
                                int digitPicW = pressureNumWidth;
                                int digitPicH = pressureNumHeight;
                                int digitPicX = digitPicW * (highStr.charAt(i) - '0');
                                int digitPicY = 0;
                                canvas.drawBitmap(pressureNumBitmap, new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH), new Rect(drawX, drawY, drawX + pressureNumWidth, drawY + pressureNumHeight), p);
                                drawX += pressureNumWidth;
                            }
                        }
                        // The low value restarts at the second point and is aligned by its own
                        // length, independent of the high value.
                        drawX = Integer.parseInt(WatchConfView.dialConf.getPressure_num_x_2());
                        drawY = Integer.parseInt(WatchConfView.dialConf.getPressure_num_y_2());
                        if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) != 0) {
                            if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 1) {
                                drawX -= (lowStr.length() * pressureNumWidth);
                            } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 2) {
                                drawX -= ((lowStr.length() * pressureNumWidth)) / 2;
                            }
                        }
                        //低压数字图片绘制
                        if (pressureNumBitmap != null) {
                            for (int i = 0; i < lowStr.length(); i++) {
                                int digitPicW = pressureNumWidth;
                                int digitPicH = pressureNumHeight;
                                int digitPicX = digitPicW * (lowStr.charAt(i) - '0');
                                int digitPicY = 0;
                                canvas.drawBitmap(pressureNumBitmap, new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH), new Rect(drawX, drawY, drawX + pressureNumWidth, drawY + pressureNumHeight), p);
                                drawX += pressureNumWidth;
                            }
                        }
                    }
                } else {
                    // Two-arc layout: the high value walks the arc anchored at the first point and
                    // the low value the arc anchored at the second, each with its own alignment.
                    // The icon again goes to the canvas origin.
                    if (pressureBitmap != null) {
                        canvas.drawBitmap(pressureBitmap, 0, 0, p);
                    }
                    String lowStr = Integer.toString(pressureLow);
                    boolean defaultPressure = false;
                    if (lowStr.equals("0")) {
                        lowStr = "82";
                        defaultPressure = true;
                    }
                    String highStr = Integer.toString(pressureHigh);
                    if (highStr.equals("0")) {
                        highStr = "120";
                        defaultPressure = true;
                    }
                    // Each arc gets one placeholder. show_type 1 starts two half angles back so
                    // the image ends at the anchor, and show_type 2 starts one half angle back so
                    // it centers there. The usual half step then puts the image's center in place.
                    if (defaultPressure && pressureEmptyBitmap != null) {
                        if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 0) {
                            digitAngle = pressureArcStart2;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 1) {
                            digitAngle = pressureArcStart2 - pressureAngleEnd2 * 2;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 2) {
                            digitAngle = pressureArcStart2 - pressureAngleEnd2;
                        }
                        digitAngle += pressureAngleEnd2;
                        canvas.rotate((float) (digitAngle * 180 / Math.PI + pressureArcOffset2), (float) (pressureArcCenterX2 + pressureArcRadius2 * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY2 - pressureArcRadius2 * Math.sin(Math.PI / 2 - digitAngle)));
                        canvas.drawBitmap(pressureEmptyBitmap, (float) (pressureArcCenterX2 + pressureArcRadius2 * Math.cos(Math.PI / 2 - digitAngle) - pressureEmptyWidth / 2.0), (float) (pressureArcCenterY2 - pressureArcRadius2 * Math.sin(Math.PI / 2 - digitAngle)), p);
                        canvas.rotate(-(float) (digitAngle * 180 / Math.PI + pressureArcOffset2), (float) (pressureArcCenterX2 + pressureArcRadius2 * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY2 - pressureArcRadius2 * Math.sin(Math.PI / 2 - digitAngle)));
                        digitAngle += pressureAngleEnd2;

                        // digitAngle restarts from the second arc's anchor, so nothing carried
                        // over from the first arc affects the low placeholder.
                        if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 0) {
                            digitAngle = pressureArcStart3;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 1) {
                            digitAngle = pressureArcStart3 - pressureAngleEnd3 * 2;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 2) {
                            digitAngle = pressureArcStart3 - pressureAngleEnd3;
                        }
                        digitAngle += pressureAngleEnd3;
                        canvas.rotate((float) (digitAngle * 180 / Math.PI + pressureArcOffset3), (float) (pressureArcCenterX3 + pressureArcRadius3 * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY3 - pressureArcRadius3 * Math.sin(Math.PI / 2 - digitAngle)));
                        canvas.drawBitmap(pressureEmptyBitmap, (float) (pressureArcCenterX3 + pressureArcRadius3 * Math.cos(Math.PI / 2 - digitAngle) - pressureEmptyWidth / 2.0), (float) (pressureArcCenterY3 - pressureArcRadius3 * Math.sin(Math.PI / 2 - digitAngle)), p);
                        canvas.rotate(-(float) (digitAngle * 180 / Math.PI + pressureArcOffset3), (float) (pressureArcCenterX3 + pressureArcRadius3 * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY3 - pressureArcRadius3 * Math.sin(Math.PI / 2 - digitAngle)));
                        digitAngle += pressureAngleEnd3;
                        drawX = 0;
                        drawY = 0;
                    } else {
                        // The high value's digits run on the first arc, and alignment counts only
                        // its own characters. Three digits with a half angle of 0.1 start 0.6 rad
                        // before the anchor for show_type 1 and 0.3 for show_type 2.
                        if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 0) {
                            digitAngle = pressureArcStart2;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 1) {
                            digitAngle = pressureArcStart2 - highStr.length() * pressureAngleStep2 * 2;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 2) {
                            digitAngle = pressureArcStart2 - highStr.length() * pressureAngleStep2;
                        }
                        //高压数字图片绘制
                        for (int i = 0; i < highStr.length(); i++) {
                            digitAngle += pressureAngleStep2;
                            drawX = (int) (pressureArcCenterX2 + pressureArcRadius2 * Math.cos(Math.PI / 2 - digitAngle) - pressureNumWidth / 2.0);
                            drawY = (int) (pressureArcCenterY2 - pressureArcRadius2 * Math.sin(Math.PI / 2 - digitAngle));
                            canvas.rotate((float) (digitAngle * 180 / Math.PI + pressureArcOffset2), (float) (pressureArcCenterX2 + pressureArcRadius2 * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY2 - pressureArcRadius2 * Math.sin(Math.PI / 2 - digitAngle)));
                            if (pressureNumBitmap != null) {
                                int digitPicW = pressureNumWidth;
                                int digitPicH = pressureNumHeight;
                                int digitPicX = digitPicW * (highStr.charAt(i) - '0');
                                int digitPicY = 0;
                                canvas.drawBitmap(pressureNumBitmap, new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH), new Rect(drawX, drawY, drawX + pressureNumWidth, drawY + pressureNumHeight), p);
                            }
                            canvas.rotate(-(float) (digitAngle * 180 / Math.PI + pressureArcOffset2), (float) (pressureArcCenterX2 + pressureArcRadius2 * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY2 - pressureArcRadius2 * Math.sin(Math.PI / 2 - digitAngle)));
                            digitAngle += pressureAngleStep2;
                        }

                        // The low value restarts from the second arc's anchor and uses that arc's
                        // own digit half angle, which differs from the first arc's when the radii
                        // differ.
                        if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 0) {
                            digitAngle = pressureArcStart3;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 1) {
                            digitAngle = pressureArcStart3 - lowStr.length() * pressureAngleStep3 * 2;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getPressure_show_type()) == 2) {
                            digitAngle = pressureArcStart3 - lowStr.length() * pressureAngleStep3;
                        }
                        //低压数字图片绘制
                        for (int i = 0; i < lowStr.length(); i++) {
                            digitAngle += pressureAngleStep3;
                            drawX = (int) (pressureArcCenterX3 + pressureArcRadius3 * Math.cos(Math.PI / 2 - digitAngle) - pressureNumWidth / 2.0);
                            drawY = (int) (pressureArcCenterY3 - pressureArcRadius3 * Math.sin(Math.PI / 2 - digitAngle));
                            canvas.rotate((float) (digitAngle * 180 / Math.PI + pressureArcOffset3), (float) (pressureArcCenterX3 + pressureArcRadius3 * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY3 - pressureArcRadius3 * Math.sin(Math.PI / 2 - digitAngle)));
                            if (pressureNumBitmap != null) {
                                int digitPicW = pressureNumWidth;
                                int digitPicH = pressureNumHeight;
                                int digitPicX = digitPicW * (lowStr.charAt(i) - '0');
                                int digitPicY = 0;
                                canvas.drawBitmap(pressureNumBitmap, new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH), new Rect(drawX, drawY, drawX + pressureNumWidth, drawY + pressureNumHeight), p);
                            }
                            canvas.rotate(-(float) (digitAngle * 180 / Math.PI + pressureArcOffset3), (float) (pressureArcCenterX3 + pressureArcRadius3 * Math.cos(Math.PI / 2 - digitAngle)), (float) (pressureArcCenterY3 - pressureArcRadius3 * Math.sin(Math.PI / 2 - digitAngle)));
                            digitAngle += pressureAngleStep3;
                        }
                    }
                }
            }
        }

        // Oxygen is drawn only when show_oxygen is exactly 1, whether or not pressure was drawn.
        if (Integer.parseInt(WatchConfView.dialConf.getShow_oxygen()) == 1) {
            //血氧绘制
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_oxygen_arc_show()) == 0) {
                // Flat layout: the icon sits at oxygen_x/y, and the value plus trailing image
                // start from oxygen_num_x/y.
                int oxygenX = Integer.parseInt(WatchConfView.dialConf.getOxygen_x());
                int oxygenY = Integer.parseInt(WatchConfView.dialConf.getOxygen_y());
                //位图绘制
                if (oxygenBitmap != null) {
                    canvas.drawBitmap(oxygenBitmap, oxygenX, oxygenY, p);
                }
                // A reading of 0 becomes the default text 90. That text is drawn as digits only
                // when the placeholder image is missing.
                String oxygenStr = Integer.toString(oxygenValue);
                boolean defaultOxygen = false;
                if (oxygenStr.equals("0")) {
                    oxygenStr = "90";
                    defaultOxygen = true;
                }
                drawX = Integer.parseInt(WatchConfView.dialConf.getOxygen_num_x());
                drawY = Integer.parseInt(WatchConfView.dialConf.getOxygen_num_y());
                // The placeholder run is one placeholder plus the trailing image when present.
                // show_type 1 ends the run at oxygen_num_x and show_type 2 centers it there. With
                // a 30-pixel placeholder and a 10-pixel trailing image, show_type 2 shifts left by
                // 20.
                if (defaultOxygen && oxygenEmptyBitmap != null) {
                    if (Integer.parseInt(WatchConfView.dialConf.getOxygen_show_type()) != 0) {
                        if (Integer.parseInt(WatchConfView.dialConf.getOxygen_show_type()) == 1) {
                            if (oxygenEndBitmap != null)
                                drawX -= oxygenEmptyBitmap.getWidth() + oxygenEndBitmap.getWidth();
                            else
                                drawX -= oxygenEmptyBitmap.getWidth();
                        } else if (Integer.parseInt(WatchConfView.dialConf.getOxygen_show_type()) == 2) {
                            if (oxygenEndBitmap != null)
                                drawX -= (oxygenEmptyBitmap.getWidth() + oxygenEndBitmap.getWidth()) / 2;
                            else
                                drawX -= oxygenEmptyBitmap.getWidth() / 2;
                        }
                    }
                    canvas.drawBitmap(oxygenEmptyBitmap, drawX, drawY, p);
                    drawX += oxygenEmptyBitmap.getWidth();
                    if (oxygenEndBitmap != null) {
                        canvas.drawBitmap(oxygenEndBitmap, drawX, drawY, p);
                        drawX += oxygenEndBitmap.getWidth();
                    }
                } else {
                    // The digit run includes the trailing image. With value 97, 20-pixel cells and
                    // a 10-pixel trailing image, show_type 1 shifts left by 50 and show_type 2 by
                    // 25.
                    if (Integer.parseInt(WatchConfView.dialConf.getOxygen_show_type()) != 0) {
                        if (Integer.parseInt(WatchConfView.dialConf.getOxygen_show_type()) == 1) {
                            if (oxygenEndBitmap != null) {
                                drawX -= oxygenStr.length() * oxygenNumWidth + oxygenEndBitmap.getWidth();
                            } else {
                                drawX -= oxygenStr.length() * oxygenNumWidth;
                            }
                        } else if (Integer.parseInt(WatchConfView.dialConf.getOxygen_show_type()) == 2) {
                            if (oxygenEndBitmap != null) {
                                drawX -= (oxygenStr.length() * oxygenNumWidth + oxygenEndBitmap.getWidth()) / 2;
                            } else {
                                drawX -= (oxygenStr.length() * oxygenNumWidth) / 2;
                            }
                        }
                    }
                    //血氧数字图片绘制
                    if (oxygenNumBitmap != null) {
                        for (int i = 0; i < oxygenStr.length(); i++) {
                            int digitPicW = oxygenNumWidth;
                            int digitPicH = oxygenNumHeight;
                            int digitPicX = digitPicW * (oxygenStr.charAt(i) - '0');
                            int digitPicY = 0;
                            canvas.drawBitmap(oxygenNumBitmap, new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH), new Rect(drawX, drawY, drawX + oxygenNumWidth, drawY + oxygenNumHeight), p);
                            drawX += oxygenNumWidth;
                        }
                    }
                    // The trailing image follows at the current drawX, right after the last digit
                    // cell.
                    if (oxygenEndBitmap != null) {
                        canvas.drawBitmap(oxygenEndBitmap, drawX, drawY, p);
                        drawX += oxygenEndBitmap.getWidth();
                    }
                }
            } else {
                // 沿用高压低压绘制结束时的坐标
                if (oxygenBitmap != null) {
                    // The icon is placed at the drawX/drawY left by the pressure section. That is
                    // 0, 0 when pressure is hidden or its arc placeholder branch ran; the last
                    // digit's unrotated top-left after an arc digit run; or the point just past
                    // the last image after a flat run.
                    canvas.drawBitmap(oxygenBitmap, drawX, drawY, p);
                }
                String oxygenStr = Integer.toString(oxygenValue);
                boolean defaultOxygen = false;
                if (oxygenStr.equals("0")) {
                    oxygenStr = "90";
                    defaultOxygen = true;
                }
                // Placeholder arc run: the placeholder, then the trailing image if present. The
                // start moves back by twice their half angles for show_type 1 or once for
                // show_type 2. With half angles 0.1 and 0.05, show_type 2 starts 0.15 rad before
                // oxygenArcStart.
                if (defaultOxygen && oxygenEmptyBitmap != null) {
                    if (Integer.parseInt(WatchConfView.dialConf.getOxygen_show_type()) == 0) {
                        digitAngle = oxygenArcStart;
                    } else if (Integer.parseInt(WatchConfView.dialConf.getOxygen_show_type()) == 1) {
                        digitAngle = oxygenArcStart - (oxygenAngleEnd + oxygenAngleEndStep) * 2;
                    } else if (Integer.parseInt(WatchConfView.dialConf.getOxygen_show_type()) == 2) {
                        digitAngle = oxygenArcStart - (oxygenAngleEnd + oxygenAngleEndStep);
                    }
                    digitAngle += oxygenAngleEnd;
                    canvas.rotate((float) (digitAngle * 180 / Math.PI + oxygenArcOffset), (float) (oxygenArcCenterX + oxygenArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (oxygenArcCenterY - oxygenArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                    canvas.drawBitmap(oxygenEmptyBitmap, (float) (oxygenArcCenterX + oxygenArcRadius * Math.cos(Math.PI / 2 - digitAngle) - oxygenEmptyWidth / 2.0), (float) (oxygenArcCenterY - oxygenArcRadius * Math.sin(Math.PI / 2 - digitAngle)), p);
                    canvas.rotate(-(float) (digitAngle * 180 / Math.PI + oxygenArcOffset), (float) (oxygenArcCenterX + oxygenArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (oxygenArcCenterY - oxygenArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                    digitAngle += oxygenAngleEnd;
                    if (oxygenEndBitmap != null) {
                        digitAngle += oxygenAngleEndStep;
                        canvas.rotate((float) (digitAngle * 180 / Math.PI + oxygenArcOffset), (float) (oxygenArcCenterX + oxygenArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (oxygenArcCenterY - oxygenArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                        canvas.drawBitmap(oxygenEndBitmap, (float) (oxygenArcCenterX + oxygenArcRadius * Math.cos(Math.PI / 2 - digitAngle) - oxygenEndWidth / 2.0), (float) (oxygenArcCenterY - oxygenArcRadius * Math.sin(Math.PI / 2 - digitAngle)), p);
                        canvas.rotate(-(float) (digitAngle * 180 / Math.PI + oxygenArcOffset), (float) (oxygenArcCenterX + oxygenArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (oxygenArcCenterY - oxygenArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                        digitAngle += oxygenAngleEndStep;
                    }
                } else {
                    if (Integer.parseInt(WatchConfView.dialConf.getOxygen_show_type()) == 0) {
                        digitAngle = oxygenArcStart;
                    } else if (Integer.parseInt(WatchConfView.dialConf.getOxygen_show_type()) == 1) {
                        // Digit-run alignment counts each character's half angle plus the trailing
                        // image's. A missing trailing image has zero width and so a zero half
                        // angle, which adds nothing.
                        digitAngle = oxygenArcStart - (oxygenAngleEndStep + oxygenStr.length() * oxygenAngleStep) * 2;
                    } else if (Integer.parseInt(WatchConfView.dialConf.getOxygen_show_type()) == 2) {
                        digitAngle = oxygenArcStart - (oxygenAngleEndStep + oxygenStr.length() * oxygenAngleStep);
                    }
                    //数字图片绘制
                    for (int i = 0; i < oxygenStr.length(); i++) {
                        // Each digit is centered after a half step and leaves digitAngle at its
                        // trailing edge, where the next digit or the trailing image begins.
                        digitAngle += oxygenAngleStep;
                        drawX = (int) (oxygenArcCenterX + oxygenArcRadius * Math.cos(Math.PI / 2 - digitAngle) - oxygenNumWidth / 2.0);
                        drawY = (int) (oxygenArcCenterY - oxygenArcRadius * Math.sin(Math.PI / 2 - digitAngle));
                        canvas.rotate((float) (digitAngle * 180 / Math.PI + oxygenArcOffset), (float) (oxygenArcCenterX + oxygenArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (oxygenArcCenterY - oxygenArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                        if (oxygenNumBitmap != null) {
                            int digitPicW = oxygenNumWidth;
                            int digitPicH = oxygenNumHeight;
                            int digitPicX = digitPicW * (oxygenStr.charAt(i) - '0');
                            int digitPicY = 0;
                            canvas.drawBitmap(oxygenNumBitmap, new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH), new Rect(drawX, drawY, drawX + oxygenNumWidth, drawY + oxygenNumHeight), p);
                        }
                        canvas.rotate(-(float) (digitAngle * 180 / Math.PI + oxygenArcOffset), (float) (oxygenArcCenterX + oxygenArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (oxygenArcCenterY - oxygenArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                        digitAngle += oxygenAngleStep;
                    }

                    if (oxygenEndBitmap != null) {
                        digitAngle += oxygenAngleEndStep;
                        canvas.rotate((float) (digitAngle * 180 / Math.PI + oxygenArcOffset), (float) (oxygenArcCenterX + oxygenArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (oxygenArcCenterY - oxygenArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                        canvas.drawBitmap(oxygenEndBitmap, (float) (oxygenArcCenterX + oxygenArcRadius * Math.cos(Math.PI / 2 - digitAngle) - oxygenEndWidth / 2.0), (float) (oxygenArcCenterY - oxygenArcRadius * Math.sin(Math.PI / 2 - digitAngle)), p);
                        canvas.rotate(-(float) (digitAngle * 180 / Math.PI + oxygenArcOffset), (float) (oxygenArcCenterX + oxygenArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (oxygenArcCenterY - oxygenArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                        digitAngle += oxygenAngleEndStep;
                    }
                }
            }
        }


        // With heart_follow_num 0, the heart icon stays at its own heart_x/y and only the number
        // and trailing image form the run. Any other value puts the icon at the front of the run
        // itself.
        if (Integer.parseInt(WatchConfView.dialConf.getHeart_follow_num()) == 0) {
            //心率数字排列在最前面显示
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_heart_arc_show()) == 0) {
                int heartX = Integer.parseInt(WatchConfView.dialConf.getHeart_x());
                int heartY = Integer.parseInt(WatchConfView.dialConf.getHeart_y());
                if (heartBitmap != null) {
                    canvas.drawBitmap(heartBitmap, heartX, heartY, p);
                }
                // heart_num_type sets the run's direction: 0 runs right, 1 runs left with glyphs
                // turned 180 degrees, 2 runs down turned 90, and 3 runs up turned 270. Every
                // advance uses a glyph's width, because the turn lays that width along the run.
                int heartNumX = Integer.parseInt(WatchConfView.dialConf.getHeart_num_x());
                int heartNumY = Integer.parseInt(WatchConfView.dialConf.getHeart_num_y());
                // A heart rate of 0 becomes 98. If the placeholder image loaded it is shown
                // instead; otherwise 98 is drawn as digits.
                String heartNumStr = Integer.toString(heartRate);
                boolean defaultHeart = false;
                if (heartNumStr.equals("0")) {
                    heartNumStr = "98";
                    defaultHeart = true;
                }
                drawX = heartNumX;
                drawY = heartNumY;
                if (defaultHeart && heartEmptyBitmap != null) {
                    // Alignment shifts the start against the run direction. For a rightward run,
                    // show_type 1 moves drawX left by the whole run so it ends at heart_num_x; a
                    // leftward run moves it right, and the vertical types move drawY. With a
                    // 30-pixel placeholder and a 10-pixel trailing image, show_type 2 shifts by 15
                    // + 5 = 20.
                    if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) != 0) {
                        if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 1) {
                            if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                                drawX -= heartEmptyBitmap.getWidth() + heartEndWidth;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                                drawX += heartEmptyBitmap.getWidth() + heartEndWidth;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                                drawY -= heartEmptyBitmap.getWidth() + heartEndWidth;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                                drawY += heartEmptyBitmap.getWidth() + heartEndWidth;
                            }
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 2) {
                            if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                                drawX -= heartEmptyBitmap.getWidth() / 2 + heartEndWidth / 2;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                                drawX += heartEmptyBitmap.getWidth() / 2 + heartEndWidth / 2;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                                drawY -= heartEmptyBitmap.getWidth() / 2 + heartEndWidth / 2;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                                drawY += heartEmptyBitmap.getWidth() / 2 + heartEndWidth / 2;
                            }
                        }
                    }
                    // The placeholder is drawn turned about its own top-left, then the position
                    // steps along the run by the placeholder's width so the trailing image follows
                    // it. The rotate(0) calls leave the canvas unchanged.
                    if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                        canvas.rotate(0, drawX, drawY);
                        canvas.drawBitmap(heartEmptyBitmap, drawX, drawY, p);
                        canvas.rotate(0, drawX, drawY);
                        drawX += heartEmptyBitmap.getWidth();
                    } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                        canvas.rotate(180, drawX, drawY);
                        canvas.drawBitmap(heartEmptyBitmap, drawX, drawY, p);
                        canvas.rotate(-180, drawX, drawY);
                        drawX -= heartEmptyBitmap.getWidth();
                    } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                        canvas.rotate(90, drawX, drawY);
                        canvas.drawBitmap(heartEmptyBitmap, drawX, drawY, p);
                        canvas.rotate(-90, drawX, drawY);
                        drawY += heartEmptyBitmap.getWidth();
                    } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                        canvas.rotate(270, drawX, drawY);
                        canvas.drawBitmap(heartEmptyBitmap, drawX, drawY, p);
                        canvas.rotate(-270, drawX, drawY);
                        drawY -= heartEmptyBitmap.getWidth();
                    }
                } else {
                    // The same shift applies to the digit run, but show_type 2 halves the digit
                    // part and the trailing width separately. Three 15-pixel digits and an
                    // 11-pixel trailing image therefore shift by 22 + 5 = 27 rather than 28.
                    if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) != 0) {
                        if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 1) {
                            if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                                drawX -= (heartNumStr.length() * heartNumWidth) + heartEndWidth;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                                drawX += (heartNumStr.length() * heartNumWidth) + heartEndWidth;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                                drawY -= (heartNumStr.length() * heartNumWidth) + heartEndWidth;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                                drawY += (heartNumStr.length() * heartNumWidth) + heartEndWidth;
                            }
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 2) {
                            if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                                drawX -= (heartNumStr.length() * heartNumWidth) / 2 + heartEndWidth / 2;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                                drawX += (heartNumStr.length() * heartNumWidth) / 2 + heartEndWidth / 2;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                                drawY -= (heartNumStr.length() * heartNumWidth) / 2 + heartEndWidth / 2;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                                drawY += (heartNumStr.length() * heartNumWidth) / 2 + heartEndWidth / 2;
                            }
                        }
                    }
                    //心率数字图片绘制
                    for (int i = 0; i < heartNumStr.length(); i++) {
                        // Direction is parsed again for each digit, and the position advances by
                        // heartNumWidth along the run. A num_type outside 0 to 3 draws nothing and
                        // leaves the position unchanged.
                        if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                            drawHeartDigit(canvas, drawX, drawY, p, 0, heartNumStr.charAt(i));
                            drawX += heartNumWidth;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                            drawHeartDigit(canvas, drawX, drawY, p, 180, heartNumStr.charAt(i));
                            drawX -= heartNumWidth;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                            drawHeartDigit(canvas, drawX, drawY, p, 90, heartNumStr.charAt(i));
                            drawY += heartNumWidth;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                            drawHeartDigit(canvas, drawX, drawY, p, 270, heartNumStr.charAt(i));
                            drawY -= heartNumWidth;
                        }
                    }
                }
                // The trailing image is drawn where the run stopped, turned by the same angle,
                // after either the placeholder or the digits.
                if (heartEndBitmap != null) {
                    if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                        canvas.rotate(0, drawX, drawY);
                        canvas.drawBitmap(heartEndBitmap, drawX, drawY, p);
                        canvas.rotate(0, drawX, drawY);
                    } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                        canvas.rotate(180, drawX, drawY);
                        canvas.drawBitmap(heartEndBitmap, drawX, drawY, p);
                        canvas.rotate(-180, drawX, drawY);
                    } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                        canvas.rotate(90, drawX, drawY);
                        canvas.drawBitmap(heartEndBitmap, drawX, drawY, p);
                        canvas.rotate(-90, drawX, drawY);
                    } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                        canvas.rotate(270, drawX, drawY);
                        canvas.drawBitmap(heartEndBitmap, drawX, drawY, p);
                        canvas.rotate(-270, drawX, drawY);
                    }
                }
            } else {
                // Arc layout with a separate icon: the icon stays at heart_x/y, while the digits
                // and trailing image follow the arc from heartArcStart.
                int heartX = Integer.parseInt(WatchConfView.dialConf.getHeart_x());
                int heartY = Integer.parseInt(WatchConfView.dialConf.getHeart_y());
                if (heartBitmap != null) {
                    canvas.drawBitmap(heartBitmap, heartX, heartY, p);
                }

                // Unlike the flat layout, the arc uses no placeholder image; a heart rate of 0 is
                // always drawn as the digits 98.
                String heartNumStr = Integer.toString(heartRate);
                if (heartNumStr.equals("0")) {
                    heartNumStr = "98";
                }

                if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 0) {
                    digitAngle = heartArcStart;
                } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 1) {
                    // The run spans the digits plus the trailing image. With two digits of half
                    // angle 0.1 and a trailing half angle of 0.05, show_type 1 starts 2·(0.05 +
                    // 0.2) = 0.5 rad before heartArcStart and show_type 2 starts 0.25 before it.
                    digitAngle = heartArcStart - (2 * (heartAngleEndStep + heartNumStr.length() * heartAngleStep));
                } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 2) {
                    digitAngle = heartArcStart - (heartAngleEndStep + heartNumStr.length() * heartAngleStep);
                }

                //心率数字图片绘制
                for (int i = 0; i < heartNumStr.length(); i++) {
                    digitAngle += heartAngleStep;
                    float digitX = (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle) - heartNumWidth / 2.0);
                    float digitY = (float) (heartArcCenterY - heartArcRadius * Math.sin(Math.PI / 2 - digitAngle));
                    // digitY doubles as the pivot's y because it is the arc point's y. The pivot's
                    // x leaves out the half-width shift, so the digit turns about its top-center.
                    canvas.rotate((float) (digitAngle * 180 / Math.PI + heartArcOffset), (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle)), digitY);
                    if (heartNumBitmap != null) {
                        int digitPicW = heartNumWidth;
                        int digitPicH = heartNumHeight;
                        int digitPicX = digitPicW * (heartNumStr.charAt(i) - '0');
                        int digitPicY = 0;
                        canvas.drawBitmap(heartNumBitmap, new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH), new RectF(digitX, digitY, heartNumWidth + digitX, heartNumHeight + digitY), p);
                    }
                    canvas.rotate(-(float) (digitAngle * 180 / Math.PI + heartArcOffset), (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle)), digitY);
                    digitAngle += heartAngleStep;
                }

                if (heartEndBitmap != null) {
                    // The trailing image takes one half step to its center; no further advance is
                    // needed because nothing follows it.
                    digitAngle += heartAngleEndStep;
                    canvas.rotate((float) (digitAngle * 180 / Math.PI + heartArcOffset), (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (heartArcCenterY - heartArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                    canvas.drawBitmap(heartEndBitmap, (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle) - heartEndWidth / 2.0), (float) (heartArcCenterY - heartArcRadius * Math.sin(Math.PI / 2 - digitAngle)), p);
                    canvas.rotate(-(float) (digitAngle * 180 / Math.PI + heartArcOffset), (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (heartArcCenterY - heartArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                }
            }
        } else {
            //心率数字排列在末尾显示
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_heart_arc_show()) == 0) {
                // Flat run with the icon in front: icon, then placeholder or digits, then trailing
                // image, all turned and advanced by heart_num_type as in the other flat layout.
                // heart_x/y is not used here.
                int heartNumX = Integer.parseInt(WatchConfView.dialConf.getHeart_num_x());
                int heartNumY = Integer.parseInt(WatchConfView.dialConf.getHeart_num_y());
                String heartNumStr = Integer.toString(heartRate);
                boolean defaultHeart = false;
                if (heartNumStr.equals("0")) {
                    heartNumStr = "98";
                    defaultHeart = true;
                }
                drawX = heartNumX;
                drawY = heartNumY;
                if (defaultHeart && heartEmptyBitmap != null) {
                    if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) != 0) {
                        if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 1) {
                            if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                                // The aligned width now includes the icon. A 24-pixel icon,
                                // 30-pixel placeholder and 10-pixel trailing image give 64, so
                                // show_type 2 moves the start by 32.
                                drawX -= heartEmptyBitmap.getWidth() + heartWidth + heartEndWidth;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                                drawX += heartEmptyBitmap.getWidth() + heartWidth + heartEndWidth;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                                drawY -= heartEmptyBitmap.getWidth() + heartWidth + heartEndWidth;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                                drawY += heartEmptyBitmap.getWidth() + heartWidth + heartEndWidth;
                            }
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 2) {
                            if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                                drawX -= (heartEmptyBitmap.getWidth() + heartWidth + heartEndWidth) / 2;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                                drawX += (heartEmptyBitmap.getWidth() + heartWidth + heartEndWidth) / 2;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                                drawY -= (heartEmptyBitmap.getWidth() + heartWidth + heartEndWidth) / 2;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                                drawY += (heartEmptyBitmap.getWidth() + heartWidth + heartEndWidth) / 2;
                            }
                        }
                    }

                    // The icon leads the run and advances the position by heartWidth. When the
                    // icon is missing it takes no space, matching its zero width in the alignment
                    // sum.
                    if (heartBitmap != null) {
                        if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                            canvas.rotate(0, drawX, drawY);
                            canvas.drawBitmap(heartBitmap, drawX, drawY, p);
                            canvas.rotate(0, drawX, drawY);
                            drawX += heartWidth;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                            canvas.rotate(180, drawX, drawY);
                            canvas.drawBitmap(heartBitmap, drawX, drawY, p);
                            canvas.rotate(-180, drawX, drawY);
                            drawX -= heartWidth;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                            canvas.rotate(90, drawX, drawY);
                            canvas.drawBitmap(heartBitmap, drawX, drawY, p);
                            canvas.rotate(-90, drawX, drawY);
                            drawY += heartWidth;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                            canvas.rotate(270, drawX, drawY);
                            canvas.drawBitmap(heartBitmap, drawX, drawY, p);
                            canvas.rotate(-270, drawX, drawY);
                            drawY -= heartWidth;
                        }
                    }
                    if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                        canvas.rotate(0, drawX, drawY);
                        canvas.drawBitmap(heartEmptyBitmap, drawX, drawY, p);
                        canvas.rotate(0, drawX, drawY);
                        drawX += heartEmptyBitmap.getWidth();
                    } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                        canvas.rotate(180, drawX, drawY);
                        canvas.drawBitmap(heartEmptyBitmap, drawX, drawY, p);
                        canvas.rotate(-180, drawX, drawY);
                        drawX -= heartEmptyBitmap.getWidth();
                    } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                        canvas.rotate(90, drawX, drawY);
                        canvas.drawBitmap(heartEmptyBitmap, drawX, drawY, p);
                        canvas.rotate(-90, drawX, drawY);
                        drawY += heartEmptyBitmap.getWidth();
                    } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                        canvas.rotate(270, drawX, drawY);
                        canvas.drawBitmap(heartEmptyBitmap, drawX, drawY, p);
                        canvas.rotate(-270, drawX, drawY);
                        drawY -= heartEmptyBitmap.getWidth();
                    }
                } else {
                    // Digit-run alignment covers the digits, icon and trailing image, halved
                    // together for show_type 2. Three 20-pixel digits with a 24-pixel icon and a
                    // 10-pixel trailing image give 94, so a rightward run starts 47 pixels left of
                    // heart_num_x.
                    if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) != 0) {
                        if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 1) {
                            if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                                drawX -= (heartNumStr.length() * heartNumWidth) + heartWidth + heartEndWidth;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                                drawX += (heartNumStr.length() * heartNumWidth) + heartWidth + heartEndWidth;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                                drawY -= (heartNumStr.length() * heartNumWidth) + heartWidth + heartEndWidth;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                                drawY += (heartNumStr.length() * heartNumWidth) + heartWidth + heartEndWidth;
                            }
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 2) {
                            if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                                drawX -= ((heartNumStr.length() * heartNumWidth) + heartWidth + heartEndWidth) / 2;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                                drawX += ((heartNumStr.length() * heartNumWidth) + heartWidth + heartEndWidth) / 2;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                                drawY -= ((heartNumStr.length() * heartNumWidth) + heartWidth + heartEndWidth) / 2;
                            } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                                drawY += ((heartNumStr.length() * heartNumWidth) + heartWidth + heartEndWidth) / 2;
                            }
                        }
                    }

                    // The same leading icon as in the placeholder branch, drawn before the digits
                    // so they start one icon width further along.
                    if (heartBitmap != null) {
                        if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                            canvas.rotate(0, drawX, drawY);
                            canvas.drawBitmap(heartBitmap, drawX, drawY, p);
                            canvas.rotate(0, drawX, drawY);
                            drawX += heartWidth;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                            canvas.rotate(180, drawX, drawY);
                            canvas.drawBitmap(heartBitmap, drawX, drawY, p);
                            canvas.rotate(-180, drawX, drawY);
                            drawX -= heartWidth;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                            canvas.rotate(90, drawX, drawY);
                            canvas.drawBitmap(heartBitmap, drawX, drawY, p);
                            canvas.rotate(-90, drawX, drawY);
                            drawY += heartWidth;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                            canvas.rotate(270, drawX, drawY);
                            canvas.drawBitmap(heartBitmap, drawX, drawY, p);
                            canvas.rotate(-270, drawX, drawY);
                            drawY -= heartWidth;
                        }
                    }
                    //心率数字图片绘制
                    for (int i = 0; i < heartNumStr.length(); i++) {
                        if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                            drawHeartDigit(canvas, drawX, drawY, p, 0, heartNumStr.charAt(i));
                            drawX += heartNumWidth;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                            drawHeartDigit(canvas, drawX, drawY, p, 180, heartNumStr.charAt(i));
                            drawX -= heartNumWidth;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                            drawHeartDigit(canvas, drawX, drawY, p, 90, heartNumStr.charAt(i));
                            drawY += heartNumWidth;
                        } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                            drawHeartDigit(canvas, drawX, drawY, p, 270, heartNumStr.charAt(i));
                            drawY -= heartNumWidth;
                        }
                    }
                }
                if (heartEndBitmap != null) {
                    if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 0) {
                        canvas.rotate(0, drawX, drawY);
                        canvas.drawBitmap(heartEndBitmap, drawX, drawY, p);
                        canvas.rotate(0, drawX, drawY);
                    } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 1) {
                        canvas.rotate(180, drawX, drawY);
                        canvas.drawBitmap(heartEndBitmap, drawX, drawY, p);
                        canvas.rotate(-180, drawX, drawY);
                    } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 2) {
                        canvas.rotate(90, drawX, drawY);
                        canvas.drawBitmap(heartEndBitmap, drawX, drawY, p);
                        canvas.rotate(-90, drawX, drawY);
                    } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_num_type()) == 3) {
                        canvas.rotate(270, drawX, drawY);
                        canvas.drawBitmap(heartEndBitmap, drawX, drawY, p);
                        canvas.rotate(-270, drawX, drawY);
                    }
                }
            } else {
                // Arc run with the icon in front: icon, digits, then trailing image, all along the
                // heart arc. As in the other arc layout, 0 is always drawn as 98 with no
                // placeholder.
                String heartNumStr = Integer.toString(heartRate);
                if (heartNumStr.equals("0")) {
                    heartNumStr = "98";
                }

                if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 0) {
                    digitAngle = heartArcStart;
                } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 1) {
                    // Alignment adds the icon's half angle to those of the digits and the trailing
                    // image. A missing icon or trailing image has zero width and so a zero half
                    // angle, adding nothing.
                    digitAngle = heartArcStart - (2 * (heartAngleEnd + heartNumStr.length() * heartAngleStep + heartAngleEndStep));
                } else if (Integer.parseInt(WatchConfView.dialConf.getHeart_show_type()) == 2) {
                    digitAngle = heartArcStart - (heartAngleEnd + heartNumStr.length() * heartAngleStep + heartAngleEndStep);
                }

                // The icon is centered one half step past the start and leaves digitAngle at its
                // trailing edge, where the first digit begins.
                if (heartBitmap != null) {
                    digitAngle += heartAngleEnd;
                    canvas.rotate((float) (digitAngle * 180 / Math.PI + heartArcOffset), (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (heartArcCenterY - heartArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                    canvas.drawBitmap(heartBitmap, (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle) - heartWidth / 2.0), (float) (heartArcCenterY - heartArcRadius * Math.sin(Math.PI / 2 - digitAngle)), p);
                    canvas.rotate(-(float) (digitAngle * 180 / Math.PI + heartArcOffset), (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (heartArcCenterY - heartArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                    digitAngle += heartAngleEnd;
                }
                //心率数字图片绘制
                for (int i = 0; i < heartNumStr.length(); i++) {
                    digitAngle += heartAngleStep;
                    float digitX = (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle) - heartNumWidth / 2.0);
                    float digitY = (float) (heartArcCenterY - heartArcRadius * Math.sin(Math.PI / 2 - digitAngle));
                    canvas.rotate((float) (digitAngle * 180 / Math.PI + heartArcOffset), (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle)), digitY);
                    if (heartNumBitmap != null) {
                        int digitPicW = heartNumWidth;
                        int digitPicH = heartNumHeight;
                        int digitPicX = digitPicW * (heartNumStr.charAt(i) - '0');
                        int digitPicY = 0;
                        canvas.drawBitmap(heartNumBitmap, new Rect(digitPicX, digitPicY, digitPicX + digitPicW, digitPicY + digitPicH), new RectF(digitX, digitY, heartNumWidth + digitX, heartNumHeight + digitY), p);
                    }
                    canvas.rotate(-(float) (digitAngle * 180 / Math.PI + heartArcOffset), (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle)), digitY);
                    digitAngle += heartAngleStep;
                }

                // The trailing image closes the run one half step beyond the last digit's trailing
                // edge.
                if (heartEndBitmap != null) {
                    digitAngle += heartAngleEndStep;
                    canvas.rotate((float) (digitAngle * 180 / Math.PI + heartArcOffset), (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (heartArcCenterY - heartArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                    canvas.drawBitmap(heartEndBitmap, (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle) - heartEndWidth / 2.0), (float) (heartArcCenterY - heartArcRadius * Math.sin(Math.PI / 2 - digitAngle)), p);
                    canvas.rotate(-(float) (digitAngle * 180 / Math.PI + heartArcOffset), (float) (heartArcCenterX + heartArcRadius * Math.cos(Math.PI / 2 - digitAngle)), (float) (heartArcCenterY - heartArcRadius * Math.sin(Math.PI / 2 - digitAngle)));
                }
            }
        }
    }

    /**
     * Refreshes the four readings that draw uses, so it must run before draw for current values to
     * appear. A launcher helper class is looked up by name, and its static no-argument
     * getHeartRate method is invoked. The returned int array replaces heartRates.
     */
    public void loadHeartRate() {
        try {
            Class<?> c = Class.forName("com.zmapp.utils.LauncherReflectUtil");
            Method m = c.getMethod("getHeartRate");
            Object o = m.invoke(null);
            heartRates = (int[]) o;
        } catch (Exception e) {
            // Any failure in the lookup or the call, such as the class not existing, is only
            // logged. heartRates then keeps its previous contents (the initial zeros on first
            // use), and the health-info fallback below supplies the values.
            e.printStackTrace();
        }
        // The array is indexed directly, so it must hold at least four entries in this order:
        // heart rate, low pressure, high pressure, oxygen.
        heartRate = heartRates[0];
        pressureLow = heartRates[1];
        pressureHigh = heartRates[2];
        oxygenValue = heartRates[3];

        // Each value that is still 0 is filled on its own from healthInfo. A value that is 0 after
        // this is treated by draw as "no reading" and shown as a placeholder.
        if(heartRate == 0)
            heartRate = WatchConfView.healthManager.healthInfo.getHeart();
        if(pressureLow == 0)
            pressureLow = WatchConfView.healthManager.healthInfo.getLow();
        if(pressureHigh == 0)
            pressureHigh = WatchConfView.healthManager.healthInfo.getHigh();
        if(oxygenValue == 0)
            oxygenValue = WatchConfView.healthManager.healthInfo.getOxygen();
    }
}
