/*
 * Full-screen payment page that encodes its starting Intent's pay URL, extended with the watch
 * user ID and package name, as a QR code, then lets the user ask whether payment went through. The
 * check button sends the AntPayInfo to UserPay.checkDownloadable, whose JSON reply becomes a ret
 * code for UserPay's PayCallback. The running instance sits in a static field for getActivity, and
 * showDialog offers a two-button prompt that reports to an ActionListener.
 */
package com.belranex.antsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.belranex.android.common.swipeback.SwipeBackActivity;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sdk.base.android.util.ResourceUtil;
import app.dial.util.DisplayUtil;
import app.pay.ActionListener;
import app.pay.MainHandler;
import app.pay.PayCallback;
import app.pay.PayCallback2;
import app.pay.PayManager;
import app.pay.UserPay;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends SwipeBackActivity implements View.OnClickListener, View.OnTouchListener {

	public interface CloseListener {

		public void onResult(boolean isExpire);
	}

	/**
	 * Cleared in onDestroy only while it still points at the dying instance, so an older page
	 * closing never clears a newer one.
	 */
	private static ChargeActivity sActivity;

	private Context context;

	private AntPayInfo payInfo;

	private CloseListener closeListener;

	private TextView checkPayButton;

	// 添加二维码, 并缩放
    private static Bitmap overlayBitmap(Bitmap bgBitmap, Bitmap fgBitmap) {
        // Returns null for a missing or zero-size background, and the background itself for a
        // missing or zero-size foreground. Otherwise both are drawn onto a new bitmap of the
        // background's size.
        if (bgBitmap == null) {
            return null;
        }
        if (fgBitmap == null) {
            return bgBitmap;
        }
        int bgWidth = bgBitmap.getWidth();
        int bgHeight = bgBitmap.getHeight();

        int fgWidth = fgBitmap.getWidth();
        int fgHeight = fgBitmap.getHeight();
        
        if (bgWidth == 0 || bgHeight == 0) {
            return null;
        }
        if (fgWidth == 0 || fgHeight == 0) {
            return bgBitmap;
        }
        //取二维码的 1/5 长度
        float scaleSize = (bgWidth * 1.0f / 5) / fgWidth;
        Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight, Config.ARGB_8888);
        try {
            //画底层背景
            Canvas canvas = new Canvas(newmap);
            canvas.drawBitmap(bgBitmap, 0, 0, null);
            canvas.save();
            // Scaling about the centre makes the centred foreground a fifth of the background's
            // width: for 500 and 50 pixels, scaleSize is 100 / 50 = 2.0. The save and restore
            // calls confine the scale to that one draw.
            canvas.scale(scaleSize, scaleSize, bgWidth / 2, bgHeight / 2 );

            // The halving is integer math done before the float conversion: (500 - 51) / 2 gives
            // 224.
            float paddingLeft = (bgWidth - fgWidth) / 2;
            float paddingTop = (bgHeight - fgHeight) / 2;
            canvas.drawBitmap(fgBitmap, paddingLeft, paddingTop, null);
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
        return newmap;
    }

	public static ChargeActivity getActivity() {
		return sActivity;
	}

	public static Context getActivityContext(ChargeActivity activity) {
		return activity.context;
	}
	
	private ImageView qrCodeView;

	private TextView titleView;

	private String payUrl;

	/**
	 * Encodes url as a UTF-8 QR code, crops it with padMatrix, and writes opaque black for set
	 * bits and opaque white otherwise, at index y * width + x. The bitmap takes the cropped size
	 * rather than width by height, and a WriterException yields null.
	 */
	private Bitmap createQrCode(String url, int width, int height) {
		QRCodeWriter writer = new QRCodeWriter();
		Map<EncodeHintType,Object> hint= new HashMap<EncodeHintType, Object>();
		hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
		// 生成二维码矩阵信息
		try {
			BitMatrix martix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hint);
			martix = padMatrix(martix);
			int bitmapWidth = martix.getWidth();
			int bitmapHeight = martix.getHeight();
			int[] pixels = new int[bitmapWidth * bitmapHeight];
			for (int y=0; y<bitmapHeight; y++) {
				for (int x=0; x<bitmapWidth; x++) {
					// 判断该点是否为黑点
					if (martix.get(x, y)) {
						pixels[y*bitmapWidth+x] = 0xff000000;
					} else {
						pixels[y*bitmapWidth+x] = 0xffffffff;
					}
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			Bitmap bitmap = Bitmap.createBitmap(pixels, 0, bitmapWidth, bitmapWidth, bitmapHeight, Config.ARGB_8888);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Indent around the matrix
	 */
	private static BitMatrix padMatrix(BitMatrix matrix) {
		// rec holds the left, top, width and height of the set bits. Copying into a matrix four
		// larger, with x mapped to rec[0] + x - 1, leaves one blank line before the symbol and
		// three after, since in-bounds bits outside rec are clear: a 25-wide symbol becomes 29
		// wide.
		int[] rec = matrix.getEnclosingRectangle();
		int matrixWidth = rec[2] + 4;
		int matrixHeight = rec[3] + 4;
		BitMatrix paddedMatrix = new BitMatrix(matrixWidth, matrixHeight);
		paddedMatrix.clear();
		for (int x=0; x<matrixWidth; x++) {
			for(int y=0; y<matrixHeight; y++) {
				if (matrix.get(rec[0] + x - 1, rec[1] + y - 1)) {
					paddedMatrix.set(x, y);
				}
			}
		}
		return paddedMatrix;
	}

	private void initView() {
		findViewById(ResourceUtil.getViewId(context, "com_title_bar"));
		titleView = (TextView) findViewById(ResourceUtil.getViewId(context, "txt_title"));
		titleView.setText("钻石充值");
		findViewById(ResourceUtil.getViewId(context, "img_close")).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		checkPayButton = (TextView) findViewById(ResourceUtil.getViewId(context, "btn_checkpay"));
		checkPayButton.setVisibility(View.VISIBLE);
		checkPayButton.setOnClickListener(this);
		
		// These parameters are appended to payUrl with no separator, so payUrl must already end
		// where a query can continue.
		String param = "watchid=" + PayManager.getInstance().getWatchUserId() +
								"&packagename=" + payInfo.getPackageName();
		String qrUrl = payUrl + param;
		// Square, two thirds of the screen width: 720 by 720 on a 1080-pixel-wide screen.
		int width = 2 * DisplayUtil.getScreenWidth(context) / 3;
		int height = width;
		Bitmap bitmap = createQrCode( qrUrl,width, height);
		
		qrCodeView = (ImageView) findViewById(ResourceUtil.getViewId(context, "icon_qrcode"));
		qrCodeView.setImageBitmap(bitmap);
	}

	private void checkPay() {
		UserPay.getInstance(context).checkDownloadable(payInfo, new PayCallback2() {

			@Override
			public void onResult(String msg) {
				// The toast goes through MainHandler.runOnUiThread, while finish and the
				// payCallback call run on the thread that delivers the reply.
				PayCallback payCallback = UserPay.getInstance(getActivityContext(ChargeActivity.this)).getCallback();
                if (UserPay.getInstance(getActivityContext(ChargeActivity.this)).getDebugMode()) {
                    Log.d("zt","checkPay: " + msg);
                }
                String result = null;
                // ret becomes 0 only when data.activate is 1, and a missing activate is read as 0.
                // If parsing throws, finish is skipped and payCallback still gets ret with a null
                // result; ret can be 0 if the throw came after activate was read.
                int ret = -1;
                try {
                    JSONObject info = new JSONObject(msg);
                    if (info.getJSONObject("data").optInt("activate", 0) == 1) {
                        ret = 0;
                    }
                    if (ret != 0) {
                        MainHandler.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivityContext(ChargeActivity.this), "支付失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    JSONObject jb = new JSONObject();
                    jb.put("ret", ret);
                    jb.put("cpparam", info.getString("buyitem"));
                    jb.put("msg", info.getString("message"));
                    result = jb.toString();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (payCallback != null) {
                    payCallback.onResult(ret, result);
                }
			}
		});
	}

	@Override
	public void onClick(View v) {
		checkPay();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request above must come before super.onCreate and setContentView, because
		// requesting a window feature after content is added throws.
		super.onCreate(savedInstanceState);
		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		context = this;
		sActivity = this;
		int layoutId = ResourceUtil.getLayoutId(this, "charge_content");
		setContentView(layoutId);
		// initView dereferences payInfo, so the starting Intent must carry "info" as well as
		// "url".
		if (getIntent().getExtras() != null) {
			payInfo = getIntent().getParcelableExtra("info");
			payUrl = getIntent().getStringExtra("url");
		}

		initView();
	}

	@Override
	public void onDestroy() {
		if (sActivity == this) {
			sActivity = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	public void showDialog(String msg, String balance, String msg2, final String strping, final ActionListener listener) {

		// context is set only in onCreate, so before that nothing is shown.
		if (context == null) {
			return;
		}
		new AlertDialog.Builder(context).setTitle(msg).setMessage(balance)
				.setPositiveButton(msg2, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (listener != null) {
							listener.onSuccess();
						}
					}
				}).setNegativeButton(strping, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the negative button closes the page; the positive one just
						// dismisses the dialog before calling onSuccess.
						finish();
						dialog.dismiss();
						if (listener != null) {
							listener.onFailure();
						}
					}
				}).create().show();
	}
}
