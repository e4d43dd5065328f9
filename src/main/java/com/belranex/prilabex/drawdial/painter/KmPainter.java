/*
 * Draws a distance reading on a watch dial from four bitmap assets: a label image, a strip of ten
 * digit glyphs, a decimal-point image and an end image, all chosen through the shared
 * WatchConfView.dialConf settings and WatchConfView.language. The constructor loads the images
 * and, when arc display is on, works out the arc geometry and the half-angle each image covers.
 * loadKmValue then sets kmValue, and drawScale renders it. drawScale picks one of four layouts
 * from two flags: the label on its own or leading the number, and the text in a straight line or
 * around a circle. Straight layouts step a pen position in one of four directions, while arc
 * layouts step an angle and rotate the canvas about each glyph's anchor.
 */
package com.belranex.prilabex.drawdial.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.media.image.AssetImages;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * Holds the images, their sizes and the arc geometry, all set once in the constructor; after that
 * only kmValue changes, through loadKmValue.
 */
public class KmPainter {
	/**
	 * Used only by the fallback asset lookups in the constructor.
	 */
	private Context context;
	private Bitmap mainBitmap;
	/**
	 * A horizontal strip of ten equally wide glyphs; glyph n covers columns n*digitWidth to
	 * (n+1)*digitWidth.
	 */
	private Bitmap digitBitmap;
	private Bitmap commaBitmap;
	private Bitmap endBitmap;

	private int mainWidth = 0;
	private int mainHeight = 0;

	/**
	 * Width of one glyph, a tenth of the strip; integer division drops any remainder, so a
	 * 105-pixel strip gives 10.
	 */
	private int digitWidth = 0;
	private int digitHeight = 0;

	private int commaWidth = 0;
	private int commaHeight = 0;

	private int endWidth = 0;
	private int endHeight = 0;

	/**
	 * Stays 0 until loadKmValue runs, and a value of 0 is drawn as "0.0".
	 */
	private float kmValue = 0;

	/**
	 * Degrees added to every glyph rotation on the arc: 0 for arc type 0 and 180 for any other
	 * type, which turns the glyphs upside down.
	 */
	private int arcOffset = 0;
	private double arcCenterX = 0;
	private double arcCenterY = 0;
	private double arcRadius = 0;
	/**
	 * Angle of the km_num point around the arc centre, in radians clockwise from straight up (12
	 * o'clock), kept in [0, 2π).
	 */
	private double startAngle = 0;
	/**
	 * Half-angles in radians that each image covers on the arc. They are negated for a non-zero
	 * arc type, and an image that did not load has width 0, so its span is about zero.
	 */
	private double mainSpan = 0;
	private double digitSpan = 0;
	private double endSpan = 0;
	private double commaSpan = 0;

