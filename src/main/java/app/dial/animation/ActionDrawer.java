/*
 * Draws up to three independent frame animations ("actions") on a watch-face canvas, each
 * configured through the shared static WatchConfView.dialConf and the numeric mode string its
 * getOpen_action_N returns. The constructor reads each slot's mode once: mode 1 loads every PNG
 * frame from assets up front, while modes 2 to 5 use a GIF that GifCache splits into per-frame
 * images, keeping only null placeholders. Each drawActionN call decodes the current GIF frame on
 * demand, draws it, advances the frame by wall-clock time and releases the bitmap again.
 * handleTouch starts the touch-driven modes (3, 4 and 5) by setting the playing flags and
 * resetting the index and timer that the draw methods then advance.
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
import app.dial.util.ParseUtil;
import app.media.image.AssetImages;
import app.dial.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * One instance holds per-slot playback state; drawAction1, drawAction2 and drawAction3 are
 * expected to be called repeatedly, once per rendered frame, with handleTouch called between them
 * as touches arrive.
 */
public class ActionDrawer {
    private static final String TAG = BackgroundPainter.class.getSimpleName();
    private Context context;
    /**
     * Asset-relative GIF paths, built once in the static block below; they are the keys passed to
     * both GifCache.loadGif and GifCache.readGif, so every lookup for a slot uses the same string.
     */
    private static String action1Path;
    private static String action2Path;
    private static String action3Path;
    /**
     * Current frame of slot three, 1-based: frame k lives at frames3.get(k - 1). After a one-shot
     * mode finishes it can sit at actionCountSumThree + 1.
     */
    private int actionIndexThree = 1;
    /**
     * Number of frames in slot three; it stays 0 when the slot is off or its GIF could not be
     * loaded, and every draw method returns at once while it is 0.
     */
    private int actionCountSumThree = 0;
    /**
     * Milliseconds a frame stays on screen before the index advances; the constructor replaces the
     * 200 default with the config interval (mode 1) or the GIF's own interval (modes 2 to 5).
     */
    private int actionIntervalThree = 200;
    private boolean actionLoopThree = true;
    /**
     * Frame to jump back to when a looping slot (mode 1 or 2) runs past its last frame; values
     * outside 1..count, including the default 0, restart at frame 1.
     */
    private int actionCutPositionThree = 0;

    private int actionIndexOne = 1;
    private int actionCountSumOne = 0;
    private int actionIntervalOne = 200;
    private boolean actionLoopOne = true;
    private int actionCutPositionOne = 0;
    
    private int actionIndexTwo = 1;
    private int actionCountSumTwo = 0;
    private int actionIntervalTwo = 200;
    private boolean actionLoopTwo = true;
    private int actionCutPositionTwo = 0;


    /**
     * Frame bitmaps per slot. In mode 1 every entry is a decoded PNG (or null if the asset was
     * found at neither path); in modes 2 to 5 entries are null placeholders, and only during a
     * draw call is the current one briefly filled.
     */
    private ArrayList<Bitmap> frames1 = new ArrayList<>();
    private ArrayList<Bitmap> frames2 = new ArrayList<>();
    private ArrayList<Bitmap> frames3 = new ArrayList<>();
    
    /**
     * 0 means the timer has not started; the first draw after a reset only records the time, so
     * the first frame gets a full interval on screen.
     */
    private long actionLastTimeThree = 0;
    private long actionLastTimeOne = 0;
    private long actionLastTimeTwo = 0;
    
    
    /**
     * True while a touch-triggered animation (modes 3, 4, 5) is running; set by handleTouch and
     * cleared by the draw methods when the last frame has passed.
     */
    private boolean playing1 = false;
    private boolean playing2 = false;
    private boolean playing3 = false;

    static {
        // File.separator makes these platform-style paths, e.g. res/action1/action.gif on Android.
        action1Path = "res" + File.separator + "action1" + File.separator + "action.gif";
        action2Path = "res" + File.separator + "action2" + File.separator + "action.gif";
        action3Path = "res" + File.separator + "action3" + File.separator + "action.gif";
    }

