/*
 * Draws a signal-strength icon by picking one of six equal cells from a horizontal image strip
 * loaded once in the constructor. loadSignalLevel sets the level from a static getSignalValue
 * method found by reflection, and draw maps that level to a cell. Until loadSignalLevel runs, the
 * level is -1.
 */
package com.belranex.prilabex.drawdial.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.media.image.AssetImages;
import app.dial.util.LogUtil;

import java.io.File;
import java.lang.reflect.Method;

public class SignalPainter
{
	private Context context;

	private Bitmap bitmap;

	private int cellWidth;
	private int cellHeight;

	private int signalLevel = -1;

	public SignalPainter(Context context)
	{
		this.context = context;

		bitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getSignal_src());
        if (bitmap == null)
        {
            bitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getSignal_src());
        }

        if (bitmap != null)
        {
			LogUtil.log("hxcs", "width1 = " + bitmap.getWidth());
			// The strip holds six cells side by side, so each cell is a sixth of the width,
			// rounded down.
			cellWidth = bitmap.getWidth() / 6;
			cellHeight = bitmap.getHeight();
			LogUtil.log("hxcs", "width2 = " + cellWidth);
        }
	}
	
	public void draw(Canvas canvas, Paint paint)
	{
		if (bitmap == null)
		{
			return;
		}

		int x1 = Integer.parseInt(WatchConfView.dialConf.getSignal_x());
		int y1 = Integer.parseInt(WatchConfView.dialConf.getSignal_y());

		int cellIndex = 0;

		// Level 4 maps to cell 0 and level 0 to cell 4, so stronger signals use cells further
		// left; -1 uses cell 5, and any other value keeps cell 0. Level 2, for example, copies
		// source x 2*cellWidth to 3*cellWidth.
		switch (signalLevel)
		{
		case -1 : cellIndex = 5; break;
		case 0 : cellIndex = 4; break;
		case 1 : cellIndex = 3; break;
		case 2 : cellIndex = 2; break;
		case 3 : cellIndex = 1; break;
		case 4 : cellIndex = 0; break;
		}

		canvas.drawBitmap(bitmap, new Rect(cellIndex*cellWidth, 0, (cellIndex+1)*cellWidth, cellHeight),
				new Rect(x1, y1, x1+cellWidth, y1+cellHeight), paint);
	}

	public void loadSignalLevel()
	{
		try
		{
			Class<?> cls = Class.forName("com.jx.launcher.Launcher");
			Method getSignalValueMethod = cls.getMethod("getSignalValue");
			signalLevel = (Integer)getSignalValueMethod.invoke(null);
		}
		catch (Exception ex)
		{
			// Any failure, including a null result whose unboxing throws NullPointerException,
			// sets -1 and so shows cell 5.
			signalLevel = -1;
		}

		LogUtil.log("hxcs", "signalNum = " + signalLevel);
	}
}
