/*
 * Gathers device details into public string fields when it is constructed. The os and type fields
 * get fixed defaults, the user id and channel come from the private "zmaeesp" preferences, and the
 * screen size comes from the default display. The constructor then logs the summary. The remaining
 * fields stay as empty strings unless a caller sets them.
 */
package com.belranex.prilabex.drawdial.painter.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.dial.util.LogUtil;

public class WatchInfo extends Activity {
	private Context context;
	public String userId;
	public String imsi;
	public String imei;
	public String os;
	public String model;
	public String version;
	public String company;
	public String width;
	public String height;
	public String type;
	public String maxRam;
	public String capability;

	private SharedPreferences preferences;

	public WatchInfo(Context context) {

		this.context = context;
		userId = "";
		imsi = "";
		imei = "";
		os = "android";
		model = "";
		version = "";
		company = "";
		width = "";
		height = "";
		type = "rect";
		maxRam = "";
		capability = "";

		preferences = context.getSharedPreferences("zmaeesp",
				Context.MODE_PRIVATE);

		// A missing "userid" key yields the default 0, so userId becomes "0" rather than an empty
		// string.
		userId = Integer.toString(preferences.getInt("userid", 0));

		company = preferences.getString("channelid", "");

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// getMetrics fills the dm object that is passed in, so it must run before the pixel sizes
		// are converted to strings.
		wm.getDefaultDisplay().getMetrics(dm);

		width = Integer.toString(dm.widthPixels);
		height = Integer.toString(dm.heightPixels);

		// Logging runs last, so getString reports the values already filled in.
		LogUtil.log("hxcs", "watchInfo:" + getString());
	}

	public String getString() {
		String info = "userId = " + userId + ",imsi = " + imsi + ",imei = "
				+ imei + ",os = " + os + ",model = " + model + ",version = "
				+ version + ",company = " + company + ",width = " + width
				+ ",height = " + height + ",type = " + type + ",maxRam = "
				+ maxRam + ",capability = " + capability;
		return info;
	}
}
