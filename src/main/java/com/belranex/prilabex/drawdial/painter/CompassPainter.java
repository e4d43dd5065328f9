/*
 * Draws a rotating compass dial and, when the dial config enables it, a sliding degree strip and a
 * readout of the heading as digits, a separator and a direction glyph. The constructor loads every
 * image once. registerSensors starts orientation updates, and onSensorChanged stores the negated
 * azimuth in a shared field. drawCompass reads that field on each frame to rotate and position the
 * images. unregisterSensors stops the updates and clears the manager so that registering again
 * works.
 */
package com.belranex.prilabex.drawdial.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.dial.animation.BackgroundPainter;
import app.media.image.AssetImages;

import java.io.File;
import java.util.List;

/**
 * Listens to the orientation sensor itself, so the heading is only updated between registerSensors
 * and unregisterSensors.
 */
public class CompassPainter implements SensorEventListener {
	private Bitmap compassBitmap; // 指南针
	private Bitmap compass2Bitmap; // 指南针
	private Context context; // 上下文
	/**
	 * Holds the negated sensor azimuth in degrees. With sensor values in [0, 360) this stays in
	 * (-360, 0].
	 */
	private float azimuth = 0; // 方位值
	private SensorManager sensorManager = null; // 传感器管理对象
	private Bitmap digitBitmap; // 数字
	private Bitmap splitBitmap; // 数字分界符
	private Bitmap directionBitmap; // 方向
	private Bitmap degreeBitmap; // 指南针刻度
	private int digitWidth = 0; // 单个数字的宽
	private int splitWidth = 0; // 分界符的宽
	private int directionWidth = 0; // 单个方向的宽
	private int digitHeight = 0; // 数字的高
	private int directionHeight = 0; // 方向的高

	// 加载图片
	public CompassPainter(Context context) {
		// Each image is first looked up under the current language folder, then under the
		// unprefixed path if that lookup returns null.
		this.context = context;

		// 加载指南针图片
		compassBitmap = AssetImages.getAssetBitmap(context,
				WatchConfView.language + File.separator
						+ WatchConfView.dialConf.getCompass_src());
		if (compassBitmap == null)
			compassBitmap = AssetImages.getAssetBitmap(this.context,
					WatchConfView.dialConf.getCompass_src());

		// 加载指南针图片
		compass2Bitmap = AssetImages.getAssetBitmap(context,
				WatchConfView.language + File.separator
						+ WatchConfView.dialConf.getCompass_2_src());
		if (compass2Bitmap == null)
			compass2Bitmap = AssetImages.getAssetBitmap(this.context,
					WatchConfView.dialConf.getCompass_2_src());

		// 指南针刻度
		if (Integer.parseInt(WatchConfView.dialConf.getShow_degree_compass()) == 1) {
			// 加载指南针刻度
			degreeBitmap = AssetImages.getAssetBitmap(context,
					WatchConfView.language + File.separator
							+ WatchConfView.dialConf.getDegree_compass_src());
			if (degreeBitmap == null)
				degreeBitmap = AssetImages.getAssetBitmap(this.context,
						WatchConfView.dialConf.getDegree_compass_src());

			// 加载方向图片
			directionBitmap = AssetImages
					.getAssetBitmap(
							context,
							WatchConfView.language
									+ File.separator
									+ WatchConfView.dialConf
											.getDegree_compass_direction_src());
			if (directionBitmap == null)
				directionBitmap = AssetImages.getAssetBitmap(context,
						WatchConfView.dialConf
								.getDegree_compass_direction_src());
			// 获取单个方向的宽度
			if (directionBitmap != null) {
				// The direction sheet holds eight equal frames side by side, indexed 0 to 7 by
				// directionNum in drawCompass.
				directionWidth = directionBitmap.getWidth() / 8;
				directionHeight = directionBitmap.getHeight();
			}

			// 加载数字图片
			digitBitmap = AssetImages.getAssetBitmap(context,
					WatchConfView.language + File.separator
							+ WatchConfView.dialConf.getDegree_compass_num_src());
			if (digitBitmap == null)
				digitBitmap = AssetImages.getAssetBitmap(context,
						WatchConfView.dialConf.getDegree_compass_num_src());
			// 获取单个数字的宽度
			if (digitBitmap != null) {
				// The digit sheet holds the glyphs 0 to 9 in order, so digit n starts at n *
				// digitWidth.
				digitWidth = digitBitmap.getWidth() / 10;
				digitHeight = digitBitmap.getHeight();
			}

			// 加载分界符图片
			splitBitmap = AssetImages.getAssetBitmap(context,
					WatchConfView.language + File.separator
							+ WatchConfView.dialConf.getDegree_compass_splt_src());
			if (splitBitmap == null)
				splitBitmap = AssetImages.getAssetBitmap(context,
						WatchConfView.dialConf.getDegree_compass_splt_src());
			// 获取分界符的宽度
			if (splitBitmap != null) {
				splitWidth = splitBitmap.getWidth();
			}
		}
	}

