/*
 * Builds QR code bitmaps. createQrCode passes optional encoding hints to the QR writer and paints
 * the resulting bit matrix into an ARGB bitmap with the two given colours, and overlayCenter draws
 * a logo over the middle of such a bitmap on a new canvas.
 */
package app.dial.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码图片生成器，支持生成带图标的二维码
 */
public class QrCodeUtils {

    /**
     * 将参数logo图片添加到原图中心，会压缩水印图适应底图
     *
     * @param qrPic 原始二维码
     * @param logo  中心位置的水印图
     * @return 添加了水印的二维码
     */
    private static Bitmap overlayCenter(Bitmap qrPic, Bitmap logo) {

        if (null == qrPic) {
            return null;
        }
        if (null == logo) {
            return qrPic;
        }

        int bmpWidth = qrPic.getWidth();
        int bmpHeight = qrPic.getHeight();
        int iconWidth = logo.getWidth();
        int iconHeight = logo.getHeight();
        //原图宽高中有一个为0返回null，logo宽高中有一个为0返回原图
        if (bmpWidth == 0 || bmpHeight == 0) {
            return null;
        }
        // A zero-sized logo returns the original QR bitmap itself rather than a copy.
        if (iconWidth == 0 || iconHeight == 0) {
            return qrPic;
        }

        //logo缩放到原图宽度的1/5
        float scale = bmpWidth * 1f / 5 / iconWidth;

        Bitmap bmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmp);
            // The QR image is drawn first at full size, before the scale is applied, so only the
            // logo is shrunk.
            canvas.drawBitmap(qrPic, 0, 0, null);
            // Scaling around the centre keeps the logo centred: a 500 px QR and a 200 px logo give
            // scale 0.5, the logo is placed at 150,150 in unscaled coordinates and lands at
            // 200..300 on both axes, 100 px wide.
            canvas.scale(scale, scale, bmpWidth / 2, bmpHeight / 2);
            canvas.drawBitmap(logo, (bmpWidth - iconWidth) / 2, (bmpHeight - iconHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure makes the method return null.
            bmp = null;
            e.getStackTrace();
        }
        return bmp;
    }

    /**
     * 自定义二维码的预览图形式
     *
     * @param qrContent       二维码内容
     * @param qrWidth         宽度
     * @param qrHeight        高度
     * @param characterSet    编码
     * @param errorCorrection 错误码率
     * @param margin          二维码距边框的距离
     * @param qrColor         二维码颜色
     * @param backgroundColor 二维码背景颜色
     * @return Bitmap二维码
     */
    @Nullable
    public static Bitmap createQrCode(String qrContent,
                                      int qrWidth, int qrHeight,
                                      @Nullable String characterSet,
                                      @Nullable String errorCorrection,
                                      @Nullable String margin,
                                      @ColorInt int qrColor,
                                      @ColorInt int backgroundColor) {

        if(TextUtils.isEmpty(qrContent)){
            return null;
        }
        // Zero sizes pass this check; only negative sizes return null here.
        if (qrWidth < 0 || qrHeight < 0) {
            return null;
        }
        try {
            // 配置参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // Only non-empty hints are set, so the writer's defaults apply to any argument left
            // null or empty.
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(qrContent,
                    BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);
            // 创建像素数组
            int[] pixels = new int[qrWidth * qrHeight];
            // Pixels are written row-major at index y * qrWidth + x, matching the stride passed to
            // setPixels below.
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * qrWidth + x] = qrColor;  // 设置二维码的颜色
                    } else {
                        pixels[y * qrWidth + x] = backgroundColor;  // 设置二维码的背景
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

}
