/*
 * Renders the current lunar date text as glyphs cut from one or two 16-cell horizontal image
 * strips, laid out either in a straight row or along a circular arc. The constructor loads the
 * strips and, when arc display is on in WatchConfView.dialConf, precomputes a radius, starting
 * angle and per-glyph angular step for each of two glyph groups. draw rebuilds the date from the
 * current Calendar on every call and walks its characters. Those up to and including the first 月
 * use the first strip and geometry, and the rest use the second. drawChar and drawSecondChar turn
 * one character into a strip cell and draw it.
 */
package com.belranex.prilabex.drawdial.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.media.image.AssetImages;
import base.common.app.dial.image.util.LunarDate;

import java.io.File;
import java.util.Calendar;

public class LunarPainter
{
	private Context context;

	private LunarDate lunarDate;
	private Calendar calendar;

	/**
	 * Cell size of the first strip: its width divided by 16 with integer division, so spare pixels
	 * at the right are never drawn, and its full height. Both stay 0 when no strip loads.
	 */
	private int charWidth = 0;
	private int charHeight = 0;

	private int secondCharWidth = 0;
	private int secondCharHeight = 0;
	
	private Bitmap lunarBitmap = null;
	private Bitmap secondLunarBitmap = null;

	/**
	 * Degrees added to every glyph rotation: 0 for arc type 0 and 180 otherwise, which turns
	 * glyphs upside down so they extend outward from the arc.
	 */
	private int rotationOffset = 0;
	private int secondRotationOffset = 0;
	
	/**
	 * Arc geometry in pixels; the angle fields below are radians measured clockwise from 12
	 * o'clock.
	 */
	private double arcCenterX = 0;
	private double arcCenterY = 0;
	private double arcRadius = 0;

	private double secondArcCenterX = 0;
	private double secondArcCenterY = 0;
	private double secondArcRadius = 0;

	/**
	 * startAngle marks the leading edge of the first glyph; charAngleStep is half a glyph's
	 * angular width and is negative when glyphs run counterclockwise.
	 */
	private double startAngle = 0;
	private double charAngleStep = 0;

