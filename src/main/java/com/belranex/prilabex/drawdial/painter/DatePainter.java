/*
 * Draws the current year, month and day onto a watch-dial canvas from digit-strip bitmaps, either
 * in a straight row or bent along a circle. The constructor loads every image once and records
 * each cell's size. A language-specific copy of an image is preferred when it exists. When the arc
 * setting is on, the constructor also precomputes the arc centre, radius, start angle and the
 * half-angle each kind of glyph occupies. On every call, draw() reads the clock and the static
 * dial configuration in WatchConfView, then places glyphs with those cached sizes and angles.
 * Language "en" orders the fields month, day, year; any other language orders them year, month,
 * day.
 */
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
 * Bitmaps, cell sizes and arc angles are fixed when the constructor runs, while draw() rereads the
 * show, type and reset flags on each call. A change to an image source or to the arc geometry
 * therefore only reaches the screen through a new instance. If arc display is switched on after
 * construction, draw() walks an arc whose fields are still all 0.
 */
public class DatePainter {
    /**
     * Used only by the asset loads in the constructor; draw() never reads it.
     */
    private Context context;
    /**
     * Horizontal strip of ten equal cells, where cell d shows digit d. It is the only source of
     * year digits, and it also stands in for the month and day strips when those did not load.
     */
    private Bitmap dateDigits;
    /**
     * Strip of twelve equal cells, one per month in calendar order. It is used only when
     * month_type is 1.
     */
    private Bitmap monthImage;
    /**
     * Ten-cell digit strips for the month and the day. When either is null, draw() uses dateDigits
     * for that field instead.
     */
    private Bitmap monthDigits;
    private Bitmap dayDigits;
    /**
     * Separators drawn whole after the year, month and day fields. Each may be null, and then both
     * the separator and the space it would take are skipped.
     */
    private Bitmap yearSplit;
    private Bitmap monthSplit;
    private Bitmap daySplit;

    /**
     * Assigned at the start of draw() and set back to null at its end, so it carries nothing from
     * one call to the next.
     */
    private Calendar calendar;
    /**
     * Size of one cell in pixels: strip width divided by 10 for digit strips or by 12 for the
     * month image, and the full strip height. Each pair stays 0 when its image failed to load,
     * which later makes the matching arc half-angle 0.
     */
    private int dateDigitWidth = 0;
    private int dateDigitHeight = 0;
    private int monthImageWidth = 0;
    private int monthImageHeight = 0;
    private int monthDigitWidth = 0;
    private int monthDigitHeight = 0;
    private int dayDigitWidth = 0;
    private int dayDigitHeight = 0;
    private int yearSplitWidth = 0;
    private int yearSplitHeight = 0;
    private int monthSplitWidth = 0;
    private int monthSplitHeight = 0;
    private int daySplitWidth = 0;
    private int daySplitHeight = 0;

    /**
     * Extra rotation in degrees added to every glyph drawn on the arc. It is 0 for the outer arc
     * and 180 for the inner arc, which turns each glyph over so it stands outside the circle.
     */
    private int angleOffset = 0;
    /**
     * Arc geometry in canvas pixels and radians. The radius is the distance from the centre to the
     * configured date point. The start angle is measured clockwise from the 12 o'clock position
     * and lies in [0, 2π).
     */
    private double arcCenterX = 0;
    private double arcCenterY = 0;
    private double arcRadius = 0;
    private double arcStartAngle = 0;

    /**
     * Half of the arc angle, in radians, that one glyph of each kind covers; for digit strips this
     * is one cell. The values are negative on the inner arc, so the additions in draw() move
     * counterclockwise there.
     */
    private double dateDigitAngle = 0;
    private double monthImageAngle = 0;
    private double monthDigitAngle = 0;
    private double dayDigitAngle = 0;
    private double yearSplitAngle = 0;
    private double monthSplitAngle = 0;
    private double daySplitAngle = 0;

