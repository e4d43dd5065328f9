package com.belranex.prilabex.drawdial.painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.belranex.prilabex.drawdial.painter.view.WatchConfView;

import app.media.image.AssetImages;

import java.io.File;
import java.util.Calendar;

/**
 * Draws the weekday: the optional label week_src, then one cell of week_num_src (seven equal cells,
 * Sunday first) at week_x/week_y, in a row or along an arc (open_week_arc_show, week_arc_type 0 outer,
 * otherwise inner, around week_arc_center_x/y), as the date painter lays out its glyphs.
 */
public class WeekPainter {
    private Bitmap label;
    private Bitmap days;
    private int dayWidth = 0;
    private int dayHeight = 0;

    public WeekPainter(Context context) {
        label = load(context, WatchConfView.dialConf.getWeek_src());
        days = load(context, WatchConfView.dialConf.getWeek_num_src());
        if (days != null) {
            dayWidth = days.getWidth() / 7;
            dayHeight = days.getHeight();
        }
    }

    private static Bitmap load(Context context, String src) {
        Bitmap bitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + src);
        return bitmap != null ? bitmap : AssetImages.getAssetBitmap(context, src);
    }

    public void draw(Canvas canvas, Paint paint) {
        if (days == null) {
            return;
        }
        int index = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        Rect cell = new Rect(index * dayWidth, 0, (index + 1) * dayWidth, dayHeight);
        int x = Integer.parseInt(WatchConfView.dialConf.getWeek_x());
        int y = Integer.parseInt(WatchConfView.dialConf.getWeek_y());
        if (Integer.parseInt(WatchConfView.dialConf.getOpen_week_arc_show()) == 0) {
            if (label != null) {
                canvas.drawBitmap(label, x, y, paint);
                x += label.getWidth();
            }
            canvas.drawBitmap(days, cell, new Rect(x, y, x + dayWidth, y + dayHeight), paint);
            return;
        }
        double centerX = Integer.parseInt(WatchConfView.dialConf.getWeek_arc_center_x());
        double centerY = Integer.parseInt(WatchConfView.dialConf.getWeek_arc_center_y());
        double radius = Math.hypot(x - centerX, y - centerY);
        // Clockwise angle from 12 o'clock of the configured start point.
        double angle = Math.atan2(x - centerX, centerY - y);
        boolean outer = Integer.parseInt(WatchConfView.dialConf.getWeek_arc_type()) == 0;
        if (label != null) {
            angle = drawOnArc(canvas, paint, label, new Rect(0, 0, label.getWidth(), label.getHeight()), centerX, centerY, radius, angle, outer);
        }
        drawOnArc(canvas, paint, days, cell, centerX, centerY, radius, angle, outer);
    }

    /** Draws one glyph tangent to the arc after the given angle and returns the angle past it. */
    private static double drawOnArc(Canvas canvas, Paint paint, Bitmap bitmap, Rect source, double centerX, double centerY,
                                    double radius, double angle, boolean outer) {
        int width = source.width();
        int height = source.height();
        // Half the arc angle the glyph spans, measured at its mid-height.
        double half = (outer ? 1 : -1) * Math.atan((width / 2.0) / (outer ? radius - height / 2.0 : radius + height / 2.0));
        angle += half;
        double px = centerX + radius * Math.sin(angle);
        double py = centerY - radius * Math.cos(angle);
        float degrees = (float) (angle * 180 / Math.PI + (outer ? 0 : 180));
        canvas.rotate(degrees, (float) px, (float) py);
        canvas.drawBitmap(bitmap, source, new Rect((int) (px - width / 2.0), (int) py, (int) (px - width / 2.0) + width, (int) py + height), paint);
        canvas.rotate(-degrees, (float) px, (float) py);
        return angle + half;
    }
}