	public KmPainter(Context context) {
		this.context = context;
		// Tries the language folder first and falls back to the shared path when that lookup
		// yields null; each image uses the same two-step lookup.
		mainBitmap = AssetImages.getAssetBitmap(context,WatchConfView.language+File.separator+WatchConfView.dialConf.getKm_src());
		if (mainBitmap==null) {
			mainBitmap = AssetImages.getAssetBitmap(this.context,WatchConfView.dialConf.getKm_src());
		}
		commaBitmap = AssetImages.getAssetBitmap(context,WatchConfView.language+File.separator+WatchConfView.dialConf.getKm_comma_src());
		if (commaBitmap==null) {
			commaBitmap = AssetImages.getAssetBitmap(this.context,WatchConfView.dialConf.getKm_comma_src());
		}
		digitBitmap = AssetImages.getAssetBitmap(context,WatchConfView.language+File.separator+WatchConfView.dialConf.getKm_num_src());
		if (digitBitmap==null) {
			digitBitmap = AssetImages.getAssetBitmap(this.context,WatchConfView.dialConf.getKm_num_src());
		}
		endBitmap = AssetImages.getAssetBitmap(context,WatchConfView.language+File.separator+WatchConfView.dialConf.getKm_end_src());
		if (endBitmap==null) {
			endBitmap = AssetImages.getAssetBitmap(this.context,WatchConfView.dialConf.getKm_end_src());
		}

		// Sizes stay 0 for any image that did not load, so the offsets and spans computed from
		// them add nothing for that image.
		if (null != mainBitmap) {
			mainWidth = this.mainBitmap.getWidth();
			mainHeight = this.mainBitmap.getHeight();
		}
		if (null != endBitmap) {
			endWidth = this.endBitmap.getWidth();
			endHeight = this.endBitmap.getHeight();
		}
		if (null != commaBitmap) {
			commaWidth = this.commaBitmap.getWidth();
			commaHeight = this.commaBitmap.getHeight();
		}
		if (null != digitBitmap) {
			digitWidth = this.digitBitmap.getWidth() / 10;
			digitHeight = this.digitBitmap.getHeight();
		}

		// Straight layouts need no arc geometry, so construction stops here. Config strings go
		// through Integer.parseInt, so a non-numeric value throws NumberFormatException here and
		// in drawScale.
		if (Integer.parseInt(WatchConfView.dialConf.getOpen_km_arc_show()) == 0)
			return;
		int x = Integer.parseInt(WatchConfView.dialConf.getKm_num_x());
		int y = Integer.parseInt(WatchConfView.dialConf.getKm_num_y());
		arcCenterX = Integer.parseInt(WatchConfView.dialConf.getKm_arc_center_x());
		arcCenterY = Integer.parseInt(WatchConfView.dialConf.getKm_arc_center_y());

		// The radius is the distance from the arc centre to the number anchor; if the anchor
		// equals the centre the radius is 0, and the acos below then divides by zero and gives
		// NaN.
		arcRadius = Math.sqrt((x - arcCenterX) * (x - arcCenterX) + (y - arcCenterY) * (y - arcCenterY));
		// acos gives the angle from the positive x axis in [0, π]. Screen y grows downward, so a
		// point below the centre is mirrored to 2π minus that angle, which gives an ordinary
		// counter-clockwise angle.
		startAngle = Math.acos((x - arcCenterX) / arcRadius);
		if (y > arcCenterY)// 2,3象限
		{
			startAngle = Math.PI * 2 - startAngle;
		}
		// Converts to a clockwise angle from 12 o'clock and wraps negatives by 2π, to match the
		// cos/sin(π/2 - angle) placement in drawScale. Example: an anchor directly right of the
		// centre gives acos(1) = 0, then π/2 (3 o'clock); one directly below gives π/2, mirrored
		// to 3π/2, then -π, wrapped to π (6 o'clock).
		startAngle = Math.PI / 2 - startAngle;
		if (startAngle < 0) {
			startAngle += Math.PI * 2;
		}
		// 计算各图片在弧上所占的半角
		if (Integer.parseInt(WatchConfView.dialConf.getKm_arc_type()) == 0) {
			arcOffset = 0;
			// Arc type 0 hangs each image inward, with its mid-height at d = radius - height/2
			// from the centre. l reaches the image's side edge at that height, and the law of
			// cosines on (d, l, width/2) gives the angle at the centre, which equals
			// atan((width/2)/d). Example: radius 100 and a 20x20 glyph give d = 90, l ≈ 90.55 and
			// a span ≈ 0.1107 rad.
			double l = Math.sqrt(mainWidth / 2.0 * (mainWidth / 2.0) + (arcRadius - mainHeight / 2.0)
					* (arcRadius - mainHeight / 2.0));
			double gx = Math.sqrt(digitWidth / 2.0 * (digitWidth / 2.0) + (arcRadius - digitHeight / 2.0)
					* (arcRadius - digitHeight / 2.0));
			double jw = Math.sqrt(endWidth / 2.0 * (endWidth / 2.0) + (arcRadius - endHeight / 2.0)
					* (arcRadius - endHeight / 2.0));
			double sw = Math.sqrt(commaWidth / 2.0 * (commaWidth / 2.0) + (arcRadius - commaHeight / 2.0)
					* (arcRadius - commaHeight / 2.0));
			mainSpan = Math.acos(((arcRadius - mainHeight / 2.0) * (arcRadius - mainHeight / 2.0) + l * l - ((double) (mainWidth / 2.0))
					* (mainWidth / 2.0))
					/ (2 * (arcRadius - mainHeight / 2.0) * l));
			digitSpan = Math.acos(((arcRadius - digitHeight / 2.0) * (arcRadius - digitHeight / 2.0) + gx * gx - ((double) (digitWidth / 2.0))
					* (digitWidth / 2.0))
					/ (2 * (arcRadius - digitHeight / 2.0) * gx));
			endSpan = Math.acos(((arcRadius - endHeight / 2.0) * (arcRadius - endHeight / 2.0) + jw * jw - ((double) (endWidth / 2.0))
					* (endWidth / 2.0))
					/ (2 * (arcRadius - endHeight / 2.0) * jw));
			commaSpan = Math.acos(((arcRadius - commaHeight / 2.0) * (arcRadius - commaHeight / 2.0) + sw * sw - ((double) (commaWidth / 2.0))
					* (commaWidth / 2.0))
					/ (2 * (arcRadius - commaHeight / 2.0) * sw));
		} else {
			// Any other arc type measures from the outer distance radius + height/2 and turns the
			// glyphs an extra 180 degrees.
			arcOffset = 180;
			double l = Math.sqrt(mainWidth / 2.0 * (mainWidth / 2.0) + (arcRadius + mainHeight / 2.0)
					* (arcRadius + mainHeight / 2.0));
			double gx = Math.sqrt(digitWidth / 2.0 * (digitWidth / 2.0) + (arcRadius + digitHeight / 2.0)
					* (arcRadius + digitHeight / 2.0));
			double jw = Math.sqrt(endWidth / 2.0 * (endWidth / 2.0) + (arcRadius + endHeight / 2.0) * (arcRadius + endHeight / 2.0));
			double sw = Math.sqrt(commaWidth / 2.0 * (commaWidth / 2.0) + (arcRadius + commaHeight / 2.0)
					* (arcRadius + commaHeight / 2.0));
			mainSpan = Math.acos(((arcRadius + mainHeight / 2.0) * (arcRadius + mainHeight / 2.0) + l * l - ((double) (mainWidth / 2.0))
					* (mainWidth / 2.0))
					/ (2 * (arcRadius + mainHeight / 2.0) * l));
			digitSpan = Math.acos(((arcRadius + digitHeight / 2.0) * (arcRadius + digitHeight / 2.0) + gx * gx - ((double) (digitWidth / 2.0))
					* (digitWidth / 2.0))
					/ (2 * (arcRadius + digitHeight / 2.0) * gx));
			endSpan = Math.acos(((arcRadius + endHeight / 2.0) * (arcRadius + endHeight / 2.0) + jw * jw - ((double) (endWidth / 2.0))
					* (endWidth / 2.0))
					/ (2 * (arcRadius + endHeight / 2.0) * jw));
			commaSpan = Math.acos(((arcRadius + commaHeight / 2.0) * (arcRadius + commaHeight / 2.0) + sw * sw - ((double) (commaWidth / 2.0))
					* (commaWidth / 2.0))
					/ (2 * (arcRadius + commaHeight / 2.0) * sw));
			// Negated so that every later step in drawScale moves counter-clockwise, to match the
			// glyphs turned by 180 degrees.
			mainSpan = -mainSpan;
			digitSpan = -digitSpan;
			endSpan = -endSpan;
			commaSpan = -commaSpan;
		}
	}