	private double secondStartAngle = 0;
	private double secondCharAngleStep = 0;

	
	public LunarPainter(Context context)
	{
		this.context = context;

		lunarBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getLunar_src());
        if (lunarBitmap == null)
        {
    		lunarBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getLunar_src());
        }

        if (lunarBitmap != null)
        {
			charWidth = lunarBitmap.getWidth() / 16;
			charHeight = lunarBitmap.getHeight();
        }

		secondLunarBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getLunar_src_2());
        if (secondLunarBitmap == null)
        {
    		secondLunarBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getLunar_src_2());
        }

        if (secondLunarBitmap == null)
        {
        	// Without a second strip, the second group reuses the first strip, so its cell size
        	// and glyphs match the first group's.
        	secondLunarBitmap = lunarBitmap;
        }

        if (secondLunarBitmap != null)
        {
        	secondCharWidth = secondLunarBitmap.getWidth() / 16;
        	secondCharHeight = secondLunarBitmap.getHeight();
        }
		
		// Arc geometry is computed only when arc display is on; otherwise every arc field stays 0
		// and draw takes the straight-row branch.
		if (Integer.parseInt(WatchConfView.dialConf.getOpen_lunar_arc_show()) != 0)
		{
			int x1 = Integer.parseInt(WatchConfView.dialConf.getLunar_x());
			int y1 = Integer.parseInt(WatchConfView.dialConf.getLunar_y());

			arcCenterX = Integer.parseInt(WatchConfView.dialConf.getLunar_arc_center_x());
			arcCenterY = Integer.parseInt(WatchConfView.dialConf.getLunar_arc_center_y());

			// The radius is the distance from the arc centre to the configured first-glyph point;
			// that point must differ from the centre, because a zero radius makes the acos
			// argument below NaN.
			arcRadius = Math.sqrt((x1 - arcCenterX) * (x1 - arcCenterX) + (y1 - arcCenterY) * (y1 - arcCenterY));

			// Clockwise angle from 12 o'clock to the first character's position
			startAngle = Math.acos((x1 - arcCenterX) / arcRadius);

			// acos gives 0..π from the positive x axis whichever side the point is on; screen y
			// grows downward, so a point below the centre is mirrored to 2π minus that angle.
			if (y1 > arcCenterY)
			{
				startAngle = Math.PI * 2 - startAngle;
			}

			// Subtracting from π/2 turns the counterclockwise-from-3-o'clock angle into a
			// clockwise-from-12 one. For a point straight below the centre, acos gives π/2, the
			// mirror gives 3π/2, this line gives -π and the wrap below gives π, which is 6
			// o'clock.
			startAngle = Math.PI / 2 - startAngle;

			if (startAngle < 0)
			{
				startAngle = startAngle + Math.PI * 2;
			}

			// Angle spanned by half a character at its mid-height radius (law of cosines)
			if (Integer.parseInt(WatchConfView.dialConf.getLunar_arc_type()) == 0)
			{
				rotationOffset = 0;

				// temp1 is the hypotenuse of a right triangle with legs r - h/2 and w/2, so the
				// cosine rule reduces to atan((w/2)/(r - h/2)); with w = 20, h = 20 and r = 110
				// the step is atan(10/100), about 0.0997 rad.
				double temp1 = Math.sqrt(charWidth/2.0 * charWidth/2.0 + (arcRadius - charHeight/2.0) * (arcRadius - charHeight/2.0));

				charAngleStep = Math.acos(((arcRadius - charHeight/2.0) * (arcRadius - charHeight/2.0)
						+ temp1 * temp1
						- charWidth/2.0 * charWidth/2.0)
						/ (2 * (arcRadius - charHeight/2.0) * temp1));
			}
			else
			{
				// Other arc types flip glyphs by 180 degrees so they extend outward, use the
				// mid-height radius r + h/2, and negate the step so glyphs run counterclockwise;
				// the same 20, 20, 110 example gives about -0.0831 rad.
				rotationOffset = 180;

				double temp1 = Math.sqrt(charWidth/2.0 * charWidth/2.0 + (arcRadius + charHeight/2.0) * (arcRadius + charHeight/2.0));

				charAngleStep = -Math.acos(((arcRadius + charHeight/2.0) * (arcRadius + charHeight/2.0)
						+ temp1 * temp1
						- charWidth/2.0 * charWidth/2.0)
						/ (2 * (arcRadius + charHeight/2.0) * temp1));
			}

			
			// Show type 0 gives the second group its own start point; for any other type x1 and y1
			// keep the first group's point, so the second radius equals the first.
			if (Integer.parseInt(WatchConfView.dialConf.getLunar_show_type()) == 0)
			{
				x1 = Integer.parseInt(WatchConfView.dialConf.getLunar_x_2());
				y1 = Integer.parseInt(WatchConfView.dialConf.getLunar_y_2());
			}

			secondArcCenterX = Integer.parseInt(WatchConfView.dialConf.getLunar_arc_center_x());
			secondArcCenterY = Integer.parseInt(WatchConfView.dialConf.getLunar_arc_center_y());

			secondArcRadius = Math.sqrt((x1 - secondArcCenterX) * (x1 - secondArcCenterX) + (y1 - secondArcCenterY) * (y1 - secondArcCenterY));

			secondStartAngle = Math.acos((x1 - secondArcCenterX) / secondArcRadius);

			if (y1 > secondArcCenterY)
			{
				secondStartAngle = Math.PI * 2 - secondStartAngle;
			}

			secondStartAngle = Math.PI / 2 - secondStartAngle;

			if (secondStartAngle < 0)
			{
				secondStartAngle = secondStartAngle + Math.PI * 2;
			}

			// The second step uses the first group's arc type but the second strip's cell size.
			if (Integer.parseInt(WatchConfView.dialConf.getLunar_arc_type()) == 0)
			{
				secondRotationOffset = 0;

				double temp1 = Math.sqrt(secondCharWidth/2.0 * secondCharWidth/2.0 + (secondArcRadius - secondCharHeight/2.0) * (secondArcRadius - secondCharHeight/2.0));

				secondCharAngleStep = Math.acos(((secondArcRadius - secondCharHeight/2.0) * (secondArcRadius - secondCharHeight/2.0)
						+ temp1 * temp1
						- secondCharWidth/2.0 * secondCharWidth/2.0)
						/ (2 * (secondArcRadius - secondCharHeight/2.0) * temp1));
			}
			else
			{
				secondRotationOffset = 180;

				double temp1 = Math.sqrt(secondCharWidth/2.0 * secondCharWidth/2.0 + (secondArcRadius + secondCharHeight/2.0) * (secondArcRadius + secondCharHeight/2.0));

				secondCharAngleStep = -Math.acos(((secondArcRadius + secondCharHeight/2.0) * (secondArcRadius + secondCharHeight/2.0)
						+ temp1 * temp1
						- secondCharWidth/2.0 * secondCharWidth/2.0)
						/ (2 * (secondArcRadius + secondCharHeight/2.0) * temp1));
			}
		}
	}

	/**
	 * Maps a character to its cell, 0 to 15, in the first strip; any other character keeps index 0
	 * and draws the first cell. For 初, cell 10 is copied from source x 10*charWidth to
	 * 11*charWidth, unscaled, with its top-left at (x, y).
	 */
	private void drawChar(Canvas canvas, int x, int y, Paint paint, String c)
	{
		if (lunarBitmap == null)
		{
			return;
		}

		int index = 0;
		
		switch (c)
		{
		case "一" : index = 0; break;
		case "二" : index = 1; break;
		case "三" : index = 2; break;
		case "四" : index = 3; break;
		case "五" : index = 4; break;
		case "六" : index = 5; break;
		case "七" : index = 6; break;
		case "八" : index = 7; break;
		case "九" : index = 8; break;
		case "十" : index = 9; break;
		case "初" : index = 10; break;
		case "廿" : index = 11; break;
		case "正" : index = 12; break;
		case "冬" : index = 13; break;
		case "腊" : index = 14; break;
		case "月" : index = 15; break;
		}

		canvas.drawBitmap(lunarBitmap, new Rect(index*charWidth, 0, (index+1)*charWidth, charHeight),
				new Rect(x, y, x+charWidth, y+charHeight), paint);
	}

	private void drawSecondChar(Canvas canvas, int x, int y, Paint paint, String c)
	{
		if (secondLunarBitmap == null)
		{
			return;
		}

		int index = 0;
		
		switch (c)
		{
		case "一" : index = 0; break;
		case "二" : index = 1; break;
		case "三" : index = 2; break;
		case "四" : index = 3; break;
		case "五" : index = 4; break;
		case "六" : index = 5; break;
		case "七" : index = 6; break;
		case "八" : index = 7; break;
		case "九" : index = 8; break;
		case "十" : index = 9; break;
		case "初" : index = 10; break;
		case "廿" : index = 11; break;
		case "正" : index = 12; break;
		case "冬" : index = 13; break;
		case "腊" : index = 14; break;
		case "月" : index = 15; break;
		}

		canvas.drawBitmap(secondLunarBitmap, new Rect(index*secondCharWidth, 0, (index+1)*secondCharWidth, secondCharHeight),
				new Rect(x, y, x+secondCharWidth, y+secondCharHeight), paint);
	}

	public void draw(Canvas canvas, Paint paint)
	{
		calendar = Calendar.getInstance();

		if (lunarDate != null)
	 	{
			lunarDate = null;
		}
	
		lunarDate = new LunarDate(calendar);

		int x1 = Integer.parseInt(WatchConfView.dialConf.getLunar_x());
		int y1 = Integer.parseInt(WatchConfView.dialConf.getLunar_y());

		// The first-character checks read a second character only when the first is 十 or 一,
		// because && short-circuits, so such a string needs at least two characters.
		String temps = lunarDate.toString();
		boolean secondWord = false;

		if (Integer.parseInt(WatchConfView.dialConf.getOpen_lunar_arc_show()) == 0)
		{
			for (int i = 0; i < temps.length(); i++)
			{
				if (i == 0)
				{
					// 十一 and 十二 collapse into the single glyph 冬 or 腊, and i++ skips the second
					// character. 一月 becomes 正 without a skip, so its 月 is still drawn at index 1
					// and ends the first group. A string starting 十二月 therefore draws 腊 and then
					// the 月 at index 2.
					if (temps.substring(0, 1).equals("十") && temps.substring(1, 2).equals("一"))
					{
						drawChar(canvas, x1, y1, paint, "冬");
						x1 += charWidth;
						i++;
					}
					else if (temps.substring(0, 1).equals("十") && temps.substring(1, 2).equals("二"))
					{
						drawChar(canvas, x1, y1, paint, "腊");
						x1 += charWidth;
						i++;
					}
					else if (temps.substring(0, 1).equals("一") && temps.substring(1, 2).equals("月"))
					{
						drawChar(canvas, x1, y1, paint, "正");
						x1 += charWidth;
					}
					else
					{
						drawChar(canvas, x1, y1, paint, temps.substring(i, i+1));
						x1 += charWidth;
					}

					continue;
				}
		        
				if (secondWord == false)
				{
					drawChar(canvas, x1, y1, paint, temps.substring(i, i+1));
					x1 += charWidth;

					// Every character after the first 月 goes to the second strip; show type 0
					// moves to the second configured position, and any other type continues on the
					// same line.
					if (temps.substring(i, i+1).equals("月"))
					{
						secondWord = true;
						
						if (Integer.parseInt(WatchConfView.dialConf.getLunar_show_type()) == 0)
						{
							x1 = Integer.parseInt(WatchConfView.dialConf.getLunar_x_2());
							y1 = Integer.parseInt(WatchConfView.dialConf.getLunar_y_2());
						}
					}
				}
				else
				{
					drawSecondChar(canvas, x1, y1, paint, temps.substring(i, i+1));
					x1 += secondCharWidth;
				}
			}
		}
		else
		{
			double currentAngle1 = startAngle;
			String c;
			double charX;
			double charY;

			for (int i = 0; i < temps.length(); i++)
			{
				// Each glyph gets half a step here and half a step after it, so centres sit two
				// steps apart and the first centre lies half a glyph past startAngle; with
				// startAngle 0 and step 0.1, the centres fall at 0.1, 0.3 and 0.5.
				currentAngle1 += secondWord == false ? charAngleStep : secondCharAngleStep;

				if (i == 0)
				{
					if (temps.substring(0, 1).equals("十") && temps.substring(1, 2).equals("一"))
					{
						c = "冬";

						// Turns the clockwise-from-12 angle into screen coordinates: 0 gives
						// (centre x, centre y - r) and π/2 gives (centre x + r, centre y).
						charX = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - currentAngle1);
						charY = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - currentAngle1);
						
						// Rotating by the angle in degrees plus the offset, around the arc point,
						// aligns the glyph with the tangent. The glyph is drawn horizontally
						// centred on that point with its top edge on it. The matching negative
						// rotate must follow, because canvas rotations accumulate across glyphs.
						canvas.rotate((float)(180 * currentAngle1 / Math.PI + rotationOffset), (float)charX, (float)charY);
						drawChar(canvas, (int)(charX - charWidth/2.0), (int)charY, paint, c);
						canvas.rotate(-(float)(180 * currentAngle1 / Math.PI + rotationOffset), (float)charX, (float)charY);

						i++;
					}
					else if (temps.substring(0, 1).equals("十") && temps.substring(1, 2).equals("二"))
					{
						c = "腊";

						charX = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - currentAngle1);
						charY = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - currentAngle1);
						
						canvas.rotate((float)(180 * currentAngle1 / Math.PI + rotationOffset), (float)charX, (float)charY);
						drawChar(canvas, (int)(charX - charWidth/2.0), (int)charY, paint, c);
						canvas.rotate(-(float)(180 * currentAngle1 / Math.PI + rotationOffset), (float)charX, (float)charY);

						i++;
					}
					else if (temps.substring(0, 1).equals("一") && temps.substring(1, 2).equals("月"))
					{
						c = "正";

						charX = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - currentAngle1);
						charY = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - currentAngle1);
						
						canvas.rotate((float)(180 * currentAngle1 / Math.PI + rotationOffset), (float)charX, (float)charY);
						drawChar(canvas, (int)(charX - charWidth/2.0), (int)charY, paint, c);
						canvas.rotate(-(float)(180 * currentAngle1 / Math.PI + rotationOffset), (float)charX, (float)charY);
					}
					else
					{
						c = temps.substring(i, i+1);

						charX = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - currentAngle1);
						charY = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - currentAngle1);
						
						canvas.rotate((float)(180 * currentAngle1 / Math.PI + rotationOffset), (float)charX, (float)charY);
						drawChar(canvas, (int)(charX - charWidth/2.0), (int)charY, paint, c);
						canvas.rotate(-(float)(180 * currentAngle1 / Math.PI + rotationOffset), (float)charX, (float)charY);
					}
					
					currentAngle1 += charAngleStep;
					continue;
				}
		        
				if (secondWord == false)
				{
					c = temps.substring(i, i+1);

					charX = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - currentAngle1);
					charY = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - currentAngle1);
					
					canvas.rotate((float)(180 * currentAngle1 / Math.PI + rotationOffset), (float)charX, (float)charY);
					drawChar(canvas, (int)(charX - charWidth/2.0), (int)charY, paint, c);
					canvas.rotate(-(float)(180 * currentAngle1 / Math.PI + rotationOffset), (float)charX, (float)charY);

					currentAngle1 += charAngleStep;

					if (temps.substring(i, i+1).equals("月"))
					{
						secondWord = true;
						
						if (Integer.parseInt(WatchConfView.dialConf.getLunar_show_type()) == 0)
						{
							// Show type 0 restarts at the second group's own leading edge;
							// otherwise the angle carries on past the first group, and later steps
							// use the second step size.
							currentAngle1 = secondStartAngle;
						}
					}
				}
				else
				{
					c = temps.substring(i, i+1);

					charX = secondArcCenterX + secondArcRadius * Math.cos(Math.PI / 2 - currentAngle1);
					charY = secondArcCenterY - secondArcRadius * Math.sin(Math.PI / 2 - currentAngle1);
					
					canvas.rotate((float)(180 * currentAngle1 / Math.PI + secondRotationOffset), (float)charX, (float)charY);
					drawSecondChar(canvas, (int)(charX - secondCharWidth/2.0), (int)charY, paint, c);
					canvas.rotate(-(float)(180 * currentAngle1 / Math.PI + secondRotationOffset), (float)charX, (float)charY);

					currentAngle1 += secondCharAngleStep;
				}
			}
		}

		calendar = null;
	}
}