    /**
     * Reads image names and numbers from the static WatchConfView.dialConf and language, so those
     * must be set before construction. Every number is parsed with Integer.parseInt, which throws
     * NumberFormatException for a string that is not an integer.
     */
    public DatePainter(Context context) {
        this.context = context;

        // Tries the path under the language folder first, for example en/ followed by the date_src
        // name, and uses the shared path only when that returns null. Every image below follows
        // the same two-step lookup.
        dateDigits = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getDate_src());
        if (dateDigits == null) {
            dateDigits = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getDate_src());
        }

        monthImage = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getMonth_src());
        if (monthImage == null) {
            monthImage = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getMonth_src());
        }

        monthDigits = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getData_month_num());
        if (monthDigits == null) {
            monthDigits = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getData_month_num());
        }

        dayDigits = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getData_day_num());
        if (dayDigits == null) {
            dayDigits = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getData_day_num());
        }

        yearSplit = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getDate_year_splt_src());
        if (yearSplit == null) {
            yearSplit = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getDate_year_splt_src());
        }
        // Separator sizes are kept whole, because a separator is a single glyph rather than a
        // strip of cells.
        if (yearSplit != null) {
            yearSplitWidth = yearSplit.getWidth();
            yearSplitHeight = yearSplit.getHeight();
        }

        monthSplit = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getDate_month_splt_src());
        if (monthSplit == null) {
            monthSplit = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getDate_month_splt_src());
        }
        if (monthSplit != null) {
            monthSplitWidth = monthSplit.getWidth();
            monthSplitHeight = monthSplit.getHeight();
        }

        daySplit = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getDate_day_splt_src());
        if (daySplit == null) {
            daySplit = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getDate_day_splt_src());
        }
        if (daySplit != null) {
            daySplitWidth = daySplit.getWidth();
            daySplitHeight = daySplit.getHeight();
        }

        // The cell width uses integer division. For example, a 215-pixel strip gives 21-pixel
        // cells, and its last 5 pixels are never sampled.
        if (dateDigits != null) {
            dateDigitWidth = dateDigits.getWidth() / 10;
            dateDigitHeight = dateDigits.getHeight();
        }
        if (monthImage != null) {
            // Twelve cells, so a 480-pixel strip gives 40-pixel month cells.
            monthImageWidth = monthImage.getWidth() / 12;
            monthImageHeight = monthImage.getHeight();
        }
        if (monthDigits != null) {
            monthDigitWidth = monthDigits.getWidth() / 10;
            monthDigitHeight = monthDigits.getHeight();
        }
        if (dayDigits != null) {
            dayDigitWidth = dayDigits.getWidth() / 10;
            dayDigitHeight = dayDigits.getHeight();
        }

        // Arc geometry is computed only when arc display is on. Otherwise every arc field and
        // angleOffset stays 0, and draw() takes its straight-row branches.
        if (Integer.parseInt(WatchConfView.dialConf.getOpen_date_arc_show()) != 0) {
            int date_x = Integer.parseInt(WatchConfView.dialConf.getDate_x());
            int date_y = Integer.parseInt(WatchConfView.dialConf.getDate_y());
            arcCenterX = Integer.parseInt(WatchConfView.dialConf.getDate_arc_center_x());
            arcCenterY = Integer.parseInt(WatchConfView.dialConf.getDate_arc_center_y());
            // For example, centre (200,200) and date point (200,100) give a radius of 100. If the
            // date point equals the centre, the radius is 0.
            arcRadius = Math.sqrt((date_x - arcCenterX) * (date_x - arcCenterX) + (date_y - arcCenterY) * (date_y - arcCenterY));
            double centerx = date_x - arcCenterX;
            // acos gives the point's angle from the +x axis within [0, π], which is only right for
            // a point above the centre. Screen y grows downward, so a point below the centre
            // (date_y larger) is reflected to 2π minus that value, giving an ordinary
            // counterclockwise angle.
            arcStartAngle = Math.acos(centerx / arcRadius);
            if (date_y > arcCenterY) {
                arcStartAngle = 2 * Math.PI - arcStartAngle;
            }
            // Converts a counterclockwise angle from +x into a clockwise angle from 12 o'clock. A
            // point straight above the centre gives π/2 → 0, and a point to the right gives 0 →
            // π/2. A point straight below gives 3π/2 → -π, which the wrap below turns into π.
            arcStartAngle = Math.PI / 2 - arcStartAngle;
            if (arcStartAngle < 0) {
                arcStartAngle += 2 * Math.PI;
            }

            // Each angle below is half the arc angle a glyph spans, by the law of cosines
            if (Integer.parseInt(WatchConfView.dialConf.getDate_arc_type()) == 0) { //外弧
                // Outer arc: each glyph hangs from the circle toward the centre with no extra
                // turn, so its vertical middle lies at radius minus half its height.
                angleOffset = 0;

                // Hypotenuse from the arc centre to the point half a cell sideways from the
                // glyph's middle. Its legs are half the cell width and the radius minus half the
                // height. For r 100 and a 20×30 cell this is sqrt(10² + 85²) ≈ 85.59.
                double dateHeight = Math.sqrt(dateDigitWidth / 2.0 * dateDigitWidth / 2.0 + (arcRadius - dateDigitHeight / 2.0) * (arcRadius - dateDigitHeight / 2.0));
                double monthDigitHeight1 = Math.sqrt(monthDigitWidth / 2.0 * monthDigitWidth / 2.0 + (arcRadius - monthDigitHeight / 2.0) * (arcRadius - monthDigitHeight / 2.0));
                double dayDigitHeight1 = Math.sqrt(dayDigitWidth / 2.0 * dayDigitWidth / 2.0 + (arcRadius - dayDigitHeight / 2.0) * (arcRadius - dayDigitHeight / 2.0));
                double monthImageHeight1 = Math.sqrt(monthImageWidth / 2.0 * monthImageWidth / 2.0 + (arcRadius - monthImageHeight / 2.0) * (arcRadius - monthImageHeight / 2.0));

                double yearSplitHeight1 = Math.sqrt(yearSplitWidth / 2.0 * yearSplitWidth / 2.0 + (arcRadius - yearSplitHeight / 2.0) * (arcRadius - yearSplitHeight / 2.0));
                double monthSplitHeight1 = Math.sqrt(monthSplitWidth / 2.0 * monthSplitWidth / 2.0 + (arcRadius - monthSplitHeight / 2.0) * (arcRadius - monthSplitHeight / 2.0));
                double daySplitHeight1 = Math.sqrt(daySplitWidth / 2.0 * daySplitWidth / 2.0 + (arcRadius - daySplitHeight / 2.0) * (arcRadius - daySplitHeight / 2.0));

                // The hypotenuse squared equals (r - h/2)² + (w/2)², so the expression reduces to
                // acos((r - h/2) / hypotenuse), which equals atan((w/2) / (r - h/2)). With the
                // numbers above this is acos(85 / 85.59) ≈ 0.117 rad ≈ 6.7°, so a two-digit field
                // takes about 26.8° of the circle.
                dateDigitAngle = Math.acos(((arcRadius - dateDigitHeight / 2.0) * (arcRadius - dateDigitHeight / 2.0) +
                        dateHeight * dateHeight -
                        dateDigitWidth / 2.0 * (dateDigitWidth / 2.0)
                ) / (2 * (arcRadius - dateDigitHeight / 2.0) * dateHeight));

                monthDigitAngle = Math.acos(((arcRadius - monthDigitHeight / 2.0) * (arcRadius - monthDigitHeight / 2.0) +
                        monthDigitHeight1 * monthDigitHeight1 -
                        monthDigitWidth / 2.0 * (monthDigitWidth / 2.0)
                ) / (2 * (arcRadius - monthDigitHeight / 2.0) * monthDigitHeight1));

                dayDigitAngle = Math.acos(((arcRadius - dayDigitHeight / 2.0) * (arcRadius - dayDigitHeight / 2.0) +
                        dayDigitHeight1 * dayDigitHeight1 -
                        dayDigitWidth / 2.0 * (dayDigitWidth / 2.0)
                ) / (2 * (arcRadius - dayDigitHeight / 2.0) * dayDigitHeight1));

                monthImageAngle = Math.acos(((arcRadius - monthImageHeight / 2.0) * (arcRadius - monthImageHeight / 2.0) +
                        monthImageHeight1 * monthImageHeight1 -
                        monthImageWidth / 2.0 * (monthImageWidth / 2.0)
                ) / (2 * (arcRadius - monthImageHeight / 2.0) * monthImageHeight1));

                // Separators use their whole width. A separator that did not load has width and
                // height 0, so with a nonzero radius its angle is acos(1) = 0 and it takes no arc
                // space.
                yearSplitAngle = Math.acos(((arcRadius - yearSplitHeight / 2.0) * (arcRadius - yearSplitHeight / 2.0) +
                        yearSplitHeight1 * yearSplitHeight1 -
                        yearSplitWidth / 2.0 * (yearSplitWidth / 2.0)
                ) / (2 * (arcRadius - yearSplitHeight / 2.0) * yearSplitHeight1));

                monthSplitAngle = Math.acos(((arcRadius - monthSplitHeight / 2.0) * (arcRadius - monthSplitHeight / 2.0) +
                        monthSplitHeight1 * monthSplitHeight1 -
                        monthSplitWidth / 2.0 * (monthSplitWidth / 2.0)
                ) / (2 * (arcRadius - monthSplitHeight / 2.0) * monthSplitHeight1));

                daySplitAngle = Math.acos(((arcRadius - daySplitHeight / 2.0) * (arcRadius - daySplitHeight / 2.0) +
                        daySplitHeight1 * daySplitHeight1 -
                        daySplitWidth / 2.0 * (daySplitWidth / 2.0)
                ) / (2 * (arcRadius - daySplitHeight / 2.0) * daySplitHeight1));
            } else { //内弧
                // Inner arc: glyphs get a further 180° turn so they stand outside the circle, with
                // their vertical middle at radius plus half height.
                angleOffset = 180;

                // Same construction with r + h/2. For r 100 and a 20×30 cell this gives sqrt(10² +
                // 115²) ≈ 115.43 and a half-angle of atan(10 / 115) ≈ 0.087 rad. That is smaller
                // than on the outer arc because the glyph's middle lies farther out.
                double dateHeight = Math.sqrt(dateDigitWidth / 2.0 * dateDigitWidth / 2.0 + (arcRadius + dateDigitHeight / 2.0) * (arcRadius + dateDigitHeight / 2.0));
                double monthDigitHeight1 = Math.sqrt(monthDigitWidth / 2.0 * monthDigitWidth / 2.0 + (arcRadius + monthDigitHeight / 2.0) * (arcRadius + monthDigitHeight / 2.0));
                double dayDigitHeight1 = Math.sqrt(dayDigitWidth / 2.0 * dayDigitWidth / 2.0 + (arcRadius + dayDigitHeight / 2.0) * (arcRadius + dayDigitHeight / 2.0));
                double monthImageHeight1 = Math.sqrt(monthImageWidth / 2.0 * monthImageWidth / 2.0 + (arcRadius + monthImageHeight / 2.0) * (arcRadius + monthImageHeight / 2.0));

                double yearSplitHeight1 = Math.sqrt(yearSplitWidth / 2.0 * yearSplitWidth / 2.0 + (arcRadius + yearSplitHeight / 2.0) * (arcRadius + yearSplitHeight / 2.0));
                double monthSplitHeight1 = Math.sqrt(monthSplitWidth / 2.0 * monthSplitWidth / 2.0 + (arcRadius + monthSplitHeight / 2.0) * (arcRadius + monthSplitHeight / 2.0));
                double daySplitHeight1 = Math.sqrt(daySplitWidth / 2.0 * daySplitWidth / 2.0 + (arcRadius + daySplitHeight / 2.0) * (arcRadius + daySplitHeight / 2.0));

                dateDigitAngle = Math.acos(((arcRadius + dateDigitHeight / 2.0) * (arcRadius + dateDigitHeight / 2.0) +
                        dateHeight * dateHeight -
                        dateDigitWidth / 2.0 * (dateDigitWidth / 2.0)
                ) / (2 * (arcRadius + dateDigitHeight / 2.0) * dateHeight));

                monthDigitAngle = Math.acos(((arcRadius + monthDigitHeight / 2.0) * (arcRadius + monthDigitHeight / 2.0) +
                        monthDigitHeight1 * monthDigitHeight1 -
                        monthDigitWidth / 2.0 * (monthDigitWidth / 2.0)
                ) / (2 * (arcRadius + monthDigitHeight / 2.0) * monthDigitHeight1));

                dayDigitAngle = Math.acos(((arcRadius + dayDigitHeight / 2.0) * (arcRadius + dayDigitHeight / 2.0) +
                        dayDigitHeight1 * dayDigitHeight1 -
                        dayDigitWidth / 2.0 * (dayDigitWidth / 2.0)
                ) / (2 * (arcRadius + dayDigitHeight / 2.0) * dayDigitHeight1));

                monthImageAngle = Math.acos(((arcRadius + monthImageHeight / 2.0) * (arcRadius + monthImageHeight / 2.0) +
                        monthImageHeight1 * monthImageHeight1 -
                        monthImageWidth / 2.0 * (monthImageWidth / 2.0)
                ) / (2 * (arcRadius + monthImageHeight / 2.0) * monthImageHeight1));

                yearSplitAngle = Math.acos(((arcRadius + yearSplitHeight / 2.0) * (arcRadius + yearSplitHeight / 2.0) +
                        yearSplitHeight1 * yearSplitHeight1 -
                        yearSplitWidth / 2.0 * (yearSplitWidth / 2.0)
                ) / (2 * (arcRadius + yearSplitHeight / 2.0) * yearSplitHeight1));

                monthSplitAngle = Math.acos(((arcRadius + monthSplitHeight / 2.0) * (arcRadius + monthSplitHeight / 2.0) +
                        monthSplitHeight1 * monthSplitHeight1 -
                        monthSplitWidth / 2.0 * (monthSplitWidth / 2.0)
                ) / (2 * (arcRadius + monthSplitHeight / 2.0) * monthSplitHeight1));

                daySplitAngle = Math.acos(((arcRadius + daySplitHeight / 2.0) * (arcRadius + daySplitHeight / 2.0) +
                        daySplitHeight1 * daySplitHeight1 -
                        daySplitWidth / 2.0 * (daySplitWidth / 2.0)
                ) / (2 * (arcRadius + daySplitHeight / 2.0) * daySplitHeight1));

                // The negated angles make draw() step counterclockwise. At the bottom of the
                // circle (angle π) the total turn is 180° + 180° = 360°, so glyphs stand upright
                // below the circle. Decreasing the angle from π there moves the next glyph to the
                // right.
                dateDigitAngle = -dateDigitAngle;
                monthDigitAngle = -monthDigitAngle;
                dayDigitAngle = -dayDigitAngle;
                monthImageAngle = -monthImageAngle;

                yearSplitAngle = -yearSplitAngle;
                monthSplitAngle = -monthSplitAngle;
                daySplitAngle = -daySplitAngle;
            }
        }
    }

    /**
     * Fetches the current local date on every call and draws the enabled fields onto the given
     * canvas with the given paint. Each rotation made for an arc glyph is undone by an equal and
     * opposite rotation about the same point before the next glyph is placed.
     */
    public void draw(Canvas canvas, Paint paint) {
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so adding 1 gives 1-12. For example, the eleventh month
        // gives month 11.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Splits the year into its four decimal digits by place: 2045 gives 2, 0, 4 and 5. Each
        // digit is later used directly as a cell index into the ten-cell strip.
        int year_1 = year / 1000;
        int year_2 = (year / 100) % 10;
        int year_3 = (year / 10) % 10;
        int year_4 = year % 10;
        // Month and day always give two digits with a leading 0. Month 3 gives 0 and 3, and day 27
        // gives 2 and 7.
        int month_1 = month / 10;
        int month_2 = month % 10;
        int day_1 = day / 10;
        int day_2 = day % 10;

        // Starting pen for the straight layout: the top-left corner of the first glyph. x then
        // grows by each glyph's width as the fields are drawn one after another.
        int x = Integer.parseInt(WatchConfView.dialConf.getDate_x());
        int y = Integer.parseInt(WatchConfView.dialConf.getDate_y());
        // Only the exact string "en" takes the month-day-year branch; every other language value
        // takes the year-month-day branch further down.
        if (WatchConfView.language.equals("en")) {
            // Straight row, where the need_reset flags and the split_day position may move
            // individual fields away from the chain.
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_date_arc_show()) == 0) {
                // x position where the year starts unless it is reset below
                int yearX;
                // The month comes first. With need_reset_month set, it starts at its own
                // month_x/month_y instead of the date origin.
                if (Integer.parseInt(WatchConfView.dialConf.getShow_month()) == 1) {
                    if (Integer.parseInt(WatchConfView.dialConf.getNeed_reset_month()) == 1) {
                        x = Integer.parseInt(WatchConfView.dialConf.getMonth_x());
                        y = Integer.parseInt(WatchConfView.dialConf.getMonth_y());
                    }
                    if (Integer.parseInt(WatchConfView.dialConf.getMonth_type()) == 0) {
                        // Each digit copies cell d of the strip, source x from d·w to (d+1)·w,
                        // into a box of the same size at the pen. For example, with w 20, digit 7
                        // copies x 140-160. The cell size is read from the bitmap again here
                        // rather than from the cached fields.
                        if (monthDigits != null) {
                            int item_width = monthDigits.getWidth() / 10;
                            int item_height = monthDigits.getHeight();
                            canvas.drawBitmap(monthDigits, new Rect(month_1 * item_width, 0, (month_1 + 1) * item_width, item_height),
                                    new Rect(x, y, x + item_width, y + item_height), paint);
                            x += item_width;
                            canvas.drawBitmap(monthDigits, new Rect(month_2 * item_width, 0, (month_2 + 1) * item_width, item_height),
                                    new Rect(x, y, x + item_width, y + item_height), paint);
                            x += item_width;
                        } else if (dateDigits != null) {
                            int item_width = dateDigits.getWidth() / 10;
                            int item_height = dateDigits.getHeight();
                            canvas.drawBitmap(dateDigits, new Rect(month_1 * item_width, 0, (month_1 + 1) * item_width, item_height),
                                    new Rect(x, y, x + item_width, y + item_height), paint);
                            x += item_width;
                            canvas.drawBitmap(dateDigits, new Rect(month_2 * item_width, 0, (month_2 + 1) * item_width, item_height),
                                    new Rect(x, y, x + item_width, y + item_height), paint);
                            x += item_width;
                        }
                    } else if (Integer.parseInt(WatchConfView.dialConf.getMonth_type()) == 1) {
                        if (monthImage != null) {
                            int item_width = monthImage.getWidth() / 12;
                            int item_height = monthImage.getHeight();
                            // The month number picks cell month - 1 of twelve, so month 11 copies
                            // source x 10w to 11w. When month_type is neither 0 nor 1, no month
                            // glyph is drawn, but the month separator below still is.
                            canvas.drawBitmap(monthImage, new Rect((month_1 * 10 + month_2 - 1) * item_width, 0, (month_1 * 10 + month_2) * item_width, item_height),
                                    new Rect(x, y, x + item_width, y + item_height), paint);
                            x += item_width;
                        }
                    }
                    // The separator is drawn at its natural size with its top-left corner at the
                    // pen, and the pen then moves past its full width.
                    if (monthSplit != null) {
                        canvas.drawBitmap(monthSplit, x, y, paint);
                        x += monthSplit.getWidth();
                    }
                    // Keeps where the month row ended, because the year continues from there when
                    // only the day has been moved elsewhere.
                    yearX = x;
                } else {
                    // With the month hidden, the year starts at the date origin x unless one of the
                    // year rules below replaces it.
                    yearX = x;
                }
                // Day digits follow the month at the pen unless need_reset_day sends them to
                // day_x/day_y.
                if (Integer.parseInt(WatchConfView.dialConf.getShow_day()) == 1) {
                    if (Integer.parseInt(WatchConfView.dialConf.getNeed_reset_day()) == 1) {
                        x = Integer.parseInt(WatchConfView.dialConf.getDay_x());
                        y = Integer.parseInt(WatchConfView.dialConf.getDay_y());
                    }
                    if (dayDigits != null) {
                        int item_width = dayDigits.getWidth() / 10;
                        int item_height = dayDigits.getHeight();
                        canvas.drawBitmap(dayDigits, new Rect(day_1 * item_width, 0, (day_1 + 1) * item_width, item_height),
                                new Rect(x, y, x + item_width, y + item_height), paint);
                        x += item_width;
                        // need_split_day places the second day digit at its own
                        // split_day_x/split_day_y, so the two digits can sit apart. The day
                        // separator then follows that second digit.
                        if (Integer.parseInt(WatchConfView.dialConf.getNeed_split_day()) == 1) {
                            x = Integer.parseInt(WatchConfView.dialConf.getSplit_day_x());
                            y = Integer.parseInt(WatchConfView.dialConf.getSplit_day_y());
                        }
                        canvas.drawBitmap(dayDigits, new Rect(day_2 * item_width, 0, (day_2 + 1) * item_width, item_height),
                                new Rect(x, y, x + item_width, y + item_height), paint);
                        x += item_width;
                    } else if (dateDigits != null) {
                        int item_width = dateDigits.getWidth() / 10;
                        int item_height = dateDigits.getHeight();
                        canvas.drawBitmap(dateDigits, new Rect(day_1 * item_width, 0, (day_1 + 1) * item_width, item_height),
                                new Rect(x, y, x + item_width, y + item_height), paint);
                        x += item_width;
                        if (Integer.parseInt(WatchConfView.dialConf.getNeed_split_day()) == 1) {
                            x = Integer.parseInt(WatchConfView.dialConf.getSplit_day_x());
                            y = Integer.parseInt(WatchConfView.dialConf.getSplit_day_y());
                        }
                        canvas.drawBitmap(dateDigits, new Rect(day_2 * item_width, 0, (day_2 + 1) * item_width, item_height),
                                new Rect(x, y, x + item_width, y + item_height), paint);
                        x += item_width;
                    }
                    // The separator follows whichever position the second day digit ended at,
                    // including a moved one.
                    if (daySplit != null) {
                        canvas.drawBitmap(daySplit, x, y, paint);
                        x += daySplit.getWidth();
                    }
                }
                // Where the year goes depends on which fields were moved. With the month reset,
                // the year returns to the date origin. With no day reset, it continues after the
                // day at x. With only the day reset, it keeps yearX from the month row, and only y
                // returns to date_y.
                if (Integer.parseInt(WatchConfView.dialConf.getShow_year()) == 1) {
                    if (Integer.parseInt(WatchConfView.dialConf.getNeed_reset_month()) == 1) {
                        yearX = Integer.parseInt(WatchConfView.dialConf.getDate_x());
                        y = Integer.parseInt(WatchConfView.dialConf.getDate_y());
                    } else if (Integer.parseInt(WatchConfView.dialConf.getNeed_reset_day()) != 1) {
                        yearX = x;
                    } else {
                        y = Integer.parseInt(WatchConfView.dialConf.getDate_y());
                    }
                    // Year digits come only from dateDigits. year_digits_type 0 draws all four
                    // digits; any other value draws only the last two, so 2045 shows as 45.
                    if (dateDigits != null) {
                        int item_width = dateDigits.getWidth() / 10;
                        int item_height = dateDigits.getHeight();
                        if (Integer.parseInt(WatchConfView.dialConf.getYear_digits_type()) == 0) {
                            canvas.drawBitmap(dateDigits, new Rect(year_1 * item_width, 0, (year_1 + 1) * item_width, item_height),
                                    new Rect(yearX, y, yearX + item_width, y + item_height), paint);
                            yearX += item_width;
                            canvas.drawBitmap(dateDigits, new Rect(year_2 * item_width, 0, (year_2 + 1) * item_width, item_height),
                                    new Rect(yearX, y, yearX + item_width, y + item_height), paint);
                            yearX += item_width;
                        }
                        canvas.drawBitmap(dateDigits, new Rect(year_3 * item_width, 0, (year_3 + 1) * item_width, item_height),
                                new Rect(yearX, y, yearX + item_width, y + item_height), paint);
                        yearX += item_width;
                        canvas.drawBitmap(dateDigits, new Rect(year_4 * item_width, 0, (year_4 + 1) * item_width, item_height),
                                new Rect(yearX, y, yearX + item_width, y + item_height), paint);
                        yearX += item_width;
                    }
                    // The year separator is drawn only in the fully chained layout: neither month
                    // nor day reset, and a day separator loaded as well.
                    if (yearSplit != null
                            && Integer.parseInt(WatchConfView.dialConf.getNeed_reset_month()) == 0
                            && Integer.parseInt(WatchConfView.dialConf.getNeed_reset_day()) == 0
                            && daySplit != null) {
                        canvas.drawBitmap(yearSplit, yearX, y, paint);
                        yearX += yearSplit.getWidth();
                    }
                }
            } else {
                // Arc layout, which never reads the reset or split_day settings. The angle starts
                // at the date point, and each glyph adds its half-angle before and after it. Each
                // glyph's centre therefore lands at the running total along the circle, and the
                // fields run on one after another.
                double angle = arcStartAngle;
                if (Integer.parseInt(WatchConfView.dialConf.getShow_month()) == 1) {
                    if (Integer.parseInt(WatchConfView.dialConf.getMonth_type()) == 0) {
                        if (monthDigits != null) {
                            // Point on the circle at clockwise angle a from 12 o'clock: (cx +
                            // r·sin a, cy - r·cos a), written through cos and sin of π/2 - a. The
                            // box's top edge is centred on it. For example, centre (200,200), r
                            // 100 and a = π/2 give (300,200).
                            angle += monthDigitAngle;
                            double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                            double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                            Rect r = new Rect((int) (mx - monthDigitWidth / 2.0), (int) my,
                                    (int) (mx - monthDigitWidth / 2.0) + monthDigitWidth, (int) my + monthDigitHeight);
                            // Turns the canvas by the glyph's angle in degrees plus angleOffset
                            // about the anchor, so the glyph's top faces away from the centre. The
                            // reverse turn after the draw is required; without it every later
                            // glyph would inherit this rotation on top of its own.
                            canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            canvas.drawBitmap(monthDigits, new Rect(month_1 * monthDigitWidth, 0, (month_1 + 1) * monthDigitWidth, monthDigitHeight), r, paint);
                            canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            // Two half-angles move from the first digit's centre to the second's:
                            // one to the shared edge and one across the second cell.
                            angle = angle + monthDigitAngle + monthDigitAngle;
                            mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                            my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                            r = new Rect((int) (mx - monthDigitWidth / 2.0), (int) my,
                                    (int) (mx - monthDigitWidth / 2.0) + monthDigitWidth, (int) my + monthDigitHeight);
                            canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            canvas.drawBitmap(monthDigits, new Rect(month_2 * monthDigitWidth, 0, (month_2 + 1) * monthDigitWidth, monthDigitHeight), r, paint);
                            canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            // The trailing half-angle leaves the angle at the far edge of the
                            // field, where the next glyph's first half-angle starts.
                            angle += monthDigitAngle;
                        } else if (dateDigits != null) {
                            // Same two-digit walk when no month strip loaded, using the shared
                            // strip's cell size and half-angle so the spacing matches the glyphs
                            // actually drawn.
                            angle += dateDigitAngle;
                            double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                            double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                            Rect r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                                    (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                            canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            canvas.drawBitmap(dateDigits, new Rect(month_1 * dateDigitWidth, 0, (month_1 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                            canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            angle = angle + dateDigitAngle + dateDigitAngle;
                            mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                            my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                            r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                                    (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                            canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            canvas.drawBitmap(dateDigits, new Rect(month_2 * dateDigitWidth, 0, (month_2 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                            canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            angle += dateDigitAngle;
                        }
                    } else if (Integer.parseInt(WatchConfView.dialConf.getMonth_type()) == 1 && monthImage != null) {
                        // A month image takes a single cell, so one half-angle before and one
                        // after cover it. Month 11 again selects cell 10 of the twelve.
                        angle += monthImageAngle;
                        double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        Rect r = new Rect((int) (mx - monthImageWidth / 2.0), (int) my,
                                (int) (mx - monthImageWidth / 2.0) + monthImageWidth, (int) my + monthImageHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(monthImage, new Rect((month_1 * 10 + month_2 - 1) * monthImageWidth, 0, (month_1 * 10 + month_2) * monthImageWidth, monthImageHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle += monthImageAngle;
                    }
                    if (monthSplit != null) {
                        // The separator is anchored like a digit but drawn whole at (mx - width/2,
                        // my) with no source rectangle. When it is missing, it is skipped together
                        // with its arc space.
                        angle += monthSplitAngle;
                        double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(monthSplit, (float) (mx - monthSplitWidth / 2.0), (float) my, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle += monthSplitAngle;
                    }
                }
                if (Integer.parseInt(WatchConfView.dialConf.getShow_day()) == 1) {
                    if (dayDigits != null) {
                        // The day is walked the same way as a two-digit month, starting where the
                        // month and its separator ended, or at the start angle when the month is
                        // hidden.
                        angle += dayDigitAngle;
                        double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        Rect r = new Rect((int) (mx - dayDigitWidth / 2.0), (int) my,
                                (int) (mx - dayDigitWidth / 2.0) + dayDigitWidth, (int) my + dayDigitHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(dayDigits, new Rect(day_1 * dayDigitWidth, 0, (day_1 + 1) * dayDigitWidth, dayDigitHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle = angle + dayDigitAngle + dayDigitAngle;
                        mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        r = new Rect((int) (mx - dayDigitWidth / 2.0), (int) my,
                                (int) (mx - dayDigitWidth / 2.0) + dayDigitWidth, (int) my + dayDigitHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(dayDigits, new Rect(day_2 * dayDigitWidth, 0, (day_2 + 1) * dayDigitWidth, dayDigitHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle += dayDigitAngle;
                    } else if (dateDigits != null) {
                        // Shared-strip fallback for the day on the arc, stepping by the date
                        // strip's half-angle.
                        angle += dateDigitAngle;
                        double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        Rect r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                                (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(dateDigits, new Rect(day_1 * dateDigitWidth, 0, (day_1 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle = angle + dateDigitAngle + dateDigitAngle;
                        mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                                (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(dateDigits, new Rect(day_2 * dateDigitWidth, 0, (day_2 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle += dateDigitAngle;
                    }
                    if (daySplit != null) {
                        // The day separator adds both half-angles, leaving room for the year that
                        // follows on this English arc.
                        angle += daySplitAngle;
                        double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(daySplit, (float) (mx - daySplitWidth / 2.0), (float) my, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle += daySplitAngle;
                    }
                }
                // A year on the arc also needs dateDigits, because no other strip is used for it.
                // With year_digits_type not 0, only the third and fourth digits are placed.
                if (Integer.parseInt(WatchConfView.dialConf.getShow_year()) == 1 && dateDigits != null) {
                    if (Integer.parseInt(WatchConfView.dialConf.getYear_digits_type()) == 0) {
                        angle += dateDigitAngle;
                        double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        Rect r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                                (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(dateDigits, new Rect(year_1 * dateDigitWidth, 0, (year_1 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle = angle + dateDigitAngle + dateDigitAngle;
                        mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                                (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(dateDigits, new Rect(year_2 * dateDigitWidth, 0, (year_2 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle += dateDigitAngle;
                    }
                    // The last two year digits are placed whenever the year is shown, continuing
                    // from the second digit's far edge or from the day when only two digits are
                    // used.
                    angle += dateDigitAngle;
                    double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                    double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                    Rect r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                            (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                    canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                    canvas.drawBitmap(dateDigits, new Rect(year_3 * dateDigitWidth, 0, (year_3 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                    canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                    angle = angle + dateDigitAngle + dateDigitAngle;
                    mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                    my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                    r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                            (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                    canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                    canvas.drawBitmap(dateDigits, new Rect(year_4 * dateDigitWidth, 0, (year_4 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                    canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                    angle += dateDigitAngle;

                    // This is the last glyph on the English arc, so no trailing half-angle follows
                    // it.
                    if (yearSplit != null) {
                        angle += yearSplitAngle;
                        mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(yearSplit, (float) (mx - yearSplitWidth / 2.0), (float) my, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                    }
                }
            }
        } else {
            // Straight row for other languages. The year starts at the date origin, its separator
            // follows whenever it loaded, then month and day continue from the pen unless their
            // reset flags move them.
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_date_arc_show()) == 0) {
                if (Integer.parseInt(WatchConfView.dialConf.getShow_year()) == 1) {
                    if (dateDigits != null) {
                        int item_width = dateDigits.getWidth() / 10;
                        int item_height = dateDigits.getHeight();
                        // Four year digits for type 0, otherwise only the last two, at the date
                        // origin.
                        if (Integer.parseInt(WatchConfView.dialConf.getYear_digits_type()) == 0) {
                            canvas.drawBitmap(dateDigits, new Rect(year_1 * item_width, 0, (year_1 + 1) * item_width, item_height),
                                    new Rect(x, y, x + item_width, y + item_height), paint);
                            x += item_width;
                            canvas.drawBitmap(dateDigits, new Rect(year_2 * item_width, 0, (year_2 + 1) * item_width, item_height),
                                    new Rect(x, y, x + item_width, y + item_height), paint);
                            x += item_width;
                        }
                        canvas.drawBitmap(dateDigits, new Rect(year_3 * item_width, 0, (year_3 + 1) * item_width, item_height),
                                new Rect(x, y, x + item_width, y + item_height), paint);
                        x += item_width;
                        canvas.drawBitmap(dateDigits, new Rect(year_4 * item_width, 0, (year_4 + 1) * item_width, item_height),
                                new Rect(x, y, x + item_width, y + item_height), paint);
                        x += item_width;
                    }
                    // Unlike the English row, this separator depends only on the separator image
                    // loading, not on the reset flags.
                    if (yearSplit != null) {
                        canvas.drawBitmap(yearSplit, x, y, paint);
                        x += yearSplit.getWidth();
                    }
                }
                // The month continues after the year and its separator unless need_reset_month
                // moves it to month_x/month_y.
                if (Integer.parseInt(WatchConfView.dialConf.getShow_month()) == 1) {
                    if (Integer.parseInt(WatchConfView.dialConf.getNeed_reset_month()) == 1) {
                        x = Integer.parseInt(WatchConfView.dialConf.getMonth_x());
                        y = Integer.parseInt(WatchConfView.dialConf.getMonth_y());
                    }
                    if (Integer.parseInt(WatchConfView.dialConf.getMonth_type()) == 0) {
                        if (monthDigits != null) {
                            int item_width = monthDigits.getWidth() / 10;
                            int item_height = monthDigits.getHeight();
                            canvas.drawBitmap(monthDigits, new Rect(month_1 * item_width, 0, (month_1 + 1) * item_width, item_height),
                                    new Rect(x, y, x + item_width, y + item_height), paint);
                            x += item_width;
                            canvas.drawBitmap(monthDigits, new Rect(month_2 * item_width, 0, (month_2 + 1) * item_width, item_height),
                                    new Rect(x, y, x + item_width, y + item_height), paint);
                            x += item_width;
                        } else if (dateDigits != null) {
                            int item_width = dateDigits.getWidth() / 10;
                            int item_height = dateDigits.getHeight();
                            canvas.drawBitmap(dateDigits, new Rect(month_1 * item_width, 0, (month_1 + 1) * item_width, item_height),
                                    new Rect(x, y, x + item_width, y + item_height), paint);
                            x += item_width;
                            canvas.drawBitmap(dateDigits, new Rect(month_2 * item_width, 0, (month_2 + 1) * item_width, item_height),
                                    new Rect(x, y, x + item_width, y + item_height), paint);
                            x += item_width;
                        }
                    } else if (Integer.parseInt(WatchConfView.dialConf.getMonth_type()) == 1) {
                        if (monthImage != null) {
                            int item_width = monthImage.getWidth() / 12;
                            int item_height = monthImage.getHeight();
                            // Month image cell month - 1 of twelve, as in the English row; any
                            // other month_type leaves only the separator.
                            canvas.drawBitmap(monthImage, new Rect((month_1 * 10 + month_2 - 1) * item_width, 0, (month_1 * 10 + month_2) * item_width, item_height),
                                    new Rect(x, y, x + item_width, y + item_height), paint);
                            x += item_width;
                        }
                    }
                    if (monthSplit != null) {
                        canvas.drawBitmap(monthSplit, x, y, paint);
                        x += monthSplit.getWidth();
                    }
                }
                // The day follows the month at the pen, or starts at day_x/day_y when
                // need_reset_day is set.
                if (Integer.parseInt(WatchConfView.dialConf.getShow_day()) == 1) {
                    if (Integer.parseInt(WatchConfView.dialConf.getNeed_reset_day()) == 1) {
                        x = Integer.parseInt(WatchConfView.dialConf.getDay_x());
                        y = Integer.parseInt(WatchConfView.dialConf.getDay_y());
                    }
                    if (dayDigits != null) {
                        int item_width = dayDigits.getWidth() / 10;
                        int item_height = dayDigits.getHeight();
                        canvas.drawBitmap(dayDigits, new Rect(day_1 * item_width, 0, (day_1 + 1) * item_width, item_height),
                                new Rect(x, y, x + item_width, y + item_height), paint);
                        x += item_width;
                        // The second day digit may jump to split_day_x/split_day_y, and the day
                        // separator then follows it there.
                        if (Integer.parseInt(WatchConfView.dialConf.getNeed_split_day()) == 1) {
                            x = Integer.parseInt(WatchConfView.dialConf.getSplit_day_x());
                            y = Integer.parseInt(WatchConfView.dialConf.getSplit_day_y());
                        }
                        canvas.drawBitmap(dayDigits, new Rect(day_2 * item_width, 0, (day_2 + 1) * item_width, item_height),
                                new Rect(x, y, x + item_width, y + item_height), paint);
                        x += item_width;
                    } else if (dateDigits != null) {
                        int item_width = dateDigits.getWidth() / 10;
                        int item_height = dateDigits.getHeight();
                        canvas.drawBitmap(dateDigits, new Rect(day_1 * item_width, 0, (day_1 + 1) * item_width, item_height),
                                new Rect(x, y, x + item_width, y + item_height), paint);
                        x += item_width;
                        if (Integer.parseInt(WatchConfView.dialConf.getNeed_split_day()) == 1) {
                            x = Integer.parseInt(WatchConfView.dialConf.getSplit_day_x());
                            y = Integer.parseInt(WatchConfView.dialConf.getSplit_day_y());
                        }
                        canvas.drawBitmap(dateDigits, new Rect(day_2 * item_width, 0, (day_2 + 1) * item_width, item_height),
                                new Rect(x, y, x + item_width, y + item_height), paint);
                        x += item_width;
                    }
                    // Last field of this row; the pen advance after it has no later reader.
                    if (daySplit != null) {
                        canvas.drawBitmap(daySplit, x, y, paint);
                        x += daySplit.getWidth();
                    }
                }
            } else {
                // Arc for other languages: year, then month, then day, all walked clockwise from
                // the start angle on the outer arc and counterclockwise on the inner arc.
                double angle = arcStartAngle;

                if (Integer.parseInt(WatchConfView.dialConf.getShow_year()) == 1 && dateDigits != null) {
                    if (Integer.parseInt(WatchConfView.dialConf.getYear_digits_type()) == 0) {
                        // First two year digits, drawn only for year_digits_type 0, each centred
                        // one full cell apart.
                        angle += dateDigitAngle;
                        double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        Rect r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                                (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(dateDigits, new Rect(year_1 * dateDigitWidth, 0, (year_1 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle = angle + dateDigitAngle + dateDigitAngle;
                        mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                                (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(dateDigits, new Rect(year_2 * dateDigitWidth, 0, (year_2 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle += dateDigitAngle;
                    }
                    // Third and fourth year digits, which follow directly when the first two were
                    // skipped.
                    angle += dateDigitAngle;
                    double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                    double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                    Rect r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                            (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                    canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                    canvas.drawBitmap(dateDigits, new Rect(year_3 * dateDigitWidth, 0, (year_3 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                    canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                    angle = angle + dateDigitAngle + dateDigitAngle;
                    mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                    my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                    r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                            (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                    canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                    canvas.drawBitmap(dateDigits, new Rect(year_4 * dateDigitWidth, 0, (year_4 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                    canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                    angle += dateDigitAngle;

                    if (yearSplit != null) {
                        // Unlike the English arc, the year separator here takes its trailing
                        // half-angle too, because the month comes next.
                        angle += yearSplitAngle;
                        mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(yearSplit, (float) (mx - yearSplitWidth / 2.0), (float) my, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle += yearSplitAngle;
                    }
                }
                if (Integer.parseInt(WatchConfView.dialConf.getShow_month()) == 1) {
                    if (Integer.parseInt(WatchConfView.dialConf.getMonth_type()) == 0) {
                        if (monthDigits != null) {
                            // Month digits on the arc use the month strip's own half-angle, so a
                            // wider or narrower month strip is spaced to fit.
                            angle += monthDigitAngle;
                            double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                            double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                            Rect r = new Rect((int) (mx - monthDigitWidth / 2.0), (int) my,
                                    (int) (mx - monthDigitWidth / 2.0) + monthDigitWidth, (int) my + monthDigitHeight);
                            canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            canvas.drawBitmap(monthDigits, new Rect(month_1 * monthDigitWidth, 0, (month_1 + 1) * monthDigitWidth, monthDigitHeight), r, paint);
                            canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            angle = angle + monthDigitAngle + monthDigitAngle;
                            mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                            my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                            r = new Rect((int) (mx - monthDigitWidth / 2.0), (int) my,
                                    (int) (mx - monthDigitWidth / 2.0) + monthDigitWidth, (int) my + monthDigitHeight);
                            canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            canvas.drawBitmap(monthDigits, new Rect(month_2 * monthDigitWidth, 0, (month_2 + 1) * monthDigitWidth, monthDigitHeight), r, paint);
                            canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            angle += monthDigitAngle;
                        } else if (dateDigits != null) {
                            // Shared-strip fallback for the month, stepping by the date strip's
                            // half-angle.
                            angle += dateDigitAngle;
                            double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                            double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                            Rect r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                                    (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                            canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            canvas.drawBitmap(dateDigits, new Rect(month_1 * dateDigitWidth, 0, (month_1 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                            canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            angle = angle + dateDigitAngle + dateDigitAngle;
                            mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                            my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                            r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                                    (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                            canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            canvas.drawBitmap(dateDigits, new Rect(month_2 * dateDigitWidth, 0, (month_2 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                            canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                            angle += dateDigitAngle;
                        }
                    } else if (Integer.parseInt(WatchConfView.dialConf.getMonth_type()) == 1 && monthImage != null) {
                        // A single month-image cell, covered by one half-angle on each side.
                        angle += monthImageAngle;
                        double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        Rect r = new Rect((int) (mx - monthImageWidth / 2.0), (int) my,
                                (int) (mx - monthImageWidth / 2.0) + monthImageWidth, (int) my + monthImageHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(monthImage, new Rect((month_1 * 10 + month_2 - 1) * monthImageWidth, 0, (month_1 * 10 + month_2) * monthImageWidth, monthImageHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle += monthImageAngle;
                    }
                    if (monthSplit != null) {
                        // The month separator takes both halves so the day starts after it.
                        angle += monthSplitAngle;
                        double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(monthSplit, (float) (mx - monthSplitWidth / 2.0), (float) my, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle += monthSplitAngle;
                    }
                }
                if (Integer.parseInt(WatchConfView.dialConf.getShow_day()) == 1) {
                    if (dayDigits != null) {
                        // The day continues from wherever the year and month left the angle, or
                        // from the start angle when both are hidden.
                        angle += dayDigitAngle;
                        double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        Rect r = new Rect((int) (mx - dayDigitWidth / 2.0), (int) my,
                                (int) (mx - dayDigitWidth / 2.0) + dayDigitWidth, (int) my + dayDigitHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(dayDigits, new Rect(day_1 * dayDigitWidth, 0, (day_1 + 1) * dayDigitWidth, dayDigitHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle = angle + dayDigitAngle + dayDigitAngle;
                        mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        r = new Rect((int) (mx - dayDigitWidth / 2.0), (int) my,
                                (int) (mx - dayDigitWidth / 2.0) + dayDigitWidth, (int) my + dayDigitHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(dayDigits, new Rect(day_2 * dayDigitWidth, 0, (day_2 + 1) * dayDigitWidth, dayDigitHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle += dayDigitAngle;
                    } else if (dateDigits != null) {
                        // Shared-strip fallback for the day when no day strip loaded.
                        angle += dateDigitAngle;
                        double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        Rect r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                                (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(dateDigits, new Rect(day_1 * dateDigitWidth, 0, (day_1 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle = angle + dateDigitAngle + dateDigitAngle;
                        mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        r = new Rect((int) (mx - dateDigitWidth / 2.0), (int) my,
                                (int) (mx - dateDigitWidth / 2.0) + dateDigitWidth, (int) my + dateDigitHeight);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(dateDigits, new Rect(day_2 * dateDigitWidth, 0, (day_2 + 1) * dateDigitWidth, dateDigitHeight), r, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        angle += dateDigitAngle;
                    }
                    if (daySplit != null) {
                        // This is the final glyph on this arc, so the angle is not advanced past
                        // it.
                        angle += daySplitAngle;
                        double mx = arcCenterX + arcRadius * Math.cos(Math.PI / 2 - angle);
                        double my = arcCenterY - arcRadius * Math.sin(Math.PI / 2 - angle);
                        canvas.rotate((float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                        canvas.drawBitmap(daySplit, (float) (mx - daySplitWidth / 2.0), (float) my, paint);
                        canvas.rotate(-(float) (angle * 180 / Math.PI + angleOffset), (float) mx, (float) my);
                    }
                }
            }
        }

        // Drops the Calendar taken at the top of this call; the next call obtains a new one with
        // the time at that moment.
        calendar = null;
    }
}
