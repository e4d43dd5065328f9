/*
 * Draws up to twenty overlay bitmaps on a dial, each either fixed or spinning about its own
 * centre. Slot k (0 to 19) uses the asset rotate{k+1}.png under res/rotate, preferring the copy in
 * the current language folder, and reads its period, direction and top-left position from
 * WatchConfView.dialConf. With isPreload true, the constructor only requests the assets and keeps
 * nothing, so draw then renders nothing. Otherwise it fills every slot, and draw, called once per
 * frame, derives each angle from the wall clock and the slot's start time.
 */
package app.dial.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.media.image.AssetImages;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import java.io.File;

/**
 * 具体的绘图类，包括了绘制流程
 */

public class RotatePainter {

    /**
     * Null entries, such as slots whose asset exists under neither path, are skipped by draw.
     */
    private Bitmap[] bitmaps = new Bitmap[20];
    /**
     * Full-turn period in milliseconds, since draw takes elapsed milliseconds modulo it; zero or
     * negative draws the slot without rotation.
     */
    private int[] rotateTimes = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Zero keeps the computed angle, which Canvas applies clockwise on screen; any other value
     * negates it.
     */
    private int[] directions = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Top-left draw position in canvas pixels, with yOffsets below as its vertical partner;
     * together with the bitmap size it also fixes the pivot.
     */
    private int[] xOffsets = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private int[] yOffsets = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Zero means the slot has not rotated yet; draw sets it on the first rotating frame and
     * measures angles from it.
     */
    private long[] startTimes = new long[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private Context context;

    /**
     * Only the non-preload path reads WatchConfView.dialConf; a preload instance leaves all arrays
     * at their initial values.
     */
    public RotatePainter(Context context, boolean isPreload) {
        this.context = context;
        if(isPreload) {
            for (int j = 0; j < 20; j++) {
                int i = j + 1;
                // The result is discarded, so this branch has only the side effects of
                // AssetImages.getAssetBitmap; the plain path is tried when the localized one gives
                // null.
                if (AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + "res" + File.separator + "rotate"+ File.separator + "rotate" + i + ".png") == null){
                    AssetImages.getAssetBitmap(context, "res" + File.separator + "rotate" + File.separator + "rotate" + i + ".png");
                }
            }
        }else{
            for (int j = 0; j < 20; j++) {
                int i = j + 1;
                // The localized copy wins, and the shared res/rotate file is the fallback.
                bitmaps[j] = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + "res" + File.separator + "rotate" + File.separator + "rotate" + i + ".png");
                if (bitmaps[j]==null)
                    bitmaps[j] = AssetImages.getAssetBitmap(context, "res" + File.separator + "rotate" + File.separator + "rotate" + i + ".png");
            }
            // Every slot's settings are parsed even if its bitmap is null; Integer.parseInt throws
            // NumberFormatException on a null or non-numeric value, which aborts the constructor.
            rotateTimes[0] =Integer.parseInt(WatchConfView.dialConf.getRotate_1_time());
            rotateTimes[1] =Integer.parseInt(WatchConfView.dialConf.getRotate_2_time());
            rotateTimes[2] =Integer.parseInt(WatchConfView.dialConf.getRotate_3_time());
            rotateTimes[3] =Integer.parseInt(WatchConfView.dialConf.getRotate_4_time());
            rotateTimes[4] =Integer.parseInt(WatchConfView.dialConf.getRotate_5_time());
            rotateTimes[5] =Integer.parseInt(WatchConfView.dialConf.getRotate_6_time());
            rotateTimes[6] =Integer.parseInt(WatchConfView.dialConf.getRotate_7_time());
            rotateTimes[7] =Integer.parseInt(WatchConfView.dialConf.getRotate_8_time());
            rotateTimes[8] =Integer.parseInt(WatchConfView.dialConf.getRotate_9_time());
            rotateTimes[9] =Integer.parseInt(WatchConfView.dialConf.getRotate_10_time());
            rotateTimes[10] =Integer.parseInt(WatchConfView.dialConf.getRotate_11_time());
            rotateTimes[11] =Integer.parseInt(WatchConfView.dialConf.getRotate_12_time());
            rotateTimes[12] =Integer.parseInt(WatchConfView.dialConf.getRotate_13_time());
            rotateTimes[13] =Integer.parseInt(WatchConfView.dialConf.getRotate_14_time());
            rotateTimes[14] =Integer.parseInt(WatchConfView.dialConf.getRotate_15_time());
            rotateTimes[15] =Integer.parseInt(WatchConfView.dialConf.getRotate_16_time());
            rotateTimes[16] =Integer.parseInt(WatchConfView.dialConf.getRotate_17_time());
            rotateTimes[17] =Integer.parseInt(WatchConfView.dialConf.getRotate_18_time());
            rotateTimes[18] =Integer.parseInt(WatchConfView.dialConf.getRotate_19_time());
            rotateTimes[19] =Integer.parseInt(WatchConfView.dialConf.getRotate_20_time());
            // Direction flags, compared only against zero in draw.
            directions[0] =Integer.parseInt(WatchConfView.dialConf.getRotate_1_direction());
            directions[1] =Integer.parseInt(WatchConfView.dialConf.getRotate_2_direction());
            directions[2] =Integer.parseInt(WatchConfView.dialConf.getRotate_3_direction());
            directions[3] =Integer.parseInt(WatchConfView.dialConf.getRotate_4_direction());
            directions[4] =Integer.parseInt(WatchConfView.dialConf.getRotate_5_direction());
            directions[5] =Integer.parseInt(WatchConfView.dialConf.getRotate_6_direction());
            directions[6] =Integer.parseInt(WatchConfView.dialConf.getRotate_7_direction());
            directions[7] =Integer.parseInt(WatchConfView.dialConf.getRotate_8_direction());
            directions[8] =Integer.parseInt(WatchConfView.dialConf.getRotate_9_direction());
            directions[9] =Integer.parseInt(WatchConfView.dialConf.getRotate_10_direction());
            directions[10] =Integer.parseInt(WatchConfView.dialConf.getRotate_11_direction());
            directions[11] =Integer.parseInt(WatchConfView.dialConf.getRotate_12_direction());
            directions[12] =Integer.parseInt(WatchConfView.dialConf.getRotate_13_direction());
            directions[13] =Integer.parseInt(WatchConfView.dialConf.getRotate_14_direction());
            directions[14] =Integer.parseInt(WatchConfView.dialConf.getRotate_15_direction());
            directions[15] =Integer.parseInt(WatchConfView.dialConf.getRotate_16_direction());
            directions[16] =Integer.parseInt(WatchConfView.dialConf.getRotate_17_direction());
            directions[17] =Integer.parseInt(WatchConfView.dialConf.getRotate_18_direction());
            directions[18] =Integer.parseInt(WatchConfView.dialConf.getRotate_19_direction());
            directions[19] =Integer.parseInt(WatchConfView.dialConf.getRotate_20_direction());
            // Offsets are parsed as whole pixels, so a value such as '12.5' would throw.
            xOffsets[0] =Integer.parseInt(WatchConfView.dialConf.getRotate_1_x());
            xOffsets[1] =Integer.parseInt(WatchConfView.dialConf.getRotate_2_x());
            xOffsets[2] =Integer.parseInt(WatchConfView.dialConf.getRotate_3_x());
            xOffsets[3] =Integer.parseInt(WatchConfView.dialConf.getRotate_4_x());
            xOffsets[4] =Integer.parseInt(WatchConfView.dialConf.getRotate_5_x());
            xOffsets[5] =Integer.parseInt(WatchConfView.dialConf.getRotate_6_x());
            xOffsets[6] =Integer.parseInt(WatchConfView.dialConf.getRotate_7_x());
            xOffsets[7] =Integer.parseInt(WatchConfView.dialConf.getRotate_8_x());
            xOffsets[8] =Integer.parseInt(WatchConfView.dialConf.getRotate_9_x());
            xOffsets[9] =Integer.parseInt(WatchConfView.dialConf.getRotate_10_x());
            xOffsets[10] =Integer.parseInt(WatchConfView.dialConf.getRotate_11_x());
            xOffsets[11] =Integer.parseInt(WatchConfView.dialConf.getRotate_12_x());
            xOffsets[12] =Integer.parseInt(WatchConfView.dialConf.getRotate_13_x());
            xOffsets[13] =Integer.parseInt(WatchConfView.dialConf.getRotate_14_x());
            xOffsets[14] =Integer.parseInt(WatchConfView.dialConf.getRotate_15_x());
            xOffsets[15] =Integer.parseInt(WatchConfView.dialConf.getRotate_16_x());
            xOffsets[16] =Integer.parseInt(WatchConfView.dialConf.getRotate_17_x());
            xOffsets[17] =Integer.parseInt(WatchConfView.dialConf.getRotate_18_x());
            xOffsets[18] =Integer.parseInt(WatchConfView.dialConf.getRotate_19_x());
            xOffsets[19] =Integer.parseInt(WatchConfView.dialConf.getRotate_20_x());
            yOffsets[0] =Integer.parseInt(WatchConfView.dialConf.getRotate_1_y());
            yOffsets[1] =Integer.parseInt(WatchConfView.dialConf.getRotate_2_y());
            yOffsets[2] =Integer.parseInt(WatchConfView.dialConf.getRotate_3_y());
            yOffsets[3] =Integer.parseInt(WatchConfView.dialConf.getRotate_4_y());
            yOffsets[4] =Integer.parseInt(WatchConfView.dialConf.getRotate_5_y());
            yOffsets[5] =Integer.parseInt(WatchConfView.dialConf.getRotate_6_y());
            yOffsets[6] =Integer.parseInt(WatchConfView.dialConf.getRotate_7_y());
            yOffsets[7] =Integer.parseInt(WatchConfView.dialConf.getRotate_8_y());
            yOffsets[8] =Integer.parseInt(WatchConfView.dialConf.getRotate_9_y());
            yOffsets[9] =Integer.parseInt(WatchConfView.dialConf.getRotate_10_y());
            yOffsets[10] =Integer.parseInt(WatchConfView.dialConf.getRotate_11_y());
            yOffsets[11] =Integer.parseInt(WatchConfView.dialConf.getRotate_12_y());
            yOffsets[12] =Integer.parseInt(WatchConfView.dialConf.getRotate_13_y());
            yOffsets[13] =Integer.parseInt(WatchConfView.dialConf.getRotate_14_y());
            yOffsets[14] =Integer.parseInt(WatchConfView.dialConf.getRotate_15_y());
            yOffsets[15] =Integer.parseInt(WatchConfView.dialConf.getRotate_16_y());
            yOffsets[16] =Integer.parseInt(WatchConfView.dialConf.getRotate_17_y());
            yOffsets[17] =Integer.parseInt(WatchConfView.dialConf.getRotate_18_y());
            yOffsets[18] =Integer.parseInt(WatchConfView.dialConf.getRotate_19_y());
            yOffsets[19] =Integer.parseInt(WatchConfView.dialConf.getRotate_20_y());
        }
    }


    public void draw(Canvas canvas, Paint paint) {
        // One timestamp for all slots keeps the angles within a single frame consistent.
        long currentTime = System.currentTimeMillis();
        // Slots are drawn in index order, so a higher slot paints over a lower one where they
        // overlap.
        for(int i = 0;i<20;i++) {
            // A missing bitmap also leaves its start time at 0.
            if (bitmaps[i] == null)
                continue;
            // Static slots are drawn at their offset and never touch startTimes.
            if (rotateTimes[i] <= 0) {
                canvas.drawBitmap(bitmaps[i], xOffsets[i], yOffsets[i], paint);
            } else {
                int rotateAngle = 0;
                // The else branch covers the first frame and a clock that has moved back to or
                // before the start; either way the slot restarts at 0 degrees.
                if (startTimes[i] != 0 && currentTime > startTimes[i]) {
                    // Fraction of one full turn elapsed within the current period, in degrees
                    rotateAngle = (int) ((int) (currentTime - startTimes[i]) % rotateTimes[i] * 1.0 / (rotateTimes[i] * 1.0) * 360);
                    // With a 4000 ms period and 5000 ms elapsed, 5000 % 4000 = 1000 and 1000 /
                    // 4000 * 360 = 90 degrees; a non-zero direction makes it -90.
                    if (directions[i] != 0)
                        rotateAngle = -rotateAngle;
                } else {
                    startTimes[i] = currentTime;
                }
                // The pivot is the bitmap centre by integer division: at offset (100, 40), a 60x60
                // bitmap turns about (130, 70).
                canvas.rotate(rotateAngle, xOffsets[i] + bitmaps[i].getWidth() / 2, yOffsets[i] + bitmaps[i].getHeight() / 2);
                canvas.drawBitmap(bitmaps[i], xOffsets[i], yOffsets[i], paint);
                // Rotating back by the same angle about the same pivot restores the canvas, so
                // later slots and anything drawn afterwards are not rotated.
                canvas.rotate(-rotateAngle, xOffsets[i] + bitmaps[i].getWidth() / 2, yOffsets[i] + bitmaps[i].getHeight() / 2);
            }
        }
    }
}