    /**
     * With forPrepareResources set, the action gifs are only loaded into the cache and no frames are kept.
     */
    public ActionDrawer(Context context, boolean forPrepareResources) {
        this.context = context;

        // Mode 1 is a PNG sequence; Integer.parseInt throws NumberFormatException if the mode,
        // interval or count strings are not plain integers, so these config fields must always
        // hold numbers.
        if (Integer.parseInt(WatchConfView.dialConf.getOpen_action_1()) == 1) {
            // All three PNG slots take the same getAction_interval value, unlike GIF slots, which
            // each use their own GIF's interval.
            actionIntervalOne = Integer.parseInt(WatchConfView.dialConf.getAction_interval());
            actionCountSumOne = Integer.parseInt(WatchConfView.dialConf.getAction_1_count());
            // Frame files are numbered from 1: with a count of 3 the loop asks for action1.png,
            // action2.png and action3.png. A language-specific folder (WatchConfView.language
            // prefix) is tried first.
            for (int index = 0; index < actionCountSumOne; index++) {
                Bitmap bmp = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator +
                        "res" + File.separator + "action1" + File.separator + "action" + (index + 1) + ".png");
            	// Falls back to the shared res/action1 folder when no localized frame exists.
            	if(bmp == null){
                	bmp = AssetImages.getAssetBitmap(context, "res" + File.separator +
                            "action1" + File.separator + "action" + (index + 1) + ".png");
                }
                // Added even when null, so list positions always match frame numbers and the
                // count; draw code skips null entries instead of shifting.
                frames1.add(bmp);
            }
        }else if(Integer.parseInt(WatchConfView.dialConf.getOpen_action_1()) == 2
        		|| Integer.parseInt(WatchConfView.dialConf.getOpen_action_1()) == 3
        		|| Integer.parseInt(WatchConfView.dialConf.getOpen_action_1()) == 4
        		|| Integer.parseInt(WatchConfView.dialConf.getOpen_action_1()) == 5){
            // Preparation pass: only forces the GIF into GifCache. Counts stay 0 here, so an
            // instance built this way never draws its GIF slots.
            if(forPrepareResources) {
                CachedGif cachedGif = GifCache.loadGif(context, action1Path);
                LogUtil.info(TAG, "prepare cachedGif1 = " + cachedGif);
            }else{
                // Reuse an already cached GIF and decode it only when the cache has none; if both
                // give null the count stays 0 and the slot is silently disabled.
                CachedGif cachedGif = GifCache.readGif(context, action1Path);
                if(cachedGif == null){
                    cachedGif = GifCache.loadGif(context, action1Path);
                }

                if (cachedGif != null) {
                    actionIntervalOne = cachedGif.getInterval();
                    // The frame count is the number of per-frame image paths the cache holds, so
                    // placeholder positions line up with getCachedImagesPath() indices used when
                    // drawing.
                    actionCountSumOne = cachedGif.getCachedImagesPath().length;
                    // Placeholders only; bitmaps are read from disk per frame inside drawAction1
                    // to avoid holding every decoded frame in memory.
                    for(int i = 0; i < actionCountSumOne; i ++){
                        frames1.add(null);
                    }

            	    LogUtil.info(TAG, "actionIntervalOne = " + actionIntervalOne);
                     LogUtil.info(TAG, "actionCountSumOne = " + actionCountSumOne);
                }
            }
        }

        // Parsed after the mode branches, so it applies to whichever mode is set; only modes 1 and
        // 2 read it, when they wrap.
        actionCutPositionOne = ParseUtil.parseIntOr(WatchConfView.dialConf.getAction_1_cut_position(), 0);

