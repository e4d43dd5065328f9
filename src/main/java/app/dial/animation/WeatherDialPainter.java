/*
 * Draws the weather part of a watch dial onto an Android Canvas from bitmap assets. It can draw an
 * icon (the "diagram") and a name image, both chosen from a weather code, plus a high/low
 * temperature pair and a current temperature. Each temperature is built from a ten-digit strip and
 * optional sub, splt and sign glyphs. The constructor reads the shared static dial configuration
 * and loads every glyph, trying a language subfolder first and then the asset root; for numbers
 * laid out on a circle it also precomputes the arc centre, radius, start angle and each glyph's
 * half-angle. drawWeather writes fresh readings and image indexes into the shared weatherManager,
 * and drawTemperature reads those readings, so calling drawWeather first in a frame gives the
 * temperatures the latest values. Every configuration value goes through Integer.parseInt, so it
 * must be a decimal integer string or a NumberFormatException is thrown.
 */
package app.dial.animation;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.media.image.AssetImages;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import static com.belranex.prilabex.drawdial.painter.view.WatchConfView.dialConf;
import static com.belranex.prilabex.drawdial.painter.view.WatchConfView.language;
import static com.belranex.prilabex.drawdial.painter.view.WatchConfView.weatherManager;

/**
 * Glyph bitmaps, sizes and arc angles are cached once per instance from dialConf and language, and
 * per-frame readings come from the static weatherManager. A change to the configured image paths
 * or arc settings therefore takes effect only in a newly built instance.
 */
public class WeatherDialPainter {
    /**
     * Width of one digit cell (the strip width divided by ten) and the strip height for the
     * high/low pair; both stay 0 when the strip loads from neither location.
     */
    private int tempDigitWidth = 0, tempDigitHeight = 0;
    /**
     * Size of the sub glyph, which is drawn in front of a reading whose text began with '-'; its
     * slot width is reserved even when it is not drawn.
     */
    private int tempSubWidth = 0, tempSubHeight = 0;
    /**
     * Size of the sign glyph drawn after the digits, and below it the splt glyph drawn between the
     * low and high readings in the single-line layouts.
     */
    private int tempSignWidth = 0, tempSignHeight = 0;
    private int tempSpltWidth = 0, tempSpltHeight = 0;
    /**
     * The same cell and glyph sizes for the current temperature, which has its own strip, sub
     * glyph and sign glyph but no splt glyph.
     */
    private int nowTemDigitWidth = 0, nowTemDigitHeight = 0;
    private int nowTemSubWidth = 0, nowTemSubHeight = 0;
    private int nowTemSignWidth = 0, nowTemSignHeight = 0;
    /**
     * Each bitmap is null when its asset is missing in both lookup locations, or when neither
     * temperature display is enabled; every drawing path checks for null before using one.
     */
    private Bitmap tempDigitBitmap, tempSubBitmap, tempSignBitmap, tempSpltBitmap,
            nowTemDigitBitmap, nowTemSubBitmap, nowTemSignBitmap;

    /**
     * Slot i holds diagram image (i+1).png. A slot is null until it is loaded, either eagerly by
     * the constructor or lazily by drawWeather the first time that index is drawn.
     */
    private ArrayList<Bitmap> diagramBitmaps = new ArrayList<Bitmap>();
    /**
     * Same scheme for the weather name images, with slot i holding name image (i+1).png.
     */
    private ArrayList<Bitmap> nameBitmaps = new ArrayList<Bitmap>();

    private Context context;
    /**
     * Selects which of the two code-to-index tables drawWeather uses; only the diagram folder at
     * the asset root is listed, not the language folder.
     */
    private boolean hasExtraDiagram = false; // 资源中是否存在11.png
    /**
     * Wall-clock milliseconds of the last fetch attempt; the initial 0 makes the first drawWeather
     * call fetch immediately.
     */
    private long lastUpdateTime = 0; // 最后一次刷新的时间
    /**
     * Keeps the code between fetches, so frames inside the two-second window reuse the last value
     * without calling out again.
     */
    private String weatherText = ""; // 最近一次获取的天气代码

    /**
     * Extra rotation in degrees added to every arc glyph. With 0 a glyph hangs from the circle
     * toward the centre; with 180 it is flipped so it stands outside the circle.
     */
    private int tempArcBaseAngle = 0;
    private int nowTemArcBaseAngle = 0;
    /**
     * Arc geometry in canvas pixels. The centre comes from config, and the radius is the distance
     * from the centre to the configured x/y anchor.
     */
    private double tempArcCenterX = 0, tempArcCenterY = 0, tempArcRadius = 0;
    private double nowTemArcCenterX = 0, nowTemArcCenterY = 0, nowTemArcRadius = 0;
    /**
     * All values are in radians. The start angle is measured clockwise from 12 o'clock. The other
     * values are half the angular width of one glyph, so drawing a glyph advances the running
     * angle by twice its value; they are negative on outward arcs.
     */
    private double tempStartAngle = 0,
            tempSubAngle = 0, tempDigitAngle = 0, tempSignAngle = 0, tempSpltAngle = 0;
    private double nowTemStartAngle = 0,
            nowTemSubAngle = 0, nowTemDigitAngle = 0, nowTemSignAngle = 0;

