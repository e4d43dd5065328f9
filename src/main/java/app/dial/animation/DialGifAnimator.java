/*
 * Plays a looping dial GIF and four optional tap-triggered GIFs on a canvas, using frames that
 * GifCache has cached to disk. The constructor picks which GIFs to prepare from the switches in
 * WatchConfView.dialConf. loadFrames records each GIF's frame interval and frame count. draw shows
 * either the loop or the active tap animation, advancing one frame per call once the interval has
 * passed. onClick hit-tests the tap regions and switches draw into tap mode until that GIF's last
 * frame, after which the loop resumes from frame 1.
 */
package app.dial.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.belranex.prilabex.drawdial.painter.cache.CachedGif;
import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.cache.BitmapDiskCache;
import app.cache.GifCache;

import java.io.File;
import java.util.ArrayList;

public class DialGifAnimator {
    private static final String LOG_TAG = "d";

    /**
     * Slot 0 is the looping GIF; click1Path to click4Path fill slots 1 to 4 in frameIntervals,
     * frameCounts and activeIndex.
     */
    private static String normalPath = "res" + File.separator + "animation" + File.separator + "animation.gif";
    private static String click1Path = "res" + File.separator + "animation" + File.separator + "animation1.gif";
    private static String click2Path = "res" + File.separator + "animation" + File.separator + "animation2.gif";
    private static String click3Path = "res" + File.separator + "animation" + File.separator + "animation3.gif";
    private static String click4Path = "res" + File.separator + "animation" + File.separator + "animation4.gif";

    /**
     * Each list holds one null placeholder per frame, so its size matches the frame count;
     * drawFrame decodes the bitmap from disk on every call instead of reading it from the list.
     */
    private ArrayList<Bitmap> overallFrames = new ArrayList<Bitmap>();
    private ArrayList<Bitmap> click1Frames = new ArrayList<Bitmap>();
    private ArrayList<Bitmap> click2Frames = new ArrayList<Bitmap>();
    private ArrayList<Bitmap> click3Frames = new ArrayList<Bitmap>();
    private ArrayList<Bitmap> click4Frames = new ArrayList<Bitmap>();

    /**
     * Indexed by slot. The interval defaults to 200 ms and the count to 0 until loadFrames
     * overwrites them, and a count of 0 makes draw skip that slot.
     */
    private int[] frameIntervals = new int[]{200, 200, 200, 200, 200};
    private int[] frameCounts = new int[]{0, 0, 0, 0, 0};

    private Context context;
    private int activeIndex = 0;
    /**
     * 1-based frame number shared by the loop and the tap animations; draw passes frameIndex - 1
     * as the list index.
     */
    private int frameIndex = 1;
    /**
     * Zero means timing has not started, so the next draw only stamps the time and does not
     * advance.
     */
    private long lastFrameTime = 0;
    private boolean clickAnimating = false;

