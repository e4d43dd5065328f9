/*
 * Wraps AndPermission runtime requests and reports the outcome to a PermissionListener. Granted
 * permissions go to onGranted. A denial goes to onDenied, and a permanent denial also triggers
 * onRationale and opens this app's system settings page.
 */
package com.belranex.antsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class CheckPermission {
	private static final String PACKAGE_PREFIX = "package:";

	private static CheckPermission sInstance;

	private Context context;

	public CheckPermission(Context context) {
		this.context = context;
	}

	public interface PermissionListener {
		void onGranted(Context context, List<String> grantedPermissions);

		void onDenied(Context context, List<String> deniedPermissions);

		void onRationale(Context context, List<String> neverAskAgaininPermissions);
	}

	/**
	 * Static accessor that lets the anonymous Action callbacks reach the stored context.
	 */
	public static Context getContext(CheckPermission permission) {
		return permission.context;
	}
	
	public void openAppSettings() {
		// The data URI is "package:" plus this app's package name, which selects which app's
		// details screen opens.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse(PACKAGE_PREFIX + context.getPackageName()));
		context.startActivity(intent);
	}

	@SuppressLint("WrongConstant")
	public void requestPermissions(final String[] permissions, final PermissionListener listener) {
		// Nothing happens until start is called, and results arrive later through the two Action
		// callbacks rather than as a return value.
		AndPermission.with(context)
				.runtime()
				.permission(permissions)
				.onGranted(new Action<List<String>>() {
					@Override
					public void onAction(List<String> list) {
						// Both log calls read list.get(0), so they assume the library never passes
						// an empty list.
						Log.d("permission", "onSuccess " + list.get(0));
						listener.onGranted(getContext(CheckPermission.this), list);
					}
				})
				.onDenied(new Action<List<String>>() {
					@Override
					public void onAction(List<String> list) {
						Log.d("permission", "onFailed " + list.get(0));
						listener.onDenied(getContext(CheckPermission.this), list);
						// permanently denied: send the user to the app settings page
						if (AndPermission.hasAlwaysDeniedPermission(getContext(CheckPermission.this), list)) {
							// onDenied has already run by this point. onRationale and the
							// settings page follow only for a permanent denial.
							listener.onRationale(getContext(CheckPermission.this), list);
							Log.d("permission", "onNotApply " + list.get(0));
							openAppSettings();
						}
					}
				})
				.start();
	}
}
