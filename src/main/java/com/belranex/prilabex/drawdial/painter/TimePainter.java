/*
 * Draws a watch face's time, either as digits cut from image strips or as rotating hand bitmaps,
 * using settings read through the static WatchConfView.dialConf. The constructor loads every
 * bitmap, trying a language-specific asset path first and the plain path second, and precomputes
 * the geometry for laying glyphs along a circular arc. drawTime and drawPointers are called per
 * frame with a canvas and read the system clock on each call. Their start-up animations keep
 * progress in fields and clear the shared WatchConfView flags when they finish, so each animation
 * plays once per time the flag is set. handleTouch tests the hit rectangles left by the last
 * drawTime and swaps between the primary and alternate digit images, and load12HourFlag sets the
 * 12/24-hour mode that drawTime reads.
 */
package com.belranex.prilabex.drawdial.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import f.j.a.d.a.dial.DialCache;
import app.media.image.AssetImages;
import app.dial.util.LogUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;

public class TimePainter {

    private Context context;

    /**
     * Primary image strips as loaded by the constructor; handleTouch restores them when it toggles
     * back to state 0. A digit strip holds ten equal-width glyphs side by side with 0 at the left,
     * so glyph d covers x from d*w to (d+1)*w.
     */
    private Bitmap hourBitmapSrc;
    private Bitmap minuteBitmapSrc;
    private Bitmap secondBitmapSrc;
    private Bitmap splitBitmapSrc;
    private Bitmap split2BitmapSrc;
    /**
     * Two-glyph strip: drawTime samples the left half for AM and the right half for PM.
     */
    private Bitmap ampmBitmapSrc;

    /**
     * Width of one digit glyph (strip width / 10, truncated) and the strip height, measured from
     * the primary strips. They stay 0 when a strip failed to load or the dial type does not load
     * digital images.
     */
    private int hourDigitUnitWidth;
    private int hourDigitUnitHeight;
    private int minuteDigitUnitWidth;
    private int minuteDigitUnitHeight;
    private int secondDigitUnitWidth;
    private int secondDigitUnitHeight;

    /**
     * Sizes used by the arc geometry and arc drawing: digit entries are copied from the unit
     * sizes, and separator entries are the full separator bitmap sizes. A size of 0 for a missing
     * image gives it a half angle of 0, so it takes no room on the arc.
     */
    private int hourDigitWidth = 0, hourDigitHeight = 0;
    private int splitWidth = 0, splitHeight = 0;
    private int minuteDigitWidth = 0, minuteDigitHeight = 0;
    private int split2Width = 0, split2Height = 0;
    private int secondDigitWidth = 0, secondDigitHeight = 0;

    /**
     * Half of the AM/PM strip width, which is the width of one of its two glyphs; the arc math
     * halves it again to get half a glyph.
     */
    private int ampmHalfWidth = 0, ampmHeight = 0;

    /**
     * Alternate images, loaded only when open_change_pic is 1 and null otherwise; a null alternate
     * leaves the current image in place when handleTouch toggles.
     */
    private Bitmap newHourBitmap, newMinuteBitmap, newSecondBitmap, newSplitBitmap, newSplit2Bitmap, newAmpmBitmap;
    /**
     * Size of one glyph in each alternate digit strip, measured in the constructor with the same
     * width / 10 rule as the primaries.
     */
    private int newHourDigitUnitWidth, newHourDigitUnitHeight, newMinuteDigitUnitWidth, newMinuteDigitUnitHeight, newSecondDigitUnitWidth, newSecondDigitUnitHeight;

    /**
     * Images actually drawn. They start as the primaries and handleTouch switches them; the
     * straight layout reads glyph sizes from these each frame.
     */
    private Bitmap hourDigitBitmap, minuteDigitBitmap, secondDigitBitmap, splitBitmap, split2Bitmap, ampmBitmap;

    /**
     * Displayed values, recomputed from the clock at the start of each drawTime and then replaced
     * by count-up values while the digital start animation runs.
     */
    private int hourValue;
    private int minuteValue;
    private int secondValue;
    /**
     * Calendar snapshot for a single draw call: assigned at the start of drawTime and drawPointers
     * and set to null at their end.
     */
    private Calendar calendar;

    /**
     * True selects 0–23 hours and 24-step hour wrapping. Only load12HourFlag sets it, so it stays
     * false (12-hour) until that call succeeds.
     */
    private boolean is24Hour = false;

    /**
     * Wall-clock milliseconds when the pointer start animation began; 0 means not started, which
     * drawPointers takes as the cue to plan new sweeps.
     */
    private long pointerAnimStartTime = 0L;
    /**
     * Current hand rotations in degrees for canvas.rotate. Rotation 0 lines up with the 3 o'clock
     * mark because every formula subtracts 90.
     */
    private float secondRotation = 0F;
    private float minuteRotation = 0F;
    private float hourRotation = 0F;

    /**
     * Signed sweeps in degrees from computeChangeAngle; a positive sweep turns clockwise on the
     * canvas.
     */
    private float hourChangeAngle = 0F;
    private float minuteChangeAngle = 0F;
    private float secondChangeAngle = 0F;

    /**
     * Rotations at the moment the pointer animation was planned; interpolateAngle adds an eased
     * fraction of the sweep to them.
     */
    private float startHourAngle = 0F;
    private float startMinuteAngle = 0F;
    private float startSecondAngle = 0F;

    /**
     * Start times in milliseconds of the digit count-up and the digit slide-in animations; 0 means
     * idle.
     */
    private long digitalAnimStartTime = 0L;
    private long moveAnimStartTime = 0L;

    /**
     * Signed number of units each digit field counts through during the count-up, as returned by
     * computeWrapDelta.
     */
    private int hourDigitDelta = 0;
    private int minuteDigitDelta = 0;
    private int secondDigitDelta = 0;

    /**
     * 0 shows the primary images and 1 the alternates; handleTouch flips it on each touch inside
     * the time area.
     */
    private int pictureToggleState = 0;
    /**
     * Hit areas in unscaled dial coordinates. The straight layout in drawTime sets them and
     * handleTouch tests them; a zero-size Rect contains no point, so nothing is hit before the
     * first draw.
     */
    private Rect hourRect = new Rect(0, 0, 0, 0);
    private Rect minuteRect = new Rect(0, 0, 0, 0);
    private Rect secondRect = new Rect(0, 0, 0, 0);
    private Rect ampmRect = new Rect(0, 0, 0, 0);

    /**
     * Hand and centre-dot images, loaded for dial types 1 and 2; drawPointers skips any that are
     * null.
     */
    private Bitmap hourPointerBitmap;
    private Bitmap minutePointerBitmap;
    private Bitmap secondPointerBitmap;
    private Bitmap dotBitmap;

    /**
     * Rotation added to every arc glyph in degrees. 0 draws glyphs upright, hanging toward the
     * centre; 180 flips them outward, and the negated half angles then lay them out
     * counter-clockwise.
     */
    private int timeArcOffset;
    private int ampmArcOffset = 0;

    /**
     * Centre and radius of the AM/PM arc, in the same dial coordinates as the configuration.
     */
    private double ampmArcCenterX = 0;
    private double ampmArcCenterY = 0;
    private double ampmArcRadius = 0;

    private double timeArcCenterX = 0;
    private double timeArcCenterY = 0;
    private double timeArcRadius = 0;
    /**
     * Bearing in radians, clockwise from 12 o'clock, of the configured time position on the arc;
     * the first glyph starts here.
     */
    private double timeArcStartAngle = 0;

    /**
     * Angle in radians that each glyph spans on either side of its centre along the arc; negative
     * when the arc type is not 0.
     */
    private double hourHalfAngle, splitHalfAngle, minuteHalfAngle, split2HalfAngle, secondHalfAngle;
    private double ampmStartAngle;
    private double ampmHalfAngle;