	/**
	 * Draws one character from the strip with its top-left corner at (x, y), rotated by rotate
	 * degrees about that corner, then rotates back so the caller's canvas matrix is unchanged.
	 * value - 0x30 maps '0'..'9' to slices 0..9, and the n < 10 test drops characters above '9'.
	 * The width worked out here equals digitWidth.
	 */
	private void drawDigit(Canvas canvas, int x, int y, Paint paint, int rotate, char value) {
		if (digitBitmap == null)
			return;
		int n = value - 0x30;
		if (n < 10) {
			int width = this.digitBitmap.getWidth() / 10;
			int height = this.digitBitmap.getHeight();
			canvas.rotate(rotate, x, y);
			canvas.drawBitmap(this.digitBitmap, new Rect(n * width, 0, (n + 1) * width, height), new Rect(x, y, x
					+ width, y + height), paint);
			canvas.rotate(-rotate, x, y);
		}
	}

	/**
	 * Returns commaWidth if the text contains a '.', and 0 otherwise. Callers use the result both
	 * as extra pixel width and as the flag for adding commaSpan.
	 */
	private int measureDot(String value) {
		int res = 0;
		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) == '.') {
				res = commaWidth;
				break;
			}
		}
		return res;
	}

	/**
	 * Draws the label, the characters of kmValue and the end image. km_follow_num 0 puts the label
	 * at its own km_x/km_y and 1 puts it ahead of the number; open_km_arc_show 0 lays the text in
	 * a straight line from km_num_x/km_num_y, and any other value lays it around the arc. Each
	 * rotation is undone about the same pivot, and any other km_follow_num draws nothing.
	 */
	public void drawScale(Canvas canvas, Paint paint) {
		// angle is set only by the label switch below and reaches the digits only in direction 0,
		// where it is always 0.
		int angle = 0;
		double spAngle = 0;
		if (Integer.parseInt(WatchConfView.dialConf.getKm_follow_num()) == 0) {
			if (Integer.parseInt(WatchConfView.dialConf.getOpen_km_arc_show()) == 0) {
				int x = Integer.parseInt(WatchConfView.dialConf.getKm_x());
				int y = Integer.parseInt(WatchConfView.dialConf.getKm_y());
				if (null != mainBitmap) {
					// km_num_type sets the direction: 0 upright, advancing right; 1 rotated 180,
					// advancing left; 2 rotated 90, advancing down; 3 rotated 270, advancing up.
					// Any other value skips the label.
					switch (Integer.parseInt(WatchConfView.dialConf.getKm_num_type())) {
						case 0:
							angle = 0;
							canvas.rotate(angle, x, y);
							canvas.drawBitmap(mainBitmap, x, y, paint);
							canvas.rotate(-angle, x, y);
							break;
						case 1:
							angle = 180;
							canvas.rotate(angle, x, y);
							canvas.drawBitmap(mainBitmap, x, y, paint);
							canvas.rotate(-angle, x, y);
							break;
						case 2:
							angle = 90;
							canvas.rotate(angle, x, y);
							canvas.drawBitmap(mainBitmap, x, y, paint);
							canvas.rotate(-angle, x, y);
							break;
						case 3:
							angle = 270;
							canvas.rotate(angle, x, y);
							canvas.drawBitmap(mainBitmap, x, y, paint);
							canvas.rotate(-angle, x, y);
							break;
					}
				}
				int x1 = Integer.parseInt(WatchConfView.dialConf.getKm_num_x());
				int y1 = Integer.parseInt(WatchConfView.dialConf.getKm_num_y());
				// Float.toString gives the characters to draw; for example 0.62f becomes "0.62",
				// and 3.0f keeps its ".0".
				String s = Float.toString(kmValue);

				// 数字对齐方式的偏移处理
				if (Integer.parseInt(WatchConfView.dialConf.getKm_show_type()) != 0) {

					// Type 1 moves the start back by the whole estimated length so the text ends
					// at the anchor. The estimate counts each character, the point included, as
					// one digit width: "0.62" with 10-pixel digits in direction 0 starts 40 pixels
					// left of km_num_x.
					if (Integer.parseInt(WatchConfView.dialConf.getKm_show_type()) == 1) {

						x1 -= Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 0 ? s.length() * digitWidth : 0;
						x1 += Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 1 ? s.length() * digitWidth : 0;
						y1 -= Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 2 ? s.length() * digitWidth : 0;
						y1 += Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 3 ? s.length() * digitWidth : 0;
					} else if (Integer.parseInt(WatchConfView.dialConf.getKm_show_type()) == 2) {

						// Type 2 moves back half that length to centre the text on the anchor, so
						// four 10-pixel characters shift it by 20.
						x1 -= Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 0 ? s.length() * digitWidth / 2 : 0;
						x1 += Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 1 ? s.length() * digitWidth / 2 : 0;
						y1 -= Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 2 ? s.length() * digitWidth / 2 : 0;
						y1 += Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 3 ? s.length() * digitWidth / 2 : 0;

					}
				}

				// The pen (x1, y1) advances by each drawn glyph's width in the chosen direction. A
				// point with no comma image is skipped without moving the pen, while a missing
				// digit strip still advances by digitWidth, which is then 0.
				for (int i = 0; i < s.length(); i++) {
					switch (Integer.parseInt(WatchConfView.dialConf.getKm_num_type())) {
						case 0:
							if (s.charAt(i) == '.') {
								if (null != commaBitmap) {
									// Rotations by 0 leave the canvas unchanged.
									canvas.rotate(0, x1, y1);
									canvas.drawBitmap(commaBitmap, x1, y1, paint);
									canvas.rotate(0, x1, y1);
									x1 += commaWidth;
								}
							} else {
								drawDigit(canvas, x1, y1, paint, angle, s.charAt(i));
								x1 += digitWidth;
							}
							break;
						case 1:
							if (s.charAt(i) == '.') {
								if (null != commaBitmap) {
									canvas.rotate(180, x1, y1);
									canvas.drawBitmap(commaBitmap, x1, y1, paint);
									canvas.rotate(-180, x1, y1);
									x1 -= commaWidth;
								}
							} else {
								drawDigit(canvas, x1, y1, paint, 180, s.charAt(i));
								x1 -= digitWidth;
							}
							break;
						case 2:
							if (s.charAt(i) == '.') {
								if (null != commaBitmap) {
									canvas.rotate(90, x1, y1);
									canvas.drawBitmap(commaBitmap, x1, y1, paint);
									canvas.rotate(-90, x1, y1);
									y1 += commaWidth;
								}
							} else {
								drawDigit(canvas, x1, y1, paint, 90, s.charAt(i));
								y1 += digitWidth;
							}
							break;
						case 3:
							if (s.charAt(i) == '.') {
								if (null != commaBitmap) {
									canvas.rotate(270, x1, y1);
									canvas.drawBitmap(commaBitmap, x1, y1, paint);
									canvas.rotate(-270, x1, y1);
									y1 -= commaWidth;
								}
							} else {
								drawDigit(canvas, x1, y1, paint, 270, s.charAt(i));
								y1 -= digitWidth;
							}
							break;
					}
				}

				// The end image goes where the pen stopped, just after the last glyph, with the
				// same rotation for its direction.
				if (null != endBitmap) {
					switch (Integer.parseInt(WatchConfView.dialConf.getKm_num_type())) {
						case 0:
							canvas.rotate(0, x1, y1);
							canvas.drawBitmap(endBitmap, x1, y1, paint);
							canvas.rotate(0, x1, y1);
							break;
						case 1:
							canvas.rotate(180, x1, y1);
							canvas.drawBitmap(endBitmap, x1, y1, paint);
							canvas.rotate(-180, x1, y1);
							break;
						case 2:
							canvas.rotate(90, x1, y1);
							canvas.drawBitmap(endBitmap, x1, y1, paint);
							canvas.rotate(-90, x1, y1);
							break;
						case 3:
							canvas.rotate(270, x1, y1);
							canvas.drawBitmap(endBitmap, x1, y1, paint);
							canvas.rotate(-270, x1, y1);
							break;
					}
				}

			} else {
				// 数字位于弧线上
				int x = Integer.parseInt(WatchConfView.dialConf.getKm_x());
				int y = Integer.parseInt(WatchConfView.dialConf.getKm_y());
				// With a separate label in arc mode, the label is drawn unrotated at km_x/km_y,
				// and only the number and end image follow the arc.
				if (mainBitmap != null) {
					canvas.drawBitmap(mainBitmap, x, y, paint);
				}
				String s = Float.toString(kmValue);
				// dot is non-zero exactly when the text has a point, which decides whether
				// commaSpan joins the alignment sum.
				int dot = measureDot(s);
				// spAngle is the angular centre of the current glyph. Type 0 starts at startAngle;
				// type 1 backs off by twice the sum of half-spans so the run ends at startAngle;
				// type 2 backs off by the sum once so the run is centred on it. The point counts
				// as a digit and also adds commaSpan, and any other show_type leaves spAngle at 0
				// (12 o'clock).
				if (Integer.parseInt(WatchConfView.dialConf.getKm_show_type()) == 0) {
					spAngle = startAngle;
				} else if (Integer.parseInt(WatchConfView.dialConf.getKm_show_type()) == 1) {
					spAngle = startAngle - 2 * (s.length() * digitSpan + endSpan + (dot == 0 ? 0 : commaSpan));
				} else if (Integer.parseInt(WatchConfView.dialConf.getKm_show_type()) == 2) {
					spAngle = startAngle - (s.length() * digitSpan + endSpan + (dot == 0 ? 0 : commaSpan));
				}
				// Moves from the leading edge to the centre of the first digit.
				spAngle += digitSpan;
				double sangle;
				double cx;
				double cy;
				// After the first digit, each digit moves on by half the previous glyph plus half
				// its own: 2*digitSpan after a digit, or commaSpan + digitSpan after a point.
				// Example with startAngle 0, show_type 0, digitSpan 0.05, commaSpan 0.02, endSpan
				// 0.1 and "1.5": '1' at 0.05, '.' at 0.12, '5' at 0.19, and the end image at 0.34.
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == '.') {
						if (commaBitmap != null) {
							// spAngle moves past the point only when the point image exists, but
							// the next digit adds commaSpan either way.
							spAngle += digitSpan + commaSpan;
							sangle = spAngle;
							// Converts the clockwise-from-top angle to canvas coordinates; spAngle
							// 0 gives (arcCenterX, arcCenterY - arcRadius), the top of the circle.
							cx = arcCenterX + arcRadius * Math.cos((Math.PI / 2 - spAngle));
							cy = arcCenterY - arcRadius * Math.sin((Math.PI / 2 - spAngle));
							// The canvas turns by the glyph angle in degrees plus arcOffset about
							// the arc point. The image is centred on that point horizontally with
							// its top edge on it, so with arc type 0 it hangs toward the centre;
							// sangle holds the same angle for the reverse turn.
							canvas.rotate((float) (arcOffset + spAngle * 180 / Math.PI), (float) cx, (float) cy);
							canvas.drawBitmap(commaBitmap, (float) (cx - commaWidth / 2.0), (float) cy, paint);
							canvas.rotate(-(float) (sangle * 180 / Math.PI + arcOffset), (float) cx, (float) cy);
						}
						continue;
					} else {
						if (digitBitmap != null) {
							if (i != 0)
								spAngle += (s.charAt(i - 1) == '.' ? (commaSpan + digitSpan) : (digitSpan * 2));
							sangle = spAngle;
							cx = arcCenterX + arcRadius * Math.cos((Math.PI / 2 - spAngle));
							cy = arcCenterY - arcRadius * Math.sin((Math.PI / 2 - spAngle));

							canvas.rotate((float) (arcOffset + spAngle * 180 / Math.PI), (float) cx, (float) cy);
							// Subtracting 48 ('0') picks the strip slice, and the destination is
							// one glyph wide and centred on cx.
							int index = s.charAt(i) - 48;
							canvas.drawBitmap(digitBitmap, new Rect(digitWidth * index, 0, digitWidth * (index + 1),
									digitHeight), new RectF((float) (cx - digitWidth / 2.0), (float) cy, digitWidth
									+ (float) (cx - digitWidth / 2.0), (float) cy + digitHeight), paint);
							canvas.rotate(-(float) (sangle * 180 / Math.PI + arcOffset), (float) cx, (float) cy);
						}
					}
				}
				// 绘制结尾图片
				if (null != endBitmap) {
					// The centre of the end image lies half a digit plus half the end image past
					// the last digit.
					spAngle += digitSpan + endSpan;
					sangle = spAngle;
					cx = arcCenterX + arcRadius * Math.cos((Math.PI / 2 - spAngle));
					cy = arcCenterY - arcRadius * Math.sin((Math.PI / 2 - spAngle));
					canvas.rotate((float) (arcOffset + spAngle * 180 / Math.PI), (float) cx, (float) cy);
					canvas.drawBitmap(endBitmap, (float) (cx - endWidth / 2.0), (float) cy, paint);
					canvas.rotate(-(float) (sangle * 180 / Math.PI + arcOffset), (float) cx, (float) cy);
				}
			}
		} else if (Integer.parseInt(WatchConfView.dialConf.getKm_follow_num()) == 1) {
			if (Integer.parseInt(WatchConfView.dialConf.getOpen_km_arc_show()) == 0) {
				// With the label leading the number, the label is drawn at km_num_x/km_num_y first
				// and the pen then moves past it.
				int x1 = Integer.parseInt(WatchConfView.dialConf.getKm_num_x());
				int y1 = Integer.parseInt(WatchConfView.dialConf.getKm_num_y());
				String s = Float.toString(kmValue);

				int dot = measureDot(s);

				// 数字对齐方式的偏移处理
				if (Integer.parseInt(WatchConfView.dialConf.getKm_show_type()) != 0) {

					if (Integer.parseInt(WatchConfView.dialConf.getKm_show_type()) == 1) {

						// The alignment length adds the label width, and commaWidth if there is a
						// point. Example: "1.23" with digitWidth 10, mainWidth 30 and commaWidth 4
						// gives 40 + 30 + 4 = 74, so type 1 in direction 0 starts 74 pixels left
						// of the anchor.
						x1 -= Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 0 ? s.length() * digitWidth + mainWidth + dot : 0;
						x1 += Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 1 ? s.length() * digitWidth + mainWidth + dot : 0;
						y1 -= Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 2 ? s.length() * digitWidth + mainWidth + dot : 0;
						y1 += Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 3 ? s.length() * digitWidth + mainWidth + dot : 0;
					} else if (Integer.parseInt(WatchConfView.dialConf.getKm_show_type()) == 2) {

						// Integer division truncates: 74 shifts by 37 and 75 would also shift by
						// 37.
						x1 -= Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 0 ? (s.length() * digitWidth + mainWidth + dot) / 2 : 0;
						x1 += Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 1 ? (s.length() * digitWidth + mainWidth + dot) / 2 : 0;
						y1 -= Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 2 ? (s.length() * digitWidth + mainWidth + dot) / 2 : 0;
						y1 += Integer.parseInt(WatchConfView.dialConf.getKm_num_type()) == 3 ? (s.length() * digitWidth + mainWidth + dot) / 2 : 0;

					}
				}

				// 绘制km
				if (null != mainBitmap) {
					// The label gets the digits' rotation, and the pen always advances by
					// mainWidth, because the rotated label's length along the line is its width.
					switch (Integer.parseInt(WatchConfView.dialConf.getKm_num_type())) {
						case 0:
							canvas.rotate(0, x1, y1);
							canvas.drawBitmap(mainBitmap, x1, y1, paint);
							canvas.rotate(0, x1, y1);
							x1 += mainWidth;
							break;
						case 1:
							canvas.rotate(180, x1, y1);
							canvas.drawBitmap(mainBitmap, x1, y1, paint);
							canvas.rotate(-180, x1, y1);
							x1 -= mainWidth;
							break;
						case 2:
							canvas.rotate(90, x1, y1);
							canvas.drawBitmap(mainBitmap, x1, y1, paint);
							canvas.rotate(-90, x1, y1);
							y1 += mainWidth;
							break;
						case 3:
							canvas.rotate(270, x1, y1);
							canvas.drawBitmap(mainBitmap, x1, y1, paint);
							canvas.rotate(-270, x1, y1);
							y1 -= mainWidth;
							break;
					}
				}

				for (int i = 0; i < s.length(); i++) {
					switch (Integer.parseInt(WatchConfView.dialConf.getKm_num_type())) {
						case 0:
							if (s.charAt(i) == '.') {
								if (null != commaBitmap) {
									canvas.rotate(0, x1, y1);
									canvas.drawBitmap(commaBitmap, x1, y1, paint);
									canvas.rotate(0, x1, y1);
									x1 += commaWidth;
								}
							} else {
								drawDigit(canvas, x1, y1, paint, 0, s.charAt(i));
								x1 += digitWidth;
							}
							break;
						case 1:
							if (s.charAt(i) == '.') {
								if (null != commaBitmap) {
									canvas.rotate(180, x1, y1);
									canvas.drawBitmap(commaBitmap, x1, y1, paint);
									canvas.rotate(-180, x1, y1);
									x1 -= commaWidth;
								}
							} else {
								drawDigit(canvas, x1, y1, paint, 180, s.charAt(i));
								x1 -= digitWidth;
							}
							break;
						case 2:
							if (s.charAt(i) == '.') {
								if (null != commaBitmap) {
									canvas.rotate(90, x1, y1);
									canvas.drawBitmap(commaBitmap, x1, y1, paint);
									canvas.rotate(-90, x1, y1);
									y1 += commaWidth;
								}
							} else {
								drawDigit(canvas, x1, y1, paint, 90, s.charAt(i));
								y1 += digitWidth;
							}
							break;
						case 3:
							if (s.charAt(i) == '.') {
								if (null != commaBitmap) {
									canvas.rotate(270, x1, y1);
									canvas.drawBitmap(commaBitmap, x1, y1, paint);
									canvas.rotate(-270, x1, y1);
									y1 -= commaWidth;
								}
							} else {
								drawDigit(canvas, x1, y1, paint, 270, s.charAt(i));
								y1 -= digitWidth;
							}
							break;
					}
				}

				if (null != endBitmap) {
					switch (Integer.parseInt(WatchConfView.dialConf.getKm_num_type())) {
						case 0:
							canvas.rotate(0, x1, y1);
							canvas.drawBitmap(endBitmap, x1, y1, paint);
							canvas.rotate(0, x1, y1);
							break;
						case 1:
							canvas.rotate(180, x1, y1);
							canvas.drawBitmap(endBitmap, x1, y1, paint);
							canvas.rotate(-180, x1, y1);
							break;
						case 2:
							canvas.rotate(90, x1, y1);
							canvas.drawBitmap(endBitmap, x1, y1, paint);
							canvas.rotate(-90, x1, y1);
							break;
						case 3:
							canvas.rotate(270, x1, y1);
							canvas.drawBitmap(endBitmap, x1, y1, paint);
							canvas.rotate(-270, x1, y1);
							break;
					}
				}
			} else {

				String s = Float.toString(kmValue);
				int dot = measureDot(s);
				if (Integer.parseInt(WatchConfView.dialConf.getKm_show_type()) == 0) {
					spAngle = startAngle;
				} else if (Integer.parseInt(WatchConfView.dialConf.getKm_show_type()) == 1) {
					// The label's half-span joins the sum, so types 1 and 2 align the label and
					// the number as one run.
					spAngle = startAngle - 2 * (s.length() * digitSpan + mainSpan + endSpan + (dot == 0 ? 0 : commaSpan));
				} else if (Integer.parseInt(WatchConfView.dialConf.getKm_show_type()) == 2) {
					spAngle = startAngle - (s.length() * digitSpan + mainSpan + endSpan + (dot == 0 ? 0 : commaSpan));
				}
				double sangle;
				double cx;
				double cy;
				if (mainBitmap != null) {
					// The centre of the label is one mainSpan past the leading edge.
					spAngle += mainSpan;
					sangle = spAngle;
					cx = arcCenterX + arcRadius * Math.cos((Math.PI / 2 - spAngle));
					cy = arcCenterY - arcRadius * Math.sin((Math.PI / 2 - spAngle));
					canvas.rotate((float) (arcOffset + spAngle * 180 / Math.PI), (float) cx, (float) cy);
					canvas.drawBitmap(mainBitmap, (float) (cx - mainWidth / 2.0), (float) cy, paint);
					canvas.rotate(-(float) (sangle * 180 / Math.PI + arcOffset), (float) cx, (float) cy);
				}
				// Skips the label's other half and half of the first digit: with start 0, mainSpan
				// 0.2 and digitSpan 0.05 the label is at 0.2 and the first digit at 0.45. This
				// step still runs without a label image, when mainSpan is about 0.
				spAngle += mainSpan + digitSpan;
				for (int i = 0; i < s.length(); i++) {
					if (s.charAt(i) == '.') {
						if (commaBitmap != null) {
							spAngle += digitSpan + commaSpan;
							sangle = spAngle;
							cx = arcCenterX + arcRadius * Math.cos((Math.PI / 2 - spAngle));
							cy = arcCenterY - arcRadius * Math.sin((Math.PI / 2 - spAngle));
							canvas.rotate((float) (arcOffset + spAngle * 180 / Math.PI), (float) cx, (float) cy);
							canvas.drawBitmap(commaBitmap, (float) (cx - commaWidth / 2.0), (float) cy, paint);
							canvas.rotate(-(float) (sangle * 180 / Math.PI + arcOffset), (float) cx, (float) cy);
						}
						continue;
					} else {
						if (digitBitmap != null) {
							if (i != 0)
								spAngle += (s.charAt(i - 1) == '.' ? (commaSpan + digitSpan) : (digitSpan * 2));
							sangle = spAngle;
							cx = arcCenterX + arcRadius * Math.cos((Math.PI / 2 - spAngle));
							cy = arcCenterY - arcRadius * Math.sin((Math.PI / 2 - spAngle));
							canvas.rotate((float) (arcOffset + spAngle * 180 / Math.PI), (float) cx, (float) cy);
							int index = s.charAt(i) - 48;
							canvas.drawBitmap(digitBitmap, new Rect(digitWidth * index, 0, digitWidth * (index + 1),
									digitHeight), new RectF((float) (cx - digitWidth / 2.0), (float) cy, digitWidth
									+ (float) (cx - digitWidth / 2.0), (float) cy + digitHeight), paint);
							canvas.rotate(-(float) (sangle * 180 / Math.PI + arcOffset), (float) cx, (float) cy);
						}
					}
				}
				if (null != endBitmap) {
					spAngle += digitSpan + endSpan;
					sangle = spAngle;
					cx = arcCenterX + arcRadius * Math.cos((Math.PI / 2 - spAngle));
					cy = arcCenterY - arcRadius * Math.sin((Math.PI / 2 - spAngle));
					canvas.rotate((float) (arcOffset + spAngle * 180 / Math.PI), (float) cx, (float) cy);
					canvas.drawBitmap(endBitmap, (float) (cx - endWidth / 2.0), (float) cy, paint);
					canvas.rotate(-(float) (sangle * 180 / Math.PI + arcOffset), (float) cx, (float) cy);
				}
			}
		}
	}

	/**
	 * Sets kmValue for the next drawScale call, with -1 meaning no value yet. It first tries a
	 * static getKmValue method found by name on a launcher utility class. Any failure, such as a
	 * missing class or method, a null result or one that is not a Float, is caught and printed,
	 * and kmValue stays -1.
	 */
	public void loadKmValue() {
		kmValue = -1;
		try {
			Class<?> clazz = Class.forName("com.zmapp.utils.LauncherReflectUtil");
			Method method = clazz.getMethod("getKmValue");
			kmValue = (Float) method.invoke(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A negative value, from a failed lookup or from the method itself, falls back to 0.0005
		// km per step, which is 2000 steps per kilometre.
		if (kmValue < 0) {
			kmValue = WatchConfView.stepCount * 0.0005f;
		}

		// new BigDecimal widens the float to its exact double value, then rounds half-up to two
		// decimals; for example 1234 steps give 0.617, which rounds to 0.62.
		BigDecimal valueDec = new BigDecimal(kmValue);
		valueDec = valueDec.setScale(2, BigDecimal.ROUND_HALF_UP);
		kmValue = valueDec.floatValue();
	}

}
