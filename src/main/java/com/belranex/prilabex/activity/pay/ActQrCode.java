/*
 * Renders the URL passed in the "url" extra as a QR code image sized to its ImageView, and closes
 * when a payment-success event arrives. initData stores the URL and waits for layout. encodeQrCode
 * then asks ZXing for a matrix at the view's pixel size, addQuietZone trims it to the content, and
 * the result becomes an RGB_565 bitmap. initView registers with EventBus and onDestroy
 * unregisters, so events reach onMessageEvent only between those two calls.
 */
package com.belranex.prilabex.activity.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import f.j.a.model.LabelItem;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.belranex.prilabex.R;
import com.pridalor.cloud.album.app.AppActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActQrCode extends AppActivity{

    @BindView(R.id.icon_qrcode)
    public ImageView iconQrcode;

    @Override
    public int getLayoutId() {
        return R.layout.f_qr;
    }

    /**
     * Empty until initData copies the "url" extra here; the layout listener reads it through
     * getUrl.
     */
    private String url = "";

    /**
     * Any message delivered to this handler opens ActPaySuccess through goToSuccessPage, and the
     * message contents are ignored.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            goToSuccessPage(ActQrCode.this);
        }
    };

    public static String getUrl(ActQrCode instance) {
        return instance.url;
    }
    public static Bitmap createQrBitmap(ActQrCode instance, String url, int width, int height) {
        return instance.encodeQrCode(url, width, height);
    }

    // 按内容区域裁掉多余白边，四周只保留少量边距
    private static BitMatrix addQuietZone(BitMatrix original) {
        // getEnclosingRectangle gives the left, top, width and height of the set modules, and the
        // new matrix is that box plus 4 in each dimension. For example, a box of [40, 40, 200,
        // 200] yields a 204 by 204 matrix in which new (1,1) reads original (40,40). The content
        // therefore sits one pixel from the left and top edges and three from the right and
        // bottom.
        int[] box = original.getEnclosingRectangle();
        int newBoxW = box[2] + 4;
        int newBoxH = box[3] + 4;
        BitMatrix newMatrix = new BitMatrix(newBoxW, newBoxH);
        newMatrix.clear();
        for (int x = 0; x < newBoxW; x++) {
            for (int y = 0; y < newBoxH; y++) {
                if (original.get(box[0] + x - 1, box[1] + y - 1)) {
                    newMatrix.set(x, y);
                }
            }
        }
        return newMatrix;
    }

    private Bitmap encodeQrCode(String url, int socketWidth, int socketHeight) {
        // 对有效内容、尺寸信息及模板进行初始化，再通过QRCodeWriter的encode()方法生成二维码的位图矩阵
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, Object> hint = new HashMap<>();
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            // The requested size is the view's width and height, so the matrix is built at the
            // view's pixel resolution before trimming.
            BitMatrix encode = writer.encode(url, BarcodeFormat.QR_CODE, socketWidth, socketHeight, hint);
            BitMatrix addQuietZoneEncode = addQuietZone(encode);
            int width = addQuietZoneEncode.getWidth();
            int height = addQuietZoneEncode.getHeight();
            // The array is row-major: the pixel at column x, row y lives at y * width + x, which
            // matches createBitmap with a stride of width.
            int[] pixels = new int[width * height];
            //把二维码的位图矩阵转换成为像素数组
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (addQuietZoneEncode.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;  //二维码信息区域的颜色
                    } else {
                        pixels[y * width + x] = 0xffffffff;//二维码背景区域的颜色
                    }
                }
            }
            // 用像素数组产生新的位图
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when ZXing throws WriterException; the caller then receives null and passes
        // it to setImageBitmap.
        return null;
    }

    private void startSuccessActivity() {
        startActivity(new Intent(this, ActPaySuccess.class));
    }

    public static void goToSuccessPage(ActQrCode instance){
        instance.startSuccessActivity();
    }

    /**
     * 初始化UI部分
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化数据部分
     */
    @Override
    public void initData() {
        if( getIntent() != null) {
            // A missing extra leaves url null, and that value is passed on to the encoder
            // unchanged.
            url = getIntent().getStringExtra("url");
            ViewTreeObserver vto = iconQrcode.getViewTreeObserver();
            // 添加对View树监听器
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // view尺寸的获取必须在view创建完成后处理，所以用到监听器
                    Bitmap codeBmp = createQrBitmap(
                            ActQrCode.this,
                            getUrl(ActQrCode.this),
                            iconQrcode.getWidth(),
                            iconQrcode.getHeight());
                    // 将位图添加到ImageView中
                    iconQrcode.setImageBitmap(codeBmp);
                    // 用完了移除监听器
                    iconQrcode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelItem item){
        if(item != null) {
            if ("paySuccess".equals(item.getName())){
                finish();
            }
        }
    }

}