    /**
     * Reads WatchConfView.dialConf and WatchConfView.language, so both must be set before
     * construction; any configuration string that is not a decimal integer makes Integer.parseInt
     * throw. Dial type 0 or 2 loads the digit images and type 1 or 2 loads the hands, so type 2
     * loads both. The time-arc geometry at the end uses the digit sizes measured in the first
     * block, so that order must be kept.
     */
    public TimePainter(Context context) {
        this.context = context;


        if (Integer.parseInt(WatchConfView.dialConf.getDialtype()) == 0 || Integer.parseInt(WatchConfView.dialConf.getDialtype()) == 2) {
            // Each asset is looked up under the language folder first and the unprefixed path
            // second; if both return null the field stays null and drawing later skips or
            // substitutes for it.
            hourBitmapSrc = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getTime_hour_src());
            if (hourBitmapSrc == null) {
                hourBitmapSrc = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getTime_hour_src());
            }
            minuteBitmapSrc = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getTime_min_src());
            if (minuteBitmapSrc == null) {
                minuteBitmapSrc = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getTime_min_src());
            }
            secondBitmapSrc = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getTime_sec_src());
            if (secondBitmapSrc == null) {
                secondBitmapSrc = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getTime_sec_src());
            }
            splitBitmapSrc = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getTime_splt_src());
            if (splitBitmapSrc == null) {
                splitBitmapSrc = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getTime_splt_src());
            }
            if (splitBitmapSrc != null) {
                // Separator sizes are needed by the arc half-angle calculation below.
                splitWidth = splitBitmapSrc.getWidth();
                splitHeight = splitBitmapSrc.getHeight();
            }
            split2BitmapSrc = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getTime_splt_2_src());
            if (split2BitmapSrc == null) {
                split2BitmapSrc = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getTime_splt_2_src());
            }
            if (split2BitmapSrc != null) {
                split2Width = split2BitmapSrc.getWidth();
                split2Height = split2BitmapSrc.getHeight();
            }
            ampmBitmapSrc = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getAm_and_pm_src());
            if (ampmBitmapSrc == null) {
                ampmBitmapSrc = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getAm_and_pm_src());
            }
            if (ampmBitmapSrc != null) {
                // The strip holds an AM and a PM glyph, so half its width is the width of one
                // glyph.
                ampmHalfWidth = ampmBitmapSrc.getWidth() / 2;
                ampmHeight = ampmBitmapSrc.getHeight();
            }
            if (hourBitmapSrc != null) {
                // Integer division: a 105-pixel strip gives 10-pixel glyphs, and the last 5 pixel
                // columns are never sampled.
                hourDigitUnitWidth = hourBitmapSrc.getWidth() / 10;
                hourDigitUnitHeight = hourBitmapSrc.getHeight();
            }
            if (minuteBitmapSrc != null) {
                minuteDigitUnitWidth = minuteBitmapSrc.getWidth() / 10;
                minuteDigitUnitHeight = minuteBitmapSrc.getHeight();
            }
            if (secondBitmapSrc != null) {
                secondDigitUnitWidth = secondBitmapSrc.getWidth() / 10;
                secondDigitUnitHeight = secondBitmapSrc.getHeight();
            }

            // Alternate images follow the same two-path lookup. They are loaded only when the
            // switch is 1; otherwise they stay null and touch toggling shows no change.
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_change_pic()) == 1) {
                newHourBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getTime_hour_src_new());
                if (newHourBitmap == null) {
                    newHourBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getTime_hour_src_new());
                }
                newMinuteBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getTime_min_src_new());
                if (newMinuteBitmap == null) {
                    newMinuteBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getTime_min_src_new());
                }
                newSecondBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getTime_sec_src_new());
                if (newSecondBitmap == null) {
                    newSecondBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getTime_sec_src_new());
                }
                newSplitBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getTime_splt_src_new());
                if (newSplitBitmap == null) {
                    newSplitBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getTime_splt_src_new());
                }
                newSplit2Bitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getTime_splt_2_src_new());
                if (newSplit2Bitmap == null) {
                    newSplit2Bitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getTime_splt_2_src_new());
                }
                newAmpmBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getAm_and_pm_src_new());
                if (newAmpmBitmap == null) {
                    newAmpmBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getAm_and_pm_src_new());
                }
                if (newAmpmBitmap != null) {
                    int newAmpmHalfWidth = newAmpmBitmap.getWidth() / 2;
                    newAmpmBitmap.getHeight();
                }

                if (newHourBitmap != null) {
                    // Glyph sizes of the alternate strips, found with the same width / 10 rule.
                    newHourDigitUnitWidth = newHourBitmap.getWidth() / 10;
                    newHourDigitUnitHeight = newHourBitmap.getHeight();
                }
                if (newMinuteBitmap != null) {
                    newMinuteDigitUnitWidth = newMinuteBitmap.getWidth() / 10;
                    newMinuteDigitUnitHeight = newMinuteBitmap.getHeight();
                }
                if (newSecondBitmap != null) {
                    newSecondDigitUnitWidth = newSecondBitmap.getWidth() / 10;
                    newSecondDigitUnitHeight = newSecondBitmap.getHeight();
                }

            }

            // Start in toggle state 0 with the primary images. The arc-layout sizes copied below
            // come from the primary strips and are not changed by handleTouch.
            hourDigitBitmap = hourBitmapSrc;
            minuteDigitBitmap = minuteBitmapSrc;
            secondDigitBitmap = secondBitmapSrc;
            splitBitmap = splitBitmapSrc;
            split2Bitmap = split2BitmapSrc;
            ampmBitmap = ampmBitmapSrc;

            hourDigitWidth = hourDigitUnitWidth;
            hourDigitHeight = hourDigitUnitHeight;
            minuteDigitWidth = minuteDigitUnitWidth;
            minuteDigitHeight = minuteDigitUnitHeight;
            secondDigitWidth = secondDigitUnitWidth;
            secondDigitHeight = secondDigitUnitHeight;
        }

        //获取指针资源
        if (Integer.parseInt(WatchConfView.dialConf.getDialtype()) == 1 || Integer.parseInt(WatchConfView.dialConf.getDialtype()) == 2) {

            // Hand and dot images use the same language-first lookup; a null result only skips
            // that image in drawPointers.
            hourPointerBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getHour_pointer_src());
            if (hourPointerBitmap == null) {
                hourPointerBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getHour_pointer_src());
            }

            minutePointerBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getMinute_pointer_src());
            if (minutePointerBitmap == null) {
                minutePointerBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getMinute_pointer_src());
            }

            secondPointerBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getSecond_pointer_src());
            if (secondPointerBitmap == null) {
                secondPointerBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getSecond_pointer_src());
            }

            dotBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getDot_src());
            if (dotBitmap == null) {
                dotBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getDot_src());
            }
        }

        //计算上下午圆弧
        if (Integer.parseInt(WatchConfView.dialConf.getOpen_ampm_arc_show()) != 0) {
            // The configured AM/PM position is a point on the arc, so the radius is its distance
            // from the arc centre. Example: position (200, 100) with centre (200, 200) gives
            // radius 100.
            int ampmX = Integer.parseInt(WatchConfView.dialConf.getAm_or_pm_x());
            int ampmY = Integer.parseInt(WatchConfView.dialConf.getAm_or_pm_y());
            ampmArcCenterX = Integer.parseInt(WatchConfView.dialConf.getAmpm_arc_center_x());
            ampmArcCenterY = Integer.parseInt(WatchConfView.dialConf.getAmpm_arc_center_y());
            //计算半径
            ampmArcRadius = Math.sqrt((ampmX - ampmArcCenterX) * (ampmX - ampmArcCenterX) + (ampmY - ampmArcCenterY) * (ampmY - ampmArcCenterY));
            //计算圆弧起始角
            double cos_value = (double) (ampmX - ampmArcCenterX) / ampmArcRadius;
            // acos gives the standard angle in [0, π] from the +x axis. Screen y grows downward,
            // so a point below the centre is mirrored to 2π − angle. Subtracting from π/2 turns it
            // into a bearing clockwise from 12 o'clock, wrapped into [0, 2π). Example: (200, 100)
            // about (200, 200) gives acos(0) = π/2, no mirror, bearing 0. (200, 300) gives π/2,
            // then 3π/2, then −π, then π, which is 6 o'clock.
            double startAngle = Math.acos(cos_value);
            if (ampmY > ampmArcCenterY) {
                startAngle = Math.PI * 2 - startAngle;
            }
            startAngle = (Math.PI / 2) - startAngle;
            if (startAngle < 0) {
                startAngle += Math.PI * 2;
            }
            ampmStartAngle = startAngle;
            // Type 0 puts the glyph inside the arc with its midline at r' = r − h/2. The law of
            // cosines on the triangle centre / glyph midpoint / glyph corner reduces, since ab² =
            // (w/2)² + r'², to acos(r'/ab) = atan((w/2)/r'). Example: ampmHalfWidth 20 (w/2 = 10),
            // height 30, r 100: r' = 85 and the half angle is about 0.117 rad, about 6.7°.
            if (Integer.parseInt(WatchConfView.dialConf.getAmpm_arc_type()) == 0) {
                //计算方向
                ampmArcOffset = 0;

                double ab = Math.sqrt((ampmHalfWidth / 2.0) * (ampmHalfWidth / 2.0) + (ampmArcRadius - ampmHeight / 2.0) * (ampmArcRadius - ampmHeight / 2.0));
                ampmHalfAngle = Math.acos((ab * ab + (ampmArcRadius - ampmHeight / 2.0) * (ampmArcRadius - ampmHeight / 2.0)
                        - (ampmHalfWidth / 2.0) * (ampmHalfWidth / 2.0)) / (2 * (ampmArcRadius - ampmHeight / 2.0) * ab));

            } else {
                //计算方向
                ampmArcOffset = 180;

                // Any other type puts the glyph outside the arc, with its midline at r + h/2,
                // rotated 180° when drawn. The half angle is negated so the glyph is placed
                // counter-clockwise of the start bearing.
                double ab = Math.sqrt((ampmHalfWidth / 2.0) * (ampmHalfWidth / 2.0) + (ampmHeight / 2.0 + ampmArcRadius) * (ampmArcRadius + ampmHeight / 2.0));
                ampmHalfAngle = Math.acos((ab * ab + (ampmHeight / 2.0 + ampmArcRadius) * (ampmHeight / 2.0 + ampmArcRadius) - (ampmHalfWidth / 2.0) * (ampmHalfWidth / 2.0))
                        / (2 * (ampmHeight / 2.0 + ampmArcRadius) * ab));
                ampmHalfAngle = -ampmHalfAngle;
            }
        }

        // The time arc repeats the AM/PM construction with the configured time position as the
        // point on the arc.
        if (Integer.parseInt(WatchConfView.dialConf.getOpen_time_arc_show()) != 0) {
            int timeX = Integer.parseInt(WatchConfView.dialConf.getTime_x());
            int timeY = Integer.parseInt(WatchConfView.dialConf.getTime_y());
            timeArcCenterX = Integer.parseInt(WatchConfView.dialConf.getTime_arc_center_x());
            timeArcCenterY = Integer.parseInt(WatchConfView.dialConf.getTime_arc_center_y());

            // Radius is the distance from the arc centre to the configured time position.
            timeArcRadius = Math.sqrt((timeX - timeArcCenterX) * (timeX - timeArcCenterX) + (timeY - timeArcCenterY) * (timeY - timeArcCenterY));

            //计算圆弧起始角
            double cos_value = (double) (timeX - timeArcCenterX) / timeArcRadius;
            // Same bearing conversion as for the AM/PM arc: acos, mirror when the point lies below
            // the centre, then convert to clockwise-from-12 and wrap into [0, 2π).
            double startAngle = Math.acos(cos_value);
            if (timeY > timeArcCenterY) {
                startAngle = Math.PI * 2 - startAngle;
            }
            startAngle = (Math.PI / 2) - startAngle;
            if (startAngle < 0) {
                startAngle += Math.PI * 2;
            }
            timeArcStartAngle = startAngle;
            if (Integer.parseInt(WatchConfView.dialConf.getTime_arc_type()) == 0) {
                //计算方向
                timeArcOffset = 0;

                // One right triangle per glyph kind: one leg is half the glyph width, the other is
                // the radius to the glyph midline (r − h/2), and ab, dc, ef, gh and jk are the
                // hypotenuses. An image that did not load has width 0, so its half angle comes out
                // 0.
                double ab = Math.sqrt((hourDigitWidth / 2.0) * (hourDigitWidth / 2.0) + (timeArcRadius - hourDigitHeight / 2.0) * (timeArcRadius - hourDigitHeight / 2.0));
                double dc = Math.sqrt((minuteDigitWidth / 2.0) * (minuteDigitWidth / 2.0) + (timeArcRadius - minuteDigitHeight / 2.0) * (timeArcRadius - minuteDigitHeight / 2.0));
                double ef = Math.sqrt((secondDigitWidth / 2.0) * (secondDigitWidth / 2.0) + (timeArcRadius - secondDigitHeight / 2.0) * (timeArcRadius - secondDigitHeight / 2.0));
                double gh = Math.sqrt((splitWidth / 2.0) * (splitWidth / 2.0) + (timeArcRadius - splitHeight / 2.0) * (timeArcRadius - splitHeight / 2.0));
                double jk = Math.sqrt((split2Width / 2.0) * (split2Width / 2.0) + (timeArcRadius - split2Height / 2.0) * (timeArcRadius - split2Height / 2.0));

                // Each half angle equals atan((w/2)/(r − h/2)). Example: hour glyph 24×40 on
                // radius 120: r' = 100 and atan(0.12) is about 0.1194 rad. The two hour digits
                // then take four half angles, about 27.4° of arc.
                hourHalfAngle = Math.acos((ab * ab + (timeArcRadius - hourDigitHeight / 2.0) * (timeArcRadius - hourDigitHeight / 2.0)
                        - (hourDigitWidth / 2.0) * (hourDigitWidth / 2.0)) / (2 * (timeArcRadius - hourDigitHeight / 2.0) * ab));
                minuteHalfAngle = Math.acos((dc * dc + (timeArcRadius - minuteDigitHeight / 2.0) * (timeArcRadius - minuteDigitHeight / 2.0)
                        - (minuteDigitWidth / 2.0) * (minuteDigitWidth / 2.0)) / (2 * (timeArcRadius - minuteDigitHeight / 2.0) * dc));
                secondHalfAngle = Math.acos((ef * ef + (timeArcRadius - secondDigitHeight / 2.0) * (timeArcRadius - secondDigitHeight / 2.0)
                        - (secondDigitWidth / 2.0) * (secondDigitWidth / 2.0)) / (2 * (timeArcRadius - secondDigitHeight / 2.0) * ef));
                splitHalfAngle = Math.acos((gh * gh + (timeArcRadius - splitHeight / 2.0) * (timeArcRadius - splitHeight / 2.0)
                        - (splitWidth / 2.0) * (splitWidth / 2.0)) / (2 * (timeArcRadius - splitHeight / 2.0) * gh));
                split2HalfAngle = Math.acos((jk * jk + (timeArcRadius - split2Height / 2.0) * (timeArcRadius - split2Height / 2.0)
                        - (split2Width / 2.0) * (split2Width / 2.0)) / (2 * (timeArcRadius - split2Height / 2.0) * jk));
            } else {
                //计算方向
                timeArcOffset = 180;

                // Outside placement: the glyph midline is at r + h/2, so the same glyph takes a
                // slightly smaller angle than it would inside the arc.
                double ab = Math.sqrt((hourDigitWidth / 2.0) * (hourDigitWidth / 2.0) + (hourDigitHeight / 2.0 + timeArcRadius) * (timeArcRadius + hourDigitHeight / 2.0));
                double dc = Math.sqrt((minuteDigitWidth / 2.0) * (minuteDigitWidth / 2.0) + (minuteDigitHeight / 2.0 + timeArcRadius) * (timeArcRadius + minuteDigitHeight / 2.0));
                double ef = Math.sqrt((secondDigitWidth / 2.0) * (secondDigitWidth / 2.0) + (secondDigitHeight / 2.0 + timeArcRadius) * (timeArcRadius + secondDigitHeight / 2.0));
                double gh = Math.sqrt((splitWidth / 2.0) * (splitWidth / 2.0) + (splitHeight / 2.0 + timeArcRadius) * (timeArcRadius + splitHeight / 2.0));
                double jk = Math.sqrt((split2Width / 2.0) * (split2Width / 2.0) + (split2Height / 2.0 + timeArcRadius) * (timeArcRadius + split2Height / 2.0));

                hourHalfAngle = Math.acos((ab * ab + (hourDigitHeight / 2.0 + timeArcRadius) * (hourDigitHeight / 2.0 + timeArcRadius)
                        - (hourDigitWidth / 2.0) * (hourDigitWidth / 2.0)) / (2 * (timeArcRadius + hourDigitHeight / 2.0) * ab));
                minuteHalfAngle = Math.acos((dc * dc + (minuteDigitHeight / 2.0 + timeArcRadius) * (minuteDigitHeight / 2.0 + timeArcRadius)
                        - (minuteDigitWidth / 2.0) * (minuteDigitWidth / 2.0)) / (2 * (timeArcRadius + minuteDigitHeight / 2.0) * dc));
                secondHalfAngle = Math.acos((ef * ef + (secondDigitHeight / 2.0 + timeArcRadius) * (secondDigitHeight / 2.0 + timeArcRadius)
                        - (secondDigitWidth / 2.0) * (secondDigitWidth / 2.0)) / (2 * (timeArcRadius + secondDigitHeight / 2.0) * ef));
                splitHalfAngle = Math.acos((gh * gh + (splitHeight / 2.0 + timeArcRadius) * (splitHeight / 2.0 + timeArcRadius)
                        - (splitWidth / 2.0) * (splitWidth / 2.0)) / (2 * (timeArcRadius + splitHeight / 2.0) * gh));
                split2HalfAngle = Math.acos((jk * jk + (split2Height / 2.0 + timeArcRadius) * (split2Height / 2.0 + timeArcRadius)
                        - (split2Width / 2.0) * (split2Width / 2.0)) / (2 * (timeArcRadius + split2Height / 2.0) * jk));

                // Negating every half angle makes drawTime step its bearing counter-clockwise,
                // which keeps the flipped glyphs in reading order.
                hourHalfAngle = -hourHalfAngle;
                minuteHalfAngle = -minuteHalfAngle;
                secondHalfAngle = -secondHalfAngle;
                splitHalfAngle = -splitHalfAngle;
                split2HalfAngle = -split2HalfAngle;
            }
        }
    }

    /**
     * Returns a signed sweep in degrees that carries a hand from startAngle to endAngle (both
     * expected in [0, 360)). Types 1 and 3 give a clockwise (positive) sweep and any other type a
     * counter-clockwise (negative) one. Each result equals endAngle − startAngle plus a multiple
     * of 360, and its size is at least 60°: gaps under 60° get an extra full turn. Equal angles
     * give a full ±360 turn.
     */
    private float computeChangeAngle(float startAngle, float endAngle, int type) {
        LogUtil.log("hxcs", "startAngle = " + startAngle + ",endAngle = " + endAngle + ",type = " + type);
        float changeAngle = 360.0F;
        // Example with start 350 and end 10: the gap is 340, over 300, so type 1 gives 720 − 340 =
        // 380 (350 + 380 = 730, which is 10 modulo 360). Type 2 gives −340.
        if (startAngle > endAngle) {
            float gap = startAngle - endAngle;
            if (gap >= 60.0F) {
                if (type == 1 || type == 3) {
                    if (gap <= 300.0F) {
                        changeAngle = 1.0F * (360.0F - gap);
                    } else {
                        changeAngle = 1.0F * (360.0F - gap + 360.0F);
                    }
                } else {
                    changeAngle = -1.0F * gap;
                }
            } else {
                // A gap under 60° adds a turn. Example with start 30 and end 10: type 1 gives 340
                // (to 370, which is 10); type 2 gives −380 (to −350, which is 10).
                if (type == 1 || type == 3) {
                    changeAngle = 1.0F * (360.0F - gap);
                } else {
                    changeAngle = -1.0F * (360.0F + gap);
                }
            }
        } else if (startAngle < endAngle) {
            // Example with start 10 and end 100: type 1 gives +90; type 2 gives −(360 − 90) =
            // −270, ending at −260, which is 100 modulo 360.
            float gap = endAngle - startAngle;
            if (gap >= 60.0F) {
                if (type == 1 || type == 3) {
                    changeAngle = 1.0F * gap;
                } else {
                    if (gap <= 300.0F) {
                        changeAngle = -1.0F * (360.0F - gap);
                    } else {
                        changeAngle = -1.0F * (360.0F - gap + 360.0F);
                    }
                }
            } else {
                // Example with start 10 and end 40: type 3 gives 390, a full turn plus 30; type 2
                // gives −330, ending at −320, which is 40.
                if (type == 1 || type == 3) {
                    changeAngle = 1.0F * (360.0F + gap);
                } else {
                    changeAngle = -1.0F * (360.0F - gap);
                }
            }
        } else {
            // Identical angles still animate one full revolution in the type's direction.
            if (type == 1 || type == 3) {
                changeAngle = 360.0F;
            } else {
                changeAngle = -360.0F;
            }
        }
        LogUtil.log("hxcs", "changeAngle = " + changeAngle);
        return changeAngle;
    }

    /**
     * Returns the signed number of units a digit field counts through from startValue to endValue
     * in the digital start animation. Types 1 and 2 (seconds and minutes in drawTime) use range
     * 60, type 3 uses 24 or 12 depending on is24Hour, and any other type returns 0. startValue +
     * result always equals endValue modulo the range, and drawTime wraps the intermediate counts
     * back into range.
     */
    private int computeWrapDelta(int type, int startValue, int endValue) {
        if (type == 1 || type == 2) {
            if (startValue > endValue) {
                int gap = startValue - endValue;
                // A backward gap under half the range is run forward through the wrap instead, so
                // the count always covers at least half the range. Example: 50 to 10 has gap 40,
                // which is at least 30, so it returns −40 and counts down. 40 to 30 has gap 10 and
                // returns 50, counting up through 59 and 0 to 30.
                if (gap < 30) {
                    return 60 - gap;
                } else {
                    return -gap;
                }
            } else if (startValue < endValue) {
                // Example: 10 to 20 has gap 10 and returns −50, counting 10 down through 0 and 59
                // to 20. 10 to 50 has gap 40 and returns +40.
                int gap = endValue - startValue;
                if (gap < 30) {
                    return -(60 - gap);
                } else {
                    return gap;
                }
            } else {
                // Equal values run one full cycle; Math.random picks the direction, with −60 when
                // the draw exceeds 0.5.
                double random = Math.random();
                if (random > 0.5D) {
                    return -60;
                } else {
                    return 60;
                }
            }
        } else if (type == 3) {
            // 24-hour wrapping uses half-range 12. Example: 20 to 2 has gap 18 and returns −18; 5
            // to 3 has gap 2 and returns 22 (5 + 22 = 27, which is 3).
            if (is24Hour) {
                if (startValue > endValue) {
                    int gap = startValue - endValue;
                    if (gap < 12) {
                        return 24 - gap;
                    } else {
                        return -gap;
                    }
                } else if (startValue < endValue) {
                    int gap = endValue - startValue;
                    if (gap < 12) {
                        return -(24 - gap);
                    } else {
                        return gap;
                    }
                } else {
                    double random = Math.random();
                    if (random > 0.5D) {
                        return -24;
                    } else {
                        return 24;
                    }
                }
            } else {
                // 12-hour wrapping uses half-range 6. Example: 11 to 2 has gap 9 and returns −9; 3
                // to 1 has gap 2 and returns 10 (3 + 10 = 13, which is 1).
                if (startValue > endValue) {
                    int gap = startValue - endValue;
                    if (gap < 6) {
                        return 12 - gap;
                    } else {
                        return -gap;
                    }
                } else if (startValue < endValue) {
                    int gap = endValue - startValue;
                    if (gap < 6) {
                        return -(12 - gap);
                    } else {
                        return gap;
                    }
                } else {
                    double random = Math.random();
                    if (random > 0.5D) {
                        return -12;
                    } else {
                        return 12;
                    }
                }
            }
        }
        // An unrecognized type returns 0, so that field holds its start value for the whole
        // animation.
        return 0;
    }

    /**
     * Quadratic ease-in-out over WatchConfView.pointerStartAnimationDelay (SRP) milliseconds. The
     * covered fraction is 2(e/SRP)² up to the midpoint and 1 − 2((SRP − e)/SRP)² after it, so the
     * hand speeds up and then slows, the two halves meet at 0.5, and it reaches startRotation +
     * changeAngle at e = SRP. The result is not wrapped into [0, 360); canvas.rotate accepts any
     * angle.
     */
    public float interpolateAngle(int elapsed, float startRotation, float changeAngle) {
        int SRP = WatchConfView.pointerStartAnimationDelay;

        float rotation = 0;

        if (elapsed <= SRP / 2) {
            // Example with SRP 1000 and e 250: 62500 / 500000 = 0.125 of the sweep, so a 200°
            // sweep is 25° along. elapsed*elapsed and SRP*SRP are int products and stay in range
            // while both values are at most 46340.
            rotation = startRotation + changeAngle * (elapsed * elapsed) / ((SRP * SRP) / 2);
        } else {
            // Example with SRP 1000 and e 750: (−62500 + 500000) / 500000 = 0.875; at e = 1000 the
            // fraction is exactly 1.
            rotation = startRotation + changeAngle * (-(elapsed - SRP) * (elapsed - SRP) + (SRP * SRP) / 2) / ((SRP * SRP) / 2);
        }

        return rotation;
    }

    /**
     * Draws the digital time, when a digit image exists, and the AM/PM marker for the current
     * clock reading. Each call advances the count-up and slide-in animations by comparing the time
     * now with their stored start times, so it is meant to run once per frame. Order: compute
     * hour, minute and second, replace them during the count-up, advance the slide-in, then lay
     * the glyphs out in a row or along the configured arc.
     */
    public void drawTime(Canvas canvas, Paint paint) {
        // One timestamp serves every animation step in this call, so all digits move in step.
        long totalTime = System.currentTimeMillis();

        int digitalStartHour;
        int digitalStartMinute;
        int digitalStartSecond;

        int digitalMoveHour1X, digitalMoveHour1Y, digitalMoveHour2X, digitalMoveHour2Y;
        int digitalMoveMinute1X, digitalMoveMinute1Y, digitalMoveMinute2X, digitalMoveMinute2Y;
        int digitalMoveSecond1X, digitalMoveSecond1Y, digitalMoveSecond2X, digitalMoveSecond2Y;

        //获取当前系统时间
        calendar = Calendar.getInstance();


        // In 24-hour mode HOUR (0–11) plus 12 in the afternoon gives 0–23. In 12-hour mode HOUR
        // stays 0–11, except that the noon hour (PM with HOUR 0) shows as 12; midnight stays 0.
        if (is24Hour) {
            //24小时制度
            hourValue = calendar.get(Calendar.HOUR) + 12;
            int timeFormat = calendar.get(Calendar.AM_PM);
            if (timeFormat == Calendar.AM) {
                hourValue = calendar.get(Calendar.HOUR);
            }
        } else {//12小时制度
            hourValue = calendar.get(Calendar.HOUR);
            int timeFormat = calendar.get(Calendar.AM_PM);
            if (timeFormat == Calendar.PM && hourValue < 1) {
                hourValue = calendar.get(Calendar.HOUR) + 12;
            }
        }

        // Sets the shared static HourPicturePainter.currentHour to a 0–23 value whatever is24Hour
        // is.
        int timeFormat = calendar.get(Calendar.AM_PM);
        if (timeFormat == Calendar.AM) {
            HourPicturePainter.currentHour = calendar.get(Calendar.HOUR);
        } else {
            HourPicturePainter.currentHour = calendar.get(Calendar.HOUR) + 12;
        }
        minuteValue = calendar.get(Calendar.MINUTE);
        secondValue = calendar.get(Calendar.SECOND);
        // The millisecond part drives the separator blink: separators that blink are drawn only
        // while it is under 500.
        int milliSecond = calendar.get(Calendar.MILLISECOND);

        // Digital count-up: digits run from the configured start time to the real time over
        // WatchConfView.digitalStartAnimationDelay milliseconds.
        if (WatchConfView.showDigitalStartAnimation) {
            digitalStartHour = Integer.parseInt(WatchConfView.dialConf.getDigital_start_hour());
            digitalStartMinute = Integer.parseInt(WatchConfView.dialConf.getDigital_start_minute());
            digitalStartSecond = Integer.parseInt(WatchConfView.dialConf.getDigital_start_second());
            // In 12-hour mode a start hour above 12 is reduced by 12 (15 becomes 3) to fit the
            // 12-step wrapping; 12 itself is kept.
            if (digitalStartHour > 12 && !is24Hour) {
                digitalStartHour -= 12;
            }

            // First frame: the deltas are computed against the real values before those fields are
            // overwritten with the start values, so this order matters.
            if (digitalAnimStartTime == 0L) {
                secondDigitDelta = computeWrapDelta(1, digitalStartSecond, secondValue);
                minuteDigitDelta = computeWrapDelta(2, digitalStartMinute, minuteValue);
                hourDigitDelta = computeWrapDelta(3, digitalStartHour, hourValue);
                hourValue = digitalStartHour;
                minuteValue = digitalStartMinute;
                secondValue = digitalStartSecond;

                digitalAnimStartTime = totalTime;

            } else {
                // The animation ends when elapsed time exceeds the delay or is negative, for
                // example after the clock is set back. That frame already shows the real time,
                // because the values read above are not overwritten.
                int delta = (int) (totalTime - digitalAnimStartTime);
                if (delta > WatchConfView.digitalStartAnimationDelay || delta < 0) {
                    //总结时钟数字动画播放
                    digitalAnimStartTime = 0L;
                    WatchConfView.showDigitalStartAnimation = false;
                } else {

                    // Linear count, with integer division truncating toward zero. Example with
                    // delay 1000, start second 50, delta −40 and elapsed 500: 50 + (−40·500)/1000
                    // = 30.
                    int tempSecond = digitalStartSecond + (secondDigitDelta * delta) / WatchConfView.digitalStartAnimationDelay;
                    int tempMinute = digitalStartMinute + (minuteDigitDelta * delta) / WatchConfView.digitalStartAnimationDelay;
                    int tempHour = digitalStartHour + (hourDigitDelta * delta) / WatchConfView.digitalStartAnimationDelay;
                    //计算秒
                    if (tempSecond < 0) {
                        // One ±60 correction is enough: start is 0–59 and the delta is at most 60
                        // either way, so the raw count stays within −60..119.
                        secondValue = tempSecond + 60;
                    } else if (tempSecond > 59) {
                        secondValue = tempSecond - 60;
                    } else {
                        secondValue = tempSecond;
                    }
                    //计算分钟
                    if (tempMinute < 0) {
                        minuteValue = tempMinute + 60;
                    } else if (tempMinute > 59) {
                        minuteValue = tempMinute - 60;
                    } else {
                        minuteValue = tempMinute;
                    }
                    //计算小时
                    if (is24Hour) {
                        // Hours wrap once by 24, using the same reasoning as minutes and seconds.
                        if (tempHour < 0) {
                            hourValue = tempHour + 24;
                        } else if (tempHour > 23) {
                            hourValue = tempHour - 24;
                        } else {
                            hourValue = tempHour;
                        }
                    } else {
                        // In 12-hour mode anything above 11 wraps, so an hour of 12 shows as 0
                        // while the animation runs.
                        if (tempHour < 0) {
                            hourValue = tempHour + 12;
                        } else if (tempHour > 11) {
                            hourValue = tempHour - 12;
                        } else {
                            hourValue = tempHour;
                        }
                    }
                }
            }
        } else {
            //防止意外
            digitalAnimStartTime = 0L;
        }

        // Slide-in: each digit moves in a straight line from its configured "1" or "2" start
        // coordinate to its normal position over WatchConfView.digitalMoveAnimationDelay
        // milliseconds.
        if (WatchConfView.showDigitalMoveAnimation) {
            digitalMoveHour1X = Integer.parseInt(WatchConfView.dialConf.getDigital_move_hour1_x());
            digitalMoveHour1Y = Integer.parseInt(WatchConfView.dialConf.getDigital_move_hour1_y());
            digitalMoveHour2X = Integer.parseInt(WatchConfView.dialConf.getDigital_move_hour2_x());
            digitalMoveHour2Y = Integer.parseInt(WatchConfView.dialConf.getDigital_move_hour2_y());

            digitalMoveMinute1X = Integer.parseInt(WatchConfView.dialConf.getDigital_move_minute1_x());
            digitalMoveMinute1Y = Integer.parseInt(WatchConfView.dialConf.getDigital_move_minute1_y());
            digitalMoveMinute2X = Integer.parseInt(WatchConfView.dialConf.getDigital_move_minute2_x());
            digitalMoveMinute2Y = Integer.parseInt(WatchConfView.dialConf.getDigital_move_minute2_y());

            digitalMoveSecond1X = Integer.parseInt(WatchConfView.dialConf.getDigital_move_second1_x());
            digitalMoveSecond1Y = Integer.parseInt(WatchConfView.dialConf.getDigital_move_second1_y());
            digitalMoveSecond2X = Integer.parseInt(WatchConfView.dialConf.getDigital_move_second2_x());
            digitalMoveSecond2Y = Integer.parseInt(WatchConfView.dialConf.getDigital_move_second2_y());

            // The first frame stores the start time, so progress is 0 and the digits appear at
            // their start points. Once the delay has passed the flag is cleared before anything is
            // drawn, so that frame puts the digits in their final places.
            if (moveAnimStartTime == 0L) {
                moveAnimStartTime = totalTime;
            } else {
                //总结时钟数字动画播放
                long delta = totalTime - moveAnimStartTime;
                if (delta > WatchConfView.digitalMoveAnimationDelay) {
                    moveAnimStartTime = 0L;
                    WatchConfView.showDigitalMoveAnimation = false;
                }
            }

        } else {
            //防止意外
            moveAnimStartTime = 0L;
            // Zeroed so the locals are definitely assigned; they are read only while
            // showDigitalMoveAnimation is true.
            digitalMoveHour1X = 0;
            digitalMoveHour1Y = 0;
            digitalMoveHour2X = 0;
            digitalMoveHour2Y = 0;

            digitalMoveMinute1X = 0;
            digitalMoveMinute1Y = 0;
            digitalMoveMinute2X = 0;
            digitalMoveMinute2Y = 0;

            digitalMoveSecond1X = 0;
            digitalMoveSecond1Y = 0;
            digitalMoveSecond2X = 0;
            digitalMoveSecond2Y = 0;
        }

        // Nothing of the digital time is drawn without the hour image. Minutes and seconds fall
        // back to the hour strip when their own strips are missing.
        if (hourDigitBitmap != null) {

            // Tens and units digits; for non-negative values this equals v/10 and v%10, so 7 gives
            // 0 and 7 and 23 gives 2 and 3.
            int hourInteger = hourValue >= 10 ? (hourValue / 10) : 0;
            int hourFraction = hourValue >= 10 ? (hourValue % 10) : hourValue;

            int minuteInteger = minuteValue >= 10 ? (minuteValue / 10) : 0;
            int minuteFraction = minuteValue >= 10 ? (minuteValue % 10) : minuteValue;

            int secondInteger = secondValue >= 10 ? (secondValue / 10) : 0;
            int secondFraction = secondValue >= 10 ? (secondValue % 10) : secondValue;

            // Straight layout: glyphs run left to right from the configured time position, and the
            // hit rectangles grow along with them.
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_time_arc_show()) == 0) {
                int xPos = Integer.parseInt(WatchConfView.dialConf.getTime_x());
                int yPos = Integer.parseInt(WatchConfView.dialConf.getTime_y());

                // Glyph size comes from the image currently shown, so after a toggle the row uses
                // the alternate strip's size.
                int digitalWidth = hourDigitBitmap.getWidth() / 10;
                int digitalHeight = hourDigitBitmap.getHeight();

                // The rectangle starts as an empty point at the origin and is widened as glyphs
                // are placed.
                hourRect.left = xPos;
                hourRect.right = xPos;
                hourRect.top = yPos;
                hourRect.bottom = yPos;

                int startX = xPos;

                int startY = yPos;

                Rect src;
                Rect des;
                // Overlap mode gives each digit its own configured position instead of placing it
                // right after the previous glyph.
                if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                    startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_hour_front_x());
                    startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_hour_front_y());
                }

                if (WatchConfView.showDigitalMoveAnimation) {
                    // Progress fraction from 0 to 1. x and y move linearly from the start
                    // coordinate to the computed position; for example, from x 0 toward 100
                    // halfway through the delay gives 50.
                    double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                    int tempMoveHour1X = (int) (digitalMoveHour1X + (startX - digitalMoveHour1X) * pro);
                    int tempMoveHour1Y = (int) (digitalMoveHour1Y + (startY - digitalMoveHour1Y) * pro);

                    // The source rect selects glyph column d, from d*w to (d+1)*w; digit 2 with
                    // width 20 samples 40..60. The pre-increment only supplies the right edge, and
                    // the variable is not read again.
                    src = new Rect(hourInteger * digitalWidth, 0, (++hourInteger) * digitalWidth, digitalHeight);
                    des = new Rect(tempMoveHour1X, tempMoveHour1Y, tempMoveHour1X + digitalWidth, tempMoveHour1Y + digitalHeight);
                    canvas.drawBitmap(hourDigitBitmap, src, des, paint);

                } else {
                    src = new Rect(hourInteger * digitalWidth, 0, (++hourInteger) * digitalWidth, digitalHeight);
                    des = new Rect(startX, startY, startX + digitalWidth, startY + digitalHeight);
                    canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                }

                // The hit rectangle follows startX, the final position, and not the moving
                // position during the slide-in.
                hourRect.bottom = startY + digitalHeight;
                startX += digitalWidth;

                hourRect.right = startX;

                if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                    startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_hour_after_x());
                    startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_hour_after_y());
                }

                if (WatchConfView.showDigitalMoveAnimation) {
                    double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                    int tempMoveHour2X = (int) (digitalMoveHour2X + (startX - digitalMoveHour2X) * pro);
                    int tempMoveHour2Y = (int) (digitalMoveHour2Y + (startY - digitalMoveHour2Y) * pro);

                    src = new Rect(hourFraction * digitalWidth, 0, (++hourFraction) * digitalWidth, digitalHeight);
                    des = new Rect(tempMoveHour2X, tempMoveHour2Y, tempMoveHour2X + digitalWidth, tempMoveHour2Y + digitalHeight);
                    canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                } else {
                    src = new Rect(hourFraction * digitalWidth, 0, (++hourFraction) * digitalWidth, digitalHeight);
                    des = new Rect(startX, startY, startX + digitalWidth, startY + digitalHeight);
                    canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                }

                startX += digitalWidth;

                hourRect.right = startX;

                // When time_splt_need_jump is non-zero the separator is drawn only in the first
                // 500 ms of each second, so it blinks once per second. It advances the row by its
                // width in both cases.
                if (splitBitmap != null) {
                    //是否需要闪烁点
                    if (Integer.parseInt(WatchConfView.dialConf.getTime_splt_need_jump()) == 0) {
                        canvas.drawBitmap(splitBitmap, startX, startY, paint);
                    } else if (milliSecond < 500) {
                        canvas.drawBitmap(splitBitmap, startX, startY, paint);
                    }
                    startX += splitBitmap.getWidth();
                    hourRect.right = startX;
                }

                minuteRect.left = startX;
                minuteRect.right = startX;
                minuteRect.top = startY;
                minuteRect.bottom = startY;
                //是否需要分钟重置，以便绘制分钟
                if (Integer.parseInt(WatchConfView.dialConf.getNeed_reset_min()) == 0) {
                    // With no minute strip, minutes are cut from the hour strip using the hour
                    // glyph size.
                    if (minuteDigitBitmap == null) {
                        if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                            startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_front_x());
                            startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_front_y());
                        }

                        if (WatchConfView.showDigitalMoveAnimation) {
                            double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                            int tempMoveMinute1X = (int) (digitalMoveMinute1X + (startX - digitalMoveMinute1X) * pro);
                            int tempMoveMinute1Y = (int) (digitalMoveMinute1Y + (startY - digitalMoveMinute1Y) * pro);

                            src = new Rect(minuteInteger * digitalWidth, 0, (++minuteInteger) * digitalWidth, digitalHeight);
                            des = new Rect(tempMoveMinute1X, tempMoveMinute1Y, tempMoveMinute1X + digitalWidth, tempMoveMinute1Y + digitalHeight);
                            canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                        } else {
                            src = new Rect(minuteInteger * digitalWidth, 0, (++minuteInteger) * digitalWidth, digitalHeight);
                            des = new Rect(startX, startY, startX + digitalWidth, startY + digitalHeight);
                            canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                        }

                        minuteRect.bottom = startY + digitalHeight;
                        startX += digitalWidth;

                        minuteRect.right = startX;

                        if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                            startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_after_x());
                            startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_after_y());
                        }
                        if (WatchConfView.showDigitalMoveAnimation) {
                            double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                            int tempMoveMinute2X = (int) (digitalMoveMinute2X + (startX - digitalMoveMinute2X) * pro);
                            int tempMoveMinute2Y = (int) (digitalMoveMinute2Y + (startY - digitalMoveMinute2Y) * pro);

                            src = new Rect(minuteFraction * digitalWidth, 0, (++minuteFraction) * digitalWidth, digitalHeight);
                            des = new Rect(tempMoveMinute2X, tempMoveMinute2Y, tempMoveMinute2X + digitalWidth, tempMoveMinute2Y + digitalHeight);
                            canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                        } else {
                            src = new Rect(minuteFraction * digitalWidth, 0, (++minuteFraction) * digitalWidth, digitalHeight);
                            des = new Rect(startX, startY, startX + digitalWidth, startY + digitalHeight);
                            canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                        }

                        startX += digitalWidth;

                        minuteRect.right = startX;
                    } else {
                        // A minute strip has its own glyph size, also width / 10.
                        int digitalMinuteWidth = minuteDigitBitmap.getWidth() / 10;
                        int digitalMinuteHeight = minuteDigitBitmap.getHeight();

                        if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                            startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_front_x());
                            startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_front_y());
                        }

                        if (WatchConfView.showDigitalMoveAnimation) {
                            double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                            int tempMoveMinute1X = (int) (digitalMoveMinute1X + (startX - digitalMoveMinute1X) * pro);
                            int tempMoveMinute1Y = (int) (digitalMoveMinute1Y + (startY - digitalMoveMinute1Y) * pro);

                            src = new Rect(minuteInteger * digitalMinuteWidth, 0, (++minuteInteger) * digitalMinuteWidth, digitalMinuteHeight);
                            des = new Rect(tempMoveMinute1X, tempMoveMinute1Y, tempMoveMinute1X + digitalMinuteWidth, tempMoveMinute1Y + digitalMinuteHeight);
                            canvas.drawBitmap(minuteDigitBitmap, src, des, paint);
                        } else {
                            src = new Rect(minuteInteger * digitalMinuteWidth, 0, (++minuteInteger) * digitalMinuteWidth, digitalMinuteHeight);
                            des = new Rect(startX, startY, startX + digitalMinuteWidth, startY + digitalMinuteHeight);
                            canvas.drawBitmap(minuteDigitBitmap, src, des, paint);
                        }

                        minuteRect.bottom = startY + digitalMinuteHeight;
                        startX += digitalMinuteWidth;

                        minuteRect.right = startX;

                        if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                            startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_after_x());
                            startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_after_y());
                        }

                        if (WatchConfView.showDigitalMoveAnimation) {
                            double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                            int tempMoveMinute2X = (int) (digitalMoveMinute2X + (startX - digitalMoveMinute2X) * pro);
                            int tempMoveMinute2Y = (int) (digitalMoveMinute2Y + (startY - digitalMoveMinute2Y) * pro);

                            src = new Rect(minuteFraction * digitalMinuteWidth, 0, (++minuteFraction) * digitalMinuteWidth, digitalMinuteHeight);
                            des = new Rect(tempMoveMinute2X, tempMoveMinute2Y, tempMoveMinute2X + digitalMinuteWidth, tempMoveMinute2Y + digitalMinuteHeight);
                            canvas.drawBitmap(minuteDigitBitmap, src, des, paint);
                        } else {
                            src = new Rect(minuteFraction * digitalMinuteWidth, 0, (++minuteFraction) * digitalMinuteWidth, digitalMinuteHeight);
                            des = new Rect(startX, startY, startX + digitalMinuteWidth, startY + digitalMinuteHeight);
                            canvas.drawBitmap(minuteDigitBitmap, src, des, paint);
                        }
                        startX += digitalMinuteWidth;

                        minuteRect.right = startX;
                    }
                } else {
                    //重置分钟的位置
                    startX = Integer.parseInt(WatchConfView.dialConf.getReset_min_x());
                    startY = Integer.parseInt(WatchConfView.dialConf.getReset_min_y());

                    // With the reset option, minutes start a new row at the reset position, so
                    // minuteRect restarts there instead of following the hours.
                    minuteRect.left = startX;
                    minuteRect.right = startX;
                    minuteRect.top = startY;
                    minuteRect.bottom = startY;

                    // Same drawing as the non-reset branch, with the hour strip standing in when
                    // there is no minute strip.
                    if (minuteDigitBitmap == null) {
                        if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                            startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_front_x());
                            startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_front_y());
                        }

                        if (WatchConfView.showDigitalMoveAnimation) {
                            double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                            int tempMoveMinute1X = (int) (digitalMoveMinute1X + (startX - digitalMoveMinute1X) * pro);
                            int tempMoveMinute1Y = (int) (digitalMoveMinute1Y + (startY - digitalMoveMinute1Y) * pro);

                            src = new Rect(minuteInteger * digitalWidth, 0, (++minuteInteger) * digitalWidth, digitalHeight);
                            des = new Rect(tempMoveMinute1X, tempMoveMinute1Y, tempMoveMinute1X + digitalWidth, tempMoveMinute1Y + digitalHeight);
                            canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                        } else {
                            src = new Rect(minuteInteger * digitalWidth, 0, (++minuteInteger) * digitalWidth, digitalHeight);
                            des = new Rect(startX, startY, startX + digitalWidth, startY + digitalHeight);
                            canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                        }

                        minuteRect.bottom = startY + digitalHeight;
                        startX += digitalWidth;

                        minuteRect.right = startX;

                        if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                            startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_after_x());
                            startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_after_y());
                        }

                        if (WatchConfView.showDigitalMoveAnimation) {
                            double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                            int tempMoveMinute2X = (int) (digitalMoveMinute2X + (startX - digitalMoveMinute2X) * pro);
                            int tempMoveMinute2Y = (int) (digitalMoveMinute2Y + (startY - digitalMoveMinute2Y) * pro);

                            src = new Rect(minuteFraction * digitalWidth, 0, (++minuteFraction) * digitalWidth, digitalHeight);
                            des = new Rect(tempMoveMinute2X, tempMoveMinute2Y, tempMoveMinute2X + digitalWidth, tempMoveMinute2Y + digitalHeight);
                            canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                        } else {
                            src = new Rect(minuteFraction * digitalWidth, 0, (++minuteFraction) * digitalWidth, digitalHeight);
                            des = new Rect(startX, startY, startX + digitalWidth, startY + digitalHeight);
                            canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                        }

                        startX += digitalWidth;

                        minuteRect.right = startX;
                    } else {
                        int digitalMinuteWidth = minuteDigitBitmap.getWidth() / 10;
                        int digitalMinuteHeight = minuteDigitBitmap.getHeight();

                        if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                            startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_front_x());
                            startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_front_y());
                        }

                        if (WatchConfView.showDigitalMoveAnimation) {
                            double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                            int tempMoveMinute1X = (int) (digitalMoveMinute1X + (startX - digitalMoveMinute1X) * pro);
                            int tempMoveMinute1Y = (int) (digitalMoveMinute1Y + (startY - digitalMoveMinute1Y) * pro);

                            src = new Rect(minuteInteger * digitalMinuteWidth, 0, (++minuteInteger) * digitalMinuteWidth, digitalMinuteHeight);
                            des = new Rect(tempMoveMinute1X, tempMoveMinute1Y, tempMoveMinute1X + digitalMinuteWidth, tempMoveMinute1Y + digitalMinuteHeight);
                            canvas.drawBitmap(minuteDigitBitmap, src, des, paint);
                        } else {
                            src = new Rect(minuteInteger * digitalMinuteWidth, 0, (++minuteInteger) * digitalMinuteWidth, digitalMinuteHeight);
                            des = new Rect(startX, startY, startX + digitalMinuteWidth, startY + digitalMinuteHeight);
                            canvas.drawBitmap(minuteDigitBitmap, src, des, paint);
                        }

                        minuteRect.bottom = startY + digitalMinuteHeight;
                        startX += digitalMinuteWidth;

                        minuteRect.right = startX;

                        if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                            startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_after_x());
                            startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_minute_after_y());
                        }

                        if (WatchConfView.showDigitalMoveAnimation) {
                            double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                            int tempMoveMinute2X = (int) (digitalMoveMinute2X + (startX - digitalMoveMinute2X) * pro);
                            int tempMoveMinute2Y = (int) (digitalMoveMinute2Y + (startY - digitalMoveMinute2Y) * pro);

                            src = new Rect(minuteFraction * digitalMinuteWidth, 0, (++minuteFraction) * digitalMinuteWidth, digitalMinuteHeight);
                            des = new Rect(tempMoveMinute2X, tempMoveMinute2Y, tempMoveMinute2X + digitalMinuteWidth, tempMoveMinute2Y + digitalMinuteHeight);
                            canvas.drawBitmap(minuteDigitBitmap, src, des, paint);
                        } else {
                            src = new Rect(minuteFraction * digitalMinuteWidth, 0, (++minuteFraction) * digitalMinuteWidth, digitalMinuteHeight);
                            des = new Rect(startX, startY, startX + digitalMinuteWidth, startY + digitalMinuteHeight);
                            canvas.drawBitmap(minuteDigitBitmap, src, des, paint);
                        }
                        startX += digitalMinuteWidth;

                        minuteRect.right = startX;
                    }
                }

                // The seconds rectangle starts where the minute row ended.
                secondRect.left = startX;
                secondRect.right = startX;
                secondRect.top = startY;
                secondRect.bottom = startY;
                //是否需要显示秒
                if (Integer.parseInt(WatchConfView.dialConf.getShow_sec()) != 0) {
                    //检查是否需要重置秒的位置
                    if (Integer.parseInt(WatchConfView.dialConf.getNeed_reset_sec()) == 0) {
                        // The second separator counts as part of the minute hit area, because
                        // minuteRect.right is moved past it.
                        if (split2Bitmap != null) {
                            //是否需要闪烁点
                            if (Integer.parseInt(WatchConfView.dialConf.getTime_splt_need_jump()) == 0) {
                                canvas.drawBitmap(split2Bitmap, startX, startY, paint);
                            } else if (milliSecond < 500) {
                                canvas.drawBitmap(split2Bitmap, startX, startY, paint);
                            }
                            startX += split2Bitmap.getWidth();
                            minuteRect.right = startX;
                        }
                        // Seconds use their own strip and glyph size when it loaded.
                        if (secondDigitBitmap != null) {
                            int digitalSecondWidth = secondDigitBitmap.getWidth() / 10;
                            int digitalSecondHeight = secondDigitBitmap.getHeight();

                            if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                                startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_front_x());
                                startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_front_y());
                            }

                            if (WatchConfView.showDigitalMoveAnimation) {
                                double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                                int tempMoveSecond1X = (int) (digitalMoveSecond1X + (startX - digitalMoveSecond1X) * pro);
                                int tempMoveSecond1Y = (int) (digitalMoveSecond1Y + (startY - digitalMoveSecond1Y) * pro);

                                src = new Rect(secondInteger * digitalSecondWidth, 0, (++secondInteger) * digitalSecondWidth, digitalSecondHeight);
                                des = new Rect(tempMoveSecond1X, tempMoveSecond1Y, tempMoveSecond1X + digitalSecondWidth, tempMoveSecond1Y + digitalSecondHeight);
                                canvas.drawBitmap(secondDigitBitmap, src, des, paint);
                            } else {
                                src = new Rect(secondInteger * digitalSecondWidth, 0, (++secondInteger) * digitalSecondWidth, digitalSecondHeight);
                                des = new Rect(startX, startY, startX + digitalSecondWidth, startY + digitalSecondHeight);
                                canvas.drawBitmap(secondDigitBitmap, src, des, paint);
                            }

                            secondRect.bottom = startY + digitalSecondHeight;
                            startX += digitalSecondWidth;

                            secondRect.right = startX;

                            if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                                startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_after_x());
                                startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_after_y());
                            }

                            if (WatchConfView.showDigitalMoveAnimation) {
                                double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                                int tempMoveSecond2X = (int) (digitalMoveSecond2X + (startX - digitalMoveSecond2X) * pro);
                                int tempMoveSecond2Y = (int) (digitalMoveSecond2Y + (startY - digitalMoveSecond2Y) * pro);

                                src = new Rect(secondFraction * digitalSecondWidth, 0, (++secondFraction) * digitalSecondWidth, digitalSecondHeight);
                                des = new Rect(tempMoveSecond2X, tempMoveSecond2Y, tempMoveSecond2X + digitalSecondWidth, tempMoveSecond2Y + digitalSecondHeight);
                                canvas.drawBitmap(secondDigitBitmap, src, des, paint);
                            } else {
                                src = new Rect(secondFraction * digitalSecondWidth, 0, (++secondFraction) * digitalSecondWidth, digitalSecondHeight);
                                des = new Rect(startX, startY, startX + digitalSecondWidth, startY + digitalSecondHeight);
                                canvas.drawBitmap(secondDigitBitmap, src, des, paint);
                            }
                            startX += digitalSecondWidth;
                            secondRect.right = startX;
                        } else {
                            // Without a seconds strip, seconds are cut from the hour strip at the
                            // hour glyph size.
                            if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                                startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_front_x());
                                startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_front_y());
                            }

                            if (WatchConfView.showDigitalMoveAnimation) {
                                double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                                int tempMoveSecond1X = (int) (digitalMoveSecond1X + (startX - digitalMoveSecond1X) * pro);
                                int tempMoveSecond1Y = (int) (digitalMoveSecond1Y + (startY - digitalMoveSecond1Y) * pro);

                                src = new Rect(secondInteger * digitalWidth, 0, (++secondInteger) * digitalWidth, digitalHeight);
                                des = new Rect(tempMoveSecond1X, tempMoveSecond1Y, tempMoveSecond1X + digitalWidth, tempMoveSecond1Y + digitalHeight);
                                canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                            } else {
                                src = new Rect(secondInteger * digitalWidth, 0, (++secondInteger) * digitalWidth, digitalHeight);
                                des = new Rect(startX, startY, startX + digitalWidth, startY + digitalHeight);
                                canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                            }

                            secondRect.bottom = startY + digitalHeight;
                            startX += digitalWidth;

                            secondRect.right = startX;

                            if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                                startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_after_x());
                                startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_after_y());
                            }

                            if (WatchConfView.showDigitalMoveAnimation) {
                                double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                                int tempMoveSecond2X = (int) (digitalMoveSecond2X + (startX - digitalMoveSecond2X) * pro);
                                int tempMoveSecond2Y = (int) (digitalMoveSecond2Y + (startY - digitalMoveSecond2Y) * pro);

                                src = new Rect(secondFraction * digitalWidth, 0, (++secondFraction) * digitalWidth, digitalHeight);
                                des = new Rect(tempMoveSecond2X, tempMoveSecond2Y, tempMoveSecond2X + digitalWidth, tempMoveSecond2Y + digitalHeight);
                                canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                            } else {
                                src = new Rect(secondFraction * digitalWidth, 0, (++secondFraction) * digitalWidth, digitalHeight);
                                des = new Rect(startX, startY, startX + digitalWidth, startY + digitalHeight);
                                canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                            }

                            startX += digitalWidth;
                            secondRect.right = startX;
                        }
                    } else {//重置秒的位置
                        // Seconds start a new row at the reset position; the second separator is
                        // not drawn in this branch.
                        startX = Integer.parseInt(WatchConfView.dialConf.getReset_sec_x());
                        startY = Integer.parseInt(WatchConfView.dialConf.getReset_sec_y());

                        secondRect.left = startX;
                        secondRect.right = startX;
                        secondRect.top = startY;
                        secondRect.bottom = startY;

                        if (secondDigitBitmap != null) {
                            int digitalSecondWidth = secondDigitBitmap.getWidth() / 10;
                            int digitalSecondHeight = secondDigitBitmap.getHeight();

                            if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                                startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_front_x());
                                startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_front_y());
                            }

                            if (WatchConfView.showDigitalMoveAnimation) {
                                double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                                int tempMoveSecond1X = (int) (digitalMoveSecond1X + (startX - digitalMoveSecond1X) * pro);
                                int tempMoveSecond1Y = (int) (digitalMoveSecond1Y + (startY - digitalMoveSecond1Y) * pro);

                                src = new Rect(secondInteger * digitalSecondWidth, 0, (++secondInteger) * digitalSecondWidth, digitalSecondHeight);
                                des = new Rect(tempMoveSecond1X, tempMoveSecond1Y, tempMoveSecond1X + digitalSecondWidth, tempMoveSecond1Y + digitalSecondHeight);
                                canvas.drawBitmap(secondDigitBitmap, src, des, paint);
                            } else {
                                src = new Rect(secondInteger * digitalSecondWidth, 0, (++secondInteger) * digitalSecondWidth, digitalSecondHeight);
                                des = new Rect(startX, startY, startX + digitalSecondWidth, startY + digitalSecondHeight);
                                canvas.drawBitmap(secondDigitBitmap, src, des, paint);
                            }

                            secondRect.bottom = startY + digitalSecondHeight;
                            startX += digitalSecondWidth;

                            secondRect.right = startX;

                            if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                                startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_after_x());
                                startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_after_y());
                            }

                            if (WatchConfView.showDigitalMoveAnimation) {
                                double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                                int tempMoveSecond2X = (int) (digitalMoveSecond2X + (startX - digitalMoveSecond2X) * pro);
                                int tempMoveSecond2Y = (int) (digitalMoveSecond2Y + (startY - digitalMoveSecond2Y) * pro);

                                src = new Rect(secondFraction * digitalSecondWidth, 0, (++secondFraction) * digitalSecondWidth, digitalSecondHeight);
                                des = new Rect(tempMoveSecond2X, tempMoveSecond2Y, tempMoveSecond2X + digitalSecondWidth, tempMoveSecond2Y + digitalSecondHeight);
                                canvas.drawBitmap(secondDigitBitmap, src, des, paint);
                            } else {
                                src = new Rect(secondFraction * digitalSecondWidth, 0, (++secondFraction) * digitalSecondWidth, digitalSecondHeight);
                                des = new Rect(startX, startY, startX + digitalSecondWidth, startY + digitalSecondHeight);
                                canvas.drawBitmap(secondDigitBitmap, src, des, paint);
                            }

                            startX += digitalSecondWidth;
                            secondRect.right = startX;
                        } else {
                            if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                                startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_front_x());
                                startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_front_y());
                            }

                            if (WatchConfView.showDigitalMoveAnimation) {
                                double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                                int tempMoveSecond1X = (int) (digitalMoveSecond1X + (startX - digitalMoveSecond1X) * pro);
                                int tempMoveSecond1Y = (int) (digitalMoveSecond1Y + (startY - digitalMoveSecond1Y) * pro);

                                src = new Rect(secondInteger * digitalWidth, 0, (++secondInteger) * digitalWidth, digitalHeight);
                                des = new Rect(tempMoveSecond1X, tempMoveSecond1Y, tempMoveSecond1X + digitalWidth, tempMoveSecond1Y + digitalHeight);
                                canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                            } else {
                                src = new Rect(secondInteger * digitalWidth, 0, (++secondInteger) * digitalWidth, digitalHeight);
                                des = new Rect(startX, startY, startX + digitalWidth, startY + digitalHeight);
                                canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                            }

                            secondRect.bottom = startY + digitalHeight;
                            startX += digitalWidth;

                            secondRect.right = startX;

                            if (Integer.parseInt(WatchConfView.dialConf.getNeed_overlap_time()) == 1) {
                                startX = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_after_x());
                                startY = Integer.parseInt(WatchConfView.dialConf.getOverlap_second_after_y());
                            }

                            if (WatchConfView.showDigitalMoveAnimation) {
                                double pro = (totalTime - moveAnimStartTime) * 1.0 / (WatchConfView.digitalMoveAnimationDelay * 1.0);
                                int tempMoveSecond2X = (int) (digitalMoveSecond2X + (startX - digitalMoveSecond2X) * pro);
                                int tempMoveSecond2Y = (int) (digitalMoveSecond2Y + (startY - digitalMoveSecond2Y) * pro);

                                src = new Rect(secondFraction * digitalWidth, 0, (++secondFraction) * digitalWidth, digitalHeight);
                                des = new Rect(tempMoveSecond2X, tempMoveSecond2Y, tempMoveSecond2X + digitalWidth, tempMoveSecond2Y + digitalHeight);
                                canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                            } else {
                                src = new Rect(secondFraction * digitalWidth, 0, (++secondFraction) * digitalWidth, digitalHeight);
                                des = new Rect(startX, startY, startX + digitalWidth, startY + digitalHeight);
                                canvas.drawBitmap(hourDigitBitmap, src, des, paint);
                            }

                            startX += digitalWidth;
                            secondRect.right = startX;
                        }
                    }
                }
            } else {
                // Arc layout moves a bearing along the arc. For each glyph it adds half the
                // glyph's angle to reach its centre, draws, then adds the other half to reach its
                // far edge. It uses the sizes measured at construction, ignores the overlap, reset
                // and slide-in settings, and leaves the hit rectangles unchanged.
                double temp;
                //计算小时
                temp = timeArcStartAngle + hourHalfAngle;

                // Converts the bearing back to screen coordinates; y is subtracted because screen
                // y grows downward. Example: centre (200, 200), radius 100 and bearing π/2 give
                // (300, 200), the 3 o'clock point.
                double x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                double y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                // (x, y) is the glyph's top-centre on the arc; before rotation the glyph hangs
                // below that point.
                int left = (int) (x - hourDigitWidth / 2.0);
                int top = (int) (y);

                double angle = temp * 180 / Math.PI;

                // Rotating by the bearing (plus 0 or 180°) about (x, y) makes the glyph's top edge
                // tangent to the arc. The matching negative rotate after the draw puts the canvas
                // back for the next glyph.
                canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                canvas.drawBitmap(hourDigitBitmap, new Rect(hourInteger * hourDigitWidth, 0, (++hourInteger) * hourDigitWidth, hourDigitHeight),
                        new Rect(left, top, left + hourDigitWidth, top + hourDigitHeight), paint);
                canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);
                // Moves past the rest of this glyph and the first half of the next one.
                temp = temp + hourHalfAngle + hourHalfAngle;


                x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                left = (int) (x - hourDigitWidth / 2.0);
                top = (int) (y);

                angle = temp * 180 / Math.PI;

                canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                canvas.drawBitmap(hourDigitBitmap, new Rect(hourFraction * hourDigitWidth, 0, (++hourFraction) * hourDigitWidth, hourDigitHeight),
                        new Rect(left, top, left + hourDigitWidth, top + hourDigitHeight), paint);
                canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);
                // Moves on to the far edge of the units digit so the separator starts right after
                // it.
                temp = temp + hourHalfAngle;

                //分隔点
                if (splitBitmap != null) {
                    // The separator is centred on its own half angle. When blinking it still takes
                    // its space, so the minutes do not shift between frames.
                    temp = temp + splitHalfAngle;

                    //是否需要闪烁点
                    if (Integer.parseInt(WatchConfView.dialConf.getTime_splt_need_jump()) == 0) {
                        x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                        y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                        angle = temp * 180 / Math.PI;

                        canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                        // The separator is placed with its top-centre on the arc point, like the
                        // digits.
                        canvas.drawBitmap(splitBitmap, (float) (x - splitWidth / 2.0), (float) (y), paint);
                        canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);
                    } else if (milliSecond < 500) {
                        x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                        y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                        angle = temp * 180 / Math.PI;

                        canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                        canvas.drawBitmap(splitBitmap, (float) (x - splitWidth / 2.0), (float) (y), paint);
                        canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);

                    }
                    temp = temp + splitHalfAngle;

                }

                // A minute strip places the minutes with its own glyph size and half angle.
                if (minuteDigitBitmap != null) {
                    temp = temp + minuteHalfAngle;
                    //计算分钟
                    x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                    y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                    left = (int) (x - minuteDigitWidth / 2.0);
                    top = (int) (y);

                    angle = temp * 180 / Math.PI;

                    canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                    canvas.drawBitmap(minuteDigitBitmap, new Rect(minuteInteger * minuteDigitWidth, 0,
                                    (++minuteInteger) * minuteDigitWidth, minuteDigitHeight),
                            new Rect(left, top, left + minuteDigitWidth, top + minuteDigitHeight), paint);
                    canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);
                    temp = temp + minuteHalfAngle + minuteHalfAngle;

                    x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                    y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                    left = (int) (x - minuteDigitWidth / 2.0);
                    top = (int) (y);

                    angle = temp * 180 / Math.PI;

                    canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                    canvas.drawBitmap(minuteDigitBitmap, new Rect(minuteFraction * minuteDigitWidth, 0,
                                    (++minuteFraction) * minuteDigitWidth, minuteDigitHeight),
                            new Rect(left, top, left + minuteDigitWidth, top + minuteDigitHeight), paint);
                    canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);
                    temp = temp + minuteHalfAngle;

                } else {

                    // With no minute strip, minutes use the hour strip and the hour half angle.
                    temp = temp + hourHalfAngle;

                    x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                    y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                    left = (int) (x - hourDigitWidth / 2.0);
                    top = (int) (y);

                    angle = temp * 180 / Math.PI;

                    canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                    canvas.drawBitmap(hourDigitBitmap, new Rect(minuteInteger * hourDigitWidth, 0, (++minuteInteger) * hourDigitWidth, hourDigitHeight),
                            new Rect(left, top, left + hourDigitWidth, top + hourDigitHeight), paint);
                    canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);
                    temp = temp + hourHalfAngle + hourHalfAngle;

                    x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                    y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                    left = (int) (x - hourDigitWidth / 2.0);
                    top = (int) (y);

                    angle = temp * 180 / Math.PI;

                    canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                    canvas.drawBitmap(hourDigitBitmap, new Rect(minuteFraction * hourDigitWidth, 0, (++minuteFraction) * hourDigitWidth, hourDigitHeight),
                            new Rect(left, top, left + hourDigitWidth, top + hourDigitHeight), paint);
                    canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);
                    temp = temp + hourHalfAngle;
                }
                //是否需要显示秒
                if (Integer.parseInt(WatchConfView.dialConf.getShow_sec()) != 0) {
                    //分隔点
                    if (split2Bitmap != null) {
                        // The second separator follows the same blink rule and spacing as the
                        // first.
                        temp = temp + split2HalfAngle;
                        //是否需要闪烁点
                        if (Integer.parseInt(WatchConfView.dialConf.getTime_splt_need_jump()) == 0) {
                            x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                            y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                            angle = temp * 180 / Math.PI;

                            canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                            canvas.drawBitmap(split2Bitmap, (float) (x - split2Width / 2.0), (float) (y), paint);
                            canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);

                        } else if (milliSecond < 500) {
                            x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                            y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                            angle = temp * 180 / Math.PI;

                            canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                            canvas.drawBitmap(split2Bitmap, (float) (x - split2Width / 2.0), (float) (y), paint);
                            canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);

                        }
                        temp = temp + split2HalfAngle;
                    }

                    if (secondDigitBitmap != null) {
                        // Seconds place two glyphs like hours and minutes. The last glyph does not
                        // advance the bearing, since nothing follows it.
                        temp = temp + secondHalfAngle;
                        //计算秒
                        x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                        y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                        left = (int) (x - secondDigitWidth / 2.0);
                        top = (int) (y);

                        angle = temp * 180 / Math.PI;

                        canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                        canvas.drawBitmap(secondDigitBitmap, new Rect(secondInteger * secondDigitWidth, 0,
                                        (++secondInteger) * secondDigitWidth, secondDigitHeight),
                                new Rect(left, top, left + secondDigitWidth, top + secondDigitHeight), paint);
                        canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);
                        temp = temp + secondHalfAngle + secondHalfAngle;

                        x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                        y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                        left = (int) (x - secondDigitWidth / 2.0);
                        top = (int) (y);

                        angle = temp * 180 / Math.PI;

                        canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                        canvas.drawBitmap(secondDigitBitmap, new Rect(secondFraction * secondDigitWidth, 0,
                                        (++secondFraction) * secondDigitWidth, secondDigitHeight),
                                new Rect(left, top, left + secondDigitWidth, top + secondDigitHeight), paint);

                        canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);
                    } else {

                        // With no seconds strip, seconds use the hour strip and hour spacing.
                        temp = temp + hourHalfAngle;

                        x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                        y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                        left = (int) (x - hourDigitWidth / 2.0);
                        top = (int) (y);

                        angle = temp * 180 / Math.PI;

                        canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                        canvas.drawBitmap(hourDigitBitmap, new Rect(secondInteger * hourDigitWidth, 0, (++secondInteger) * hourDigitWidth, hourDigitHeight),
                                new Rect(left, top, left + hourDigitWidth, top + hourDigitHeight), paint);
                        canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);
                        temp = temp + hourHalfAngle + hourHalfAngle;

                        x = timeArcCenterX + timeArcRadius * Math.cos((Math.PI / 2) - temp);
                        y = timeArcCenterY - timeArcRadius * Math.sin((Math.PI / 2) - temp);

                        left = (int) (x - hourDigitWidth / 2.0);
                        top = (int) (y);

                        angle = temp * 180 / Math.PI;

                        canvas.rotate((float) (timeArcOffset + angle), (float) x, (float) y);
                        canvas.drawBitmap(hourDigitBitmap, new Rect(secondFraction * hourDigitWidth, 0, (++secondFraction) * hourDigitWidth, hourDigitHeight),
                                new Rect(left, top, left + hourDigitWidth, top + hourDigitHeight), paint);
                        canvas.rotate(-(float) (angle + timeArcOffset), (float) x, (float) y);
                    }
                }
            }
        }

        //显示 am 或者 pm
        if (Integer.parseInt(WatchConfView.dialConf.getShow_am_or_pm()) == 1) {
            // The marker is drawn when enabled and the strip exists, and either the always-on
            // option is 1 or the clock is in 12-hour mode.
            if (ampmBitmap != null && (Integer.parseInt(WatchConfView.dialConf.getAm_or_pm_forever()) == 1
                    || !is24Hour)) {
                int xPos = Integer.parseInt(WatchConfView.dialConf.getAm_or_pm_x());
                int yPos = Integer.parseInt(WatchConfView.dialConf.getAm_or_pm_y());

                // Each half of the current strip is one glyph, measured from the image shown so
                // the alternate strip's size is used after a toggle.
                int width = ampmBitmap.getWidth() / 2;
                int height = ampmBitmap.getHeight();

                // ampmRect always uses the configured straight position, even when the marker is
                // drawn on the arc.
                ampmRect.left = xPos;
                ampmRect.right = xPos + width;
                ampmRect.top = yPos;
                ampmRect.bottom = yPos + height;

                Rect src;
                Rect des;
                if (Integer.parseInt(WatchConfView.dialConf.getOpen_ampm_arc_show()) == 0) {
                    // The left half is sampled for AM and the right half for PM.
                    if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                        src = new Rect(0, 0, width, height);
                        des = new Rect(xPos, yPos, xPos + width, yPos + height);
                        canvas.drawBitmap(ampmBitmap, src, des, paint);
                    } else if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
                        src = new Rect(width, 0, 2 * width, height);
                        des = new Rect(xPos, yPos, xPos + width, yPos + height);
                        canvas.drawBitmap(ampmBitmap, src, des, paint);
                    }
                } else {
                    double temp;
                    //计算上下午的位置
                    temp = ampmStartAngle + ampmHalfAngle;

                    double x = ampmArcCenterX + ampmArcRadius * Math.cos((Math.PI / 2) - temp);
                    double y = ampmArcCenterY - ampmArcRadius * Math.sin((Math.PI / 2) - temp);

                    // Centring uses half of ampmHalfWidth, which is half a glyph from the
                    // constructor, while the drawn width comes from the current strip.
                    int left = (int) (x - ampmHalfWidth / 2.0);
                    int top = (int) (y);

                    double angle = temp * 180 / Math.PI;

                    canvas.rotate((float) (ampmArcOffset + angle), (float) x, (float) y);
                    if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                        src = new Rect(0, 0, width, height);
                        des = new Rect(left, top, left + width, top + height);
                        canvas.drawBitmap(ampmBitmap, src, des, paint);
                    } else if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
                        src = new Rect(width, 0, 2 * width, height);
                        des = new Rect(left, top, left + width, top + height);
                        canvas.drawBitmap(ampmBitmap, src, des, paint);
                    }
                    canvas.rotate(-(float) (angle + ampmArcOffset), (float) x, (float) y);
                }
            }
        }
        // Drops the snapshot so it is not reused after this call.
        calendar = null;
    }

    /**
     * Computes the three hand rotations in degrees and draws each hand centred on its configured
     * pivot, then the centre dot on top. When WatchConfView.showPointerStartAnimation is set, the
     * first call plans sweeps from a configured start time to the current time, later calls ease
     * along them, and the flag is cleared once WatchConfView.pointerStartAnimationDelay has
     * passed.
     */
    public void drawPointers(Canvas canvas, Paint paint) {
        //获取当前系统时间
        calendar = Calendar.getInstance();

        // HOUR is 0–11, matching twelve 30° steps.
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int milliSecond = calendar.get(Calendar.MILLISECOND);


        // Fractional seconds for a sweeping second hand: 12 s and 500 ms give 12.5.
        float truthSecond = second + (milliSecond / 1000f);

        LogUtil.log("hxcs", "hour = " + hour + ",minute = " + minute + ",second = " + second + ",milliSecond = " + milliSecond);

        if (WatchConfView.showPointerStartAnimation) {
            //第一次进入
            if (pointerAnimStartTime == 0L) {
                int initHour = Integer.parseInt(WatchConfView.dialConf.getPointer_start_hour());
                int initMinute = Integer.parseInt(WatchConfView.dialConf.getPointer_start_minute());
                int initSecond = Integer.parseInt(WatchConfView.dialConf.getPointer_start_second());
                LogUtil.log("hxcs", "initHour = " + initHour + ",initMinute = " + initMinute + ",initSecond = " + initSecond);

                // Example start 3:30:00: the second hand gives −90, normalized to 270; the minute
                // hand 180 − 90 = 90; the hour hand 90 − 90 + 15 = 15. The minute hand adds 0.1°
                // per second and the hour hand 0.5° per minute.
                secondRotation = (360.0F * ((float) initSecond / 60.0F) - 90F);
                minuteRotation = 360.0F * ((float) initMinute / 60.0F) - 90F + 6.0F * ((float) initSecond / 60.0F);
                hourRotation = 360.0F * ((float) initHour / 12.0F) - 90F + 30.0F * ((float) initMinute / 60.0F) + 30.0F * ((float) initSecond / 3600.0F);

                secondRotation = normalizeAngle(secondRotation);
                minuteRotation = normalizeAngle(minuteRotation);
                hourRotation = normalizeAngle(hourRotation);
                LogUtil.log("hxcs", "secRot = " + secondRotation + ",minRot = " + minuteRotation + ",hrRot = " + hourRotation);
                //计算转动角度
                LogUtil.log("hxcs", "second = " + second + ",milliSecond = " + milliSecond + ",truthSecond = " + truthSecond);

                float tempSecRot;
                // Second-pointer type 1 sweeps smoothly using fractional seconds; any other type
                // jumps whole seconds.
                if (Integer.parseInt(WatchConfView.dialConf.getSecond_pointer_type()) == 1) {
                    tempSecRot = 360.0F * (truthSecond / 60.0F) - 90F;
                } else {
                    tempSecRot = 360.0F * ((float) second / 60.0F) - 90F;
                }

                float tempMinRot = 360.0F * ((float) minute / 60.0F) - 90F + 6.0F * ((float) second / 60.0F);
                float tempHourRot = 360.0F * ((float) hour / 12.0F) - 90F + 30.0F * ((float) minute / 60.0F) + 30.0F * ((float) second / 3600.0F);

                LogUtil.log("hxcs", "tempSecRot1 = " + tempSecRot);
                if (Integer.parseInt(WatchConfView.dialConf.getSecond_pointer_type()) == 1) {
                    // The smooth second target is set 5° ahead, about 0.83 s of travel at 6° per
                    // second.
                    tempSecRot = normalizeAngle(tempSecRot + 5);
                } else {
                    tempSecRot = normalizeAngle(tempSecRot);
                }
                tempMinRot = normalizeAngle(tempMinRot);
                tempHourRot = normalizeAngle(tempHourRot);

                LogUtil.log("hxcs", "tempSecRot2 = " + tempSecRot);
                // Second and hour hands sweep clockwise (types 1 and 3) and the minute hand
                // counter-clockwise (type 2), each ending on its target modulo 360.
                secondChangeAngle = computeChangeAngle(secondRotation, tempSecRot, 1);
                minuteChangeAngle = computeChangeAngle(minuteRotation, tempMinRot, 2);
                hourChangeAngle = computeChangeAngle(hourRotation, tempHourRot, 3);

                startSecondAngle = secondRotation;
                startMinuteAngle = minuteRotation;
                startHourAngle = hourRotation;


                LogUtil.log("hxcs", "mSecondChangeAngle = " + secondChangeAngle + ",mMinuteChangeAngle = "
                        + minuteChangeAngle + ",mHourChangeAngle = " + hourChangeAngle);
                LogUtil.log("hxcs", "mStartSecondAngle = " + startSecondAngle + ",mStartMinuteAngle = "
                        + startMinuteAngle + ",mStartHourAngle = " + startHourAngle);

                // The start time is taken after planning, so interpolation begins at 0 on the next
                // call.
                pointerAnimStartTime = System.currentTimeMillis();
                LogUtil.log("hxcs", "pointerAnimationStartTime = " + pointerAnimStartTime);

            } else {
                // Elapsed time as int; a negative value after the clock is set back also ends the
                // animation.
                int tempAnimTime = (int) (System.currentTimeMillis() - pointerAnimStartTime);
                LogUtil.log("hxcs", "pointerAnimationStartTime = " + pointerAnimStartTime + ",tempTime = " + tempAnimTime);
                if (tempAnimTime > WatchConfView.pointerStartAnimationDelay || tempAnimTime < 0) {
                    WatchConfView.showPointerStartAnimation = false;
                    pointerAnimStartTime = 0L;
                    // Ending snaps every hand to its real rotation on the same frame the flag is
                    // cleared.
                    if (Integer.parseInt(WatchConfView.dialConf.getSecond_pointer_type()) == 1) {
                        secondRotation = 360.0F * (truthSecond / 60.0F) - 90F;
                    } else {
                        secondRotation = 360.0F * ((float) second / 60.0F) - 90F;
                    }

                    minuteRotation = 360.0F * ((float) minute / 60.0F) - 90F + 6.0F * ((float) second / 60.0F);
                    hourRotation = 360.0F * ((float) hour / 12.0F) - 90F + 30.0F * ((float) minute / 60.0F) + 30.0F * ((float) second / 3600.0F);

                    secondRotation = normalizeAngle(secondRotation);
                    minuteRotation = normalizeAngle(minuteRotation);
                    hourRotation = normalizeAngle(hourRotation);
                } else {
                    // The interpolated rotations can go outside [0, 360); they are used as they
                    // are.
                    secondRotation = interpolateAngle(tempAnimTime, startSecondAngle, secondChangeAngle);
                    minuteRotation = interpolateAngle(tempAnimTime, startMinuteAngle, minuteChangeAngle);
                    hourRotation = interpolateAngle(tempAnimTime, startHourAngle, hourChangeAngle);
                }
            }

        } else {

            // Cleared so the next time the flag is set a new sweep is planned.
            pointerAnimStartTime = 0L;

            if (Integer.parseInt(WatchConfView.dialConf.getSecond_pointer_type()) == 1) {
                secondRotation = (360.0F * (truthSecond / 60.0F) - 90F);
            } else {
                secondRotation = (360.0F * ((float) second / 60.0F) - 90F);
            }
            minuteRotation = 360.0F * ((float) minute / 60.0F) - 90F + 6.0F * ((float) second / 60.0F);
            hourRotation = 360.0F * ((float) hour / 12.0F) - 90F + 30.0F * ((float) minute / 60.0F) + 30.0F * ((float) second / 3600.0F);

            secondRotation = normalizeAngle(secondRotation);
            minuteRotation = normalizeAngle(minuteRotation);
            hourRotation = normalizeAngle(hourRotation);
        }
        int xPos, yPos;

        xPos = Integer.parseInt(WatchConfView.dialConf.getHour_pointer_x());
        yPos = Integer.parseInt(WatchConfView.dialConf.getHour_pointer_y());

        if (hourPointerBitmap != null) {
            // Rotate about the pivot, draw the bitmap centred on it (integer halves of its size),
            // then rotate back so later hands start from an unrotated canvas.
            canvas.rotate(hourRotation, xPos, yPos);
            canvas.drawBitmap(hourPointerBitmap, xPos - hourPointerBitmap.getWidth() / 2, yPos - hourPointerBitmap.getHeight() / 2, paint);
            canvas.rotate(-hourRotation, xPos, yPos);
        }

        xPos = Integer.parseInt(WatchConfView.dialConf.getMinute_pointer_x());
        yPos = Integer.parseInt(WatchConfView.dialConf.getMinute_pointer_y());

        if (minutePointerBitmap != null) {
            canvas.rotate(minuteRotation, xPos, yPos);
            canvas.drawBitmap(minutePointerBitmap, xPos - minutePointerBitmap.getWidth() / 2, yPos - minutePointerBitmap.getHeight() / 2, paint);
            canvas.rotate(-minuteRotation, xPos, yPos);
        }

        xPos = Integer.parseInt(WatchConfView.dialConf.getSecond_pointer_x());
        yPos = Integer.parseInt(WatchConfView.dialConf.getSecond_pointer_y());

        if (secondPointerBitmap != null) {
            canvas.rotate(secondRotation, xPos, yPos);
            canvas.drawBitmap(secondPointerBitmap, xPos - secondPointerBitmap.getWidth() / 2, yPos - secondPointerBitmap.getHeight() / 2, paint);
            canvas.rotate(-secondRotation, xPos, yPos);
        }

        xPos = Integer.parseInt(WatchConfView.dialConf.getDot_x());
        yPos = Integer.parseInt(WatchConfView.dialConf.getDot_y());

        // The dot is drawn unrotated and centred on its configured point, above all three hands.
        if (dotBitmap != null) {
            canvas.drawBitmap(dotBitmap, xPos - dotBitmap.getWidth() / 2, yPos - dotBitmap.getHeight() / 2, paint);
        }

        calendar = null;
    }

    //读取系统的12/24小时制设置
    public void load12HourFlag() {
        // Uses reflection to call a public static no-argument method on a class found by name, and
        // stores its Boolean result. Any failure is caught and leaves is24Hour unchanged: the
        // class or method being absent, a result that is not a Boolean, or a null result that
        // fails to unbox.
        try {
            Class cls = Class.forName("com.jx.launcher.Launcher");
            Method getTimer12_24 = cls.getMethod("getTimer12_24");
            is24Hour = (Boolean) getTimer12_24.invoke(null);
        } catch (Exception localException) {
        }
    }


    /**
     * Maps a touch from view pixels to dial coordinates by dividing by DialCache.scaleX and
     * scaleY, the coordinate space of the hit rectangles. Example: scale 1.5 turns touch (150,
     * 300) into (100, 200). Rect.contains treats the right and bottom edges as outside.
     */
    public void handleTouch(int x, int y) {
        x = (int) (x / DialCache.scaleX);
        y = (int) (y / DialCache.scaleY);
        boolean isTouchTime = false;
        if (hourRect.contains(x, y) || minuteRect.contains(x, y) || secondRect.contains(x, y)) {
            isTouchTime = true;
            // touchActionHandled is a shared static; 3 is the value stored here for a touch on the
            // time area.
            WatchConfView.touchActionHandled = 3;
        } else if (ampmRect.contains(x, y)) {
            isTouchTime = true;
            WatchConfView.touchActionHandled = 3;
        }

        if (isTouchTime) {
            //时间区域图片切换
            pictureToggleState++;
            if (pictureToggleState > 1) {
                pictureToggleState = 0;
            }

            if (pictureToggleState == 0) {
                hourDigitBitmap = hourBitmapSrc;
                minuteDigitBitmap = minuteBitmapSrc;
                secondDigitBitmap = secondBitmapSrc;
                splitBitmap = splitBitmapSrc;
                split2Bitmap = split2BitmapSrc;
                ampmBitmap = ampmBitmapSrc;

            } else {
                // An alternate replaces the current image only if it loaded, so a missing
                // alternate keeps the image already shown.
                if (newHourBitmap != null) {
                    hourDigitBitmap = newHourBitmap;
                }
                if (newMinuteBitmap != null) {
                    minuteDigitBitmap = newMinuteBitmap;
                }
                if (newSecondBitmap != null) {
                    secondDigitBitmap = newSecondBitmap;
                }
                if (newSplitBitmap != null) {
                    splitBitmap = newSplitBitmap;
                }
                if (newSplit2Bitmap != null) {
                    split2Bitmap = newSplit2Bitmap;
                }
                if (newAmpmBitmap != null) {
                    ampmBitmap = newAmpmBitmap;
                }
            }
        }
    }


    /**
     * Java's % keeps the sign of the dividend, so negative inputs get 360 added: −90 gives 270 and
     * 450 gives 90. An exact negative multiple such as −360 gives −0.0 + 360 = 360, so the result
     * lies in [0, 360].
     */
    private float normalizeAngle(float originAngle) {
        return originAngle >= 0 ? originAngle % 360F : originAngle % 360F + 360F;
    }
}
