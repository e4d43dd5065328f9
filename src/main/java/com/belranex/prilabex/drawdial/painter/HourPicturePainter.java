/*
 * Loads one picture per hour from the res/hour_pictures assets and draws the one for the current
 * hour at the configured position. The constructor checks whether a 24.png exists. If it does, it
 * loads 1.png to 24.png; otherwise it loads twelve pictures and repeats them, so the list always
 * has 24 entries. drawHour indexes that list with the static currentHour, and a negative value
 * draws nothing.
 */
package com.belranex.prilabex.drawdial.painter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.media.image.AssetImages;

import java.io.File;
import java.util.ArrayList;

public class HourPicturePainter {

	/**
	 * List index i holds picture (i + 1).png. Entries may be null when an image fails to load.
	 */
	private ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public static int currentHour = -1;
	private Context context;

	// 初始化加载图片
	public HourPicturePainter(Context context) {
		this.context = context;
		Bitmap bitmap;
		AssetManager am = context.getAssets();
		boolean twentyFourHours = false;
		// Any failure while listing assets leaves twentyFourHours false, so twelve pictures are
		// loaded.
		try {
			//判断是否有24个小时的图片
			String fileNames[] = am.list("res" + File.separator + "hour_pictures");
			if (fileNames != null) {
				for (String name : fileNames) {
					if (name.equals("24.png")) {
						twentyFourHours = true;
						break;
					}
				}
			}
		} 
		catch (Exception e) {}

		//加载图片
		int hours = 12;
		if (twentyFourHours)
			hours = 24;
		for (int i = 0; i < hours; i++) {
			if (twentyFourHours) {// 24张
				// Tries the language-specific folder first, then falls back to the shared folder.
				bitmap = AssetImages
						.getAssetBitmap(
								context,
								WatchConfView.language + File.separator + "res" + File.separator + "hour_pictures" + File.separator + (i + 1) + ".png");
				if (bitmap == null)
					bitmap = AssetImages
							.getAssetBitmap(context, "res" + File.separator
									+ "hour_pictures" + File.separator + (i + 1) + ".png");
				bitmaps.add(bitmap);
			} else // 12张
			{
				bitmap = AssetImages
						.getAssetBitmap(
								context,
								WatchConfView.language
										+ File.separator
										+ "res" + File.separator + "hour_pictures" + File.separator
										+ (i + 1) + ".png");
				if (bitmap == null)
					bitmap = AssetImages.getAssetBitmap(context, "res"
							+ File.separator + "hour_pictures" + File.separator + (i + 1)
							+ ".png");
				bitmaps.add(bitmap);
			}
		}
		//对1~12小时的图片复制一份到13~24区间
		if (!twentyFourHours)
			for (int i = 12; i < 24; i++)
				bitmaps.add(bitmaps.get(i - 12));
	}

	//描述
	public void drawHour(Canvas canvas, Paint paint) {
		//图片坐标
		int hour_picture_x = Integer.parseInt(WatchConfView.dialConf.getHour_picture_x());
		int hour_picture_y = Integer.parseInt(WatchConfView.dialConf.getHour_picture_y());
		//描述小时背景图片
		Bitmap bitmap;
		if (currentHour >= 0) {
			// currentHour must be below 24, since the list holds exactly 24 entries.
			bitmap = bitmaps.get(currentHour);
			if (bitmap != null) {
				// 描述背光图片
				canvas.drawBitmap(
						bitmap,
						hour_picture_x, // X
						hour_picture_y, // Y
						paint);
			}
		}
	}
}
