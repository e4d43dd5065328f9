/*
 * Draws a watch dial's step count from image assets, using the dial configuration and current
 * count held in static fields of WatchConfView. The constructor loads the head, digit-strip and
 * end bitmaps and records their sizes. When arc mode is on, it also works out the arc centre, the
 * radius, the start angle and the half-angle each image spans on the arc. drawSteps reads the
 * layout flags on every call and places head, digits and end either along a straight line in one
 * of four rotations or along that arc. loadStepCount fills the shared WatchConfView.stepCount that
 * drawSteps reads, so it must run before a draw to show a fresh value.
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
import app.dial.util.LogUtil;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Draws the step counter (head image, digits and end image), either in a straight line or along an arc.
 */
public class StepPainter {
    private Context context;
    private Bitmap stepBitmap;
    /**
     * A horizontal strip of ten equal-width glyphs, where the glyph for digit n sits in slot n.
     */
    private Bitmap digitBitmap;
    private Bitmap endBitmap;
    /**
     * The size fields stay 0 when their bitmap fails to load, so the layout arithmetic then
     * reserves no room for that piece.
     */
    private int stepWidth = 0;
    private int stepHeight = 0;
    private int digitWidth = 0;
    private int digitHeight = 0;
    private int endWidth = 0;
    private int endHeight = 0;
    /**
     * Degrees added to every arc rotation: 0 for arc type 0 and 180 for any other arc type, which
     * turns each image upside down about its anchor point.
     */
    private int angleOffset = 0;
    /**
     * Arc centre and radius are set only in arc mode; the radius is the distance from the centre
     * to the configured number position.
     */
    private double arcCenterX = 0;
    private double arcCenterY = 0;
    private double radius = 0;
    /**
     * Radians clockwise from 12 o'clock, kept in the range 0 to 2π.
     */
    private double startAngle = 0;
    /**
     * The half-angle each piece covers on the arc. It is negative for arc types other than 0, so
     * successive pieces then advance counterclockwise.
     */
    private double headAngle = 0;
    private double digitAngle = 0;
    private double endAngle = 0;

