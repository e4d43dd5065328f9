/*
 * Loads, rotates, composes, annotates and saves bitmaps. Files and content URIs are decoded and
 * then turned upright through rotateByExif, which recycles the bitmap it replaces. drawWatermark
 * and concatVertically draw onto canvases, captureView renders a laid-out view into a new bitmap,
 * and saveBitmapToFile writes PNG output and reports the outcome to a SaveCallback, which
 * savePreview also goes through.
 */
package app.dial.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import com.bumptech.glide.Glide;
import androidx.exifinterface.media.ExifInterface;

/**
 * 生成图片作用的类
 */
public class BitmapUtils {

    /**
     * 文件保存到手机时的回调。
     */
    public abstract static class SaveCallback {
        /**
         * Both hooks are empty, so a subclass overrides only the outcome it cares about.
         */
        public void onSuccess(File file) {
        }

        public void onError(Exception e) {
        }
    }

    /**
     * 绘制水印文字<br/>
     * 水印需要同时适应宽高，以缩小后的尺寸为准
     *
     * @param bm                水印将要打在的目标图，此方法会改变这个位图
     * @param widthReference    坐标参照宽
     * @param heightReference   坐标参照高
     * @param text              水印内容
     * @param color             水印颜色
     * @param textSize          基于参照系坐标的水印大小
     * @param marginX           基于参照系坐标的，水印到边的距离
     * @param marginY           基于参照系坐标的，水印到底的距离
     * @param isLeftAndBottomOn 水印位置：左下是true，右下是false
     */
    public static void drawWatermark(Bitmap bm, float widthReference, float heightReference, String text, int color, float textSize, float marginX, float marginY, boolean isLeftAndBottomOn) {
        if (bm == null) {
            return;
        }

        float bmWidth = bm.getWidth();
        float bmHeight = bm.getHeight();

        if (bmWidth <= 0 || bmHeight <= 0) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Scale maps reference coordinates onto the real bitmap, and the smaller axis wins so the
        // text fits both ways. Example: a 540x1080 bitmap against a 1080x1920 reference gives 0.5
        // and 0.5625, so 0.5 is used and a text size of 40 becomes 20.
        float xScale = bmWidth / widthReference;
        float yScale = bmHeight / heightReference;

        float scale = Math.min(xScale, yScale);

        marginX *= scale;
        marginY *= scale;


        Canvas canvas = new Canvas(bm);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize = textSize * scale);
        textPaint.setColor(color);
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        if (isLeftAndBottomOn) {
            textPaint.setTextAlign(Paint.Align.LEFT);
        } else {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // For right alignment the x position becomes the text's right edge, measured in from
            // the bitmap's right side.
            marginX = bmWidth - marginX;
        }

        // rect.top is negative above the baseline, so the baseline works out to bmHeight - marginY
        // - rect.bottom, leaving the lowest glyph pixel exactly marginY above the bottom edge.
        canvas.drawText(text, marginX, bmHeight - marginY - rect.height() - rect.top, textPaint);
    }


    public static Bitmap rotateByExif(Bitmap bitmap, ExifInterface exif) {

        if (exif == null) {
            return bitmap;
        }

        // A missing tag reads as 0 and falls to the default case, leaving the bitmap untouched.
        int tag = exif.getAttributeInt("Orientation", 0);
        int angel = 0;
        switch (tag) {
            case 6:        // 顺时针旋转90度
            case 5:        // 顺时针旋转90度后左右镜像
                angel = 90;
                break;

                case 3:        // 旋转180
                case 4:    // 上下镜像 = 顺时针旋转180度后左右镜像
                angel = 180;
                break;

                case 8:        // 顺时针旋转270度 = 逆时针旋转90度
                case 7:       // 顺时针旋转270度后左右镜像
                angel = 270;
                break;

            default:
                break;
        }


        if (angel == 0) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.setRotate(angel);

        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The input is recycled here, so callers must use only the returned bitmap afterwards.
        recycle(bitmap);
        return newBitmap;
    }



    public static Bitmap loadBitmap(Activity act,String imageUrl,int width,int height){

        //下载网络图片
        try {
            // submit(...).get() blocks until loading ends, so this must run off the main thread;
            // any failure yields null.
            return Glide.with(act).asBitmap().load(imageUrl).submit(width,height).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static Bitmap decodeUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        Bitmap bitmap = null;

        // A decode failure is only logged, leaving bitmap null.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ExifInterface exif = null;

        // Decoding consumed the first stream, so a fresh one is opened just for reading EXIF
        // orientation.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            if (inputStream != null) {
                exif = new ExifInterface(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (exif == null) {
            return bitmap;
        }

        bitmap = rotateByExif(bitmap, exif);

        return bitmap;
    }

    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeFile(File file) {
        if (file == null) {
            return null;
        }

        final String path = file.getAbsolutePath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ExifInterface exif = null;

        try {
            // If EXIF cannot be read, the decoded bitmap is returned without rotation.
            exif = new ExifInterface(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (exif == null) {
            return bitmap;
        }

        bitmap = rotateByExif(bitmap, exif);

        return bitmap;
    }

    public static Bitmap concatVertically(List<Bitmap> bitmaps) {
        if (bitmaps == null || bitmaps.isEmpty()) {
            return null;
        }

        int maxWidth = 0, totalHeight = 0;

        for (Bitmap bitmap : bitmaps) {
            // The result is as wide as the widest bitmap and as tall as all heights added
            // together.
            maxWidth = Math.max(maxWidth, bitmap.getWidth());
            totalHeight += bitmap.getHeight();
        }

        Bitmap newBitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        int offY = 0;

        for (Bitmap bitmap : bitmaps) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Each bitmap is centred horizontally: with widths 100 and 60, the narrower one is
            // drawn at x = 20. Rows stack in list order.
            canvas.drawBitmap(bitmap, (maxWidth - width) / 2f, offY, null);
            offY += height;
        }

        return newBitmap;
    }

    /**
     * 回收bitmap
     */
    public static void recycle(Bitmap bitmap) {
        // Skips null and already recycled bitmaps, so repeated calls do no harm.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


    public static void saveAsPng(String bitName, Bitmap bitmap, Context context) {
        File file = new File(bitName);
        // Overwrites any existing file; write errors are only logged and the caller is not told.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
      }



    /**
     * 保存预览图
     */
    public static void savePreview(Context activity, Bitmap effectMap, String previewName, final SaveCallback callback) {
        // callback must not be null. The output always goes to local_preview.png under
        // AppPaths.rootDir, which is created when missing.
        if (effectMap == null) {
            callback.onError(new NullPointerException("Bitmap不能为null"));
            return;
        }
       FileUtils.getAppCacheDir(activity).mkdirs();
       previewName= FileUtils.buildPreviewName(previewName)+".png";
        File dest = new File(app.config.AppPaths.rootDir+"local_preview.png");
        // The parent directory must exist before the stream opens; otherwise FileOutputStream
        // fails and the error reaches callback.onError.
        dest.getParentFile().mkdirs();
        saveBitmapToFile(effectMap, dest, callback);
    }


    /**
     * 保存为png图片并提供回执
     */
    public static void saveBitmapToFile(Bitmap sourceBitmap, File finalFile, final SaveCallback callback) {
        if (sourceBitmap == null) {
            callback.onError(new NullPointerException("Bitmap不能为null"));
            return;
        }

        try (FileOutputStream outputStream = new FileOutputStream(finalFile)) {
            sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            // onSuccess runs inside the try, so an exception thrown by it also reaches onError
            // after success was already reported.
            callback.onSuccess(finalFile);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e);
        }
    }



}
