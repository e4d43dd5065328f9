/*
 * Loads and draws a watch-face background whose mode is the integer bg type in
 * WatchConfView.dialConf. Type 0 is one still image and type 1 loops numbered PNG frames on a
 * timer. Type 2 plays GIF frames cached on disk and read when needed, type 3 cross-fades numbered
 * frames each time start() is called, and type 4 draws one of seven images picked by
 * WatchConfView.combinedBgIndex. For each frame the constructor tries a language-specific asset
 * path first and then the shared one. With doPrefetch set, modes 2 and 3 only load assets and keep
 * no frames to draw. draw() re-reads position and type from the config on every call and advances
 * frames by wall-clock time.
 */
package app.dial.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import app.cache.BitmapDiskCache;
import app.cache.GifCache;
import app.media.image.AssetImages;
import app.dial.util.LogUtil;

import com.belranex.prilabex.drawdial.painter.cache.CachedGif;
import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BackgroundPainter {
    /**
     * This index is static, so all instances share it. Modes 1 to 3 use currentIndex - 1 as the
     * list index, so currentIndex 1 means bitmaps[0]. Mode 4 overwrites it with a 0-based index.
     */
    public static int currentIndex = 1;// 图片index,从1开始
    private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();//存放背景图片
    /**
     * Used only by mode 0.
     */
    private Bitmap bitmap;//静态图片
    /**
     * Milliseconds, compared with System.currentTimeMillis() differences. It stays 200 unless mode
     * 1 reads it from the config or mode 2 takes it from the cached GIF.
     */
    private int interval;//间隔时间
    /**
     * When this is 0, draw returns at once for modes 1, 2 and 3. In prefetch mode it stays 0 for
     * mode 2.
     */
    private int frameCount = 0;//总的帧数
    private Context context;

    private static final String TAG = "b";
    /**
     * The same relative path keys the GIF cache both when it is built and when it is read back.
     */
    private static final String bgPath = "res" + File.separator + "bg" + File.separator + "bg.gif";

    public BackgroundPainter(Context context, boolean doPrefetch) {
        interval = 200;
        lastFrameTime = 0;
        this.context = context;
        // bg_type must be a numeric string, or Integer.parseInt throws a NumberFormatException and
        // the constructor fails.
        if (Integer.parseInt(WatchConfView.dialConf.getBg_type()) == 0) {//静态图片
            if (Integer.parseInt(WatchConfView.dialConf.getBg_is_customize()) == 1) {//用户自定义图片
                LogUtil.log("hxcs", "开始获取用户设置的图片路径");
                String picPath = "";
                try {
                    // Calls a static method on the launcher class by reflection. If the class or
                    // method is missing, or the call fails, the exception is swallowed and picPath
                    // stays "".
                    Class<?> tempClass = Class.forName("com.jx.launcher.Launcher");
                    Method method = tempClass.getMethod("getCustomizePicPath");
                    picPath = (String) method.invoke(null);
                } catch (Exception e) {

                }
                // A user path is tried first. If no bitmap comes back, the language-specific
                // bg.png is used, and then the shared bg.png.
                if (picPath != null && picPath != "") {
                    LogUtil.log("hxcs", "开始根据路径加载图片,picPath = " + picPath);
                    bitmap = AssetImages.getFileBitmap(this.context, picPath);
                    if (bitmap == null) {//没找到图片，用包里自带的图片
                        LogUtil.log("hxcs", "没找到图片，用包里自带的图片");
                        bitmap = AssetImages.getPlainAssetBitmap(this.context, WatchConfView.language + File.separator + "res" + File.separator + "bg" + File.separator + "bg.png");
                        if (bitmap == null) {
                            bitmap = AssetImages.getPlainAssetBitmap(this.context, "res" + File.separator + "bg" + File.separator + "bg.png");
                        }
                    }
                }else{
                    bitmap = AssetImages.getPlainAssetBitmap(this.context, WatchConfView.language + File.separator + "res" + File.separator + "bg" + File.separator + "bg.png");
                    if (bitmap == null) {
                        bitmap = AssetImages.getPlainAssetBitmap(this.context, "res" + File.separator + "bg" + File.separator + "bg.png");
                    }
                }
            } else {//不是用户自定义图片
                bitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + "res" + File.separator + "bg" + File.separator + "bg.png");
                if (bitmap == null) {
                    bitmap = AssetImages.getAssetBitmap(this.context, "res" + File.separator + "bg" + File.separator + "bg.png");
                }
            }

        } else if (Integer.parseInt(WatchConfView.dialConf.getBg_type()) == 1) {//多张图片循环
            // Frame i + 1 maps to bg(i+1).png, so a count of 3 loads bg1.png, bg2.png and bg3.png.
            interval = Integer.parseInt(WatchConfView.dialConf.getBg_interval());
            frameCount = Integer.parseInt(WatchConfView.dialConf.getBg_count());
            for (int i = 0; i < frameCount; i++) {
                Bitmap bitmapTemp = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + "res" + File.separator + "bg" + File.separator + "bg" + (i + 1) + ".png");
                if (bitmapTemp == null) {
                    bitmapTemp = AssetImages.getAssetBitmap(this.context, "res" + File.separator + "bg" + File.separator + "bg" + (i + 1) + ".png");
                }
                // A frame that fails to load is still added as null, so list positions keep
                // matching frame numbers; draw skips null entries.
                bitmaps.add(bitmapTemp);
            }
        } else if (Integer.parseInt(WatchConfView.dialConf.getBg_type()) == 2) {//gif动画
            // Prefetch only builds the GIF cache. The frame list stays empty and frameCount stays
            // 0.
            if (doPrefetch) {
                CachedGif cachedGif = GifCache.loadGif(context, bgPath);
                Log.i(TAG, "prepare cachedGif = "  + cachedGif);
            } else {
                CachedGif cachedGif = GifCache.readGif(context, bgPath);

                if (cachedGif == null) {
                    // 缓存不存在时重新生成
                    cachedGif = GifCache.loadGif(context, bgPath);
                }

                // The list is filled with one null placeholder per cached frame. draw reads each
                // frame from disk when its turn comes, instead of decoding all of them here.
                if (cachedGif != null) {
                    interval = cachedGif.getInterval();
                    frameCount = cachedGif.getCachedImagesPath().length;
                    for (int i = 0; i < frameCount; i++) {
                        bitmaps.add(null);
                    }
                    Log.i("hxcs", "bitmapInterval = " + interval);
                    Log.i("hxcs", "bitmapCountSum = " + frameCount);
                }
            }

        } else if (Integer.parseInt(WatchConfView.dialConf.getBg_type()) == 3) {//渐变效果

            frameCount = Integer.parseInt(WatchConfView.dialConf.getBg_count());
            if (doPrefetch) {
                for (int i = 0; i < frameCount; i++) {
                    Bitmap bitmapTemp = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + "res" + File.separator + "bg" + File.separator + "bg" + (i + 1) + ".png");
                    if (bitmapTemp == null) {
                        bitmapTemp = AssetImages.getAssetBitmap(this.context, "res" + File.separator + "bg" + File.separator + "bg" + (i + 1) + ".png");
                    }
                }
            } else {
                // Unlike prefetch, this loop keeps every frame. It then resets the shared index
                // and the fade state, so draw holds frame 1 until start() is called.
                for (int i = 0; i < frameCount; i++) {
                    Bitmap bitmapTemp = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + "res" + File.separator + "bg" + File.separator + "bg" + (i + 1) + ".png");
                    if (bitmapTemp == null) {
                        bitmapTemp = AssetImages.getAssetBitmap(this.context, "res" + File.separator + "bg" + File.separator + "bg" + (i + 1) + ".png");
                    }
                    bitmaps.add(bitmapTemp);
                }
                currentIndex = 1;
                running = false;
                fadeDuration = 500;
            }

        } else if (Integer.parseInt(WatchConfView.dialConf.getBg_type()) == 4) {//组合图片
            // Loads bg1.png to bgN.png. draw only uses them when N is exactly 7.
            frameCount = Integer.parseInt(WatchConfView.dialConf.getBg_count());
            for (int i = 0; i < frameCount; i++) {
                Bitmap bitmapTemp = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + "res" + File.separator + "bg" + File.separator + "bg" + (i + 1) + ".png");
                if (bitmapTemp == null) {
                    bitmapTemp = AssetImages.getAssetBitmap(this.context, "res" + File.separator + "bg" + File.separator + "bg" + (i + 1) + ".png");
                }
                bitmaps.add(bitmapTemp);
            }
            currentIndex = 1;
        }
    }

    /**
     * These fields are declared after the constructor, but Java runs field initializers before the
     * constructor body, so the constructor's assignments to them stand.
     */
    private long lastFrameTime = 0;
    private boolean running = false;
    private int fadeDuration = 500;

    /**
     * Only the first call while not running records the fade start. Calling it again mid-fade does
     * not restart the fade. running is checked only by mode 3 in draw.
     */
    public void start() {
        if (!running) {
            running = true;
            lastFrameTime = System.currentTimeMillis();
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        int x = Integer.parseInt(WatchConfView.dialConf.getBg_x());
        int y = Integer.parseInt(WatchConfView.dialConf.getBg_y());
        if (Integer.parseInt(WatchConfView.dialConf.getBg_type()) == 0) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, x, y, paint);
            }
        } else if (Integer.parseInt(WatchConfView.dialConf.getBg_type()) == 1) {
            if (frameCount == 0) {
                return;
            }
            // With currentIndex 1 this draws bitmaps[0]. The bounds check guards against the
            // shared static index having been set by another instance or mode.
            if (currentIndex >= 1 && (currentIndex - 1) < bitmaps.size()) {//多张循环
                if (bitmaps.get(currentIndex - 1) != null) {
                    canvas.drawBitmap(bitmaps.get(currentIndex - 1), x, y, paint);
                }
            }
            long currentTime = System.currentTimeMillis();
            if (lastFrameTime == 0) {
                lastFrameTime = currentTime;
            } else if (currentTime - lastFrameTime >= interval || (currentTime - lastFrameTime) < 0) {
                currentIndex++;
                lastFrameTime = currentTime;
            }
            // Wraps around: with frameCount 3, currentIndex 4 becomes 1.
            if (currentIndex > frameCount) {
                currentIndex = 1;
            }
        } else if (Integer.parseInt(WatchConfView.dialConf.getBg_type()) == 2) {//gif图片
            if (frameCount == 0) {
                return;
            }

            final int idx = currentIndex - 1;

            if (idx >= 0 && idx < bitmaps.size()) {//多张循环
                // A null slot means the frame is not in memory. Its file path is taken from the
                // cached GIF's image list at the same index.
                if (bitmaps.get(idx) == null) {

                    // 通过懒加载读取 Frame Position 对应的 bitmap
                    try {
                        CachedGif cachedGif = GifCache.readGif(context, bgPath);

                        if (cachedGif != null) {
                            Bitmap bm = BitmapDiskCache.readBitmap(cachedGif.getCachedImagesPath()[idx]);
                            bitmaps.set(idx, bm);
                        }

                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }

                if (bitmaps.get(idx) != null) {
                    canvas.drawBitmap(bitmaps.get(idx), x, y, paint);
                    // After drawing, the slot is cleared, so the list holds no decoded frames
                    // between calls and each frame is read from disk every time it is shown.
                    bitmaps.set(idx, null);// 绘制完就可以释放掉 bitmap 元素
                }
            }

            long currentTime = System.currentTimeMillis();
            if (lastFrameTime == 0) {
                lastFrameTime = currentTime;
            } else if (currentTime - lastFrameTime >= interval || (currentTime - lastFrameTime) < 0) {
                currentIndex++;
                lastFrameTime = currentTime;
            }
            if (currentIndex > frameCount) {
                currentIndex = 1;
            }
        } else if (Integer.parseInt(WatchConfView.dialConf.getBg_type()) == 3) {//渐变

            if (frameCount == 0) {
                return;
            }

            if (running) {
                long currentTime = System.currentTimeMillis();
                // The fade runs for fadeDuration ms after start(). A negative elapsed time sends
                // control to the else branch, which ends the fade.
                if (currentTime - lastFrameTime < fadeDuration && (currentTime - lastFrameTime) >= 0) {
                    // 渐变效果

                    int alpha = (int) ((currentTime - lastFrameTime) * 255 / fadeDuration);
                    paint.setAlpha(alpha);
                    // Because currentIndex is 1-based, list index currentIndex is the incoming
                    // frame, and the last frame fades into bitmaps[0]. Example: frameCount 4 and
                    // currentIndex 4 fade bitmaps[3] out and bitmaps[0] in.
                    if (currentIndex == frameCount) {
                        if (bitmaps.size() != 0) {
                            if (bitmaps.get(0) != null) {
                                canvas.drawBitmap(bitmaps.get(0), x, y, paint);
                            }
                        }
                    } else if (currentIndex < bitmaps.size()) {
                        if (bitmaps.get(currentIndex) != null) {
                            canvas.drawBitmap(bitmaps.get(currentIndex), x, y, paint);
                        }
                    }
                    // The outgoing frame is drawn on top with the complementary alpha, so the two
                    // weights always sum to 255.
                    paint.setAlpha(255 - alpha);
                    if ((currentIndex - 1) < bitmaps.size()) {
                        if (bitmaps.get(currentIndex - 1) != null) {
                            canvas.drawBitmap(bitmaps.get(currentIndex - 1), x, y, paint);
                        }
                    }
                    // Restores full opacity, because the caller's Paint is reused for later
                    // drawing.
                    paint.setAlpha(255);
                } else {
                    // 渐变结束，切换到下一张图片，等待下一次 start()
                    currentIndex++;
                    if (currentIndex > frameCount) {
                        currentIndex = 1;
                    }
                    running = false;
                    if ((currentIndex - 1) < bitmaps.size()) {
                        if (bitmaps.get(currentIndex - 1) != null) {
                            canvas.drawBitmap(bitmaps.get(currentIndex - 1), x, y, paint);
                        }
                    }
                }
            } else {
                // Idle state: the current frame is drawn still, at full paint alpha.
                if ((currentIndex - 1) < bitmaps.size()) {
                    if (bitmaps.get(currentIndex - 1) != null) {
                        canvas.drawBitmap(bitmaps.get(currentIndex - 1), x, y, paint);
                    }
                }
            }
        } else if (Integer.parseInt(WatchConfView.dialConf.getBg_type()) == 4) {//合成的图片
            // Any count other than 7 draws nothing. An index of -1 also draws nothing.
            if (frameCount != 7) {
                return;
            }
            if (WatchConfView.combinedBgIndex == -1) {
                return;
            }
            // combinedBgIndex is used here as a 0-based list index and written into the shared
            // static currentIndex.
            currentIndex = WatchConfView.combinedBgIndex;
            if (currentIndex < bitmaps.size()) {
                if (bitmaps.get(currentIndex) != null) {
                    canvas.drawBitmap(bitmaps.get(currentIndex), x, y, paint);
                }
            }
        }
    }
}