    /**
     * Passing load as true reads all diagram and name images now; passing false fills their lists
     * with null slots that drawWeather loads on demand. Temperature glyphs are always loaded
     * eagerly when either temperature display is on.
     */
    public WeatherDialPainter(Context context, boolean load) {
        this.context = context;
        // Both temperature glyph sets load if either display flag is 1, so when both flags are off
        // every temperature bitmap stays null and every size stays 0.
        if (Integer.parseInt(dialConf.getShow_temperature()) == 1 || Integer.parseInt(dialConf.getShow_now_tem()) == 1) {
            // The language-prefixed path is tried first and the bare path second, so a language
            // folder only needs the images it overrides.
            tempDigitBitmap = AssetImages.getAssetBitmap(this.context, language + File.separator + dialConf.getTemperature_num_src());
            if (tempDigitBitmap == null) tempDigitBitmap = AssetImages.getAssetBitmap(this.context, dialConf.getTemperature_num_src());
            if (tempDigitBitmap != null) {
                // The strip holds the glyphs 0 to 9 side by side in equal cells. For example, a
                // 250 px wide strip gives 25 px cells, and integer division drops any remainder
                // pixels.
                tempDigitWidth = tempDigitBitmap.getWidth() / 10;
                tempDigitHeight = tempDigitBitmap.getHeight();
            }

            // The sub glyph uses the same language-first lookup; its full bitmap size is kept
            // because it is a single glyph.
            tempSubBitmap = AssetImages.getAssetBitmap(context, language + File.separator + dialConf.getTemperature_sub_src());
            if (tempSubBitmap == null) tempSubBitmap = AssetImages.getAssetBitmap(context, dialConf.getTemperature_sub_src());
            if (tempSubBitmap != null) {
                tempSubWidth = tempSubBitmap.getWidth();
                tempSubHeight = tempSubBitmap.getHeight();
            }

            tempSignBitmap = AssetImages.getAssetBitmap(context, language + File.separator + dialConf.getTemperature_sign_src());
            if (tempSignBitmap == null) tempSignBitmap = AssetImages.getAssetBitmap(context, dialConf.getTemperature_sign_src());
            if (tempSignBitmap != null) {
                tempSignWidth = tempSignBitmap.getWidth();
                tempSignHeight = tempSignBitmap.getHeight();
            }

            tempSpltBitmap = AssetImages.getAssetBitmap(context, language + File.separator + dialConf.getTemperature_splt_src());
            if (tempSpltBitmap == null) tempSpltBitmap = AssetImages.getAssetBitmap(context, dialConf.getTemperature_splt_src());
            if (tempSpltBitmap != null) {
                tempSpltWidth = tempSpltBitmap.getWidth();
                tempSpltHeight = tempSpltBitmap.getHeight();
            }

            // The current-temperature strip is also split into ten cells, independently of the
            // high/low strip, so the two can use different fonts or sizes.
            nowTemDigitBitmap = AssetImages.getAssetBitmap(this.context, language + File.separator + dialConf.getNow_tem_num_src());
            if (nowTemDigitBitmap == null) nowTemDigitBitmap = AssetImages.getAssetBitmap(this.context, dialConf.getNow_tem_num_src());
            if (nowTemDigitBitmap != null) {
                nowTemDigitWidth = nowTemDigitBitmap.getWidth() / 10;
                nowTemDigitHeight = nowTemDigitBitmap.getHeight();
            }

            nowTemSubBitmap = AssetImages.getAssetBitmap(context, language + File.separator + dialConf.getNow_tem_sub_src());
            if (nowTemSubBitmap == null) nowTemSubBitmap = AssetImages.getAssetBitmap(context, dialConf.getNow_tem_sub_src());
            if (nowTemSubBitmap != null) {
                nowTemSubWidth = nowTemSubBitmap.getWidth();
                nowTemSubHeight = nowTemSubBitmap.getHeight();
            }

            nowTemSignBitmap = AssetImages.getAssetBitmap(context, language + File.separator + dialConf.getNow_tem_sign_src());
            if (nowTemSignBitmap == null) nowTemSignBitmap = AssetImages.getAssetBitmap(context, dialConf.getNow_tem_sign_src());
            if (nowTemSignBitmap != null) {
                nowTemSignWidth = nowTemSignBitmap.getWidth();
                nowTemSignHeight = nowTemSignBitmap.getHeight();
            }

            // Arc geometry for the pair is computed only when the arc flag is nonzero and num_type
            // is 1, which are the same conditions under which drawTemperature takes the curved
            // path.
            if (Integer.parseInt(dialConf.getOpen_temperature_arc_show()) != 0 && Integer.parseInt(dialConf.getTemperature_num_type()) == 1) {
                int tem = Integer.parseInt(dialConf.getTemperature_x());
                int fai = Integer.parseInt(dialConf.getTemperature_y());
                tempArcCenterX = Integer.parseInt(dialConf.getTemperature_arc_center_x());
                tempArcCenterY = Integer.parseInt(dialConf.getTemperature_arc_center_y());
                // The radius is the anchor's distance from the centre. The anchor must not
                // coincide with the centre, because the radius is the divisor in the acos argument
                // below and a zero radius turns every angle into NaN.
                tempArcRadius = Math.sqrt((tem - tempArcCenterX) * (tem - tempArcCenterX) +
                        (fai - tempArcCenterY) * (fai - tempArcCenterY));
                // acos gives the anchor's angle from the +x axis in [0, π]. When the anchor lies
                // below the centre (a larger y on screen), the angle is mirrored to 2π minus
                // itself, which yields a full counter-clockwise angle with y pointing up.
                tempStartAngle = Math.acos((tem - tempArcCenterX) / tempArcRadius);
                if (fai > tempArcCenterY) {
                    tempStartAngle = 2 * Math.PI - tempStartAngle;
                }
                // Turns that angle into a clockwise angle from 12 o'clock, wrapped into [0, 2π).
                // For an anchor straight below the centre, acos(0) = π/2 is mirrored to 3π/2, then
                // π/2 − 3π/2 = −π wraps to π. For an anchor straight to the right, the result is
                // π/2.
                tempStartAngle = Math.PI / 2 - tempStartAngle;
                tempStartAngle = (tempStartAngle < 0)?(tempStartAngle + 2 * Math.PI):(tempStartAngle);
                // Type 0 puts each glyph's top edge on the circle with its body toward the centre,
                // so the glyph's middle sits at radius r − h/2.
                if (Integer.parseInt(dialConf.getTemperature_arc_type()) == 0) {
                    tempArcBaseAngle = 0;
                    // Each SumR is the distance from the centre to a point half a glyph width to
                    // the side of the glyph's mid-height point, the hypotenuse of a right
                    // triangle.
                    double subSumR = Math.sqrt(tempSubWidth /2.0 * tempSubWidth /2.0 + (tempArcRadius - tempSubHeight /2.0) * (tempArcRadius - tempSubHeight /2.0));
                    double digitSumR = Math.sqrt(tempDigitWidth /2.0 * tempDigitWidth /2.0 + (tempArcRadius - tempDigitHeight /2.0) * (tempArcRadius - tempDigitHeight /2.0));
                    double signSumR = Math.sqrt(tempSignWidth /2.0 * tempSignWidth /2.0 + (tempArcRadius - tempSignHeight /2.0) * (tempArcRadius - tempSignHeight /2.0));
                    double spltSumR = Math.sqrt(tempSpltWidth /2.0 * tempSpltWidth /2.0 + (tempArcRadius - tempSpltHeight /2.0) * (tempArcRadius - tempSpltHeight /2.0));
                    // On that right triangle the law-of-cosines expression reduces to acos((r −
                    // h/2) / SumR), which equals atan((w/2) / (r − h/2)), the glyph's half-angle.
                    // For example, r = 115, w = 20 and h = 30 give 100 / √10100 ≈ 0.995, about
                    // 0.0997 rad or 5.7°.
                    tempSubAngle = Math.acos(((tempArcRadius - tempSubHeight /2.0) * (tempArcRadius - tempSubHeight /2.0) + subSumR * subSumR - tempSubWidth /2.0 * tempSubWidth /2.0) / (2.0 * (tempArcRadius - tempSubHeight /2.0) * subSumR));
                    tempDigitAngle = Math.acos(((tempArcRadius - tempDigitHeight /2.0) * (tempArcRadius - tempDigitHeight /2.0) + digitSumR * digitSumR - tempDigitWidth /2.0 * tempDigitWidth /2.0) / (2.0 * (tempArcRadius - tempDigitHeight /2.0) * digitSumR));
                    tempSignAngle = Math.acos(((tempArcRadius - tempSignHeight /2.0) * (tempArcRadius - tempSignHeight /2.0) + signSumR * signSumR - tempSignWidth /2.0 * tempSignWidth /2.0) / (2.0 * (tempArcRadius - tempSignHeight /2.0) * signSumR));
                    tempSpltAngle = Math.acos(((tempArcRadius - tempSpltHeight /2.0) * (tempArcRadius - tempSpltHeight /2.0) + spltSumR * spltSumR - tempSpltWidth /2.0 * tempSpltWidth /2.0) / (2.0 * (tempArcRadius - tempSpltHeight /2.0) * spltSumR));
                } else {
                    // In any nonzero arc type the glyphs are rotated an extra 180° so they extend
                    // outward, and their mid-height radius becomes r + h/2; the same glyph then
                    // spans a slightly smaller angle.
                    tempArcBaseAngle = 180;
                    double subSumR = Math.sqrt(tempSubWidth /2.0 * tempSubWidth /2.0 + (tempArcRadius + tempSubHeight /2.0) * (tempArcRadius + tempSubHeight /2.0));
                    double digitSumR = Math.sqrt(tempDigitWidth /2.0 * tempDigitWidth /2.0 + (tempArcRadius + tempDigitHeight /2.0) * (tempArcRadius + tempDigitHeight /2.0));
                    double signSumR = Math.sqrt(tempSignWidth /2.0 * tempSignWidth /2.0 + (tempArcRadius + tempSignHeight /2.0) * (tempArcRadius + tempSignHeight /2.0));
                    double spltSumR = Math.sqrt(tempSpltWidth /2.0 * tempSpltWidth /2.0 + (tempArcRadius + tempSpltHeight /2.0) * (tempArcRadius + tempSpltHeight /2.0));
                    tempSubAngle = Math.acos(((tempArcRadius + tempSubHeight /2.0) * (tempArcRadius + tempSubHeight /2.0) + subSumR * subSumR - tempSubWidth /2.0 * tempSubWidth /2.0) / (2.0 * (tempArcRadius + tempSubHeight /2.0) * subSumR));
                    tempDigitAngle = Math.acos(((tempArcRadius + tempDigitHeight /2.0) * (tempArcRadius + tempDigitHeight /2.0) + digitSumR * digitSumR - tempDigitWidth /2.0 * tempDigitWidth /2.0) / (2.0 * (tempArcRadius + tempDigitHeight /2.0) * digitSumR));
                    tempSignAngle = Math.acos(((tempArcRadius + tempSignHeight /2.0) * (tempArcRadius + tempSignHeight /2.0) + signSumR * signSumR - tempSignWidth /2.0 * tempSignWidth /2.0) / (2.0 * (tempArcRadius + tempSignHeight /2.0) * signSumR));
                    tempSpltAngle = Math.acos(((tempArcRadius + tempSpltHeight /2.0) * (tempArcRadius + tempSpltHeight /2.0) + spltSumR * spltSumR - tempSpltWidth /2.0 * tempSpltWidth /2.0) / (2.0 * (tempArcRadius + tempSpltHeight /2.0) * spltSumR));
                    // Negating the half-angles makes drawTemperature step counter-clockwise. At
                    // the bottom of the circle (start angle π), a rotation of π plus 180° is 360°,
                    // so glyphs stand upright, and a decreasing angle moves toward 3 o'clock,
                    // which is rightward on screen.
                    tempSubAngle = -tempSubAngle;
                    tempDigitAngle = -tempDigitAngle;
                    tempSignAngle = -tempSignAngle;
                    tempSpltAngle = -tempSpltAngle;
                }
            }

            // The current temperature uses the same geometry with its own anchor, centre and arc
            // type. It has no splt glyph and does not depend on num_type.
            if (Integer.parseInt(dialConf.getOpen_now_tem_arc_show()) != 0) {
                int tem = Integer.parseInt(dialConf.getNow_tem_x());
                int fai = Integer.parseInt(dialConf.getNow_tem_y());
                nowTemArcCenterX = Integer.parseInt(dialConf.getNow_tem_arc_center_x());
                nowTemArcCenterY = Integer.parseInt(dialConf.getNow_tem_arc_center_y());
                nowTemArcRadius = Math.sqrt((tem - nowTemArcCenterX) * (tem - nowTemArcCenterX) +
                        (fai - nowTemArcCenterY) * (fai - nowTemArcCenterY));
                nowTemStartAngle = Math.acos((tem - nowTemArcCenterX) / nowTemArcRadius);
                if (fai > nowTemArcCenterY) {
                    nowTemStartAngle = 2 * Math.PI - nowTemStartAngle;
                }
                nowTemStartAngle = Math.PI / 2 - nowTemStartAngle;
                nowTemStartAngle = (nowTemStartAngle < 0)?(nowTemStartAngle + 2 * Math.PI):(nowTemStartAngle);
                if (Integer.parseInt(dialConf.getNow_tem_arc_type()) == 0) {
                    nowTemArcBaseAngle = 0;
                    double subSumR = Math.sqrt(nowTemSubWidth /2.0 * nowTemSubWidth /2.0 + (nowTemArcRadius - nowTemSubHeight /2.0) * (nowTemArcRadius - nowTemSubHeight /2.0));
                    double digitSumR = Math.sqrt(nowTemDigitWidth /2.0 * nowTemDigitWidth /2.0 + (nowTemArcRadius - nowTemDigitHeight /2.0) * (nowTemArcRadius - nowTemDigitHeight /2.0));
                    double signSumR = Math.sqrt(nowTemSignWidth /2.0 * nowTemSignWidth /2.0 + (nowTemArcRadius - nowTemSignHeight /2.0) * (nowTemArcRadius - nowTemSignHeight /2.0));
                    nowTemSubAngle = Math.acos(((nowTemArcRadius - nowTemSubHeight /2.0) * (nowTemArcRadius - nowTemSubHeight /2.0) + subSumR * subSumR - nowTemSubWidth /2.0 * nowTemSubWidth /2.0) / (2.0 * (nowTemArcRadius - nowTemSubHeight /2.0) * subSumR));
                    nowTemDigitAngle = Math.acos(((nowTemArcRadius - nowTemDigitHeight /2.0) * (nowTemArcRadius - nowTemDigitHeight /2.0) + digitSumR * digitSumR - nowTemDigitWidth /2.0 * nowTemDigitWidth /2.0) / (2.0 * (nowTemArcRadius - nowTemDigitHeight /2.0) * digitSumR));
                    nowTemSignAngle = Math.acos(((nowTemArcRadius - nowTemSignHeight /2.0) * (nowTemArcRadius - nowTemSignHeight /2.0) + signSumR * signSumR - nowTemSignWidth /2.0 * nowTemSignWidth /2.0) / (2.0 * (nowTemArcRadius - nowTemSignHeight /2.0) * signSumR));
                } else {
                    nowTemArcBaseAngle = 180;
                    double subSumR = Math.sqrt(nowTemSubWidth /2.0 * nowTemSubWidth /2.0 + (nowTemArcRadius + nowTemSubHeight /2.0) * (nowTemArcRadius + nowTemSubHeight /2.0));
                    double digitSumR = Math.sqrt(nowTemDigitWidth /2.0 * nowTemDigitWidth /2.0 + (nowTemArcRadius + nowTemDigitHeight /2.0) * (nowTemArcRadius + nowTemDigitHeight /2.0));
                    double signSumR = Math.sqrt(nowTemSignWidth /2.0 * nowTemSignWidth /2.0 + (nowTemArcRadius + nowTemSignHeight /2.0) * (nowTemArcRadius + nowTemSignHeight /2.0));
                    nowTemSubAngle = Math.acos(((nowTemArcRadius + nowTemSubHeight /2.0) * (nowTemArcRadius + nowTemSubHeight /2.0) + subSumR * subSumR - nowTemSubWidth /2.0 * nowTemSubWidth /2.0) / (2.0 * (nowTemArcRadius + nowTemSubHeight /2.0) * subSumR));
                    nowTemDigitAngle = Math.acos(((nowTemArcRadius + nowTemDigitHeight /2.0) * (nowTemArcRadius + nowTemDigitHeight /2.0) + digitSumR * digitSumR - nowTemDigitWidth /2.0 * nowTemDigitWidth /2.0) / (2.0 * (nowTemArcRadius + nowTemDigitHeight /2.0) * digitSumR));
                    nowTemSignAngle = Math.acos(((nowTemArcRadius + nowTemSignHeight /2.0) * (nowTemArcRadius + nowTemSignHeight /2.0) + signSumR * signSumR - nowTemSignWidth /2.0 * nowTemSignWidth /2.0) / (2.0 * (nowTemArcRadius + nowTemSignHeight /2.0) * signSumR));
                    nowTemSubAngle = -nowTemSubAngle;
                    nowTemDigitAngle = -nowTemDigitAngle;
                    nowTemSignAngle = -nowTemSignAngle;
                }
            }
        }

        // Eleven diagram slots, for 1.png to 11.png. With load false, the eleven nulls keep the
        // list size right, so drawWeather's index check passes and lazy loading can fill a slot
        // with set.
        if (Integer.parseInt(dialConf.getShow_diagram()) == 1) { // 加载diagram
            if (load) {
                for (int i = 0; i < 11; ++i) {
                    Bitmap temp = AssetImages.getAssetBitmap(context, language + File.separator + "res" + File.separator + "weather" + File.separator + "diagram" + File.separator + (i + 1) + ".png");
                    // If the image exists in neither location, null is stored and drawWeather
                    // tries to load it again on each frame that needs it.
                    if (temp == null) temp = AssetImages.getAssetBitmap(context, "res" + File.separator + "weather" + File.separator + "diagram" + File.separator + (i + 1) + ".png");
                    diagramBitmaps.add(temp);
                }
            } else {
                for (int i = 0; i < 11; ++i) {
                    diagramBitmaps.add(null);
                }
            }
        }
        String[] files;
        // Reset and computed whether or not the diagram is shown. Any exception from listing is
        // swallowed and leaves it false, which selects the table whose diagram indexes stay within
        // 0 to 8.
        hasExtraDiagram = false; // 先判断是否有11.png。
        AssetManager am = context.getAssets();
        try {
            // AssetManager.list returns bare entry names, so the match is against "11.png" without
            // a folder prefix.
            files = am.list("res" + File.separator + "weather" + File.separator + "diagram");
            for (String s : files) {
                if (s.equals("11.png")) {
                    hasExtraDiagram = true;
                    break;
                }
            }
        } catch (Exception e) {
            // 忽略
        }

        // Forty-six name slots, for 1.png to 46.png, filled eagerly or left null for lazy loading,
        // as with the diagrams.
        if (Integer.parseInt(dialConf.getShow_weather_name()) == 1) { // 加载name
            if (load) {
                for (int i = 0; i < 46; ++i) { // 46个天气名字
                    Bitmap temp = AssetImages.getAssetBitmap(context, language + File.separator + "res" + File.separator + "weather" + File.separator + "name" + File.separator + (i + 1) + ".png");
                    if (temp == null) temp = AssetImages.getAssetBitmap(context, "res" + File.separator + "weather" + File.separator + "name" + File.separator + (i + 1) + ".png");
                    nameBitmaps.add(temp);
                }
            } else {
                for (int i = 0; i < 46; ++i) { // 46个天气名字
                    nameBitmaps.add(null);
                }
            }
        }
    }

