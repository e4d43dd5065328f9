/*
 * Draws a mobile operator name as text at a configured position and alignment. The name starts as
 * a fixed default string. loadOperatorName replaces it with the result of a static, no-argument
 * getOperatorName method looked up by reflection, so draw shows the default until that call
 * succeeds.
 */
package com.belranex.prilabex.drawdial.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import java.lang.reflect.Method;

public class OperNamePainter
{
	private Context context;

	private String operatorName = "";

	public OperNamePainter(Context context)
	{
		this.context = context;

		operatorName = "未知";
	}

	public void draw(Canvas canvas, Paint paint, TextPaint textPaint)
	{
		int x1 = Integer.parseInt(WatchConfView.dialConf.getOperator_x());
		int y1 = Integer.parseInt(WatchConfView.dialConf.getOperator_y());

		// Show types 0, 1 and 2 select left, right and centre alignment around x; any other value
		// keeps the alignment textPaint already had.
		if (Integer.parseInt(WatchConfView.dialConf.getOperator_show_type()) == 0)
		{
			textPaint.setTextAlign(Paint.Align.LEFT);
		}
		else if (Integer.parseInt(WatchConfView.dialConf.getOperator_show_type()) == 1)
		{
			textPaint.setTextAlign(Paint.Align.RIGHT);
		}
		else if (Integer.parseInt(WatchConfView.dialConf.getOperator_show_type()) == 2)
		{
			textPaint.setTextAlign(Paint.Align.CENTER);
		}

		textPaint.setTextSize(20);

		canvas.drawText(operatorName, x1, y1, textPaint);
	}

	public void loadOperatorName()
	{
		try
		{
			Class<?> cls = Class.forName("com.zmapp.utils.LauncherReflectUtil");
			Method getOperatorNameMethod = cls.getMethod("getOperatorName");
			operatorName = (String)getOperatorNameMethod.invoke(null);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// After an exception the earlier name stays; a null or empty result falls back to the
		// default.
		if (operatorName == null || operatorName.equals(""))
		{
			operatorName = "未知";
		}
	}
}
