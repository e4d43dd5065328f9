/*
 * Draws a ProgressBar's progress as a ring with a gap, either as two stroked arcs in the progress
 * and unprogress colors or as a ring of short tick lines colored up to the current level. The
 * constructor reads the styled attributes and builds both paints. onMeasure applies or derives the
 * radius, onSizeChanged builds arcRect from it, and onDraw reads both on every frame. An optional
 * CenterDrawListener paints into a cached bitmap that is drawn beneath the ring.
 */
package com.pridalor.cloud.album.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.pridalor.cloud.R;

public class ArcProgress extends ProgressBar {

    /** 圆弧 **/
    public static final int STYLE_ARC = 0;

    /** 指针 **/
    public static final int STYLE_TICKS = 1;

    /**
     * 默认圆弧宽度
     */
    private final int defaultArcWidth = dpToPx(15);

    /**
     * 默认指针线书宽度
     */
    private final int defaultTickWidth = dpToPx(2);

    private final int baseLevel = 0;

    /**
     * 默认指针未填充色
     */
    private final int defaultUnprogressColor = 0xFFEAEAEA;

    /**
     * 默认指针填充色
     */
    private final int defaultProgressColor = 0xFFFFFF00;

    /**
     * 默认填充掉角度
     */
    private final int defaultSweepAngle = 60;

    /**
     * 默认指针角度
     */
    private final int defaultTickCount = 5 - 1;


    /**
     * 最小指针角度
     */
    private final int defaultTickStep = 2;
    /**
     * 最大指针角度
     */
    private final int defaultTickPadding = 8;

    /**
     * 弧形绘制样式
     */
    private int style = STYLE_TICKS;

    /**
     * 缺省弧形角度
     */
    private int sweepAngle = defaultSweepAngle;

    /**
     * 弧形宽度
     */
    private int arcWidth;

    /**
     * 未填色的颜色
     */
    private int unprogressColor;

    /**
     * 填色的颜色
     */
    private int progressColor;

    /**
     * 指针绘制线宽
     */
    private int tickWidth;

    /**
     * 弧形半径
     */
    private float radius;

    /**
     * 弧形背景色
     */
    private int arcBgColor;

    /**
     * 指针角度
     */
    private int tickAngle;
    /**
     * 是否显示内弧
     */
    private boolean showInnerArc;

    /**
     * 弧形开始角度
     */
    private int startAngle;

    /**
     * 弧形绘制对象
     */
    private Paint arcPaint;

    /**
     * 指针绘制对象
     */
    private Paint tickPaint;

    private RectF arcRect;

    private CenterDrawListener centerDrawListener;

    public ArcProgress(Context context) {
        this(context, null);
    }

