/*
 * Shows a full-screen payment window that renders the order's pay URL as a QR code with a logo in
 * its center, then asks the server whether the payment went through. onCreate reads an AntPayInfo
 * from the "info" intent extra. initViews uses it for the title and for the QR bitmap built by
 * createQrCode, which encodes the URL, trims the quiet zone with trimMargin and stamps the "wepay"
 * drawable on it with overlayLogo. The check button leads to checkPay directly, and the close icon
 * and back key lead to it through the exit dialog's positive button; checkPay reports a
 * ret/cpparam/msg JSON string to the PayCallback held by UserPay and finishes the activity. The
 * most recently created instance is kept in a static field for getActivity until it is destroyed.
 */
package com.belranex.antsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import app.dial.util.DisplayUtil;
import com.sdk.base.android.util.ResourceUtil;
import app.pay.ActionListener;
import app.pay.MainHandler;
import app.pay.PayCallback;
import app.pay.PayCallback2;
import app.pay.UserPay;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用此类作为支付窗口
 */
public class PayActivity extends Activity implements  View.OnClickListener {

    public interface ResultCallback {
        void onResult( boolean ret );
    }

    private TextView checkPayButton;

    private Context context;

    /**
     * Static so getActivity can reach the live window from outside; set in onCreate and cleared in
     * onDestroy only while it still points at this instance.
     */
    private static PayActivity instance;
    /**
     * Order data taken from the launching intent; initViews and checkPay both read it, so it has
     * to be set before initViews runs.
     */
    private AntPayInfo payInfo;

    private ImageView qrCodeView;
    private TextView titleView;

    private ResultCallback resultCallback;

