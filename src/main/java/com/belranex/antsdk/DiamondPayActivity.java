/*
 * Full-screen page that shows one AntPayInfo's app name, product name and price, and passes it to
 * PayManager.buy when the user presses the pay button. On success the button is swapped for the
 * returned text. Whatever the result, the page closes a second later.
 */
package com.belranex.antsdk;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belranex.android.common.swipeback.SwipeBackActivity;
import com.belranex.gamepaylib.R;

import app.pay.MainHandler;
import app.pay.PayManager;
import app.pay.PayResultListener;

public class DiamondPayActivity extends SwipeBackActivity implements View.OnClickListener, View.OnTouchListener {

	private Context context;

	private AntPayInfo payInfo;

	public TextView checkPayButton;
	public TextView btnText;

	private void checkPay() {
		PayManager.getInstance().setContext(context).buy(payInfo, new PayResultListener() {

			@Override
			public void onResult(final int ret, final String result) {
				// Any non-zero ret leaves the button visible until the page closes. The view swap
				// for ret 0 is posted to the UI thread.
				if (ret == 0) {
					MainHandler.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (btnText != null) {
								btnText.setVisibility(View.VISIBLE);
								btnText.setText(result);
							}
							if (checkPayButton != null) {
								checkPayButton.setVisibility(View.GONE);
							}
						}
					});
				}

				// 1s后退出
				MainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 1000);
			}
		});
	}

	private void initView() {
		TextView productName = (TextView) findViewById(R.id.product_name);
		productName.setText(payInfo.getAppName());
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		checkPayButton = (TextView) findViewById(R.id.btn_checkpay);
		checkPayButton.setOnClickListener(this);
		checkPayButton.setVisibility(View.VISIBLE);

		TextView productProp = (TextView) findViewById(R.id.product_prop);
		productProp.setText(payInfo.getProductName());
		TextView productPrice = (TextView) findViewById(R.id.product_price);
		// moneyAmount holds an integer count of hundredths, so integer division drops the
		// remainder: "650" shows 6. A null or non-numeric amount makes Integer.valueOf throw
		// NumberFormatException.
		int price = Integer.valueOf(payInfo.getMoneyAmount()) / 100;
		productPrice.setText(price + "");

		btnText = (TextView) findViewById(R.id.btn_txt);
		// Stays hidden until checkPay receives a successful result.
		btnText.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
			checkPay();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		context = this;
		int layoutId = R.layout.diamond_pay_content;
		setContentView(layoutId);
		if (getIntent().getExtras() != null) {
			// Without an "info" extra, payInfo stays null and initView throws on its first getter
			// call.
			payInfo = getIntent().getParcelableExtra("info");
		}

		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