    /**
     * Converts using the current display density and truncates, so 15 dp at density 2.0 gives 30
     * px; the field initializers can call it because they run after the ProgressBar constructor.
     */
    public int dpToPx(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ArcProgress);
        try {
            // attribute indices within R.styleable.ArcProgress
            arcWidth = a.getDimensionPixelOffset(1, defaultArcWidth);
            unprogressColor = a.getColor(10, defaultUnprogressColor);
            progressColor = a.getColor(4, defaultProgressColor);
            tickWidth = a.getDimensionPixelOffset(9, defaultTickWidth);
            tickAngle = a.getInt(8, defaultTickCount);
            radius = a.getDimensionPixelOffset(5, 0);
            arcBgColor = a.getColor(11, defaultUnprogressColor);
            // Clamps the degrees onDraw rotates between ticks into 2..8: 12 becomes 8, 1 becomes
            // 2, and the default 4 is kept.
            tickAngle = Math.max(Math.min(tickAngle, defaultTickPadding), defaultTickStep);
            showInnerArc = a.getBoolean(0, false);
            startAngle = a.getInt(6, 90);
            sweepAngle = a.getInt(3, defaultSweepAngle);
            style = a.getInt(7, STYLE_TICKS);
            boolean arcLineCoder = a.getBoolean(2, false);

            arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            arcPaint.setColor(arcBgColor);
            // The boolean at index 2 switches the arc ends from flat to round.
            if (arcLineCoder) {
                arcPaint.setStrokeCap(Paint.Cap.ROUND);
            }
            arcPaint.setStrokeWidth(arcWidth);
            arcPaint.setStyle(Paint.Style.STROKE);

            tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tickPaint.setStrokeWidth(tickWidth);

        } finally {
            a.recycle();
        }

    }

    public int getmArcbgColor() {
        return arcBgColor;
    }

    public int getmProgressColor() {
        return progressColor;
    }

    public float getmRadius() {
        return radius;
    }

    public int getmStartAngle() {
        return startAngle;
    }

    public int getmUnmProgressColor() {
        return unprogressColor;
    }

    /**
     * Off-screen surface for CenterDrawListener, created in onDraw as a square of 2 * radius and
     * freed in onDetachedFromWindow.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;


    /**
     * Called on every draw with the cached canvas, arcRect, the computed center, arcWidth as width
     * and the raw progress value rather than the fraction.
     */
    public interface CenterDrawListener {
        void draw(Canvas canvas, RectF arcRect, float x, float y, float width, int level);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cacheCanvas is nulled along with the bitmap so the next onDraw with a listener builds a
        // fresh pair instead of drawing into a recycled bitmap.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
            cacheCanvas = null;
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Progress 50 of max 100 gives 0.5, which scales both the arc lengths and the count of
        // colored ticks.
        float levelPercent = getProgress() * 1.0f / getMax();


        // Integer and float halves mix here: arcWidth 30 and arcRect.right 245 give 15 + 122.5 =
        // 137.5.
        float cx = arcWidth / 2 + arcRect.right / 2;
        float cy = arcWidth / 2 + arcRect.right / 2;
        if (centerDrawListener != null) {
            if (cacheCanvas == null) {
                cacheBitmap = Bitmap.createBitmap((int) radius * 2, (int) radius * 2, Bitmap.Config.ARGB_8888);
                cacheCanvas = new Canvas(cacheBitmap);
            }
            cacheCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            centerDrawListener.draw(cacheCanvas, arcRect, cx, cy, arcWidth, getProgress());
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        // The gap of sweepAngle degrees is centered on startAngle, so drawing starts half the gap
        // past it: the defaults 90 and 60 give 120, and the 300-degree ring ends at 60, leaving
        // 60..120 open around the bottom.
        int drawAngle = startAngle + sweepAngle / 2;
        // 300 / 4 gives 75 ticks, and at level 0.5 colorIndex is 37, so ticks 0..36 get the
        // progress color.
        int ticks = (360 - sweepAngle) / tickAngle;
        int colorIndex = (int) (ticks * levelPercent);
        if (style == STYLE_ARC) {
            // At 25% of a 300-degree ring the value is 75: progress runs from 120 for 75 degrees
            // and the unprogress arc from 195 for the remaining 225.
            float dynamicPercent = (360 - sweepAngle) * levelPercent;
            arcPaint.setColor(unprogressColor);
            canvas.drawArc(arcRect, drawAngle + dynamicPercent, 360 - sweepAngle - dynamicPercent, false, arcPaint);
            arcPaint.setColor(progressColor);
            canvas.drawArc(arcRect, drawAngle, dynamicPercent, false, arcPaint);
        } else {
            if (showInnerArc) {
                // arcPaint still carries arcBgColor here, since only the arc style recolors it.
                canvas.drawArc(arcRect, drawAngle, 360 - sweepAngle, false, arcPaint);
            }
            // Ticks are drawn straight above the center, at -90 degrees; rotating by 90 +
            // drawAngle moves that spot to the ring's start, and each loop step turns tickAngle
            // further clockwise.
            canvas.rotate(90 + drawAngle, cx, cy);
            for (int i = 0; i < ticks; i++) {
                if (i < colorIndex) {
                    tickPaint.setColor(progressColor);
                } else {
                    tickPaint.setColor(unprogressColor);
                }
                // With integer halving the line spans 15..45 px from the top for arcWidth 30, and
                // 8..22 for arcWidth 15.
                canvas.drawLine(cx, arcWidth + arcWidth / 2, cx, arcWidth - arcWidth / 2, tickPaint);
                canvas.rotate(tickAngle, cx, cy);
            }
        }
        canvas.restore();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec,
                                       int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A radius from the attribute fixes an exact square of 2 * radius + 2 * arcWidth, so 100
        // and 30 give 260 px. Otherwise integer math derives the radius from the offered width,
        // (300 - 60) / 2 = 120, and later passes then take this branch.
        if (radius > 0) {
            int totalSize = (int) (radius * 2 + arcWidth * 2);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(totalSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(totalSize, MeasureSpec.EXACTLY);
        } else {
            radius = (widthSize - arcWidth * 2) / 2;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rect is inset by half the stroke; radius 100 and arcWidth 30 give (15, 15, 245,
        // 245), and onDraw needs it set before its first frame.
        arcRect = new RectF(arcWidth / 2, arcWidth / 2, radius * 2 + (arcWidth / 2) * 3, radius * 2 + (arcWidth / 2) * 3);
    }

    public void setOnCenterDraw(CenterDrawListener centerDrawListener) {
        this.centerDrawListener = centerDrawListener;
    }

}