        // Slot two follows exactly the same rules as slot one, with its own count, position and
        // action2 asset folder.
        if (Integer.parseInt(WatchConfView.dialConf.getOpen_action_2()) == 1) {
            actionIntervalTwo = Integer.parseInt(WatchConfView.dialConf.getAction_interval());
            actionCountSumTwo = Integer.parseInt(WatchConfView.dialConf.getAction_2_count());
            for (int index = 0; index < Integer.parseInt(WatchConfView.dialConf.getAction_2_count()); index++) {
                Bitmap bmp = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator +
                        "res" + File.separator + "action2" + File.separator + "action" + (index + 1) + ".png");
            	if(bmp == null){
                	bmp = AssetImages.getAssetBitmap(context, "res" + File.separator +
                            "action2" + File.separator + "action" + (index + 1) + ".png");
                }
                frames2.add(bmp);
            }
        }else if(Integer.parseInt(WatchConfView.dialConf.getOpen_action_2()) == 2
        		|| Integer.parseInt(WatchConfView.dialConf.getOpen_action_2()) == 3
        		|| Integer.parseInt(WatchConfView.dialConf.getOpen_action_2()) == 4
        		|| Integer.parseInt(WatchConfView.dialConf.getOpen_action_2()) == 5){
            // As for slot one, a preparation pass only fills the GIF cache and leaves slot two's
            // count at 0.
            if(forPrepareResources){
                CachedGif cachedGif2 = GifCache.loadGif(context, action2Path);
                LogUtil.info(TAG, "prepare cachedGif2 = " + cachedGif2);
            }else {
                CachedGif cachedGif2 = GifCache.readGif(context, action2Path);
                if (cachedGif2 == null) {
                    cachedGif2 = GifCache.loadGif(context, action2Path);
                }
                // A null GIF here leaves actionCountSumTwo at 0, so drawAction2 returns
                // immediately on every call.
                if (cachedGif2 != null) {
                    actionIntervalTwo = cachedGif2.getInterval();
                    actionCountSumTwo = cachedGif2.getCachedImagesPath().length;
                    for (int i = 0; i < actionCountSumTwo; i++) {
                        frames2.add(null);
                    }
                    LogUtil.info(TAG, "actionIntervalTwo = " + actionIntervalTwo);
                    LogUtil.info(TAG, "actionCountSumTwo = " + actionCountSumTwo);
                }
            }
        }

        // Same cut-position rule as slot one: 0 or any out-of-range value means the loop restarts
        // at frame 1.
        actionCutPositionTwo = ParseUtil.parseIntOr(WatchConfView.dialConf.getAction_2_cut_position(), 0);

        // Slot three, again identical to slot one apart from its fields and the action3 folder.
        if (Integer.parseInt(WatchConfView.dialConf.getOpen_action_3()) == 1) {
            actionIntervalThree = Integer.parseInt(WatchConfView.dialConf.getAction_interval());
            actionCountSumThree = Integer.parseInt(WatchConfView.dialConf.getAction_3_count());
            for (int index = 0; index < Integer.parseInt(WatchConfView.dialConf.getAction_3_count()); index++) {
                Bitmap bmp = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator +
                        "res" + File.separator + "action3" + File.separator + "action" + (index + 1) + ".png");
            	if(bmp == null){
                	bmp = AssetImages.getAssetBitmap(context, "res" + File.separator +
                            "action3" + File.separator + "action" + (index + 1) + ".png");
                }
                frames3.add(bmp);
            }
        }else if(Integer.parseInt(WatchConfView.dialConf.getOpen_action_3()) == 2
        		|| Integer.parseInt(WatchConfView.dialConf.getOpen_action_3()) == 3
        		|| Integer.parseInt(WatchConfView.dialConf.getOpen_action_3()) == 4
        		|| Integer.parseInt(WatchConfView.dialConf.getOpen_action_3()) == 5){
            // Preparation pass for slot three: cache the GIF and keep no frames.
            if(forPrepareResources){
                CachedGif cachedGif3 = GifCache.loadGif(context, action3Path);
                LogUtil.info(TAG, "prepare cachedGif3 = " + cachedGif3);
            }else {
                CachedGif cachedGif3 = GifCache.readGif(context, action3Path);
                if (cachedGif3 == null) {
                    cachedGif3 = GifCache.loadGif(context, action3Path);
                }
                // Only a cached GIF enables slot three; its interval overrides the 200 ms default.
                if (cachedGif3 != null) {
                    actionIntervalThree = cachedGif3.getInterval();
                    actionCountSumThree = cachedGif3.getCachedImagesPath().length;
                    for (int i = 0; i < actionCountSumThree; i++) {
                        frames3.add(null);
                    }
                    Log.i(TAG, "actionIntervalThree = " + actionIntervalThree);
                    Log.i(TAG, "actionCountSumThree = " + actionCountSumThree);
                }
            }
        }

        // Read even when slot three is disabled; it has no effect while the count is 0.
        actionCutPositionThree = ParseUtil.parseIntOr(WatchConfView.dialConf.getAction_3_cut_position(), 0);
    }

    /**
     * Draws slot one's current frame and advances its animation for one render pass. The mode is
     * re-read from the config on every call; modes 1 and 2 loop forever, mode 3 plays once at the
     * configured position, mode 4 plays once at the last touch point, and mode 5 plays once then
     * shows its first frame while idle.
     */
    public void drawAction1(Canvas canvas, Paint paint){
        // Covers a disabled slot, a missing GIF and an instance built only to prepare resources.
        if(actionCountSumOne == 0) return;

        // Captured before the timing step may advance actionIndexOne, so the release at the end
        // clears the same slot that was decoded and drawn here.
        int index = actionIndexOne - 1;
        // index < frames1.size() guards the one-shot modes, whose index can sit one past the last
        // frame after playback ends; nothing is decoded then.
        int mode = Integer.parseInt(WatchConfView.dialConf.getOpen_action_1());
            // build bitmaps in demand.
            if (mode != 1 && index < frames1.size() && frames1.get(index) == null) {
                try {
                    // Only reads the cache; a GIF evicted from GifCache since construction leaves
                    // the frame null and it is simply not drawn this pass.
                    CachedGif cachedGif = GifCache.readGif(context, action1Path);
                    if(cachedGif != null) {
                        Bitmap bmp = BitmapDiskCache.readBitmap(cachedGif.getCachedImagesPath()[index]);
                        frames1.set(index, bmp);
                    }
                }catch(Throwable t){
                    // Any failure to read the frame is logged and swallowed; the entry stays null,
                    // so the next call tries again instead of breaking the render loop.
                    t.printStackTrace();
                }
            }


        // Mode 2 runs the same endless loop as the PNG mode, just with lazily decoded frames.
        if (mode == 1 || mode == 2){
            if (actionIndexOne - 1 < frames1.size() && frames1.get(actionIndexOne - 1) != null) {
                canvas.drawBitmap(frames1.get(actionIndexOne - 1), Integer.parseInt(WatchConfView.dialConf.getAction_1_x()), Integer.parseInt(WatchConfView.dialConf.getAction_1_y()), paint);
            }

            long currentTime = System.currentTimeMillis();
            // One step per call at most: with a 200 ms interval and last time 1000, a call at 1150
            // keeps the frame and a call at 1210 advances it and stores 1210. A negative
            // difference (clock moved back) also advances, so the animation cannot stall.
            if (actionLastTimeOne == 0) {
                actionLastTimeOne = currentTime;
            } else if (((currentTime - actionLastTimeOne) >= actionIntervalOne) ||((currentTime - actionLastTimeOne) < 0L)) {
                actionIndexOne++;
                actionLastTimeOne = currentTime;
            }
            // Wraps after the last frame: with 10 frames and a cut position of 4 the sequence is
            // 1..10, then 4..10 repeatedly; a cut position of 0 or 11 restarts at 1.
            if (actionIndexOne > actionCountSumOne) {
                if (actionCutPositionOne >= 1 && actionCutPositionOne <= actionCountSumOne) {
                    actionIndexOne = actionCutPositionOne;
                } else {
                    actionIndexOne = 1;
                }
            }
        }else if(mode == 3) {
            // One-shot at the configured x/y; nothing is drawn until handleTouch sets playing1.
            if (playing1) {
                if (actionIndexOne - 1 < frames1.size() && frames1.get(actionIndexOne - 1) != null) {
                    canvas.drawBitmap(frames1.get(actionIndexOne - 1), Integer.parseInt(WatchConfView.dialConf.getAction_1_x()), Integer.parseInt(WatchConfView.dialConf.getAction_1_y()), paint);
                }

                long currentTime = System.currentTimeMillis();
                if (actionLastTimeOne == 0) {
                    actionLastTimeOne = currentTime;
                } else if (((currentTime - actionLastTimeOne) >= actionIntervalOne) ||((currentTime - actionLastTimeOne) < 0L)) {
                    actionIndexOne++;
                    actionLastTimeOne = currentTime;
                }
                // The index is left past the end, so later calls neither decode nor draw anything
                // until a new touch resets it to 1.
                if (actionIndexOne > actionCountSumOne) {
                    playing1 = false;
                }
            }
        }else if(mode == 4) {
            // Same one-shot play as mode 3, but drawn at the top-left computed from the touch in
            // handleTouch, so the GIF is centered on the touch.
            if (playing1) {
                if (actionIndexOne - 1 < frames1.size() && frames1.get(actionIndexOne - 1) != null) {
                    canvas.drawBitmap(frames1.get(actionIndexOne - 1), touchX, touchY, paint);
                }

                long currentTime = System.currentTimeMillis();
                if (actionLastTimeOne == 0) {
                    actionLastTimeOne = currentTime;
                } else if (((currentTime - actionLastTimeOne) >= actionIntervalOne) ||((currentTime - actionLastTimeOne) < 0L)) {
                    actionIndexOne++;
                    actionLastTimeOne = currentTime;
                }
                if (actionIndexOne > actionCountSumOne) {
                    playing1 = false;
                }
            }
        }else if(mode == 5){
            // Mode 5 plays once on touch and otherwise shows a still first frame.
            if (playing1) {
                if (actionIndexOne - 1 < frames1.size() && frames1.get(actionIndexOne - 1) != null) {
                    canvas.drawBitmap(frames1.get(actionIndexOne - 1), Integer.parseInt(WatchConfView.dialConf.getAction_1_x()), Integer.parseInt(WatchConfView.dialConf.getAction_1_y()), paint);
                }

                long currentTime = System.currentTimeMillis();
                if (actionLastTimeOne == 0) {
                    actionLastTimeOne = currentTime;
                } else if (((currentTime - actionLastTimeOne) >= actionIntervalOne) ||((currentTime - actionLastTimeOne) < 0L)) {
                    actionIndexOne++;
                    actionLastTimeOne = currentTime;
                }
                if (actionIndexOne > actionCountSumOne) {
                    // Resetting the index to 1 makes the next call decode frame 0, which the idle
                    // branch below needs to draw the still image.
                    playing1 = false;
                    actionIndexOne = 1;
                }
            }else{
                // While idle the index is 1, so the on-demand step above has just decoded
                // frames1.get(0) for this call.
                if(frames1.size() != 0 && frames1.get(0) != null){
                    canvas.drawBitmap(frames1.get(0), Integer.parseInt(WatchConfView.dialConf.getAction_1_x()), Integer.parseInt(WatchConfView.dialConf.getAction_1_y()), paint);
                }
            }
        }

        // Releases the decoded GIF frame right after use so at most one frame per slot is held
        // between calls; PNG frames (mode 1) stay loaded.
        if(mode != 1 && index < frames1.size()){
            frames1.set(index, null);
        }
    }
    
    /**
     * Slot three's counterpart of drawAction1: same modes, timing, wrapping and release rules,
     * using the action3 fields and config.
     */
    public void drawAction3(Canvas canvas, Paint paint){
        // A count of 0 (slot off, GIF missing or preparation-only instance) skips all drawing.
        if(actionCountSumThree == 0) return;

        // Kept from before the timing step so the frame decoded here is also the one released at
        // the end.
        int index = actionIndexThree - 1;
        int mode = Integer.parseInt(WatchConfView.dialConf.getOpen_action_3());
        // build bitmaps in demand.
        if (mode != 1 && index < frames3.size() && frames3.get(index) == null) {
            // Lazily reads the current frame from the disk cache; like slot one, errors just leave
            // the entry null for this pass.
            try {
                CachedGif cachedGif = GifCache.readGif(context, action3Path);
                if(cachedGif != null) {
                    Bitmap bmp = BitmapDiskCache.readBitmap(cachedGif.getCachedImagesPath()[index]);
                    frames3.set(index, bmp);
                }
            }catch(Throwable t){
                t.printStackTrace();
            }
        }


        // Looping modes for slot three; the wrap below uses actionCutPositionThree.
        if (mode == 1 || mode == 2){
            if (actionIndexThree - 1 < frames3.size() && frames3.get(actionIndexThree - 1) != null) {
                canvas.drawBitmap(frames3.get(actionIndexThree - 1), Integer.parseInt(WatchConfView.dialConf.getAction_3_x()), Integer.parseInt(WatchConfView.dialConf.getAction_3_y()), paint);
            }

            long currentTime = System.currentTimeMillis();
            if (actionLastTimeThree == 0) {
                actionLastTimeThree = currentTime;
            } else if (((currentTime - actionLastTimeThree) >= actionIntervalThree) ||((currentTime - actionLastTimeThree) < 0L)) {
                actionIndexThree++;
                actionLastTimeThree = currentTime;
            }
            // Same wrap rule as slot one: back to the cut position if it lies in 1..count,
            // otherwise to frame 1.
            if (actionIndexThree > actionCountSumThree) {
                if (actionCutPositionThree >= 1 && actionCutPositionThree <= actionCountSumThree) {
                    actionIndexThree = actionCutPositionThree;
                } else {
                    actionIndexThree = 1;
                }
            }
        }else if(mode == 3) {
            // Touch-started one-shot at the configured position; idle until playing3 is set.
            if (playing3) {
                if (actionIndexThree - 1 < frames3.size() && frames3.get(actionIndexThree - 1) != null) {
                    canvas.drawBitmap(frames3.get(actionIndexThree - 1), Integer.parseInt(WatchConfView.dialConf.getAction_3_x()), Integer.parseInt(WatchConfView.dialConf.getAction_3_y()), paint);
                }

                long currentTime = System.currentTimeMillis();
                if (actionLastTimeThree == 0) {
                    actionLastTimeThree = currentTime;
                } else if (((currentTime - actionLastTimeThree) >= actionIntervalThree) ||((currentTime - actionLastTimeThree) < 0L)) {
                    actionIndexThree++;
                    actionLastTimeThree = currentTime;
                }
                if (actionIndexThree > actionCountSumThree) {
                    playing3 = false;
                }
            }
        }else if(mode == 4) {
            // Drawn at the shared touchX/touchY pair, which also serves slots one and two.
            if (playing3) {
                if (actionIndexThree - 1 < frames3.size() && frames3.get(actionIndexThree - 1) != null) {
                    canvas.drawBitmap(frames3.get(actionIndexThree - 1), touchX, touchY, paint);
                }

                long currentTime = System.currentTimeMillis();
                if (actionLastTimeThree == 0) {
                    actionLastTimeThree = currentTime;
                } else if (((currentTime - actionLastTimeThree) >= actionIntervalThree) ||((currentTime - actionLastTimeThree) < 0L)) {
                    actionIndexThree++;
                    actionLastTimeThree = currentTime;
                }
                if (actionIndexThree > actionCountSumThree) {
                    playing3 = false;
                }
            }
        }else if(mode == 5){
            // Play once on touch, then rest on the first frame.
            if (playing3) {
                if (actionIndexThree - 1 < frames3.size() && frames3.get(actionIndexThree - 1) != null) {
                    canvas.drawBitmap(frames3.get(actionIndexThree - 1), Integer.parseInt(WatchConfView.dialConf.getAction_3_x()), Integer.parseInt(WatchConfView.dialConf.getAction_3_y()), paint);
                }

                long currentTime = System.currentTimeMillis();
                if (actionLastTimeThree == 0) {
                    actionLastTimeThree = currentTime;
                } else if (((currentTime - actionLastTimeThree) >= actionIntervalThree) ||((currentTime - actionLastTimeThree) < 0L)) {
                    actionIndexThree++;
                    actionLastTimeThree = currentTime;
                }
                if (actionIndexThree > actionCountSumThree) {
                    playing3 = false;
                    actionIndexThree = 1;
                }
            }else{
                // The still frame is available because the index rests at 1 while idle, so frame 0
                // was decoded above.
                if(frames3.size() != 0 && frames3.get(0) != null){
                    canvas.drawBitmap(frames3.get(0), Integer.parseInt(WatchConfView.dialConf.getAction_3_x()), Integer.parseInt(WatchConfView.dialConf.getAction_3_y()), paint);
                }
            }
        }

        // Drop the decoded GIF frame so memory holds at most one frame for this slot between
        // passes.
        if(mode != 1 && index < frames3.size()){
            frames3.set(index, null);
        }
    }

    /**
     * Slot two's counterpart of drawAction1, with identical modes, timing and frame release but
     * its own fields and action2 config.
     */
    public void drawAction2(Canvas canvas, Paint paint){
        // Nothing to draw when slot two has no frames.
        if(actionCountSumTwo == 0) return;

        // Remembered before advancing so the release at the end targets the frame drawn in this
        // call.
        int index = actionIndexTwo - 1;
        int mode = Integer.parseInt(WatchConfView.dialConf.getOpen_action_2());
            // build bitmaps in demand.
            if (mode != 1 && index < frames2.size() && frames2.get(index) == null) {
                // Reads from the GIF cache only; a missing entry or decode error leaves the frame
                // undrawn this pass.
                try {
                    CachedGif cachedGif = GifCache.readGif(context, action2Path);
                    if(cachedGif != null) {
                        Bitmap bmp = BitmapDiskCache.readBitmap(cachedGif.getCachedImagesPath()[index]);
                        frames2.set(index, bmp);
                    }
                }catch(Throwable t){
                    t.printStackTrace();
                }
            }


        // Endless loop for modes 1 and 2 of slot two.
        if (mode == 1 || mode == 2){
            if (actionIndexTwo - 1 < frames2.size() && frames2.get(actionIndexTwo - 1) != null) {
                canvas.drawBitmap(frames2.get(actionIndexTwo - 1), Integer.parseInt(WatchConfView.dialConf.getAction_2_x()), Integer.parseInt(WatchConfView.dialConf.getAction_2_y()), paint);
            }

            long currentTime = System.currentTimeMillis();
            if (actionLastTimeTwo == 0) {
                actionLastTimeTwo = currentTime;
            } else if (((currentTime - actionLastTimeTwo) >= actionIntervalTwo) ||((currentTime - actionLastTimeTwo) < 0L)) {
                actionIndexTwo++;
                actionLastTimeTwo = currentTime;
            }
            // For example, 8 frames with cut position 3 play 1..8, then 3..8 repeatedly.
            if (actionIndexTwo > actionCountSumTwo) {
                if (actionCutPositionTwo >= 1 && actionCutPositionTwo <= actionCountSumTwo) {
                    actionIndexTwo = actionCutPositionTwo;
                } else {
                    actionIndexTwo = 1;
                }
            }
        }else if(mode == 3) {
            // One-shot at the configured position, idle until handleTouch starts it.
            if (playing2) {
                if (actionIndexTwo - 1 < frames2.size() && frames2.get(actionIndexTwo - 1) != null) {
                    canvas.drawBitmap(frames2.get(actionIndexTwo - 1), Integer.parseInt(WatchConfView.dialConf.getAction_2_x()), Integer.parseInt(WatchConfView.dialConf.getAction_2_y()), paint);
                }

                long currentTime = System.currentTimeMillis();
                if (actionLastTimeTwo == 0) {
                    actionLastTimeTwo = currentTime;
                } else if (((currentTime - actionLastTimeTwo) >= actionIntervalTwo) ||((currentTime - actionLastTimeTwo) < 0L)) {
                    actionIndexTwo++;
                    actionLastTimeTwo = currentTime;
                }
                if (actionIndexTwo > actionCountSumTwo) {
                    playing2 = false;
                }
            }
        }else if(mode == 4) {
            // Positioned from the touch point stored by handleTouch rather than from the config.
            if (playing2) {
                if (actionIndexTwo - 1 < frames2.size() && frames2.get(actionIndexTwo - 1) != null) {
                    canvas.drawBitmap(frames2.get(actionIndexTwo - 1), touchX, touchY, paint);
                }

                long currentTime = System.currentTimeMillis();
                if (actionLastTimeTwo == 0) {
                    actionLastTimeTwo = currentTime;
                } else if (((currentTime - actionLastTimeTwo) >= actionIntervalTwo) ||((currentTime - actionLastTimeTwo) < 0L)) {
                    actionIndexTwo++;
                    actionLastTimeTwo = currentTime;
                }
                if (actionIndexTwo > actionCountSumTwo) {
                    playing2 = false;
                }
            }
        }else if(mode == 5){
            // Plays once after a touch; otherwise shows frame 1 as a still image.
            if (playing2) {
                if (actionIndexTwo - 1 < frames2.size() && frames2.get(actionIndexTwo - 1) != null) {
                    canvas.drawBitmap(frames2.get(actionIndexTwo - 1), Integer.parseInt(WatchConfView.dialConf.getAction_2_x()), Integer.parseInt(WatchConfView.dialConf.getAction_2_y()), paint);
                }

                long currentTime = System.currentTimeMillis();
                if (actionLastTimeTwo == 0) {
                    actionLastTimeTwo = currentTime;
                } else if (((currentTime - actionLastTimeTwo) >= actionIntervalTwo) ||((currentTime - actionLastTimeTwo) < 0L)) {
                    actionIndexTwo++;
                    actionLastTimeTwo = currentTime;
                }
                if (actionIndexTwo > actionCountSumTwo) {
                    playing2 = false;
                    actionIndexTwo = 1;
                }
            }else{
                // Draws frame 0 only if the on-demand read above succeeded.
                if(frames2.size() != 0 && frames2.get(0) != null){
                    canvas.drawBitmap(frames2.get(0), Integer.parseInt(WatchConfView.dialConf.getAction_2_x()), Integer.parseInt(WatchConfView.dialConf.getAction_2_y()), paint);
                }
            }
        }

        // Release after drawing so slot two keeps at most one decoded frame between calls.
        if(mode != 1 && index < frames2.size()){
            frames2.set(index, null);
        }
    }

    /**
     * Top-left corner for mode 4, already offset by half the GIF size; one pair is shared by all
     * three slots, so the last slot started in mode 4 decides it.
     */
    private int touchX = 0;
    private int touchY = 0;

    /**
     * Starts at most one touch-driven animation per touch. Slots are tried in order 1, 2, 3, and
     * the first one that starts ends the method.
     */
    public void handleTouch(int touchX, int touchY){
        // No new animation starts while any slot is still playing, so touch-started animations
        // never overlap or restart midway.
        if(playing1 || playing2 || playing3) return;

        // Mode 3 starts only when the touch falls inside the GIF's rectangle at its configured
        // position; the GIF's width and height are used, not the frame bitmap's.
        if(Integer.parseInt(WatchConfView.dialConf.getOpen_action_1()) == 3){
            int stx = Integer.parseInt(WatchConfView.dialConf.getAction_1_x());
            int sty = Integer.parseInt(WatchConfView.dialConf.getAction_1_y());

            CachedGif cachedGif = GifCache.readGif(context, action1Path);
            if(cachedGif != null){
                // Bounds are inclusive: with x 100 and a GIF width of 50, touches from 100 to 150
                // hit.
                if(touchX >= stx && touchX <= stx + cachedGif.getWidth() && touchY >= sty && touchY <= sty + cachedGif.getHeight()){
                    playing1 = true;
                    actionIndexOne = 1;
                    actionLastTimeOne = 0L;
                    // Marks the touch as consumed on the shared WatchConfView field and stops, so
                    // slots two and three are not checked.
                    WatchConfView.touchActionHandled = 2;
                    return;
                }
            }
        }else if(Integer.parseInt(WatchConfView.dialConf.getOpen_action_1()) == 4){
            // Mode 4 needs no hit test: any touch starts it, as long as the GIF is currently in
            // GifCache.
            CachedGif cachedGif = GifCache.readGif(context, action1Path);
            if(cachedGif != null){
                playing1 = true;
                actionIndexOne = 1;
                actionLastTimeOne = 0L;

                // Centers the animation on the touch: a touch at 200 with an 80 px wide GIF gives
                // a left edge of 160.
                this.touchX = touchX - cachedGif.getWidth() / 2;
                this.touchY = touchY - cachedGif.getHeight() / 2;
                WatchConfView.touchActionHandled = 2;
                return;
            }
        }else if(Integer.parseInt(WatchConfView.dialConf.getOpen_action_1()) == 5 && !playing1){
            int stx = Integer.parseInt(WatchConfView.dialConf.getAction_1_x());
            int sty = Integer.parseInt(WatchConfView.dialConf.getAction_1_y());

            CachedGif cachedGif = GifCache.readGif(context, action1Path);
            if(cachedGif != null){
                if(touchX >= stx && touchX <= stx + cachedGif.getWidth() && touchY >= sty && touchY <= sty + cachedGif.getHeight()){
                    playing1 = true;
                    actionIndexOne = 1;
                    actionLastTimeOne = 0L;
                    WatchConfView.touchActionHandled = 2;
                    return;
                }
            }
        }


        // Reached only when slot one did not start; slot two applies the same mode 3/4/5 rules
        // with its own position and GIF.
        if(Integer.parseInt(WatchConfView.dialConf.getOpen_action_2()) == 3){
            int stx = Integer.parseInt(WatchConfView.dialConf.getAction_2_x());
            int sty = Integer.parseInt(WatchConfView.dialConf.getAction_2_y());

            CachedGif cachedGif = GifCache.readGif(context, action2Path);
            if(cachedGif != null){
                if(touchX >= stx && touchX <= stx + cachedGif.getWidth() && touchY >= sty && touchY <= sty + cachedGif.getHeight()){
                    playing2 = true;
                    actionIndexTwo = 1;
                    actionLastTimeTwo = 0L;
                    WatchConfView.touchActionHandled = 2;
                    return;
                }
            }
        }else if(Integer.parseInt(WatchConfView.dialConf.getOpen_action_2()) == 4){
            // As for slot one, any touch starts a mode 4 slot two if its GIF is cached,
            // overwriting the shared touchX/touchY.
            CachedGif cachedGif = GifCache.readGif(context, action2Path);
            if(cachedGif != null){
                playing2 = true;
                actionIndexTwo = 1;
                actionLastTimeTwo = 0L;

                this.touchX = touchX - cachedGif.getWidth() / 2;
                this.touchY = touchY - cachedGif.getHeight() / 2;
                WatchConfView.touchActionHandled = 2;
                return;
            }
        }else if(Integer.parseInt(WatchConfView.dialConf.getOpen_action_2()) == 5 && !playing2){
            // Configured position of slot two's GIF, used for the inclusive hit test below.
            int stx = Integer.parseInt(WatchConfView.dialConf.getAction_2_x());
            int sty = Integer.parseInt(WatchConfView.dialConf.getAction_2_y());

            CachedGif cachedGif = GifCache.readGif(context, action2Path);
            if(cachedGif != null){
                if(touchX >= stx && touchX <= stx + cachedGif.getWidth() && touchY >= sty && touchY <= sty + cachedGif.getHeight()){
                    playing2 = true;
                    actionIndexTwo = 1;
                    actionLastTimeTwo = 0L;
                    WatchConfView.touchActionHandled = 2;
                    return;
                }
            }
        }

        // Last slot tried, so it needs no return after starting; it sets the same handled flag.
        if(Integer.parseInt(WatchConfView.dialConf.getOpen_action_3()) == 3){
            int stx = Integer.parseInt(WatchConfView.dialConf.getAction_3_x());
            int sty = Integer.parseInt(WatchConfView.dialConf.getAction_3_y());

            CachedGif cachedGif = GifCache.readGif(context, action3Path);
            if(cachedGif != null){
                if(touchX >= stx && touchX <= stx + cachedGif.getWidth() && touchY >= sty && touchY <= sty + cachedGif.getHeight()){
                    playing3 = true;
                    actionIndexThree = 1;
                    actionLastTimeThree = 0L;
                    WatchConfView.touchActionHandled = 2;
                }
            }
        }else if(Integer.parseInt(WatchConfView.dialConf.getOpen_action_3()) == 4){
            // Starts slot three on any touch when its GIF is cached.
            CachedGif cachedGif = GifCache.readGif(context, action3Path);
            if(cachedGif != null){
                playing3 = true;
                actionIndexThree = 1;
                actionLastTimeThree = 0L;

                // Same centering as slots one and two, again through the shared touch fields.
                this.touchX = touchX - cachedGif.getWidth() / 2;
                this.touchY = touchY - cachedGif.getHeight() / 2;
                WatchConfView.touchActionHandled = 2;
            }
        }else if(Integer.parseInt(WatchConfView.dialConf.getOpen_action_3()) == 5 && !playing3){
            // Hit test against slot three's configured rectangle, then a one-shot start from frame
            // 1.
            int stx = Integer.parseInt(WatchConfView.dialConf.getAction_3_x());
            int sty = Integer.parseInt(WatchConfView.dialConf.getAction_3_y());

            CachedGif cachedGif = GifCache.readGif(context, action3Path);
            if(cachedGif != null){
                if(touchX >= stx && touchX <= stx + cachedGif.getWidth() && touchY >= sty && touchY <= sty + cachedGif.getHeight()){
                    playing3 = true;
                    actionIndexThree = 1;
                    actionLastTimeThree = 0L;
                    WatchConfView.touchActionHandled = 2;
                }
            }
        }
    }
}