    public DialGifAnimator(Context context, boolean cached) {
        this.context = context;

        // With cached set, this branch only asks GifCache to prepare the enabled GIFs and logs the
        // results; frameCounts stays all zero, so draw does nothing and a tap animation ends on
        // its first draw. Integer.parseInt throws NumberFormatException if a switch is not
        // numeric.
        if (cached) {
            CachedGif cachedGif0 = GifCache.loadGif(context, normalPath);
            Log.i(LOG_TAG, "prepare cachedGif0 = " + cachedGif0);
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_click_1()) == 1) {
                CachedGif cachedGif1 = GifCache.loadGif(context, click1Path);
                Log.i(LOG_TAG, "prepare cachedGif1 = " + cachedGif1);
            }
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_click_2()) == 1) {
                CachedGif cachedGif2 = GifCache.loadGif(context, click2Path);
                Log.i(LOG_TAG, "prepare cachedGif2 = " + cachedGif2);
            }
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_click_3()) == 1) {
                CachedGif cachedGif3 = GifCache.loadGif(context, click3Path);
                Log.i(LOG_TAG, "prepare cachedGif3 = " + cachedGif3);
            }
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_click_4()) == 1) {
                CachedGif cachedGif4 = GifCache.loadGif(context, click4Path);
                Log.i(LOG_TAG, "prepare cachedGif4 = " + cachedGif4);
            }
        } else {
            // The loop GIF is always loaded; each tap GIF is loaded only when its open_click flag
            // parses to 1.
            loadFrames(0, normalPath, overallFrames);
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_click_1()) == 1) {
                loadFrames(1, click1Path, click1Frames);
            }
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_click_2()) == 1) {
                loadFrames(2, click2Path, click2Frames);
            }
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_click_3()) == 1) {
                loadFrames(3, click3Path, click3Frames);
            }
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_click_4()) == 1) {
                loadFrames(4, click4Path, click4Frames);
            }
        }
    }

    private void drawFrame(String pathName, int index, ArrayList<Bitmap> frames,
                           Canvas canvas, int left, int top, Paint paint) {
        // The bitmap is drawn only when the index is within the list and the slot is null, which
        // holds for every slot loadFrames creates. Any failure while reading the GIF or the bitmap
        // is caught and printed, so that frame is simply skipped.
        if (index < frames.size() && frames.get(index) == null) {
            try {
                CachedGif cachedGif = GifCache.readGif(context, pathName);
                if (cachedGif != null) {
                    // The index also selects from getCachedImagesPath, so it relies on that array
                    // being at least as long as the placeholder list built in loadFrames.
                    Bitmap bitmap = BitmapDiskCache.readBitmap(cachedGif.getCachedImagesPath()[index]);
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, left, top, paint);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    private void loadFrames(int index, String pathName, ArrayList<Bitmap> frames) {
        // Tries the existing cache entry first and only falls back to loadGif when readGif returns
        // null; if both return null, the slot keeps its default interval and a count of 0.
        CachedGif cachedGif = GifCache.readGif(context, pathName);
        if (cachedGif == null) {
            cachedGif = GifCache.loadGif(context, pathName);
        }

        if (cachedGif != null) {
            frameIntervals[index] = cachedGif.getInterval();
            frameCounts[index] = cachedGif.getCachedImagesPath().length;
            // Appends placeholders to the list rather than resizing it, so calling this twice for
            // the same list would double its size.
            for (int frameIndex = 0; frameIndex < frameCounts[index]; ++frameIndex) {
                frames.add(null);
            }
            Log.i(LOG_TAG, String.format("overallInterval[%d] = %d", index, frameIntervals[index]));
            Log.i(LOG_TAG, String.format("overallCountSum[%d] = %d", index, frameCounts[index]));
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        // Loop mode: draws the current frame, then advances by at most one frame per call. With a
        // 200 ms interval and draws at 1000, 1150 and 1210 ms, the first call stamps 1000, the
        // second waits, and the third moves to frame 2 and stamps 1210.
        if (!clickAnimating) {
            if (frameCounts[0] == 0) {
                return;
            }
            drawFrame(normalPath, frameIndex - 1, overallFrames, canvas,
                    Integer.parseInt(WatchConfView.dialConf.getOverall_animation_x()),
                    Integer.parseInt(WatchConfView.dialConf.getOverall_animation_y()), paint);

            long currentFrameTime = System.currentTimeMillis();
            if (lastFrameTime == 0) {
                lastFrameTime = currentFrameTime;
            } else {
                long frameDeltaTime = currentFrameTime - lastFrameTime;
                // A negative delta means the clock went backwards, so the animation advances and
                // restamps instead of stalling until the clock catches up.
                if (frameDeltaTime >= frameIntervals[0] || frameDeltaTime < 0) {
                    frameIndex += 1;
                    lastFrameTime = currentFrameTime;
                }
            }

            // Wraps back to frame 1 after the last frame, so the loop plays forever.
            if (frameIndex > frameCounts[0]) {
                frameIndex = 1;
            }
        } else {
            // A tap on a region whose GIF was never loaded has a count of 0, so tap mode ends at
            // once and the loop restarts from frame 1.
            if (frameCounts[activeIndex] == 0) {
                clickAnimating = false;
                frameIndex = 1;
                return;
            }
            // Every tap animation is drawn at the overall_animation position, not at its own click
            // region.
            switch (activeIndex) {
                case 1:
                    drawFrame(click1Path, frameIndex - 1, click1Frames, canvas,
                            Integer.parseInt(WatchConfView.dialConf.getOverall_animation_x()),
                            Integer.parseInt(WatchConfView.dialConf.getOverall_animation_y()), paint);
                    break;
                case 2:
                    drawFrame(click2Path, frameIndex - 1, click2Frames, canvas,
                            Integer.parseInt(WatchConfView.dialConf.getOverall_animation_x()),
                            Integer.parseInt(WatchConfView.dialConf.getOverall_animation_y()), paint);
                    break;
                case 3:
                    drawFrame(click3Path, frameIndex - 1, click3Frames, canvas,
                            Integer.parseInt(WatchConfView.dialConf.getOverall_animation_x()),
                            Integer.parseInt(WatchConfView.dialConf.getOverall_animation_y()), paint);
                    break;
                case 4:
                    drawFrame(click4Path, frameIndex - 1, click4Frames, canvas,
                            Integer.parseInt(WatchConfView.dialConf.getOverall_animation_x()),
                            Integer.parseInt(WatchConfView.dialConf.getOverall_animation_y()), paint);
                    break;
                default:
                    break;
            }

            long currentFrameTime = System.currentTimeMillis();
            if (lastFrameTime == 0) {
                lastFrameTime = currentFrameTime;
            } else {
                long frameDeltaTime = currentFrameTime - lastFrameTime;
                // The timing rule is the same as in loop mode, but it uses the active slot's
                // interval.
                if (frameDeltaTime >= frameIntervals[activeIndex] || frameDeltaTime < 0) {
                    frameIndex += 1;
                    lastFrameTime = currentFrameTime;
                }
            }

            // After the tap GIF's last frame, the animator returns to loop mode at frame 1.
            // lastFrameTime is kept, so the loop's first frame times from the last tap frame.
            if (frameIndex > frameCounts[activeIndex]) {
                clickAnimating = false;
                frameIndex = 1;
            }
        }
    }

    public void onClick(int clickPositionX, int clickPositionY) {
        // Taps are ignored while a tap animation is playing. Region bounds are inclusive on all
        // four sides: with x 10 and width 20, taps at x 10 through 30 match.
        if (!clickAnimating) {
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_click_1()) == 1 &&
                    clickPositionX >= Integer.parseInt(WatchConfView.dialConf.getClick_1_x()) &&
                    clickPositionX <= Integer.parseInt(WatchConfView.dialConf.getClick_1_x()) + Integer.parseInt(WatchConfView.dialConf.getClick_1_width()) &&
                    clickPositionY >= Integer.parseInt(WatchConfView.dialConf.getClick_1_y()) &&
                    clickPositionY <= Integer.parseInt(WatchConfView.dialConf.getClick_1_y()) + Integer.parseInt(WatchConfView.dialConf.getClick_1_height())) {
                // Resetting lastFrameTime and frameIndex makes the next draw start the chosen GIF
                // at frame 1 with fresh timing.
                activeIndex = 1;
                lastFrameTime = 0;
                frameIndex = 1;
                clickAnimating = true;
                WatchConfView.touchActionHandled = 2;
            }

            // Each region is tested in turn without an early return, so where regions overlap, the
            // highest-numbered match sets activeIndex.
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_click_2()) == 1 &&
                    clickPositionX >= Integer.parseInt(WatchConfView.dialConf.getClick_2_x()) &&
                    clickPositionX <= Integer.parseInt(WatchConfView.dialConf.getClick_2_x()) + Integer.parseInt(WatchConfView.dialConf.getClick_2_width()) &&
                    clickPositionY >= Integer.parseInt(WatchConfView.dialConf.getClick_2_y()) &&
                    clickPositionY <= Integer.parseInt(WatchConfView.dialConf.getClick_2_y()) + Integer.parseInt(WatchConfView.dialConf.getClick_2_height())) {
                activeIndex = 2;
                lastFrameTime = 0;
                frameIndex = 1;
                clickAnimating = true;
                WatchConfView.touchActionHandled = 2;
            }

            if (Integer.parseInt(WatchConfView.dialConf.getOpen_click_3()) == 1 &&
                    clickPositionX >= Integer.parseInt(WatchConfView.dialConf.getClick_3_x()) &&
                    clickPositionX <= Integer.parseInt(WatchConfView.dialConf.getClick_3_x()) + Integer.parseInt(WatchConfView.dialConf.getClick_3_width()) &&
                    clickPositionY >= Integer.parseInt(WatchConfView.dialConf.getClick_3_y()) &&
                    clickPositionY <= Integer.parseInt(WatchConfView.dialConf.getClick_3_y()) + Integer.parseInt(WatchConfView.dialConf.getClick_3_height())) {
                activeIndex = 3;
                lastFrameTime = 0;
                frameIndex = 1;
                clickAnimating = true;
                WatchConfView.touchActionHandled = 2;
            }

            if (Integer.parseInt(WatchConfView.dialConf.getOpen_click_4()) == 1 &&
                    clickPositionX >= Integer.parseInt(WatchConfView.dialConf.getClick_4_x()) &&
                    clickPositionX <= Integer.parseInt(WatchConfView.dialConf.getClick_4_x()) + Integer.parseInt(WatchConfView.dialConf.getClick_4_width()) &&
                    clickPositionY >= Integer.parseInt(WatchConfView.dialConf.getClick_4_y()) &&
                    clickPositionY <= Integer.parseInt(WatchConfView.dialConf.getClick_4_y()) + Integer.parseInt(WatchConfView.dialConf.getClick_4_height())) {
                activeIndex = 4;
                lastFrameTime = 0;
                frameIndex = 1;
                clickAnimating = true;
                WatchConfView.touchActionHandled = 2;
            }
        }
    }
}