    /**
     * Copies one cell of the current-temperature strip to (x, y) at the same size. Subtracting 48
     * (the char code of '0') maps '0' to '9' onto cells 0 to 9; for '7' the source spans 7w to 8w.
     * This expects a decimal digit, which is why readings are stored without their leading '-'.
     * Nothing is drawn when the strip is missing.
     */
    private void drawNowTemDigit(Canvas canvas, int x, int y, Paint paint, char digit) {
        if (nowTemDigitBitmap != null) {
            int v = digit - 48;
            canvas.drawBitmap(nowTemDigitBitmap, new Rect(nowTemDigitWidth * v, 0, nowTemDigitWidth * (v + 1), nowTemDigitHeight),
                    new Rect(x, y, x + nowTemDigitWidth, y + nowTemDigitHeight), paint);
        }
    }

    /**
     * Same cell copy for the high/low strip, using its own cell width and height.
     */
    private void drawTemDigit(Canvas canvas, int x, int y, Paint paint, char digit) {
        if (tempDigitBitmap != null) {
            int v = digit - 48;
            canvas.drawBitmap(tempDigitBitmap, new Rect(tempDigitWidth * v, 0, tempDigitWidth * (v + 1), tempDigitHeight),
                    new Rect(x, y, x + tempDigitWidth, y + tempDigitHeight), paint);
        }
    }

