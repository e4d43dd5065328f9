/*
 * Plays up to six GIF-based connect animations at a configured position and moves to the next
 * sequence on touch. The constructor clamps the count to 0..6. It then either only builds the GIF
 * caches, or records each GIF's interval, frame count and size and fills the matching list with
 * null placeholders. While idle, draw shows the first frame of the first GIF. A touch inside the
 * image bounds starts sequence 0, and a touch after the current sequence has reached its last
 * frame moves to the next one, wrapping after animationCount. Each frame is read from disk when
 * drawn, and playback holds on the last frame of a finished sequence.
 */
package app.dial.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import app.cache.BitmapDiskCache;
import app.cache.GifCache;

import com.belranex.prilabex.drawdial.painter.cache.CachedGif;
import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import java.io.File;
import java.util.ArrayList;

public class ConnectAnimationPainter {
    private static final String TAG = "c";

    private ArrayList<Bitmap> frames1 = new ArrayList<Bitmap>();//存放第1个动画的帧
    private ArrayList<Bitmap> frames2 = new ArrayList<Bitmap>();//存放第2个动画的帧
    private ArrayList<Bitmap> frames3 = new ArrayList<Bitmap>();//存放第3个动画的帧
    private ArrayList<Bitmap> frames4 = new ArrayList<Bitmap>();//存放第4个动画的帧
    private ArrayList<Bitmap> frames5 = new ArrayList<Bitmap>();//存放第5个动画的帧
    private ArrayList<Bitmap> frames6 = new ArrayList<Bitmap>();//存放第6个动画的帧
    private int[] intervals = new int[]{200, 200, 200, 200, 200, 200};// 每个动画的帧间隔
    /**
     * draw returns without drawing while the current sequence's count is 0.
     */
    private int[] frameCounts = new int[]{0, 0, 0, 0, 0, 0};// 为0表示还没有加载到gif，或者该序号没有对应的gif

    /**
     * This is a 0-based slot into intervals, frameCounts and the frame lists. GIF file numbers are
     * 1-based, so slot 0 plays connect1.gif.
     */
    private int currentAnimation = 0;
    private int frameIndex = 0;
    private int animationCount = 0;
    private long lastFrameTime = 0;

    /**
     * Cleared by the first touch inside the bounds. No code in this class sets it back, so later
     * touches only change the sequence.
     */
    private boolean idle = true;

    private Context context;
    /**
     * width and height are overwritten by every GIF that loads, so the last loaded GIF sets the
     * touch hit box.
     */
    private int width;// 图片的宽度
    private int height;// 图片的高度

    public ConnectAnimationPainter(Context context, boolean doPrefetch) {
        this.context = context;
        animationCount = Integer.parseInt(WatchConfView.dialConf.getConnect_animation_count());
        // Clamps the configured count, for example 9 to 6 and -1 to 0. This keeps the count inside
        // the six fixed lists and arrays.
        if (animationCount < 0) {
            animationCount = 0;
        }
        if (animationCount > 6) {
            animationCount = 6;
        }

        for (int i = 0; i < animationCount; i++) {
            String frameGifPath = getFramePath(i + 1);

            // In prefetch mode no placeholders are added, so every list stays empty and draw has
            // nothing to show.
            if (doPrefetch) {
                // 预先生成 gif 缓存
                CachedGif cachedGif = GifCache.loadGif(context, frameGifPath);
                Log.i(TAG, "prepare cachedGif = "  + cachedGif);
            } else if(i == 0){
                loadFrames(i, frameGifPath, frames1);
            } else if (i == 1) {
                loadFrames(i, frameGifPath, frames2);
            } else if (i == 2) {
                loadFrames(i, frameGifPath, frames3);
            } else if (i == 3) {
                loadFrames(i, frameGifPath, frames4);
            } else if (i == 4) {
                loadFrames(i, frameGifPath, frames5);
            } else if (i == 5) {
                loadFrames(i, frameGifPath, frames6);
            }

        }
    }