    /**
     * Returns a new bitmap with the logo drawn centered over the source at one fifth of the source
     * width. A null or zero-sized source yields null, a null or zero-sized logo returns the source
     * unchanged, and an exception while drawing yields null.
     */
    private static Bitmap overlayLogo(Bitmap sourceBitmap, Bitmap logoBitmap) {

        if (sourceBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return sourceBitmap;
        }

        int sWidth = sourceBitmap.getWidth();
        int sHeight = sourceBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        Bitmap bmp = null;
        if (sWidth == 0 || sHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return sourceBitmap;
        }

        // Example: a 500-pixel-wide code and a 200-pixel-wide logo give 500 / 5 / 200 = 0.5, so
        // the logo is drawn 100 pixels wide.
        float scaleFactor = sWidth * 1.0F / 5 / logoWidth;
        bmp = Bitmap.createBitmap(sWidth, sHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmp);
            canvas.drawBitmap(sourceBitmap, 0, 0, null);
            canvas.save();
            // Scaling about the center keeps the logo centered: with the numbers above, the logo's
            // top-left at (150,150) maps to 250 + (150 - 250) * 0.5 = 200, so it spans 200 to 300;
            // restore then undoes the scale.
            canvas.scale(scaleFactor, scaleFactor, sWidth / 2, sHeight / 2);
            canvas.drawBitmap(logoBitmap, (sWidth - logoWidth) / 2, (sHeight - logoHeight) / 2, null);
            canvas.restore();

        } catch (Exception e) {
            bmp = null;
            e.getStackTrace();
        }
        return bmp;
    }

    /**
     * Crops the matrix to the bounding rectangle of its set modules plus a border of two cells on
     * each side. getEnclosingRectangle gives left, top, width and height, so a rectangle at
     * (30,30) of size 100x100 gives a 104x104 output whose cell (2,2) copies source cell (30,30).
     */
    private static BitMatrix trimMargin(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        int border = 2;
        int qrWidth = rec[2] + border * 2;
        int qrHeight = rec[3] + border * 2;
        BitMatrix output = new BitMatrix(qrWidth, qrHeight);
        output.clear();

        for (int x = 0; x < qrWidth; x++) {
            for (int y = 0; y < qrHeight; y++) {
                // Source reads start border cells before rec[0] and rec[1].
                if (matrix.get(rec[0] + x - border, rec[1] + y - border)) {
                    output.set(x, y);
                }
            }
        }
        return output;
    }

    /**
     * Encodes url as a UTF-8 QR code requested at w by h, trims it and turns it into an opaque
     * black-on-white ARGB bitmap. The bitmap's size follows the trimmed matrix, not w and h. On a
     * WriterException it returns null, which leaves the ImageView without an image.
     */
    private Bitmap createQrCode(String url, int w, int h) {
        QRCodeWriter multiFormatWriter = new QRCodeWriter();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        Bitmap bitmap = null;
        try {
            BitMatrix bitMatrix = trimMargin(multiFormatWriter.encode(url, BarcodeFormat.QR_CODE,
                    w, h, hints));
            int width = bitMatrix.getWidth();// 二维码图片宽度
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];// 存放二维码每个位置的像素点颜色
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {

                    if (bitMatrix.get(x, y)) {
                        // Row-major layout: pixel (x,y) sits at index y * width + x.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);

            // The drawable is looked up by name at run time; when it does not decode, logo is null
            // and the plain code is kept.
            int rscSdn = ResourceUtil.getDrawableId( context, "wepay" );

            Bitmap logo = BitmapFactory.decodeResource( context.getResources(), rscSdn );

            if ( logo!=null ) {
                Bitmap bitmap_1 = overlayLogo( bitmap, logo );
                bitmap = bitMatrix != null ? bitmap_1 : bitmap;
            }

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    public static PayActivity getActivity() {
        return instance;
    }

    /**
     * Binds the title bar, close icon and check button by resource name and shows the QR code. It
     * dereferences payInfo, so onCreate must read the intent extra before calling it.
     */
    private void initViews() {
        View commTitleBar = findViewById(ResourceUtil.getViewId(context, "com_title_bar"));
        TextView title = (TextView) findViewById(ResourceUtil.getViewId(context, "txt_title"));
        title.setText("充值中心");
        View imgClose = findViewById(ResourceUtil.getViewId(context, "img_close"));
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        checkPayButton = (TextView) findViewById(ResourceUtil.getViewId(context, "btn_checkpay"));
        checkPayButton.setOnClickListener(this);

        // Replaces the fixed title set above with the product name.
        title.setText(payInfo.getProductName());
        checkPayButton.setVisibility(View.VISIBLE);

        String url = payInfo.getPayUrl();
        // The requested side is two thirds of the screen width, e.g. 720 pixels on a
        // 1080-pixel-wide screen.
        int w = DisplayUtil.getScreenWidth( context ) * 2 / 3;
        Bitmap bitmap = createQrCode( url, w, w );

        ImageView qr_img = findViewById(ResourceUtil.getViewId(context, "icon_qrcode"));
        qr_img.setImageBitmap(bitmap);
    }

    /**
     * Asks UserPay to verify the order, then turns the raw JSON reply into the result string
     * passed to the app's PayCallback.
     */
    private void checkPay() {
        UserPay.getInstance(context).checkDownloadable( payInfo, new PayCallback2() {
            @Override
            public void onResult(String s) {
                PayCallback cb = UserPay.getInstance(context).getCallback();
                if ( UserPay.getInstance(context).getDebugMode() ) {
                    Log.d( "zt", "checkPay: " + s );
                }

                // -1 means failure; it becomes 0 only when the reply's data.activate equals 1.
                int retVal = -1;

                JSONObject jsonObject = null;
                String result = null;
                try {
                    jsonObject = new JSONObject(s);
                    JSONObject data = jsonObject.getJSONObject("data");
                    int alv = data.optInt("activate", 0);
                    if (alv == 1) {
                        retVal = 0;
                    } else {
                        // A failed check is shown as a toast posted to the UI thread, and retVal
                        // stays -1.
                        MainHandler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText( context, "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    // The reported string carries ret, the reply's buyitem as cpparam and its
                    // message as msg. If data or any of these keys is missing, the JSONException
                    // skips finish, the window stays open and result stays null.
                    JSONObject obj = new JSONObject();
                    obj.put("ret", retVal);
                    obj.put("cpparam", jsonObject.getString("buyitem"));
                    obj.put("msg", jsonObject.getString("message"));
                    result = obj.toString();

                    PayActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The callback still runs after a parse failure, so it can receive a null result
                // together with either retVal.
                if (cb != null) {
                    cb.onResult(retVal, result );
                }
            }
        });
    }

    /**
     * 检查是否支付成功
     */
    @Override
    public void onClick(View v) {
        // Only checkPayButton registers this activity as its click listener, so every call here is
        // a payment check.
        checkPay();
    }

    /**
     * 重写返回案件
     */
    @Override
    public void onBackPressed() {
        // Back does not close the window; the exit dialog offers a payment check instead.
        showExitDialog();
    }

    /**
     * activity启动时调用
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before content is set, which is why it comes ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // context is used by every ResourceUtil lookup and by showDialog's null guard.
        context = this;
        instance = this;

        setContentView( ResourceUtil.getLayoutId( this, "antsdk_dialog_content" ) );

        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            payInfo = intent.getParcelableExtra("info");
        }

        initViews();
    }

    /**
     * The positive button runs checkPay rather than finishing, so this path closes the window only
     * when checkPay parses a reply. The negative button just dismisses the dialog.
     */
    private void showExitDialog() {

        new AlertDialog.Builder( PayActivity.this ).setTitle( "提示" )
                .setMessage("请点击下面按钮检测支付后再关闭吧！")
                .setPositiveButton( "现在关闭", new DialogInterface.OnClickListener() {

                    // 立即检查服务器
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        checkPay();
                    }
                } ).setNegativeButton( "再试试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }

    /**
     * @param title  标题
     * @param msg    描述
     * @param btn1   主按钮
     * @param btn2   侧按钮
     * @param listen
     */
    public void showDialog(String title, String msg, String btn1, String btn2, final ActionListener listen) {

        // context is set in onCreate, so a call made before then shows nothing.
        if ( context == null ) {
            return;
        }

        new AlertDialog.Builder( context ).setTitle( title )
                .setMessage( msg )
                .setPositiveButton( btn1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.dismiss();
                        if ( listen != null) {
                            listen.onSuccess();
                        }
                    }
                } ).setNegativeButton(btn2, new DialogInterface.OnClickListener() {
            // The negative button finishes the window before dismissing and then reports
            // onFailure. The positive button only dismisses and reports onSuccess.
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // 退出窗口
                PayActivity.this.finish();

                dialog.dismiss();

                if ( listen != null) {
                    listen.onFailure();
                }
            }
        }).create().show();


    }

    /**
     * 销毁时触发的
     */
    @Override
    public void onDestroy() {
        // A newer PayActivity may already have replaced instance; clearing it unconditionally
        // would drop that live reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


}
