/*
 * Draws a watch-dial calorie readout from three asset images: a label image, a strip of ten digit
 * glyphs and a trailing end image. The readout is laid out either along straight lines in one of
 * four rotations or along a circular arc. The constructor loads the images, preferring a copy
 * under the current language folder. When the arc is enabled it also caches the arc centre, the
 * radius, the start angle and the half-angle that each image covers. draw re-parses the static
 * WatchConfView.dialConf fields on every call and renders kcalValue, which stays 0 until
 * updateKcalValue sets it.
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

public class KcalPainter {

    /**
     * Label image; if neither asset path loads it stays null, drawing skips it and its width and
     * height stay 0.
     */
    private Bitmap mainBitmap;
    /**
     * Strip of ten equal-width glyphs addressed by column, with '0' in column 0 through '9' in
     * column 9.
     */
    private Bitmap numberBitmap;
    private Bitmap endBitmap;
    /**
     * One tenth of the strip width, truncated; for example a 205-px strip gives 20.
     */
    private int digitWidth;
    private int digitHeight;

    /**
     * These stay 0 when the matching bitmap is missing, so the layout arithmetic reserves no space
     * for it.
     */
    private int mainWidth = 0;
    private int mainHeight = 0;
    private int endWidth = 0;
    private int endHeight = 0;
    private Context context;
    private int kcalValue = 0;
    /**
     * Extra degrees added to every arc rotation: 0 makes images hang inside the circle, and 180
     * flips them to point away from the centre.
     */
    private int arcOffset = 0;
    private double arcCenterX = 0;
    private double arcCenterY = 0;
    private double arcRadius = 0;
    /**
     * Angle in radians, measured clockwise from 12 o'clock and kept in [0, 2π), at which the
     * number anchor lies on the arc.
     */
    private double startAngle = 0;
    /**
     * Each of these holds half the angle its image spans as seen from the arc centre; all three
     * are negative when arc_type is not 0, so adding them moves counter-clockwise.
     */
    private double mainAngle = 0;
    private double digitAngle = 0;
    private double endAngle = 0;

    public KcalPainter(Context context) {
        this.context = context;
        // Tries the language-folder path first and falls back to the plain asset path only when
        // that returns null; the next two images follow the same order.
        mainBitmap = AssetImages.getAssetBitmap(context, WatchConfView.language +File.separator+WatchConfView.dialConf.getKcal_src());
        if (mainBitmap==null){
            mainBitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getKcal_src());
        }
        numberBitmap = AssetImages.getAssetBitmap(context, WatchConfView.language +File.separator+WatchConfView.dialConf.getKcal_num_src());
        if (numberBitmap==null){
            numberBitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getKcal_num_src());
        }
        endBitmap = AssetImages.getAssetBitmap(context, WatchConfView.language +File.separator+WatchConfView.dialConf.getKcal_end_src());
        if (endBitmap==null){
            endBitmap = AssetImages.getAssetBitmap(context, WatchConfView.dialConf.getKcal_end_src());
        }

        if (mainBitmap != null) {

            mainWidth = mainBitmap.getWidth();
            mainHeight = mainBitmap.getHeight();
        }

        if (endBitmap != null) {
            endWidth = endBitmap.getWidth();
            endHeight = endBitmap.getHeight();
        }

        if (numberBitmap != null) {
            digitWidth = numberBitmap.getWidth() / 10;
            digitHeight = numberBitmap.getHeight();
        }
        // The arc geometry is computed only when the arc is shown; otherwise these fields stay 0
        // and only the straight-line branches of draw run. A non-numeric config field throws
        // NumberFormatException here.
        if(Integer.parseInt(WatchConfView.dialConf.getOpen_kcal_arc_show())!=0){
            int x = Integer.parseInt(WatchConfView.dialConf.getKcal_num_x());
            int y = Integer.parseInt(WatchConfView.dialConf.getKcal_num_y());
            arcCenterX = Integer.parseInt(WatchConfView.dialConf.getKcal_arc_center_x());
            arcCenterY = Integer.parseInt(WatchConfView.dialConf.getKcal_arc_center_y());
            // The radius is the distance from the arc centre to the number anchor, e.g. centre
            // (200,200) and anchor (200,100) give 100.
            arcRadius = Math.sqrt((x - arcCenterX) * (x - arcCenterX) + (y - arcCenterY) * (y - arcCenterY));
            // acos yields the angle from the +x axis in [0, π] and cannot tell above from below.
            // Screen y grows downward, so a point below the centre is mirrored to 2π − θ to get
            // the usual counter-clockwise angle.
            startAngle = Math.acos((x - arcCenterX) / arcRadius);
            if (y > arcCenterY) {
                startAngle = Math.PI * 2 - startAngle;
            }
            // π/2 − θ turns that into a clockwise angle from 12 o'clock. An anchor straight above
            // gives θ = π/2 and 0; one to the right gives θ = 0 and π/2; one to the left gives π,
            // then −π/2, wrapped to 3π/2.
            startAngle = Math.PI / 2 - startAngle;
            if (startAngle < 0) {
                startAngle = startAngle + Math.PI * 2;
            }
            // For arc_type 0 each image's top edge sits on the circle and its centre line lies at
            // radius R − h/2.
            if(Integer.parseInt(WatchConfView.dialConf.getKcal_arc_type())==0){
                arcOffset =0;
                // This is the distance from the arc centre to the point half an image width
                // sideways at the image's centre radius. The law of cosines below then gives the
                // angle to that point, which equals atan((w/2)/(R − h/2)). For w = 40, h = 40 and
                // R = 120 that is atan(0.2) ≈ 0.197 rad.
                double r1 = Math.sqrt((mainWidth / 2.0) * (mainWidth / 2.0) + (arcRadius - mainHeight / 2.0) * (arcRadius - mainHeight / 2.0));
                double r2 = Math.sqrt((digitWidth / 2.0) * (digitWidth / 2.0) + (arcRadius - digitHeight / 2.0) * (arcRadius - digitHeight / 2.0));
                double r3 = Math.sqrt((endWidth / 2.0) * (endWidth / 2.0) + (arcRadius - endHeight / 2.0) * (arcRadius - endHeight / 2.0));

                mainAngle = Math.acos(((arcRadius - mainHeight / 2.0) * (arcRadius - mainHeight / 2.0) + r1 * r1 - (mainWidth / 2.0) * (mainWidth / 2.0)) / (2 * (arcRadius - mainHeight / 2.0) * r1));
                digitAngle = Math.acos(((arcRadius - digitHeight / 2.0) * (arcRadius - digitHeight / 2.0) + r2 * r2 - (digitWidth / 2.0) * (digitWidth / 2.0)) / (2 * (arcRadius - digitHeight / 2.0) * r2));
                endAngle = Math.acos(((arcRadius - endHeight / 2.0) * (arcRadius - endHeight / 2.0) + r3 * r3 - (endWidth / 2.0) * (endWidth / 2.0)) / (2 * (arcRadius - endHeight / 2.0) * r3));
            }else{
                // The other arc type places each image's centre at radius R + h/2, and the 180°
                // offset turns the images outward.
                arcOffset =180;
                double r1 = Math.sqrt((mainWidth / 2.0) * (mainWidth / 2.0) + (mainHeight / 2.0+arcRadius ) * (arcRadius + mainHeight / 2.0));
                double r2 = Math.sqrt((digitWidth / 2.0) * (digitWidth / 2.0) + (arcRadius+digitHeight/ 2.0) * (arcRadius + digitHeight / 2.0));
                double r3 = Math.sqrt((endWidth / 2.0) * (endWidth / 2.0) + (endHeight/ 2.0+arcRadius) * (arcRadius + endHeight / 2.0));

                mainAngle = Math.acos(((mainHeight / 2.0+arcRadius ) * ( mainHeight / 2.0+arcRadius) + r1 * r1 - (mainWidth / 2.0) * (mainWidth / 2.0)) / (2 * ( mainHeight / 2.0+arcRadius) * r1));
                digitAngle = Math.acos(((digitHeight / 2.0+arcRadius) * (digitHeight / 2.0+arcRadius) + r2 * r2 - (digitWidth / 2.0) * (digitWidth / 2.0)) / (2 * ( digitHeight / 2.0+arcRadius) * r2));
                endAngle = Math.acos(((endHeight/ 2.0+arcRadius ) * ( endHeight/ 2.0+arcRadius) + r3 * r3 - (endWidth / 2.0) * (endWidth / 2.0)) / (2 * (endHeight/ 2.0+arcRadius) * r3));
                // Negating the half-angles makes every later increment move counter-clockwise
                // around the arc.
                mainAngle=0-mainAngle;
                digitAngle=0-digitAngle;
                endAngle=0-endAngle;
            }
        }
    }

    /**
     * Draws one glyph with its top-left corner at (x, y), rotated by angle degrees about that
     * corner. It then rotates back by the same amount, so later draws see the canvas unchanged.
     */
    private void drawDigit(Canvas canvas, int x, int y, Paint paint, int angle, char c) {
        if (numberBitmap == null) {
            return;
        }
        // Subtracting '0' gives the strip column; characters above '9' give 10 or more and draw
        // nothing.
        int num = c - '0';
        if (num < 10) {
            // This width and height equal digitWidth and digitHeight, recomputed from the bitmap.
            int tempw = numberBitmap.getWidth() / 10;
            int temph = numberBitmap.getHeight();
            canvas.rotate(angle, x, y);
            Rect src = new Rect(num * tempw, 0, (num + 1) * tempw, temph);
            Rect dst = new Rect(x, y, x + tempw, y + temph);
            canvas.drawBitmap(numberBitmap, src, dst, paint);
            canvas.rotate(-angle, x, y);
        }
    }

    /**
     * kcal_follow_num 0 places the label on its own at kcal_x/kcal_y, while 1 lays the label,
     * digits and end image out as one run from kcal_num_x/kcal_num_y. Any other value draws
     * nothing. Inside each case, open_kcal_arc_show picks the straight or the arc layout.
     */
    public void draw(Canvas canvas, Paint paint) {
        if(Integer.parseInt(WatchConfView.dialConf.getKcal_follow_num())==0){
            if(Integer.parseInt(WatchConfView.dialConf.getOpen_kcal_arc_show())==0){
                int x = Integer.parseInt(WatchConfView.dialConf.getKcal_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getKcal_y());
                if (mainBitmap != null) {
                    // num_type values 0, 1, 2 and 3 mean 0°, 180°, 90° and 270° about the image's
                    // top-left corner, and any other value skips the label. Each rotation is
                    // undone after its draw.
                    switch (Integer.parseInt(WatchConfView.dialConf.getKcal_num_type())){
                        case 0:
                            canvas.rotate(0,x,y);
                            canvas.drawBitmap(mainBitmap, x, y, paint);
                            canvas.rotate(0,x,y);
                            break;
                        case 1:
                            canvas.rotate(180,x,y);
                            canvas.drawBitmap(mainBitmap, x, y, paint);
                            canvas.rotate(-180,x,y);
                            break;
                        case 2:
                            canvas.rotate(90,x,y);
                            canvas.drawBitmap(mainBitmap, x, y, paint);
                            canvas.rotate(-90,x,y);
                            break;
                        case 3:
                            canvas.rotate(270,x,y);
                            canvas.drawBitmap(mainBitmap, x, y, paint);
                            canvas.rotate(-270,x,y);
                            break;
                    }
                }


                int numx = Integer.parseInt(WatchConfView.dialConf.getKcal_num_x());
                int numy = Integer.parseInt(WatchConfView.dialConf.getKcal_num_y());
                // Integer.toString gives one character per decimal digit; this length sets both
                // the alignment shift and the loop count.
                String s = Integer.toString(kcalValue);
                // show_type 1 moves the start back by the full digit run, so the run ends at the
                // anchor; 2 moves it back by half, centring the run; 0 starts at the anchor. For
                // "123" with digitWidth 20 and numx 100 at num_type 0, type 1 gives 40 and type 2
                // gives 70.
                if(Integer.parseInt(WatchConfView.dialConf.getKcal_show_type())!=0){
                    if(Integer.parseInt(WatchConfView.dialConf.getKcal_show_type())==1){
                        switch (Integer.parseInt(WatchConfView.dialConf.getKcal_num_type())){
                            case 0:
                                numx=numx-s.length()*digitWidth;
                                break;
                            case 1:
                                // At 180° the glyphs extend left of their corner and the run
                                // advances leftward, so the start shifts right instead.
                                numx=numx+s.length()*digitWidth;
                                break;
                            case 2:
                                // At 90° and 270° a glyph's width runs along y, so the shift and
                                // the later steps use numy.
                                numy=numy-s.length()*digitWidth;
                                break;
                            case 3:
                                numy=numy+s.length()*digitWidth;
                                break;
                        }
                    }else if(Integer.parseInt(WatchConfView.dialConf.getKcal_show_type())==2){
                        switch (Integer.parseInt(WatchConfView.dialConf.getKcal_num_type())){
                            case 0:
                                // The multiplication happens before the integer division, so "123"
                                // with digitWidth 25 shifts by 375 / 2 = 187.
                                numx=numx-s.length()*digitWidth/2;
                                break;
                            case 1:
                                numx=numx+s.length()*digitWidth/2;
                                break;
                            case 2:
                                numy=numy-s.length()*digitWidth/2;
                                break;
                            case 3:
                                numy=numy+s.length()*digitWidth/2;
                                break;
                        }
                    }
                }

                // Each glyph is drawn and then the cursor steps one digit width in the rotated
                // reading direction. After the loop the cursor sits just past the last digit,
                // where the end image goes.
                for (int i = 0; i < s.length(); i++) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getKcal_num_type())){
                        case 0:
                            drawDigit(canvas, numx, numy, paint, 0, s.charAt(i));
                            numx=numx+digitWidth;
                            break;
                        case 1:
                            drawDigit(canvas, numx, numy, paint, 180, s.charAt(i));
                            numx=numx-digitWidth;
                            break;
                        case 2:
                            drawDigit(canvas, numx, numy, paint, 90, s.charAt(i));
                            numy=numy+digitWidth;
                            break;
                        case 3:
                            drawDigit(canvas, numx, numy, paint, 270, s.charAt(i));
                            numy=numy-digitWidth;
                            break;
                    }
                }

                // The end image uses the same rotation as the digits, pivoting on the cursor left
                // after the last digit.
                if (endBitmap != null) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getKcal_num_type())){
                        case 0:
                            canvas.rotate(0,numx,numy);
                            canvas.drawBitmap(endBitmap, numx, numy, paint);
                            canvas.rotate(0,numx,numy);
                            break;
                        case 1:
                            canvas.rotate(180,numx,numy);
                            canvas.drawBitmap(endBitmap,numx,numy, paint);
                            canvas.rotate(-180,numx,numy);
                            break;
                        case 2:
                            canvas.rotate(90,numx,numy);
                            canvas.drawBitmap(endBitmap,numx,numy, paint);
                            canvas.rotate(-90,numx,numy);
                            break;
                        case 3:
                            canvas.rotate(270,numx,numy);
                            canvas.drawBitmap(endBitmap,numx,numy, paint);
                            canvas.rotate(-270,numx,numy);
                            break;
                    }
                }
            }else{
                // In this arc layout only the digits and the end image follow the arc; the label
                // is drawn unrotated at kcal_x/kcal_y.
                int x = Integer.parseInt(WatchConfView.dialConf.getKcal_x());
                int y = Integer.parseInt(WatchConfView.dialConf.getKcal_y());
                if (mainBitmap != null) {
                    canvas.drawBitmap(mainBitmap, x,y, paint);

                }

                String s = Integer.toString(kcalValue);
                double angle = 0;
                // This sets the angle where the run begins. Since the stored angles are halves,
                // the full span is 2·(endAngle + n·digitAngle). With startAngle 1.0, digitAngle
                // 0.1, endAngle 0.05 and "12", type 1 starts at 0.5 and type 2 at 0.75. Other
                // show_type values start at 0, which is 12 o'clock.
                if (Integer.parseInt(WatchConfView.dialConf.getKcal_show_type()) == 0) {
                    angle = startAngle;
                }else if(Integer.parseInt(WatchConfView.dialConf.getKcal_show_type()) == 1){
                    angle=startAngle-2*(endAngle+s.length()*digitAngle);
                }else if(Integer.parseInt(WatchConfView.dialConf.getKcal_show_type()) == 2){
                    angle=startAngle-(endAngle+s.length()*digitAngle);
                }
                // Adding one half-angle moves from the run's start to the centre of the first
                // glyph.
                angle=angle+digitAngle;

                for(int i = 0;i<s.length();i++){
                    if(numberBitmap!=null){
                        if( i != 0){
                            // Neighbouring glyph centres are two half-angles, one whole digit,
                            // apart.
                            angle=angle+2*digitAngle;
                        }

                        // This evaluates to (cx + R·sin(angle), cy − R·cos(angle)), so angle 0 is
                        // straight above the centre and π/2 is to its right.
                        double dstX =  arcCenterX + arcRadius * Math.cos(Math.PI/2-angle);
                        double dstY =  arcCenterY - arcRadius * Math.sin(Math.PI/2-angle);
                        // Canvas.rotate takes degrees, and positive values turn clockwise on
                        // screen, matching the clockwise angle.
                        double a = 180*angle/Math.PI;

                        canvas.rotate((float)(arcOffset+a),(float)dstX,(float)dstY);
                        int num = s.charAt(i)-'0';
                        // The glyph is centred horizontally on the arc point with its top edge on
                        // it. The rotation swings it about that point so it lies along the radius.
                        canvas.drawBitmap(numberBitmap, new Rect(num*digitWidth,0,(num+1)*digitWidth,digitHeight),new RectF((float)(dstX-digitWidth/2.0),(float)dstY,digitWidth+(float)(dstX-digitWidth/2.0),digitHeight+(float)dstY), paint);

                        // Undoing the rotation with the same pivot restores the canvas before the
                        // next glyph.
                        canvas.rotate((float)-(a+arcOffset),(float)dstX,(float)dstY);
                    }
                }

                if (endBitmap != null) {
                    // Moving on by half a digit plus half the end image reaches the end image's
                    // centre.
                    angle=angle+(digitAngle+endAngle);
                    double dstX =  arcCenterX + arcRadius * Math.cos(Math.PI/2-angle);
                    double dstY =  arcCenterY - arcRadius * Math.sin(Math.PI/2-angle);
                    double a = 180*angle/Math.PI;
                    canvas.rotate((float)(arcOffset+a),(float)dstX,(float)dstY);
                    // The end image is centred on the arc point the same way as the glyphs.
                    canvas.drawBitmap(endBitmap, (float)(dstX-endWidth/2.0), (float)dstY, paint);
                    canvas.rotate((float)-(a+arcOffset),(float)dstX,(float)dstY);
                }
            }
        }else if(Integer.parseInt(WatchConfView.dialConf.getKcal_follow_num())==1){
            if(Integer.parseInt(WatchConfView.dialConf.getOpen_kcal_arc_show())==0){
                //非弧形条
                int cx = Integer.parseInt(WatchConfView.dialConf.getKcal_num_x());
                int cy = Integer.parseInt(WatchConfView.dialConf.getKcal_num_y());

                String s = Integer.toString(kcalValue);
                if(Integer.parseInt(WatchConfView.dialConf.getKcal_show_type())!=0){
                    if(Integer.parseInt(WatchConfView.dialConf.getKcal_show_type())==1){
                        switch (Integer.parseInt(WatchConfView.dialConf.getKcal_num_type())){
                            case 0:
                                // The shifts include mainWidth because the label leads the run.
                                // For "45" with digitWidth 20 and mainWidth 60, type 1 moves cx
                                // back 100 and type 2 moves it back 50.
                                cx=cx-(s.length()*digitWidth+mainWidth);
                                break;
                            case 1:
                                cx=cx+(s.length()*digitWidth+mainWidth);
                                break;
                            case 2:
                                cy=cy-(s.length()*digitWidth+mainWidth);
                                break;
                            case 3:
                                cy=cy+(s.length()*digitWidth+mainWidth);
                                break;
                        }
                    }else if(Integer.parseInt(WatchConfView.dialConf.getKcal_show_type())==2){
                        switch (Integer.parseInt(WatchConfView.dialConf.getKcal_num_type())){
                            case 0:
                                cx=cx-(s.length()*digitWidth+mainWidth)/2;
                                break;
                            case 1:
                                cx=cx+(s.length()*digitWidth+mainWidth)/2;
                                break;
                            case 2:
                                cy=cy-(s.length()*digitWidth+mainWidth)/2;
                                break;
                            case 3:
                                cy=cy+(s.length()*digitWidth+mainWidth)/2;
                                break;
                        }
                    }
                }


                // The label is drawn first, then the cursor advances by its width in the reading
                // direction; along y for 90° and 270°.
                if (mainBitmap != null) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getKcal_num_type())){
                        case 0:
                            canvas.rotate(0,cx,cy);
                            canvas.drawBitmap(mainBitmap, cx, cy, paint);
                            canvas.rotate(0,cx,cy);
                            cx=cx+mainWidth;
                            break;
                        case 1:
                            canvas.rotate(180,cx,cy);
                            canvas.drawBitmap(mainBitmap, cx, cy, paint);
                            canvas.rotate(-180,cx,cy);
                            cx=cx-mainWidth;
                            break;
                        case 2:
                            canvas.rotate(90,cx,cy);
                            canvas.drawBitmap(mainBitmap, cx, cy, paint);
                            canvas.rotate(-90,cx,cy);
                            cy=cy+mainWidth;
                            break;
                        case 3:
                            canvas.rotate(270,cx,cy);
                            canvas.drawBitmap(mainBitmap, cx, cy, paint);
                            canvas.rotate(-270,cx,cy);
                            cy=cy-mainWidth;
                            break;
                    }

                }

                // The digits continue from wherever the label left the cursor.
                for (int i = 0; i < s.length(); i++) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getKcal_num_type())){
                        case 0:
                            drawDigit(canvas, cx, cy, paint, 0, s.charAt(i));
                            cx=cx+digitWidth;
                            break;
                        case 1:
                            drawDigit(canvas, cx, cy, paint, 180, s.charAt(i));
                            cx=cx-digitWidth;
                            break;
                        case 2:
                            drawDigit(canvas, cx, cy, paint, 90, s.charAt(i));
                            cy=cy+digitWidth;
                            break;
                        case 3:
                            drawDigit(canvas, cx, cy, paint, 270, s.charAt(i));
                            cy=cy-digitWidth;
                            break;
                    }
                }

                // The end image goes at the cursor left after the last digit.
                if (endBitmap != null) {
                    switch (Integer.parseInt(WatchConfView.dialConf.getKcal_num_type())){
                        case 0:
                            canvas.rotate(0,cx,cy);
                            canvas.drawBitmap(endBitmap, cx, cy, paint);
                            canvas.rotate(0,cx,cy);
                            break;
                        case 1:
                            canvas.rotate(180,cx,cy);
                            canvas.drawBitmap(endBitmap,cx,cy, paint);
                            canvas.rotate(-180,cx,cy);
                            break;
                        case 2:
                            canvas.rotate(90,cx,cy);
                            canvas.drawBitmap(endBitmap,cx,cy, paint);
                            canvas.rotate(-90,cx,cy);
                            break;
                        case 3:
                            canvas.rotate(270,cx,cy);
                            canvas.drawBitmap(endBitmap,cx,cy, paint);
                            canvas.rotate(-270,cx,cy);
                            break;
                    }

                }

            }else{
                // In this arc layout the label, digits and end image all move together along the
                // arc.
                String s = String.valueOf(kcalValue);
                //图片 + 数字 + end 一起移动
                double offAngle = 0;
                // The span now includes the label: 2·(mainAngle + n·digitAngle + endAngle) for
                // type 1 and half that for type 2. With startAngle 1.0, mainAngle 0.2, digitAngle
                // 0.1, endAngle 0.05 and "12", type 1 starts at 0.1.
                if (Integer.parseInt(WatchConfView.dialConf.getKcal_show_type()) == 0) {
                    offAngle = startAngle;
                }else if(Integer.parseInt(WatchConfView.dialConf.getKcal_show_type()) == 1){
                    offAngle=startAngle-2*(mainAngle+s.length()*digitAngle+endAngle);
                }else if(Integer.parseInt(WatchConfView.dialConf.getKcal_show_type()) == 2){
                    offAngle=startAngle-(mainAngle+s.length()*digitAngle+endAngle);
                }
                double angle = offAngle;
                if (mainBitmap != null) {
                    // Adding mainAngle reaches the label's centre, where it is drawn centred and
                    // rotated like a glyph.
                    angle=angle+mainAngle;
                    double dstX =  arcCenterX + arcRadius * Math.cos(Math.PI/2-angle);
                    double dstY =  arcCenterY - arcRadius * Math.sin(Math.PI/2-angle);
                    double a = 180*angle/Math.PI;
                    canvas.rotate((float)(arcOffset+a),(float)dstX,(float)dstY);
                    canvas.drawBitmap(mainBitmap, (float)(dstX-mainWidth/2.0), (float)dstY, paint);

                    canvas.rotate((float)-(a+arcOffset),(float)dstX,(float)dstY);
                }

                // From the label's centre this adds half the label and half a digit to reach the
                // first glyph. mainAngle is added here whether or not the label was drawn.
                angle=angle+(mainAngle+digitAngle);
                for(int i = 0;i<s.length();i++){
                    if(numberBitmap!=null){
                        if( i != 0){
                            angle=angle+2*digitAngle;
                        }
                        double dstX =  arcCenterX + arcRadius * Math.cos(Math.PI/2-angle);
                        double dstY =  arcCenterY - arcRadius * Math.sin(Math.PI/2-angle);
                        double a = 180*angle/Math.PI;

                        canvas.rotate((float)(arcOffset+a),(float)dstX,(float)dstY);
                        int num = s.charAt(i)-'0';
                        canvas.drawBitmap(numberBitmap, new Rect(num*digitWidth,0,(num+1)*digitWidth,digitHeight),new RectF((float)(dstX-digitWidth/2.0),(float)dstY,digitWidth+(float)(dstX-digitWidth/2.0),digitHeight+(float)dstY), paint);

                        canvas.rotate((float)-(a+arcOffset),(float)dstX,(float)dstY);
                    }
                }

                if (endBitmap != null) {
                    // Half a digit plus half the end image moves from the last glyph's centre to
                    // the end image's centre.
                    angle=angle+(digitAngle+endAngle);
                    double dstX =  arcCenterX + arcRadius * Math.cos(Math.PI/2-angle);
                    double dstY =  arcCenterY - arcRadius * Math.sin(Math.PI/2-angle);
                    double a = 180*angle/Math.PI;
                    canvas.rotate((float)(arcOffset+a),(float)dstX,(float)dstY);
                    canvas.drawBitmap(endBitmap, (float)(dstX-endWidth/2.0), (float)dstY, paint);
                    canvas.rotate((float)-(a+arcOffset),(float)dstX,(float)dstY);
                }
            }
        }
    }

    /**
     * Loads a class by name, looks up its public no-argument method getKcalValue and invokes it
     * with a null receiver, so it must be static. Its result is cast to Float and unboxed. A
     * missing class or method, an exception thrown by the call, a null result or a non-Float
     * result are all caught here and treated as −1.
     */
    public void updateKcalValue() {
        float value = -1;
        try {
            Method loadClass = Class.forName("com.zmapp.utils.LauncherReflectUtil").getMethod("getKcalValue");
            value = (Float) loadClass.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            value = -1;
        }
        // Falls back to an estimate from the step count when the launcher gives no value
        if(value<0){
            // The step estimate is truncated, e.g. 2500 steps × 0.04 = 100.0 gives 100 and 1249
            // steps give 49.
            kcalValue = (int) (WatchConfView.stepCount*0.04);
        }else{
            // Casting to int truncates toward zero, so 87.9 is stored as 87.
            kcalValue = (int) value;
        }
    }

}