    /**
     * i is the 1-based GIF number. position must fall inside the placeholder list, so an unloaded
     * list draws nothing. The decoded bitmap is drawn once and never stored.
     */
    private void drawFrame(int i, ArrayList<Bitmap> frames, int position, Canvas canvas, int x, int y, Paint paint) {

        final String gifPath = getFramePath(i);

        if (position < frames.size() && frames.get(position) == null) {

            // 通过懒加载读取 Frame Position 对应的 bitmap

            try {
                CachedGif cachedGif = GifCache.readGif(context, gifPath);

                if (cachedGif != null) {
                    Bitmap bm = BitmapDiskCache.readBitmap(cachedGif.getCachedImagesPath()[position]);
                    if (bm != null) {
                        canvas.drawBitmap(bm, x, y, paint);
                    }
                }

            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * i is the 0-based slot to fill. The cache is read first and rebuilt only when it is missing.
     * If the GIF cannot be loaded, the slot keeps interval 200 and count 0.
     */
    private void loadFrames(int i, String gifRelativePath, ArrayList<Bitmap> frames) {
        CachedGif cachedGif = GifCache.readGif(context, gifRelativePath);

        if (cachedGif == null) {
            // 缓存不存在时重新生成
            cachedGif = GifCache.loadGif(context, gifRelativePath);
        }

        if (cachedGif != null) {
            width = cachedGif.getWidth();
            height = cachedGif.getHeight();

            intervals[i] = cachedGif.getInterval();
            frameCounts[i] = cachedGif.getCachedImagesPath().length;

            for (int j = 0; j < frameCounts[i]; j++) {
                frames.add(null);
            }

            Log.i(TAG, String.format("connectInterval[%d] = %d", i, intervals[i]));
            Log.i(TAG, String.format("connectCountSum[%d] = %d", i, frameCounts[i]));
        }
    }

    private String getFramePath(int i) {
        // Example: getFramePath(2) gives res/connect/connect2.gif.
        return "res" + File.separator + "connect" + File.separator + "connect" + i + ".gif";
    }

    public void draw(Canvas canvas, Paint paint) {
        // While idle, frame 0 of connect1.gif is shown as a still image.
        if (idle) {
            drawFrame(1, frames1, 0, canvas, Integer.parseInt(WatchConfView.dialConf.getConnect_animation_x()), Integer.parseInt(WatchConfView.dialConf.getConnect_animation_y()), paint);
        } else {

            if (frameCounts[currentAnimation] == 0) {
                return;
            }

            switch (currentAnimation) {
                case 0:
                    drawFrame(1, frames1, frameIndex, canvas, Integer.parseInt(WatchConfView.dialConf.getConnect_animation_x()), Integer.parseInt(WatchConfView.dialConf.getConnect_animation_y()), paint);
                    break;
                case 1:
                    drawFrame(2, frames2, frameIndex, canvas, Integer.parseInt(WatchConfView.dialConf.getConnect_animation_x()), Integer.parseInt(WatchConfView.dialConf.getConnect_animation_y()), paint);
                    break;
                case 2:
                    drawFrame(3, frames3, frameIndex, canvas, Integer.parseInt(WatchConfView.dialConf.getConnect_animation_x()), Integer.parseInt(WatchConfView.dialConf.getConnect_animation_y()), paint);
                    break;
                case 3:
                    drawFrame(4, frames4, frameIndex, canvas, Integer.parseInt(WatchConfView.dialConf.getConnect_animation_x()), Integer.parseInt(WatchConfView.dialConf.getConnect_animation_y()), paint);
                    break;
                case 4:
                    drawFrame(5, frames5, frameIndex, canvas, Integer.parseInt(WatchConfView.dialConf.getConnect_animation_x()), Integer.parseInt(WatchConfView.dialConf.getConnect_animation_y()), paint);
                    break;
                case 5:
                    drawFrame(6, frames6, frameIndex, canvas, Integer.parseInt(WatchConfView.dialConf.getConnect_animation_x()), Integer.parseInt(WatchConfView.dialConf.getConnect_animation_y()), paint);
                    break;
            }

            // update frame position
            long currentTime = System.currentTimeMillis();
            if (lastFrameTime == 0) {
                lastFrameTime = currentTime;
            } else if (currentTime - lastFrameTime >= intervals[currentAnimation] || (currentTime - lastFrameTime) < 0) {
                frameIndex++;
                lastFrameTime = currentTime;
            }

            // Holds the last frame instead of wrapping: with 10 frames, index 10 becomes 9. This
            // is what lets onTouch detect that the sequence has finished.
            if (frameIndex >= frameCounts[currentAnimation]) {//结束一次动画
                frameIndex = frameCounts[currentAnimation] - 1;
            }
        }
    }

    public void onTouch(int x, int y) {
        int startX = Integer.parseInt(WatchConfView.dialConf.getConnect_animation_x());
        int startY = Integer.parseInt(WatchConfView.dialConf.getConnect_animation_y());
        int imgWidth = width;
        int imgHeight = height;
        // Bounds are strict, and width and height are 0 until a GIF loads, so no touch matches
        // before then.
        if (x > startX && x < startX + imgWidth && y > startY && y < startY + imgHeight) {
            if (idle) {//空闲状态 开始新的动画序列
                frameIndex = 0;
                currentAnimation = 0;
                idle = false;
            } else {//如果正在播放动画
                // Touches in the middle of a sequence do not change it. At the last frame the next
                // sequence starts, and with 3 animations sequence 2 wraps to 0.
                if (frameIndex >= frameCounts[currentAnimation] - 1) {//如果正好播放到当前序列的结尾，则开始下一序列
                    if (currentAnimation == animationCount - 1) {
                        currentAnimation = 0;
                    } else {
                        currentAnimation++;
                    }
                    frameIndex = 0;
                }
            }
            // 标记触摸已被连接动画处理
            WatchConfView.touchActionHandled = 2;
        }
    }
}
