/*
 * Fades each child's edges to transparent. Every child is drawn into its own offscreen layer.
 * Strips filled with a white-to-transparent gradient are then drawn over it in DST_OUT mode, which
 * erases the child fully at the edge and not at all fadeLength inward. One vertical gradient
 * serves all four edges because drawChild rotates the canvas for each strip.
 */
package com.belranex.prilabex.widget.customviewlibrary.recyclerscale;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.pridalor.cloud.R;

/**
 * 边缘渐变视图，自带裁剪
 */
public class EdgeTransparentView extends FrameLayout {
    private Paint paint;
    /**
     * A set of edge bits; 0 fades all four edges.
     */
    private int edgeMode;
    /**
     * Bit 1<<0 turns on the strip drawn at the top in drawChild, 1<<1 the bottom, 1<<2 the left
     * and 1<<3 the right.
     */
    private int leftEdge = 1 << 0;
    private int rightEdge = 1 << 1;
    private int topEdge = 1 << 2;
    private int bottomEdge = 1 << 3;
    private float fadeLength;
    private int viewWidth;
    private int viewHeight;
    private int[] gradientColors = {Color.WHITE, Color.TRANSPARENT};
    private float[] gradientPositions = {0, 1};

    public EdgeTransparentView(Context context) {
        this(context, null);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the existing pixels only where the strip is transparent, so the strips
        // erase the child instead of painting over it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentView);
        edgeMode = array.getInt(0, 0);
        fadeLength = array.getDimension(1, dpToPx(getContext(), 20));
        array.recycle();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private void updateGradient() {
        // The gradient runs along y from 0 to fadeLength and is opaque at y = 0, which is the edge
        // in each rotated frame.
        paint.setShader(new LinearGradient(0, 0, 0, fadeLength, gradientColors, gradientPositions, Shader.TileMode.CLAMP));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        float offset;
        // The offscreen layer limits the erasing to this child's pixels; without it the strips
        // would also cut through whatever lies beneath this view.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        boolean res = super.drawChild(canvas, child, drawingTime);

        // top
        if (edgeMode == 0 || (edgeMode & leftEdge) != 0) {
            canvas.drawRect(0, 0, viewWidth, fadeLength, paint);
        }
        // bottom
        if (edgeMode == 0 || (edgeMode & rightEdge) != 0) {
            int saveCount = canvas.save();
            canvas.rotate(180, viewWidth / 2f, viewHeight / 2f);
            canvas.drawRect(0, 0, viewWidth, fadeLength, paint);
            canvas.restoreToCount(saveCount);
        }

        // For a 100x300 view the offset is 100, so the rect from -100 to 200 is 300 long, matching
        // the height once it is turned onto a side.
        offset = (viewHeight - viewWidth) / 2f;
        // left
        if (edgeMode == 0 || (edgeMode & topEdge) != 0) {
            int saveCount = canvas.save();
            // With the translate, a drawing point (x, y) lands at screen (y, 200 - x) in that
            // example, so the strip lies along the left edge.
            canvas.rotate(270, viewWidth / 2f, viewHeight / 2f);
            canvas.translate(0, offset);
            canvas.drawRect(0 - offset, 0, viewWidth + offset, fadeLength, paint);
            canvas.restoreToCount(saveCount);
        }

        // right
        if (edgeMode == 0 || (edgeMode & bottomEdge) != 0) {
            int saveCount = canvas.save();
            // Here the same example maps (x, y) to screen (100 - y, 100 + x), which puts the strip
            // on the right edge.
            canvas.rotate(90, viewWidth / 2f, viewHeight / 2f);
            canvas.translate(0, offset);
            canvas.drawRect(0 - offset, 0, viewWidth + offset, fadeLength, paint);
            canvas.restoreToCount(saveCount);
        }

        canvas.restoreToCount(count);
        return res;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