    /**
     * Resolves the current weather code, stores the diagram index in reservedIntA and the name
     * index in reservedIntB on weatherManager, then draws the icon and the name. When haveExistWay
     * is set, readings and the code come from a reflective call made at most once per two seconds.
     * Otherwise the code is widOrder and the temperatures are left as weatherManager already holds
     * them.
     */
    public void drawWeather(Canvas canvas, Paint paint) {
        String curWeatherCode;
        if (weatherManager.haveExistWay) {
            long curUpdateTime = System.currentTimeMillis();
            // Fetch on the first call, when more than 2000 ms have passed, or when the clock has
            // moved backwards. Without the last test, setting the clock back would block fetches
            // until the old timestamp was passed again.
            if (lastUpdateTime == 0 || curUpdateTime - lastUpdateTime > 2000 || curUpdateTime < lastUpdateTime) {
                // 新一轮更新(第一次、大于2秒间隔、时间错位)
                String[] info = new String[]{"", "", "", ""};
                try {
                    // Looks up a launcher class by name at runtime and invokes its static
                    // no-argument getWeatherInfo with a null receiver, casting the result to a
                    // String array of at least four entries. Any exception is printed and
                    // swallowed.
                    Class<?> cls = Class.forName("com.jx.launcher.Launcher");
                    Method launcher = cls.getMethod("getWeatherInfo");
                    info = (String[]) launcher.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 0-最高气温, 1-最低气温, 2-当前气温, 3-天气代码
                if (info[0].length() > 0) {
                    // A leading '-' sets highHaveSub and is stripped, so highTemperature holds
                    // digits only. For example, "-5" becomes true and "5", while "12" becomes
                    // false and "12". An empty field leaves both the flag and the value from the
                    // previous fetch.
                    if (info[0].substring(0, 1).equals("-")) {
                        weatherManager.highHaveSub = true;
                    } else {
                        weatherManager.highHaveSub = false;
                    }
                    if (weatherManager.highHaveSub) {
                        weatherManager.highTemperature = info[0].substring(1);
                    } else {
                        weatherManager.highTemperature = info[0];
                    }
                }
                if (info[1].length() > 0) {
                    // Same sign split for the low reading, into lowHaveSub and lowTemperature.
                    if (info[1].substring(0, 1).equals("-")) {
                        weatherManager.lowHaveSub = true;
                    } else {
                        weatherManager.lowHaveSub = false;
                    }
                    if (weatherManager.lowHaveSub) {
                        weatherManager.lowTemperature = info[1].substring(1);
                    } else {
                        weatherManager.lowTemperature = info[1];
                    }
                }
                if (info[2].length() > 0) {
                    // Same sign split for the current reading, into nowHaveSub and nowTemperature.
                    if (info[2].substring(0, 1).equals("-")) {
                        weatherManager.nowHaveSub = true;
                    } else {
                        weatherManager.nowHaveSub = false;
                    }
                    if (weatherManager.nowHaveSub) {
                        weatherManager.nowTemperature = info[2].substring(1);
                    } else {
                        weatherManager.nowTemperature = info[2];
                    }
                }
                // The code is stored even when the fetch failed, and lastUpdateTime advances
                // either way, so a failed call is retried only after another two seconds.
                weatherText = info[3];
                lastUpdateTime = curUpdateTime;
            }
            // Between fetches the cached code is reused, so the mapping below runs on every frame
            // but reflection does not.
            curWeatherCode = weatherText;
        } else {
            // Without the reflective source, the code already held in weatherManager is mapped
            // directly.
            curWeatherCode = weatherManager.widOrder;
        }
        // 天气代码 -> reservedIntA(diagram序号), reservedIntB(name序号)
        if (hasExtraDiagram) {
            // Table used when 11.png exists: diagram indexes 0 to 10 and name indexes 0 to 45.
            // Codes 49, 53 to 58, 301 and 302 map to names 36 to 44, packed right after 35.
            switch (curWeatherCode) {
                case "00": {
                    weatherManager.reservedIntA = 0;
                    weatherManager.reservedIntB = 0;
                    break;
                }
                case "01": {
                    weatherManager.reservedIntA = 1;
                    weatherManager.reservedIntB = 1;
                    break;
                }
                case "02": {
                    weatherManager.reservedIntA = 2;
                    weatherManager.reservedIntB = 2;
                    break;
                }
                case "03": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 3;
                    break;
                }
                case "04": {
                    weatherManager.reservedIntA = 4;
                    weatherManager.reservedIntB = 4;
                    break;
                }
                case "05": {
                    weatherManager.reservedIntA = 4;
                    weatherManager.reservedIntB = 5;
                    break;
                }
                case "06": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 6;
                    break;
                }
                case "07": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 7;
                    break;
                }
                case "08": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 8;
                    break;
                }
                case "09": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 9;
                    break;
                }
                case "10": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 10;
                    break;
                }
                case "11": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 11;
                    break;
                }
                case "12": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 12;
                    break;
                }
                case "13": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 13;
                    break;
                }
                case "14": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 14;
                    break;
                }
                case "15": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 15;
                    break;
                }
                case "16": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 16;
                    break;
                }
                case "17": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 17;
                    break;
                }
                case "18": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 18;
                    break;
                }
                case "19": {
                    weatherManager.reservedIntA = 7;
                    weatherManager.reservedIntB = 19;
                    break;
                }
                // Codes 20, 29 and 30 share diagram 8. The name index starts at 20 and is then
                // overwritten, so each code keeps its own name image.
                case "20":
                case "29":
                case "30": {
                    weatherManager.reservedIntA = 8;
                    weatherManager.reservedIntB = 20;
                    if (curWeatherCode.equals("29")) weatherManager.reservedIntB = 29;
                    if (curWeatherCode.equals("30")) weatherManager.reservedIntB = 30;
                    break;
                }
                case "21": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 21;
                    break;
                }
                case "22": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 22;
                    break;
                }
                case "23": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 23;
                    break;
                }
                case "24": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 24;
                    break;
                }
                case "25": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 25;
                    break;
                }
                case "26": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 26;
                    break;
                }
                case "27": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 27;
                    break;
                }
                case "28": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 28;
                    break;
                }
                case "31": {
                    weatherManager.reservedIntA = 8;
                    weatherManager.reservedIntB = 31;
                    break;
                }
                case "32": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 32;
                    break;
                }
                case "33": {
                    weatherManager.reservedIntA = 8;
                    weatherManager.reservedIntB = 33;
                    break;
                }
                case "34": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 34;
                    break;
                }
                case "35": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 35;
                    break;
                }
                case "49": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 36;
                    break;
                }
                case "53": {
                    weatherManager.reservedIntA = 9;
                    weatherManager.reservedIntB = 37;
                    break;
                }
                case "54": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 38;
                    break;
                }
                case "55": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 39;
                    break;
                }
                case "56": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 40;
                    break;
                }
                case "57": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 41;
                    break;
                }
                case "58": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 42;
                    break;
                }
                case "301": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 43;
                    break;
                }
                case "302": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 44;
                    break;
                }
                // Any code not listed, for example "40", uses the last diagram (11.png) and the
                // last name image (46.png).
                default: { // 未知
                    weatherManager.reservedIntA = 10;
                    weatherManager.reservedIntB = 45;
                    break;
                }
            }
        } else {
            // Table used without 11.png: diagram indexes stay within 0 to 8, so only 1.png to
            // 9.png are drawn. Codes 01 and 02 swap diagrams compared with the other table. Of the
            // codes above 31, only 53 has its own entry, keeping name 37.
            switch (curWeatherCode) {
                case "00": {
                    weatherManager.reservedIntA = 0;
                    weatherManager.reservedIntB = 0;
                    break;
                }
                case "01": {
                    weatherManager.reservedIntA = 2;
                    weatherManager.reservedIntB = 1;
                    break;
                }
                case "02": {
                    weatherManager.reservedIntA = 1;
                    weatherManager.reservedIntB = 2;
                    break;
                }
                case "03": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 3;
                    break;
                }
                case "04": {
                    weatherManager.reservedIntA = 4;
                    weatherManager.reservedIntB = 4;
                    break;
                }
                case "05": {
                    weatherManager.reservedIntA = 4;
                    weatherManager.reservedIntB = 5;
                    break;
                }
                case "06": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 6;
                    break;
                }
                case "07": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 7;
                    break;
                }
                case "08": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 8;
                    break;
                }
                case "09": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 9;
                    break;
                }
                case "10": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 10;
                    break;
                }
                case "11": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 11;
                    break;
                }
                case "12": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 12;
                    break;
                }
                case "13": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 13;
                    break;
                }
                case "14": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 14;
                    break;
                }
                case "15": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 15;
                    break;
                }
                case "16": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 16;
                    break;
                }
                case "17": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 17;
                    break;
                }
                case "18": {
                    weatherManager.reservedIntA = 7;
                    weatherManager.reservedIntB = 18;
                    break;
                }
                case "19": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 19;
                    break;
                }
                case "20": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 20;
                    break;
                }
                case "21": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 21;
                    break;
                }
                case "22": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 22;
                    break;
                }
                case "23": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 23;
                    break;
                }
                case "24": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 24;
                    break;
                }
                case "25": {
                    weatherManager.reservedIntA = 3;
                    weatherManager.reservedIntB = 25;
                    break;
                }
                case "26": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 26;
                    break;
                }
                case "27": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 27;
                    break;
                }
                case "28": {
                    weatherManager.reservedIntA = 5;
                    weatherManager.reservedIntB = 28;
                    break;
                }
                case "29": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 29;
                    break;
                }
                case "30": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 30;
                    break;
                }
                case "31": {
                    weatherManager.reservedIntA = 6;
                    weatherManager.reservedIntB = 31;
                    break;
                }
                case "53": {
                    weatherManager.reservedIntA = 7;
                    weatherManager.reservedIntB = 37;
                    break;
                }
                // Unlisted codes here use 9.png as the diagram and the same last name image, index
                // 45.
                default: { // 未知
                    weatherManager.reservedIntA = 8;
                    weatherManager.reservedIntB = 45;
                    break;
                }
            }
        }

        // The diagram is drawn with its top-left corner at the configured point, with no alignment
        // option.
        if (Integer.parseInt(dialConf.getShow_diagram()) == 1) {
            int diagramX = Integer.parseInt(dialConf.getDiagram_x());
            int diagramY = Integer.parseInt(dialConf.getDiagram_y());
            int imageIndex = weatherManager.reservedIntA;
            // Only the upper bound is checked. The list stays empty if the diagram was disabled at
            // construction, and then nothing is drawn even if the flag is 1 now.
            if (imageIndex < diagramBitmaps.size()) { // 合法
                Bitmap temp = diagramBitmaps.get(imageIndex);
                // Lazy load with the same language-first lookup, cached with set so each image is
                // read once. A missing image stays null, so the lookup repeats on each frame.
                if (temp == null) { // 未加载
                    temp = AssetImages.getAssetBitmap(context, language + File.separator + "res" + File.separator + "weather" + File.separator + "diagram" + File.separator + (imageIndex + 1) + ".png");
                    if (temp == null) temp = AssetImages.getAssetBitmap(context, "res" + File.separator + "weather" + File.separator + "diagram" + File.separator + (imageIndex + 1) + ".png");
                    diagramBitmaps.set(imageIndex, temp);
                }
                if (temp != null) {
                    canvas.drawBitmap(temp, diagramX, diagramY, paint);
                }
            }
        }

        // The name image uses the same lazy load and cache as the diagram, indexed by
        // reservedIntB.
        if (Integer.parseInt(dialConf.getShow_weather_name()) == 1) {
            int nameX = Integer.parseInt(dialConf.getWeather_name_x());
            int nameY = Integer.parseInt(dialConf.getWeather_name_y());
            int imageIndex = weatherManager.reservedIntB;
            if (imageIndex < nameBitmaps.size()) { // 合法
                Bitmap temp = nameBitmaps.get(imageIndex);
                if (temp == null) { // 未加载
                    temp = AssetImages.getAssetBitmap(context, language + File.separator + "res" + File.separator + "weather" + File.separator + "name" + File.separator + (imageIndex + 1) + ".png");
                    if (temp == null) temp = AssetImages.getAssetBitmap(context, "res" + File.separator + "weather" + File.separator + "name" + File.separator + (imageIndex + 1) + ".png");
                    nameBitmaps.set(imageIndex, temp);
                }
                if (temp != null) {
                    // Show type 1 treats nameX as the right edge and type 2 as the centre,
                    // shifting by integer half the width (a 75 px image shifts 37 px). Any other
                    // value keeps nameX as the left edge.
                    switch (Integer.parseInt(dialConf.getWeather_name_show_type())) {
                        case 1: {
                            nameX -= nameBitmaps.get(imageIndex).getWidth();
                            break;
                        }
                        case 2: {
                            nameX -= nameBitmaps.get(imageIndex).getWidth() / 2;
                            break;
                        }
                    }
                    canvas.drawBitmap(temp, nameX, nameY, paint);
                }
            }
        }
    }

    /**
     * Draws the high/low pair and the current reading using the layout flags, reading the digit
     * strings and sub flags that weatherManager holds.
     */
    public void drawTemperature(Canvas canvas, Paint paint) {
        // A stored value equal to the string "1000" is replaced by the fixed digit strings 12, 6
        // and 8 for display.
        String maxTem = weatherManager.highTemperature.equals("1000")?("12"):(weatherManager.highTemperature);
        String minTem = weatherManager.lowTemperature.equals("1000")?("6"):(weatherManager.lowTemperature);
        String curTem = weatherManager.nowTemperature.equals("1000")?("8"):(weatherManager.nowTemperature);
        // The running position in radians along an arc. Each arc section sets it afresh from its
        // start angle before drawing.
        double tmpAngle = 0.0;

        if (Integer.parseInt(dialConf.getShow_temperature()) == 1) {
            int x = Integer.parseInt(dialConf.getTemperature_x());
            int y = Integer.parseInt(dialConf.getTemperature_y());
            // num_type 0 draws high and low as two separate numbers at their own points, each as a
            // sub slot, then digits, then the sign.
            if (Integer.parseInt(dialConf.getTemperature_num_type()) == 0) {
                // Show type 0 uses x as the left edge, 1 as the right edge and 2 as the centre.
                // The width counts the sub slot even for a positive reading. For example, sub 10,
                // digits "25" at 20 each and sign 15 give 65, so type 1 shifts by 65 and type 2 by
                // 32.
                if (Integer.parseInt(dialConf.getTemperature_show_type()) != 0) {
                    if (Integer.parseInt(dialConf.getTemperature_show_type()) == 1) {
                        int totalWidth = maxTem.length() * tempDigitWidth;
                        totalWidth += (tempSubBitmap != null)?(tempSubBitmap.getWidth()):(0);
                        totalWidth += (tempSignBitmap != null)?(tempSignBitmap.getWidth()):(0);
                        x -= totalWidth;
                    } else if (Integer.parseInt(dialConf.getTemperature_show_type()) == 2) {
                        int totalWidth = maxTem.length() * tempDigitWidth;
                        totalWidth += (tempSubBitmap != null) ? (tempSubBitmap.getWidth()) : (0);
                        totalWidth += (tempSignBitmap != null) ? (tempSignBitmap.getWidth()) : (0);
                        totalWidth /= 2;
                        x -= totalWidth;
                    }
                }

                // The sub glyph is drawn only for a negative reading, but its width is skipped
                // below in every case, so the digits stay put when the sign changes.
                if (weatherManager.highHaveSub && tempSubBitmap != null) {
                    canvas.drawBitmap(tempSubBitmap, x, y, paint);
                }
                int beginX = (tempSubBitmap != null) ? (x + tempSubBitmap.getWidth()) : (x);
                for (int i = 0; i < maxTem.length(); ++i) {
                    drawTemDigit(canvas, beginX, y, paint, maxTem.charAt(i));
                    beginX += tempDigitWidth;
                }
                if (tempSignBitmap != null) {
                    canvas.drawBitmap(tempSignBitmap, beginX, y, paint);
                }

                // The low reading is placed at the second configured point, with the same
                // alignment rules and its own width.
                x = Integer.parseInt(dialConf.getTemperature_x_2());
                y = Integer.parseInt(dialConf.getTemperature_y_2());

                if (Integer.parseInt(dialConf.getTemperature_show_type()) != 0) {
                    if (Integer.parseInt(dialConf.getTemperature_show_type()) == 1) {
                        int totalWidth = minTem.length() * tempDigitWidth;
                        totalWidth += (tempSubBitmap != null)?(tempSubBitmap.getWidth()):(0);
                        totalWidth += (tempSignBitmap != null)?(tempSignBitmap.getWidth()):(0);
                        x -= totalWidth;
                    } else if (Integer.parseInt(dialConf.getTemperature_show_type()) == 2) {
                        int totalWidth = minTem.length() * tempDigitWidth;
                        totalWidth += (tempSubBitmap != null) ? (tempSubBitmap.getWidth()) : (0);
                        totalWidth += (tempSignBitmap != null) ? (tempSignBitmap.getWidth()) : (0);
                        totalWidth /= 2;
                        x -= totalWidth;
                    }
                }

                if (weatherManager.lowHaveSub && tempSubBitmap != null) {
                    canvas.drawBitmap(tempSubBitmap, x, y, paint);
                }
                beginX = (tempSubBitmap != null) ? (x + tempSubBitmap.getWidth()) : (x);
                for (int i = 0; i < minTem.length(); ++i) {
                    drawTemDigit(canvas, beginX, y, paint, minTem.charAt(i));
                    beginX += tempDigitWidth;
                }
                if (tempSignBitmap != null) {
                    canvas.drawBitmap(tempSignBitmap, beginX, y, paint);
                }
            } else if (Integer.parseInt(dialConf.getTemperature_num_type()) == 1) {
                if (Integer.parseInt(dialConf.getOpen_temperature_arc_show()) != 0) {
                    // Show type 0 starts the run at the anchor angle, so the run grows away from
                    // the anchor.
                    if (Integer.parseInt(dialConf.getTemperature_show_type()) == 0) {
                        tmpAngle = tempStartAngle;
                    } else if (Integer.parseInt(dialConf.getTemperature_show_type()) == 1) {
                        tmpAngle = tempStartAngle;
                        double temAngle = 0.0;
                        temAngle += (weatherManager.lowHaveSub)?(tempSubAngle):(0.0);
                        temAngle += minTem.length() * tempDigitAngle;
                        temAngle += tempSpltAngle;
                        temAngle += (weatherManager.highHaveSub)?(tempSubAngle):(0.0);
                        temAngle += maxTem.length() * tempDigitAngle;
                        temAngle += tempSignAngle;
                        temAngle *= 2;
                        tmpAngle -= temAngle;
                    } else if (Integer.parseInt(dialConf.getTemperature_show_type()) == 2) {
                        tmpAngle = tempStartAngle;
                        double temAngle = 0.0;
                        temAngle += (weatherManager.lowHaveSub)?(tempSubAngle):(0.0);
                        temAngle += minTem.length() * tempDigitAngle;
                        temAngle += tempSpltAngle;
                        temAngle += (weatherManager.highHaveSub)?(tempSubAngle):(0.0);
                        temAngle += maxTem.length() * tempDigitAngle;
                        temAngle += tempSignAngle;
                        tmpAngle -= temAngle;
                    }
                    // 每个元素先前进半个宽度对应的角度再绘制，绘制后再前进另一半
                    if (weatherManager.lowHaveSub && tempSubBitmap != null) {
                        // Advances half the glyph, then finds its point at x = cx + r·sin(a) and y
                        // = cy − r·cos(a); a = 0 gives (cx, cy − r). The canvas rotates about that
                        // point by the angle in degrees plus the base angle, the glyph's
                        // top-centre is drawn there, and the canvas rotates back so the next glyph
                        // starts from an unrotated canvas.
                        tmpAngle += tempSubAngle;
                        double resX = tempArcCenterX + tempArcRadius * Math.cos((Math.PI / 2.0 - tmpAngle));
                        double resY = tempArcCenterY - tempArcRadius * Math.sin((Math.PI / 2.0 - tmpAngle));
                        canvas.rotate((float) (tmpAngle * 180.0 / Math.PI + tempArcBaseAngle), (float) resX, (float) resY);
                        canvas.drawBitmap(tempSubBitmap, (float) (resX - tempSubWidth /2.0), (float) resY, paint);
                        canvas.rotate(-(float) (tmpAngle * 180.0 / Math.PI + tempArcBaseAngle), (float) resX, (float) resY);
                        tmpAngle += tempSubAngle;
                    }
                    // Each low digit takes twice the digit half-angle and is drawn through
                    // drawTemDigit at the rotated point.
                    for (int i = 0; i < minTem.length(); ++i) {
                        tmpAngle += tempDigitAngle;
                        double resX = tempArcCenterX + tempArcRadius * Math.cos((Math.PI / 2.0 - tmpAngle));
                        double resY = tempArcCenterY - tempArcRadius * Math.sin((Math.PI / 2.0 - tmpAngle));
                        canvas.rotate((float) (tmpAngle * 180.0 / Math.PI + tempArcBaseAngle), (float) resX, (float) resY);
                        drawTemDigit(canvas, (int) (resX - tempDigitWidth / 2.0), (int) resY, paint, minTem.charAt(i));
                        canvas.rotate(-(float) (tmpAngle * 180.0 / Math.PI + tempArcBaseAngle), (float) resX, (float) resY);
                        tmpAngle += tempDigitAngle;
                    }
                    // The splt glyph is drawn, and its angle advanced, only when its bitmap is
                    // loaded.
                    if (tempSpltBitmap != null) {
                        tmpAngle += tempSpltAngle;
                        double resX = tempArcCenterX + tempArcRadius * Math.cos((Math.PI / 2.0 - tmpAngle));
                        double resY = tempArcCenterY - tempArcRadius * Math.sin((Math.PI / 2.0 - tmpAngle));
                        canvas.rotate((float) (tmpAngle * 180.0 / Math.PI + tempArcBaseAngle), (float) resX, (float) resY);
                        canvas.drawBitmap(tempSpltBitmap, (float) (resX - tempSpltWidth / 2.0), (float) resY, paint);
                        canvas.rotate(-(float) (tmpAngle * 180.0 / Math.PI + tempArcBaseAngle), (float) resX, (float) resY);
                        tmpAngle += tempSpltAngle;
                    }
                    // The high reading's sub glyph is placed the same way, only for a negative
                    // high reading.
                    if (weatherManager.highHaveSub && tempSubBitmap != null) {
                        tmpAngle += tempSubAngle;
                        double resX = tempArcCenterX + tempArcRadius * Math.cos((Math.PI / 2.0 - tmpAngle));
                        double resY = tempArcCenterY - tempArcRadius * Math.sin((Math.PI / 2.0 - tmpAngle));
                        canvas.rotate((float) (tmpAngle * 180.0 / Math.PI + tempArcBaseAngle), (float) resX, (float) resY);
                        canvas.drawBitmap(tempSubBitmap, (float) (resX - tempSubWidth / 2.0), (float) resY, paint);
                        canvas.rotate(-(float) (tmpAngle * 180.0 / Math.PI + tempArcBaseAngle), (float) resX, (float) resY);
                        tmpAngle += tempSubAngle;
                    }
                    // High digits follow the splt, each advancing twice the digit half-angle.
                    for (int i = 0; i < maxTem.length(); ++i) {
                        tmpAngle += tempDigitAngle;
                        double resX = tempArcCenterX + tempArcRadius * Math.cos((Math.PI / 2.0 - tmpAngle));
                        double resY = tempArcCenterY - tempArcRadius * Math.sin((Math.PI / 2.0 - tmpAngle));
                        canvas.rotate((float) (tmpAngle * 180.0 / Math.PI + tempArcBaseAngle), (float) resX, (float) resY);
                        drawTemDigit(canvas, (int) (resX - tempDigitWidth / 2.0), (int) resY, paint, maxTem.charAt(i));
                        canvas.rotate(-(float) (tmpAngle * 180.0 / Math.PI + tempArcBaseAngle), (float) resX, (float) resY);
                        tmpAngle += tempDigitAngle;
                    }
                    // The sign closes the run; its second half-advance leaves tmpAngle at the
                    // run's end.
                    if (tempSignBitmap != null) {
                        tmpAngle += tempSignAngle;
                        double resX = tempArcCenterX + tempArcRadius * Math.cos((Math.PI / 2.0 - tmpAngle));
                        double resY = tempArcCenterY - tempArcRadius * Math.sin((Math.PI / 2.0 - tmpAngle));
                        canvas.rotate((float) (tmpAngle * 180.0 / Math.PI + tempArcBaseAngle), (float) resX, (float) resY);
                        canvas.drawBitmap(tempSignBitmap, (float) (resX - tempSignWidth / 2.0), (float) resY, paint);
                        canvas.rotate(-(float) (tmpAngle * 180.0 / Math.PI + tempArcBaseAngle), (float) resX, (float) resY);
                        tmpAngle += tempSignAngle;
                    }
                } else {
                    // Here the width counts both sub-glyph slots, which are always reserved
                    // below, plus the splt and sign glyphs when loaded.
                    if (Integer.parseInt(dialConf.getTemperature_show_type()) != 0) {
                        // For "5" and "12" with digit 20, sub 10, splt 8 and sign 15, the width is
                        // 60 + 20 + 8 + 15 = 103, so right alignment shifts x by 103 and centring
                        // shifts it by 51.
                        if (Integer.parseInt(dialConf.getTemperature_show_type()) == 1) {
                            int totalWidth = 0;
                            if (weatherManager.lowHaveSub && weatherManager.highHaveSub) {
                                totalWidth = tempDigitWidth * (minTem.length() + maxTem.length());
                                totalWidth += (tempSubBitmap != null) ? (2 * tempSubBitmap.getWidth()) : (0);
                                totalWidth += (tempSpltBitmap != null) ? (tempSpltBitmap.getWidth()) : (0);
                                totalWidth += (tempSignBitmap != null) ? (tempSignBitmap.getWidth()) : (0);
                            } else if (weatherManager.lowHaveSub && !weatherManager.highHaveSub) {
                                totalWidth = tempDigitWidth * (minTem.length() + maxTem.length());
                                totalWidth += (tempSubBitmap != null) ? (2 * tempSubBitmap.getWidth()) : (0);
                                totalWidth += (tempSpltBitmap != null) ? (tempSpltBitmap.getWidth()) : (0);
                                totalWidth += (tempSignBitmap != null) ? (tempSignBitmap.getWidth()) : (0);
                            } else if (!weatherManager.lowHaveSub && weatherManager.highHaveSub) {
                                totalWidth = tempDigitWidth * (minTem.length() + maxTem.length());
                                totalWidth += (tempSubBitmap != null) ? (2 * tempSubBitmap.getWidth()) : (0);
                                totalWidth += (tempSpltBitmap != null) ? (tempSpltBitmap.getWidth()) : (0);
                                totalWidth += (tempSignBitmap != null) ? (tempSignBitmap.getWidth()) : (0);
                            } else {
                                totalWidth = tempDigitWidth * (minTem.length() + maxTem.length());
                                totalWidth += (tempSubBitmap != null) ? (2 * tempSubBitmap.getWidth()) : (0);
                                totalWidth += (tempSpltBitmap != null) ? (tempSpltBitmap.getWidth()) : (0);
                                totalWidth += (tempSignBitmap != null) ? (tempSignBitmap.getWidth()) : (0);
                            }
                            x -= totalWidth;
                        } else if (Integer.parseInt(dialConf.getTemperature_show_type()) == 2) {
                            int totalWidth = 0;
                            if (weatherManager.lowHaveSub && weatherManager.highHaveSub) {
                                totalWidth = tempDigitWidth * (minTem.length() + maxTem.length());
                                totalWidth += (tempSubBitmap != null) ? (2 * tempSubBitmap.getWidth()) : (0);
                                totalWidth += (tempSpltBitmap != null) ? (tempSpltBitmap.getWidth()) : (0);
                                totalWidth += (tempSignBitmap != null) ? (tempSignBitmap.getWidth()) : (0);
                                totalWidth /= 2;
                            } else if (weatherManager.lowHaveSub && !weatherManager.highHaveSub) {
                                totalWidth = tempDigitWidth * (minTem.length() + maxTem.length());
                                totalWidth += (tempSubBitmap != null) ? (2 * tempSubBitmap.getWidth()) : (0);
                                totalWidth += (tempSpltBitmap != null) ? (tempSpltBitmap.getWidth()) : (0);
                                totalWidth += (tempSignBitmap != null) ? (tempSignBitmap.getWidth()) : (0);
                                totalWidth /= 2;
                            } else if (!weatherManager.lowHaveSub && weatherManager.highHaveSub) {
                                totalWidth = tempDigitWidth * (minTem.length() + maxTem.length());
                                totalWidth += (tempSubBitmap != null) ? (2 * tempSubBitmap.getWidth()) : (0);
                                totalWidth += (tempSpltBitmap != null) ? (tempSpltBitmap.getWidth()) : (0);
                                totalWidth += (tempSignBitmap != null) ? (tempSignBitmap.getWidth()) : (0);
                                totalWidth /= 2;
                            } else {
                                totalWidth = tempDigitWidth * (minTem.length() + maxTem.length());
                                totalWidth += (tempSubBitmap != null) ? (2 * tempSubBitmap.getWidth()) : (0);
                                totalWidth += (tempSpltBitmap != null) ? (tempSpltBitmap.getWidth()) : (0);
                                totalWidth += (tempSignBitmap != null) ? (tempSignBitmap.getWidth()) : (0);
                                totalWidth /= 2;
                            }
                            x -= totalWidth;
                        }
                    }

                    // Draw order is low sub, low digits, splt, high sub, high digits, sign. beginX
                    // skips each sub slot whether or not the '-' glyph is drawn, matching the
                    // width computed above.
                    if (weatherManager.lowHaveSub && tempSubBitmap != null) {
                        canvas.drawBitmap(tempSubBitmap, x, y, paint);
                    }
                    int beginX = (tempSubBitmap != null) ? (x + tempSubBitmap.getWidth()) : (x);
                    for (int i = 0; i < minTem.length(); ++i) {
                        drawTemDigit(canvas, beginX, y, paint, minTem.charAt(i));
                        beginX += tempDigitWidth;
                    }
                    if (tempSpltBitmap != null) {
                        canvas.drawBitmap(tempSpltBitmap, beginX, y, paint);
                    }
                    beginX += (tempSpltBitmap != null) ? (tempSpltBitmap.getWidth()) : 0;
                    if (weatherManager.highHaveSub && tempSubBitmap != null) {
                        canvas.drawBitmap(tempSubBitmap, beginX, y, paint);
                    }
                    beginX += (tempSubBitmap != null) ? (tempSubBitmap.getWidth()) : (0);
                    for (int i = 0; i < maxTem.length(); ++i) {
                        drawTemDigit(canvas, beginX, y, paint, maxTem.charAt(i));
                        beginX += tempDigitWidth;
                    }
                    if (tempSignBitmap != null) {
                        canvas.drawBitmap(tempSignBitmap, beginX, y, paint);
                    }
                }
            }
        }

        // The current temperature has its own anchor, glyphs and flag, and is drawn independently
        // of the pair.
        if (Integer.parseInt(dialConf.getShow_now_tem()) == 1) {
            // With the arc flag 0, the reading is laid out on a straight line from its anchor.
            if (Integer.parseInt(dialConf.getOpen_now_tem_arc_show()) == 0) {
                int x = Integer.parseInt(dialConf.getNow_tem_x());
                int y = Integer.parseInt(dialConf.getNow_tem_y());
                // Alignment matches the high reading: 1 puts the right edge at x and 2 centres
                // with integer halving, and the width always includes the sub slot when that glyph
                // is loaded.
                if (Integer.parseInt(dialConf.getNow_tem_show_type()) != 0) {
                    if (Integer.parseInt(dialConf.getNow_tem_show_type()) == 1) {
                        int totalWidth = curTem.length() * nowTemDigitWidth;
                        totalWidth += (nowTemSubBitmap != null)?(nowTemSubBitmap.getWidth()):(0);
                        totalWidth += (nowTemSignBitmap != null)?(nowTemSignBitmap.getWidth()):(0);
                        x -= totalWidth;
                    } else if (Integer.parseInt(dialConf.getNow_tem_show_type()) == 2) {
                        int totalWidth = curTem.length() * nowTemDigitWidth;
                        totalWidth += (nowTemSubBitmap != null) ? (nowTemSubBitmap.getWidth()) : (0);
                        totalWidth += (nowTemSignBitmap != null) ? (nowTemSignBitmap.getWidth()) : (0);
                        totalWidth /= 2;
                        x -= totalWidth;
                    }
                }

                if (weatherManager.nowHaveSub && nowTemSubBitmap != null) {
                    canvas.drawBitmap(nowTemSubBitmap, x, y, paint);
                }
                // The sub slot is reserved whenever its glyph is loaded, so digits don't shift
                // when the reading changes sign.
                int beginX = (nowTemSubBitmap != null) ? (x + nowTemSubBitmap.getWidth()) : (x);
                for (int i = 0; i < curTem.length(); ++i) {
                    drawNowTemDigit(canvas, beginX, y, paint, curTem.charAt(i));
                    beginX += nowTemDigitWidth;
                }
                if (nowTemSignBitmap != null) {
                    if (nowTemSignBitmap != null) {
                        canvas.drawBitmap(nowTemSignBitmap, beginX, y, paint);
                    }
                }
            } else {
                // Arc layout. It uses the geometry the constructor computed under the same flag,
                // with type 0 starting at the anchor, type 1 ending at it, and type 2 centring on
                // it.
                if (Integer.parseInt(dialConf.getNow_tem_show_type()) == 0) {
                    tmpAngle = nowTemStartAngle;
                } else if (Integer.parseInt(dialConf.getNow_tem_show_type()) == 1) {
                    tmpAngle = nowTemStartAngle;
                    double temAngle = 0.0;
                    temAngle += (weatherManager.nowHaveSub)?(nowTemSubAngle):(0.0);
                    temAngle += curTem.length() * nowTemDigitAngle;
                    temAngle += nowTemSignAngle;
                    temAngle *= 2;
                    tmpAngle -= temAngle;
                } else if (Integer.parseInt(dialConf.getNow_tem_show_type()) == 2) {
                    tmpAngle = nowTemStartAngle;
                    double temAngle = 0.0;
                    temAngle += (weatherManager.nowHaveSub)?(nowTemSubAngle):(0.0);
                    temAngle += curTem.length() * nowTemDigitAngle;
                    temAngle += nowTemSignAngle;
                    tmpAngle -= temAngle;
                }
                // Same half-advance, rotate, draw, rotate-back steps as the pair, using the
                // current-temperature arc and base angle.
                if (weatherManager.nowHaveSub && nowTemSubBitmap != null) {
                    tmpAngle += nowTemSubAngle;
                    double resX = nowTemArcCenterX + nowTemArcRadius * Math.cos((Math.PI / 2.0 - tmpAngle));
                    double resY = nowTemArcCenterY - nowTemArcRadius * Math.sin((Math.PI / 2.0 - tmpAngle));
                    canvas.rotate((float) (tmpAngle * 180.0 / Math.PI + nowTemArcBaseAngle), (float) resX, (float) resY);
                    canvas.drawBitmap(nowTemSubBitmap, (float) (resX - nowTemSubWidth / 2.0), (float) resY, paint);
                    canvas.rotate(-(float) (tmpAngle * 180.0 / Math.PI + nowTemArcBaseAngle), (float) resX, (float) resY);
                    tmpAngle += nowTemSubAngle;
                }
                // Each digit of the current reading takes twice its half-angle around the circle.
                for (int i = 0; i < curTem.length(); ++i) {
                    tmpAngle += nowTemDigitAngle;
                    double resX = nowTemArcCenterX + nowTemArcRadius * Math.cos((Math.PI / 2.0 - tmpAngle));
                    double resY = nowTemArcCenterY - nowTemArcRadius * Math.sin((Math.PI / 2.0 - tmpAngle));
                    canvas.rotate((float) (tmpAngle * 180.0 / Math.PI + nowTemArcBaseAngle), (float) resX, (float) resY);
                    drawNowTemDigit(canvas, (int) (resX - nowTemDigitWidth / 2.0), (int) resY, paint, curTem.charAt(i));
                    canvas.rotate(-(float) (tmpAngle * 180.0 / Math.PI + nowTemArcBaseAngle), (float) resX, (float) resY);
                    tmpAngle += nowTemDigitAngle;
                }
                // The sign is the last glyph, so there is no advance after drawing it.
                if (nowTemSignBitmap != null) {
                    if (nowTemSignBitmap != null) {
                        tmpAngle += nowTemSignAngle;
                        double resX = nowTemArcCenterX + nowTemArcRadius * Math.cos((Math.PI / 2.0 - tmpAngle));
                        double resY = nowTemArcCenterY - nowTemArcRadius * Math.sin((Math.PI / 2.0 - tmpAngle));
                        canvas.rotate((float) (tmpAngle * 180.0 / Math.PI + nowTemArcBaseAngle), (float) resX, (float) resY);
                        canvas.drawBitmap(nowTemSignBitmap, (float) (resX - nowTemSignWidth / 2.0), (float) resY, paint);
                        canvas.rotate(-(float) (tmpAngle * 180.0 / Math.PI + nowTemArcBaseAngle), (float) resX, (float) resY);
                    }
                }
            }
        }
    }
}
