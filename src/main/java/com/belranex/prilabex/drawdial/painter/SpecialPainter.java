/*
 * Draws one fixed image at a configured position. The image is loaded once in the constructor from
 * the language-prefixed asset path or, if that yields null, the unprefixed path. draw does nothing
 * when neither load gives a bitmap.
 */
package com.belranex.prilabex.drawdial.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.media.image.AssetImages;

import java.io.File;

public class SpecialPainter
{
	private Context context;

	private Bitmap bitmap;

	public SpecialPainter(Context context)
	{
		this.context = context;

		bitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getSpecial_1_src());
        if (bitmap == null)
        {
            bitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getSpecial_1_src());
        }
	}
	
	public void draw(Canvas canvas, Paint paint)
	{
		if (bitmap == null)
		{
			return;
		}

		int x1 = Integer.parseInt(WatchConfView.dialConf.getSpecial_x());
		int y1 = Integer.parseInt(WatchConfView.dialConf.getSpecial_y());

		// Drawn at the bitmap's own size with its top-left corner at the configured point.
		canvas.drawBitmap(bitmap, x1, y1, paint);
	}
}