	// ///////////////////////////////////////////////////
	// 传感器管理对象
	// ///////////////////////////////////////////////////
	public void registerSensors() {
		// The null check stops repeated calls from registering the listener more than once.
		if (sensorManager == null) {
			// 获得SensorManager对象
			sensorManager = (SensorManager) context
					.getSystemService(Context.SENSOR_SERVICE);
			// 获得方向传感器
			List<Sensor> sensors = sensorManager
					.getSensorList(Sensor.TYPE_ORIENTATION);
			// 注册
			for (Sensor sensor : sensors) {
				sensorManager.registerListener(this, sensor,
						SensorManager.SENSOR_DELAY_GAME);
			}
		}
	}

	// ///////////////////////////////////////////////////
	// 描述
	// ///////////////////////////////////////////////////
	public void drawCompass(Canvas canvas, Paint paint) {
		// 指南针图片的坐标
		int compass_x = Integer.parseInt(WatchConfView.dialConf.getCompass_x());
		int compass_y = Integer.parseInt(WatchConfView.dialConf.getCompass_y());
		// currentIndex picks the compass image: 1 uses the first bitmap, and any other value uses
		// the second.
		if (BackgroundPainter.currentIndex == 1) {
			// 旋转画布
			if (compassBitmap != null) {
				// Rotates about the bitmap's centre so the dial spins in place.
				canvas.rotate(azimuth, compass_x + compassBitmap.getWidth() / 2,
						compass_y + compassBitmap.getHeight() / 2);

				// 描述到画布上
				canvas.drawBitmap(compassBitmap, compass_x, compass_y, paint);
				// Rotating back restores the canvas so the strip and digits drawn later are not
				// rotated.
				canvas.rotate(-azimuth,
						compass_x + compassBitmap.getWidth() / 2,
						compass_y + compassBitmap.getHeight() / 2);
			}
		} else {
			// 旋转画布
			if (compass2Bitmap != null) {
				canvas.rotate(azimuth, compass_x + compass2Bitmap.getWidth() / 2,
						compass_y + compass2Bitmap.getHeight() / 2);

				// 描述到画布上
				canvas.drawBitmap(compass2Bitmap, compass_x, compass_y, paint);
				canvas.rotate(-azimuth,
						compass_x + compass2Bitmap.getWidth() / 2,
						compass_y + compass2Bitmap.getHeight() / 2);
			}
		}

		// 指南针刻度
		if (Integer.parseInt(WatchConfView.dialConf.getShow_degree_compass()) == 1) {
			// 绘制指南针刻度
			if (degreeBitmap != null) {
				// 图片的min_x,max_x值
				float degreeCompassMinX = 0, degreeCompassMaxX = 0;
				// The strip is treated as 540 units wide. For a 540 px strip, scale is 1 px per
				// degree and the offset wraps within [-180, 180] with a period of 360.
				float scale = degreeBitmap.getWidth() / 540f;
				degreeCompassMinX = -degreeBitmap.getWidth() / 3f;
				degreeCompassMaxX = degreeBitmap.getWidth() / 3f;

				float temp = scale * azimuth;
				// Removes whole periods, then folds the remainder into [min, max]. For a 540 px
				// strip and azimuth -200: n = 0, value = -200 < -180, so temp = 160.
				int n = (int) (temp / (float) (degreeCompassMaxX * 2));
				float value = temp - n * (degreeCompassMaxX * 2);
				if (value < degreeCompassMinX)
					temp = value + (degreeCompassMaxX * 2);
				else if (value > degreeCompassMaxX)
					temp = value - (degreeCompassMaxX * 2);
				else
					temp = value;
				// 计算X坐标
				float degreeCompass_x = temp
						+ Integer
								.parseInt(WatchConfView.dialConf
										.getDegree_compass_x());
				canvas.drawBitmap(degreeBitmap, degreeCompass_x, Integer
						.parseInt(WatchConfView.dialConf.getDegree_compass_y()),
						paint);
			}

			// 绘制数字
			// 旋转给定的角度值(+:顺时针;-:逆时针)
			int temp = (int) (azimuth / 360f);
			// Truncation keeps val in (-360, 360). Because azimuth is non-positive, degree = -val,
			// giving [0, 360). For example, a sensor value of 123.7 gives azimuth -123.7, val -123
			// and degree 123.
			int val = (int) (azimuth - temp * 360);
			int degree = val;
			if (val <= 0)
				degree = -val;
			else
				degree = 360 - val;

			String str = "" + degree;
			// 左上角坐标
			int digit_compass_x = Integer
					.parseInt(WatchConfView.dialConf.getDegree_compass_num_x()), digit_compass_y = Integer
					.parseInt(WatchConfView.dialConf.getDegree_compass_num_y());
			// ---显示模式---
			int digitType = Integer
					.parseInt(WatchConfView.dialConf.getDegree_compass_num_show_type());
			// Type 1 aligns the whole readout's right edge to the configured x, and type 2 centres
			// it there. For "123" with digit 10, split 5 and direction 20, the width is 55, so
			// type 2 shifts left by 27.
			if (digitType == 1)
				digit_compass_x -= (digitWidth * str.length() + splitWidth + directionWidth);
			else if (digitType == 2)
				digit_compass_x -= ((digitWidth * str.length() + splitWidth + directionWidth) / 2);

			// 画布上绘描述数字
			if (digitBitmap != null) {
				int num;
				for (int i = 0; i < str.length(); i++) {
					// Each character is a decimal digit, so num indexes a frame in the digit
					// sheet.
					num = str.charAt(i) - '0';
					canvas.drawBitmap(digitBitmap, new Rect(num * digitWidth, 0,
							(num + 1) * digitWidth, digitHeight), new Rect(
							digit_compass_x, digit_compass_y, digit_compass_x
									+ digitWidth, // 目标的右下x
							digit_compass_y + digitHeight), paint);
					// ---X坐标加上图片的宽度---
					digit_compass_x += digitWidth;
				}
			}

			// 画布上绘描述图片分界符
			if (splitBitmap != null) {
				canvas.drawBitmap(
						splitBitmap,
						digit_compass_x, // 左上x
						digit_compass_y, // 左上y
						paint);
				// ---X坐标加上图片的宽度---
				digit_compass_x += splitWidth;
			}

			// 画布上绘描述方向字
			if (directionBitmap != null) {
				// Frame 0 is due 0. Even frames mark the exact quarters 90, 180 and 270, and odd
				// frames mark the spans between them. For example, 123 selects frame 3.
				int directionNum = 0;
				if (degree != 0) {
					if (degree > 0 && degree < 90)
						directionNum = 1;
					else if (degree == 90)
						directionNum = 2;
					else if (degree > 90 && degree < 180)
						directionNum = 3;
					else if (degree == 180)
						directionNum = 4;
					else if (degree > 180 && degree < 270)
						directionNum = 5;
					else if (degree == 270)
						directionNum = 6;
					else if (degree > 270 && degree < 360)
						directionNum = 7;
				}
				canvas.drawBitmap(directionBitmap, new Rect(directionNum
						* directionWidth, 0, (directionNum + 1)
						* directionWidth, directionHeight), new Rect(
						digit_compass_x, digit_compass_y, digit_compass_x
								+ directionWidth, // 目标的右下x
						digit_compass_y + directionHeight), paint);
			}
		}
	}

	// ///////////////////////////////////////////////////
	// 撤销传感器管理对象
	// ///////////////////////////////////////////////////
	public void unregisterSensors() {
		if (sensorManager != null) {
			// 获得方向传感器
			List<Sensor> sensors = sensorManager
					.getSensorList(Sensor.TYPE_ORIENTATION);
			// 撤销
			for (Sensor sensor : sensors) {
				sensorManager.unregisterListener(this, sensor);
			}
			// Clearing the manager lets a later registerSensors call register again.
			sensorManager = null;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			// The azimuth is negated so that rotating the canvas by it turns the dial against the
			// device's heading.
			azimuth = -event.values[0];
		}
	}
}