    /**
     * Any configuration string read here that is not numeric makes Integer.parseInt throw
     * NumberFormatException, and the painter is not built.
     */
    public StepPainter(Context context) {
        this.context = context;
        // Tries the asset inside a folder named after the current language first; the next
        // statement falls back to the plain path when that returns null.
        stepBitmap = AssetImages.getAssetBitmap(context, WatchConfView.language + File.separator + WatchConfView.dialConf.getStep_src());
        if (stepBitmap == null) {
            stepBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getStep_src());
        }
        digitBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getStep_num_src());
        if (digitBitmap == null) {
            digitBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getStep_num_src());
        }
        endBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.language + File.separator + WatchConfView.dialConf.getStep_end_src());
        if (endBitmap == null) {
            endBitmap = AssetImages.getAssetBitmap(this.context, WatchConfView.dialConf.getStep_end_src());
        }

        if (stepBitmap != null) {
            stepWidth = stepBitmap.getWidth();
            stepHeight = stepBitmap.getHeight();
        }
        if (digitBitmap != null) {
            // One glyph's width is the strip width divided by ten with integer division, so a 125
            // px strip gives 12 and the leftover pixels are ignored.
            digitWidth = digitBitmap.getWidth() / 10;
            digitHeight = digitBitmap.getHeight();
        }
        if (endBitmap != null) {
            endWidth = endBitmap.getWidth();
            endHeight = endBitmap.getHeight();
        }

        // Arc geometry is computed only when open_step_arc_show is nonzero; otherwise every arc
        // field keeps its initial 0.
        if (Integer.parseInt(WatchConfView.dialConf.getOpen_step_arc_show()) != 0) {
            int x = Integer.parseInt(WatchConfView.dialConf.getStep_num_x());
            int y = Integer.parseInt(WatchConfView.dialConf.getStep_num_y());
            arcCenterX = (double) Integer.parseInt(WatchConfView.dialConf.getStep_arc_center_x());
            arcCenterY = (double) Integer.parseInt(WatchConfView.dialConf.getStep_arc_center_y());
            // Pythagoras: with the number at (200,100) and the centre at (200,200), the radius is
            // 100.
            radius = Math.sqrt((x - arcCenterX) * (x - arcCenterX) + (y - arcCenterY) * (y - arcCenterY));
            // Angle of the number position, clockwise from 12 o'clock
            startAngle = Math.acos((x - arcCenterX) / radius);
            // acos returns 0 to π measured from the +x axis. Screen y grows downward, so a point
            // below the centre is mirrored to 2π minus that value to give the usual
            // counterclockwise maths angle.
            if (y > arcCenterY) {
                startAngle = 2 * Math.PI - startAngle;
            }
            // Converts the maths angle into a clockwise angle from 12 o'clock. A point at
            // (300,200) with centre (200,200) gives acos(1)=0, so the result is π/2, i.e. 3
            // o'clock. A point at (200,300) gives 3π/2 after mirroring, then −π, which is wrapped
            // to π below.
            startAngle = Math.PI / 2 - startAngle;
            if (startAngle < 0) {
                startAngle += 2 * Math.PI;
            }

            if (Integer.parseInt(WatchConfView.dialConf.getStep_arc_type()) == 0) {
                angleOffset = 0;

                // For arc type 0, each image hangs from the arc toward the centre, so its
                // mid-height line lies at radius minus half its height. Each r value is the
                // distance from the centre to the point half a width along that line.
                double rHead = Math.sqrt((radius - stepHeight / 2.0) * (radius - stepHeight / 2.0) + (stepWidth / 2.0) * (stepWidth / 2.0));
                double rDigit = Math.sqrt((radius - digitHeight / 2.0) * (radius - digitHeight / 2.0) + (digitWidth / 2.0) * (digitWidth / 2.0));
                double rEnd = Math.sqrt((radius - endHeight / 2.0) * (radius - endHeight / 2.0) + (endWidth / 2.0) * (endWidth / 2.0));

                // Angle of head
                headAngle = Math.acos(((radius - stepHeight / 2.0) * (radius - stepHeight / 2.0) + rHead * rHead - (stepWidth / 2.0) * (stepWidth / 2.0)) / (2.0 * (radius - stepHeight / 2.0) * rHead));
                // Angle of number
                digitAngle = Math.acos(((radius - digitHeight / 2.0) * (radius - digitHeight / 2.0) + rDigit * rDigit - (digitWidth / 2.0) * (digitWidth / 2.0)) / (2.0 * (radius - digitHeight / 2.0) * rDigit));
                // Angle of end
                endAngle = Math.acos(((radius - endHeight / 2.0) * (radius - endHeight / 2.0) + rEnd * rEnd - (endWidth / 2.0) * (endWidth / 2.0)) / (2.0 * (radius - endHeight / 2.0) * rEnd));
            } else {
                // For other arc types, the 180° flip makes each image extend outward, so its
                // mid-height line lies at radius plus half its height.
                angleOffset = 180;

                double rHead = Math.sqrt((radius + stepHeight / 2.0) * (radius + stepHeight / 2.0) + (stepWidth / 2.0) * (stepWidth / 2.0));
                double rDigit = Math.sqrt((radius + digitHeight / 2.0) * (radius + digitHeight / 2.0) + (digitWidth / 2.0) * (digitWidth / 2.0));
                double rEnd = Math.sqrt((radius + endHeight / 2.0) * (radius + endHeight / 2.0) + (endWidth / 2.0) * (endWidth / 2.0));

                // Angle of head
                headAngle = Math.acos(((radius + stepHeight / 2.0) * (radius + stepHeight / 2.0) + rHead * rHead - (stepWidth / 2.0) * (stepWidth / 2.0)) / (2.0 * (radius + stepHeight / 2.0) * rHead));
                // Angle of number
                digitAngle = Math.acos(((radius + digitHeight / 2.0) * (radius + digitHeight / 2.0) + rDigit * rDigit - (digitWidth / 2.0) * (digitWidth / 2.0)) / (2.0 * (radius + digitHeight / 2.0) * rDigit));
                // Angle of end
                endAngle = Math.acos(((radius + endHeight / 2.0) * (radius + endHeight / 2.0) + rEnd * rEnd - (endWidth / 2.0) * (endWidth / 2.0)) / (2.0 * (radius + endHeight / 2.0) * rEnd));

                // Negating the half-angles makes every later advance step counterclockwise, which
                // matches the flipped images so the number still reads left to right.
                headAngle = 0 - headAngle;
                digitAngle = 0 - digitAngle;
                endAngle = 0 - endAngle;
            }
        }
    }

    /**
     * Draws one glyph with its top-left corner at (x,y), rotated by direction degrees about that
     * corner, then rotates back so the canvas matrix is left as it was found. Nothing is drawn
     * when the strip is missing or the character code lies past '9'.
     */
    private void drawDigit(Canvas canvas, int x, int y, Paint paint, int direction, char digit) {
        if (digitBitmap == null) return;

        // For example, '7' gives index 7, which selects source pixels 7·width to 8·width of the
        // strip.
        int index = digit - '0';
        // Draw numbers
        if (index < 10) {
            int width = digitBitmap.getWidth() / 10;
            int height = digitBitmap.getHeight();

            canvas.rotate(direction, x, y);
            canvas.drawBitmap(digitBitmap, new Rect(index * width, 0, (index + 1) * width, height), new Rect(x, y, x + width, y + height), paint);
            canvas.rotate(0 - direction, x, y);
        }
    }

    /**
     * step_follow_num 0 draws the head at its own step_x/step_y position, while 1 places the head
     * in line before the digits. Any other value draws nothing. Each branch then picks the
     * straight or arc layout from open_step_arc_show.
     */
    public void drawSteps(Canvas canvas, Paint paint) {
        if (Integer.parseInt(WatchConfView.dialConf.getStep_follow_num()) == 0) {
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_step_arc_show()) == 0) {
                int startX = Integer.parseInt(WatchConfView.dialConf.getStep_x());
                int startY = Integer.parseInt(WatchConfView.dialConf.getStep_y());
                //head
                if (stepBitmap != null) {
                    // step_num_type sets the direction: 0 is unrotated and advances right, 1 is
                    // rotated 180 and advances left, 2 is rotated 90 and advances down, 3 is
                    // rotated 270 and advances up. Any other value skips this piece.
                    switch (Integer.parseInt(WatchConfView.dialConf.getStep_num_type())) {
                        case 0:
                            canvas.rotate(0, startX, startY);
                            canvas.drawBitmap(stepBitmap, startX, startY, paint);
                            canvas.rotate(0, startX, startY);
                            break;
                        case 1:
                            canvas.rotate(180, startX, startY);
                            canvas.drawBitmap(stepBitmap, startX, startY, paint);
                            canvas.rotate(-180, startX, startY);
                            break;
                        case 2:
                            canvas.rotate(90, startX, startY);
                            canvas.drawBitmap(stepBitmap, startX, startY, paint);
                            canvas.rotate(-90, startX, startY);
                            break;
                        case 3:
                            canvas.rotate(270, startX, startY);
                            canvas.drawBitmap(stepBitmap, startX, startY, paint);
                            canvas.rotate(-270, startX, startY);
                            break;
                    }
                }
                //number
                int x = Integer.parseInt(WatchConfView.dialConf.getStep_num_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getStep_num_y());

                // When the count comes from loadStepCount, which clamps it to 0..99999, this
                // string holds one to five digits.
                String showSteps = Integer.toString(WatchConfView.stepCount);
                if (showSteps.equals("0")) {
                    showSteps = "0";
                }

                // step_show_type anchors the number at (step_num_x, step_num_y): 0 starts it
                // there, 1 ends it there and 2 centres it there. For example, three 12 px digits
                // with type 2 in direction 0 shift x back by 3·12/2 = 18.
                if (Integer.parseInt(WatchConfView.dialConf.getStep_show_type()) == 0) {
                } else if (Integer.parseInt(WatchConfView.dialConf.getStep_show_type()) == 1) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getStep_num_type())) {
                        case 0:
                            x -= showSteps.length() * digitWidth;
                            break;
                        case 1:
                            x += showSteps.length() * digitWidth;
                            break;
                        case 2:
                            // In the vertical directions the digit width is still used, because a
                            // glyph rotated by 90 or 270 lays its width along y.
                            y -= showSteps.length() * digitWidth;
                            break;
                        case 3:
                            y += showSteps.length() * digitWidth;
                            break;
                    }
                } else if (Integer.parseInt(WatchConfView.dialConf.getStep_show_type()) == 2) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getStep_num_type())) {
                        case 0:
                            x -= showSteps.length() * digitWidth / 2;
                            break;
                        case 1:
                            x += showSteps.length() * digitWidth / 2;
                            break;
                        case 2:
                            y -= showSteps.length() * digitWidth / 2;
                            break;
                        case 3:
                            y += showSteps.length() * digitWidth / 2;
                            break;
                    }
                }
                // Each glyph moves the pen one digit width along the direction, so after the loop
                // (x,y) sits just past the last digit, where the end image is drawn.
                for (int p = 0; p < showSteps.length(); p++) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getStep_num_type())) {
                        case 0:
                            drawDigit(canvas, x, y, paint, 0, showSteps.charAt(p));
                            x += digitWidth;
                            break;
                        case 1:
                            drawDigit(canvas, x, y, paint, 180, showSteps.charAt(p));
                            x -= digitWidth;
                            break;
                        case 2:
                            drawDigit(canvas, x, y, paint, 90, showSteps.charAt(p));
                            y += digitWidth;
                            break;
                        case 3:
                            drawDigit(canvas, x, y, paint, 270, showSteps.charAt(p));
                            y -= digitWidth;
                            break;
                    }
                }
                // end
                if (endBitmap != null) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getStep_num_type())) {
                        case 0:
                            canvas.rotate(0, x, y);
                            canvas.drawBitmap(endBitmap, x, y, paint);
                            canvas.rotate(0, x, y);
                            break;
                        case 1:
                            canvas.rotate(180, x, y);
                            canvas.drawBitmap(endBitmap, x, y, paint);
                            canvas.rotate(-180, x, y);
                            break;
                        case 2:
                            canvas.rotate(90, x, y);
                            canvas.drawBitmap(endBitmap, x, y, paint);
                            canvas.rotate(-90, x, y);
                            break;
                        case 3:
                            canvas.rotate(270, x, y);
                            canvas.drawBitmap(endBitmap, x, y, paint);
                            canvas.rotate(-270, x, y);
                            break;
                    }
                }
            } else {
                // In arc mode with a separate head, the head is drawn unrotated at step_x/step_y,
                // and only the digits and end follow the arc.
                int x = Integer.parseInt(WatchConfView.dialConf.getStep_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getStep_y());

                if (stepBitmap != null) {
                    canvas.drawBitmap(stepBitmap, x, y, paint);
                }

                String showSteps = Integer.toString(WatchConfView.stepCount);
                if (showSteps.equals("0")) {
                    showSteps = "0";
                }

                double numStartAngle = 0;
                // Type 0 starts the digits at the number position. Type 1 moves back by the full
                // span so the end image finishes at startAngle, and type 2 moves back by half that
                // span to centre the run. For example, three digits at 0.05 and an end at 0.04
                // span 2·(0.15+0.04) = 0.38 rad, so type 1 starts 0.38 earlier and type 2 starts
                // 0.19 earlier.
                if (Integer.parseInt(WatchConfView.dialConf.getStep_show_type()) == 0) {
                    numStartAngle = startAngle;
                } else if (Integer.parseInt(WatchConfView.dialConf.getStep_show_type()) == 1) {
                    numStartAngle = startAngle - (showSteps.length() * digitAngle + endAngle) * 2;
                } else if (Integer.parseInt(WatchConfView.dialConf.getStep_show_type()) == 2) {
                    numStartAngle = startAngle - (showSteps.length() * digitAngle + endAngle);
                }
                // Moves from the leading edge of the run to the centre of the first digit.
                numStartAngle += digitAngle;
                for (int p = 0; p < showSteps.length(); p++) {
                    int index = showSteps.charAt(p) - '0';
                    // Draw number
                    if (index < 10) {
                        if (digitBitmap != null) {
                            int width = digitBitmap.getWidth() / 10;
                            int height = digitBitmap.getHeight();

                            // Every digit after the first moves one full digit span, two
                            // half-angles, past the previous digit's centre.
                            if (p != 0) {
                                numStartAngle += digitAngle * 2;
                            }

                            // Turns the clockwise-from-12 angle θ into screen coordinates through
                            // the maths angle π/2−θ, subtracting in y because screen y grows
                            // downward. At θ=0 this gives (cx, cy−radius), the top of the circle.
                            double tempX = arcCenterX + radius * Math.cos(Math.PI / 2 - numStartAngle);
                            double tempY = arcCenterY - radius * Math.sin(Math.PI / 2 - numStartAngle);
                            // Centres the glyph's top edge on the arc point; pivotX is the glyph's
                            // left edge, while the rotation is taken about the arc point itself.
                            float pivotX = (float) (tempX - digitWidth / 2.0);
                            // Rotating by θ in degrees plus angleOffset turns the glyph so it
                            // lines up with the arc. The matching call after the draw undoes
                            // exactly this rotation.
                            canvas.rotate((float) (180.0f * numStartAngle / Math.PI + angleOffset), (float) tempX, (float) tempY);
                            canvas.drawBitmap(digitBitmap, new Rect(index * width, 0, (index + 1) * width, height),
                                    new RectF(pivotX, (float) tempY, width + pivotX, height + (float) tempY), paint);
                            canvas.rotate((float) (0.0f - 180.0f * numStartAngle / Math.PI - angleOffset), (float) tempX, (float) tempY);
                        }
                    }
                }
                // Draw end
                if (endBitmap != null) {
                    // The end image's centre lies half a digit past the last digit's centre, plus
                    // the end image's own half-angle, with its top edge centred on the arc the
                    // same way as the digits.
                    double endX = arcCenterX + radius * Math.cos(Math.PI / 2 - (numStartAngle + (digitAngle + endAngle)));
                    double endY = arcCenterY - radius * Math.sin(Math.PI / 2 - (numStartAngle + (digitAngle + endAngle)));
                    canvas.rotate((float) (180.0f * (numStartAngle + (digitAngle + endAngle)) / Math.PI + angleOffset), (float) endX, (float) endY);
                    canvas.drawBitmap(endBitmap, (float) (endX - endWidth / 2.0), (float) endY, paint);
                    canvas.rotate((float) (0.0f - 180.0f * (numStartAngle + (digitAngle + endAngle)) / Math.PI - angleOffset), (float) endX, (float) endY);
                }
            }
        } else if (Integer.parseInt(WatchConfView.dialConf.getStep_follow_num()) == 1) {
            // With step_follow_num 1 on a straight line, head, digits and end form one run
            // starting from step_num_x/step_num_y, so the alignment shift also counts the head
            // width.
            if (Integer.parseInt(WatchConfView.dialConf.getOpen_step_arc_show()) == 0) {
                int x = Integer.parseInt(WatchConfView.dialConf.getStep_num_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getStep_num_y());

                String showSteps = Integer.toString(WatchConfView.stepCount);
                if (showSteps.equals("0")) {
                    showSteps = "0";
                }

                if (Integer.parseInt(WatchConfView.dialConf.getStep_show_type()) == 0) {
                } else if (Integer.parseInt(WatchConfView.dialConf.getStep_show_type()) == 1) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getStep_num_type())) {
                        case 0:
                            // For example, four 12 px digits and a 30 px head with show type 1 in
                            // direction 0 shift x back by 4·12+30 = 78.
                            x -= showSteps.length() * digitWidth + stepWidth;
                            break;
                        case 1:
                            x += showSteps.length() * digitWidth + stepWidth;
                            break;
                        case 2:
                            y -= showSteps.length() * digitWidth + stepWidth;
                            break;
                        case 3:
                            y += showSteps.length() * digitWidth + stepWidth;
                            break;
                    }
                } else if (Integer.parseInt(WatchConfView.dialConf.getStep_show_type()) == 2) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getStep_num_type())) {
                        case 0:
                            // Centring halves the whole run with integer division, so (48+30)/2
                            // moves the start back 39 px.
                            x -= (showSteps.length() * digitWidth + stepWidth) / 2;
                            break;
                        case 1:
                            x += (showSteps.length() * digitWidth + stepWidth) / 2;
                            break;
                        case 2:
                            y -= (showSteps.length() * digitWidth + stepWidth) / 2;
                            break;
                        case 3:
                            y += (showSteps.length() * digitWidth + stepWidth) / 2;
                            break;
                    }
                }
                // Draw head
                if (stepBitmap != null) {
                    // After the head is drawn, the pen moves past it by stepWidth in the run's
                    // direction; in the vertical cases that is along y, because the head is
                    // rotated.
                    switch (Integer.parseInt(WatchConfView.dialConf.getStep_num_type())) {
                        case 0:
                            canvas.rotate(0, x, y);
                            canvas.drawBitmap(stepBitmap, x, y, paint);
                            canvas.rotate(0, x, y);
                            x += stepWidth;
                            break;
                        case 1:
                            canvas.rotate(180, x, y);
                            canvas.drawBitmap(stepBitmap, x, y, paint);
                            canvas.rotate(-180, x, y);
                            x -= stepWidth;
                            break;
                        case 2:
                            canvas.rotate(90, x, y);
                            canvas.drawBitmap(stepBitmap, x, y, paint);
                            canvas.rotate(-90, x, y);
                            y += stepWidth;
                            break;
                        case 3:
                            canvas.rotate(270, x, y);
                            canvas.drawBitmap(stepBitmap, x, y, paint);
                            canvas.rotate(-270, x, y);
                            y -= stepWidth;
                            break;
                    }
                }
                // Draw number
                for (int p = 0; p < showSteps.length(); p++) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getStep_num_type())) {
                        case 0:
                            drawDigit(canvas, x, y, paint, 0, showSteps.charAt(p));
                            x += digitWidth;
                            break;
                        case 1:
                            drawDigit(canvas, x, y, paint, 180, showSteps.charAt(p));
                            x -= digitWidth;
                            break;
                        case 2:
                            drawDigit(canvas, x, y, paint, 90, showSteps.charAt(p));
                            y += digitWidth;
                            break;
                        case 3:
                            drawDigit(canvas, x, y, paint, 270, showSteps.charAt(p));
                            y -= digitWidth;
                            break;
                    }
                }
                // Draw End
                if (endBitmap != null) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getStep_num_type())) {
                        case 0:
                            canvas.rotate(0, x, y);
                            canvas.drawBitmap(endBitmap, x, y, paint);
                            canvas.rotate(0, x, y);
                            break;
                        case 1:
                            canvas.rotate(180, x, y);
                            canvas.drawBitmap(endBitmap, x, y, paint);
                            canvas.rotate(-180, x, y);
                            break;
                        case 2:
                            canvas.rotate(90, x, y);
                            canvas.drawBitmap(endBitmap, x, y, paint);
                            canvas.rotate(-90, x, y);
                            break;
                        case 3:
                            canvas.rotate(270, x, y);
                            canvas.drawBitmap(endBitmap, x, y, paint);
                            canvas.rotate(-270, x, y);
                            break;
                    }
                }
            } else {
                String showSteps = Integer.toString(WatchConfView.stepCount);
                if (showSteps.equals("0")) {
                    showSteps = "0";
                }

                double numStartAngle = 0;
                if (Integer.parseInt(WatchConfView.dialConf.getStep_show_type()) == 0) {
                    numStartAngle = startAngle;
                } else if (Integer.parseInt(WatchConfView.dialConf.getStep_show_type()) == 1) {
                    // Same alignment as the separate-head arc case, but the head's half-angle now
                    // counts toward the span that is shifted back.
                    numStartAngle = startAngle - (showSteps.length() * digitAngle + headAngle + endAngle) * 2;
                } else if (Integer.parseInt(WatchConfView.dialConf.getStep_show_type()) == 2) {
                    numStartAngle = startAngle - (showSteps.length() * digitAngle + headAngle + endAngle);
                }

                // Draw head
                if (stepBitmap != null) {
                    // Puts the head's centre one head half-angle past the start of the run before
                    // drawing it about that arc point.
                    numStartAngle += headAngle;
                    double tempX = arcCenterX + radius * Math.cos(Math.PI / 2 - numStartAngle);
                    double tempY = arcCenterY - radius * Math.sin(Math.PI / 2 - numStartAngle);
                    canvas.rotate((float) (180.0f * numStartAngle / Math.PI + angleOffset), (float) tempX, (float) tempY);
                    canvas.drawBitmap(stepBitmap, (float) (tempX - stepWidth / 2.0), (float) tempY, paint);
                    canvas.rotate((float) (0.0f - 180.0f * numStartAngle / Math.PI - angleOffset), (float) tempX, (float) tempY);
                }
                // Steps past the second half of the head and the first half of the first digit to
                // land on that digit's centre.
                numStartAngle += headAngle + digitAngle;
                for (int p = 0; p < showSteps.length(); p++) {
                    int index = showSteps.charAt(p) - '0';
                    // Draw number
                    if (index < 10) {
                        if (digitBitmap != null) {
                            int width = digitBitmap.getWidth() / 10;
                            int height = digitBitmap.getHeight();

                            if (p != 0) {
                                numStartAngle += digitAngle * 2;
                            }
                            double tempX = arcCenterX + radius * Math.cos(Math.PI / 2 - numStartAngle);
                            double tempY = arcCenterY - radius * Math.sin(Math.PI / 2 - numStartAngle);
                            float pivotX = (float) (tempX - digitWidth / 2.0);
                            canvas.rotate((float) (180.0f * numStartAngle / Math.PI + angleOffset), (float) tempX, (float) tempY);
                            canvas.drawBitmap(digitBitmap, new Rect(index * width, 0, (index + 1) * width, height),
                                    new RectF(pivotX, (float) tempY, width + pivotX, height + (float) tempY), paint);
                            canvas.rotate((float) (0.0f - 180.0f * numStartAngle / Math.PI - angleOffset), (float) tempX, (float) tempY);
                        }
                    }
                }

                // draw end
                if (endBitmap != null) {
                    double endX = arcCenterX + radius * Math.cos(Math.PI / 2 - (numStartAngle + (digitAngle + endAngle)));
                    double endY = arcCenterY - radius * Math.sin(Math.PI / 2 - (numStartAngle + (digitAngle + endAngle)));
                    canvas.rotate((float) (180.0f * (numStartAngle + (digitAngle + endAngle)) / Math.PI + angleOffset), (float) endX, (float) endY);
                    canvas.drawBitmap(endBitmap, (float) (endX - endWidth / 2.0), (float) endY, paint);
                    canvas.rotate((float) (0.0f - 180.0f * (numStartAngle + (digitAngle + endAngle)) / Math.PI - angleOffset), (float) endX, (float) endY);
                }
            }
        }
    }

    /**
     * Tries two static no-argument methods, getStepCount and then getStep, looked up by reflection
     * on a launcher helper class. Any failure of the lookup, the call or the cast is caught and
     * recorded as -1. After that it falls back to the health info's step value and clamps the
     * result into WatchConfView.stepCount.
     */
    public void loadStepCount() {
        LogUtil.log("hxcs", "entry getStepCount()");
        try {
            Class<?> classType = Class.forName("com.zmapp.utils.LauncherReflectUtil");
            Method method = classType.getMethod("getStepCount");
            WatchConfView.stepCount = (Integer) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            WatchConfView.stepCount = -1;
        }

        // -1 marks "no value yet", so a genuine -1 returned by the first method also leads to the
        // second attempt.
        if (WatchConfView.stepCount == -1) {
            try {
                Class<?> classType = Class.forName("com.zmapp.utils.LauncherReflectUtil");
                Method method = classType.getMethod("getStep");
                WatchConfView.stepCount = (Integer) method.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
                WatchConfView.stepCount = -1;
            }
        }

        // The health manager is used only when both reflective attempts yield -1.
        if (WatchConfView.stepCount == -1) {
            WatchConfView.stepCount = WatchConfView.healthManager.healthInfo.getStep();
        }
        // Capping at 99999 keeps the drawn number to at most five digits, which bounds the widths
        // and arc spans the layout reserves.
        if (WatchConfView.stepCount > 99999) {
            WatchConfView.stepCount = 99999;
        }
        // Negative results, including a -1 left from every source, become 0, so drawSteps always
        // gets a non-negative count from here.
        if (WatchConfView.stepCount < 0) {
            WatchConfView.stepCount = 0;
        }
    }

}
