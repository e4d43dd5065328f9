/*
 * Load-more footer for SmartRefreshLayout that draws three pulsing dots, or a centred no-more-data
 * text once setNoMoreData(true) is called. onStartAnimator records a start time and sets
 * animating. Each dispatchDraw then places every dot from the elapsed time and calls
 * postInvalidate, so drawing drives itself until onFinish clears the flag. Colours come from
 * explicit setters or from setPrimaryColors, and flags record which ones the caller fixed.
 */
package com.pridalor.cloud.album.other;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.pridalor.cloud.R;

public final class SmartBallPulseFooter extends SimpleComponent implements RefreshFooter {

    private final Paint paint;
    private final TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private final float spacing;
    private final float textWidth;

    private long animationStartTime = 0;
    private boolean animating = false;
    private boolean animatingColorSet;
    private boolean idleColorSet;
    private boolean noMoreData;

    /**
     * Dot i takes animatingColors[i % length], so a single colour from setAnimatingColor paints
     * all three dots.
     */
    private int[] animatingColors = {0xFF30B399, 0xFFFF4600, 0xFF142DCC};
    private int idleColor = 0xFFEEEEEE;

    public SmartBallPulseFooter(Context context) {
        this(context, null);
    }

    public SmartBallPulseFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setMinimumHeight(SmartUtil.dp2px(60));
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.mSpinnerStyle = SpinnerStyle.Translate;
        this.spacing = SmartUtil.dp2px(2);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // Measured once here so dispatchDraw can centre the text horizontally.
        textWidth = paint.measureText(getContext().getString(R.string.common_no_more_data));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return true;
    }

    /**
     * 绘制跳动的小球，没有更多数据时绘制提示文字
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (noMoreData) {
            paint.setColor(0xFF898989);
            canvas.drawText(getContext().getString(R.string.common_no_more_data), (width - textWidth) / 2, (height - paint.getTextSize()) / 2, paint);
        } else {
            // Example: width 1080, height 180 and spacing 4 give size about 24.57 and radius about
            // 8.19. dX is about 486.86, which puts the dot centres near 486.86, 540 and 593.14, so
            // the middle dot sits at the view centre.
            float size = (Math.min(width, height) - spacing * 2) / 7;
            float dX = width / 2f - (size * 2 + spacing);
            float cY = height / 2f;
            long nowTime = System.currentTimeMillis();
            for (int i = 0; i < 3; i++) {
                canvas.save();
                // Dot i lags the start by 120, 240 or 360 ms and stays at percent 0 until then;
                // after that it repeats a 750 ms cycle.
                long time = nowTime - animationStartTime - 120 * (i + 1);
                float percent = 0;
                if (time > 0) {
                    time %= 750;
                    percent = time / 750f;
                }
                float cX = size * 2 * i + dX + spacing * i;
                float offset = interpolator.getInterpolation(percent);
                // In the first half of the eased cycle a dot moves from 10 px above centre to 3 px
                // above; in the second half it moves from 3 px below to 10 px below.
                if (offset < 0.5) {
                    canvas.translate(cX, cY - (1 - offset * 2 * 0.7f) * 10);
                } else {
                    canvas.translate(cX, cY + (offset * 2 * 0.7f - 0.4f) * 10);
                }
                paint.setColor(animating ? animatingColors[i % animatingColors.length] : idleColor);
                canvas.drawCircle(0, 0, size / 3, paint);
                canvas.restore();
            }
        }
        // Asking for another frame on every draw keeps the dots moving; after onFinish no new
        // frame is queued.
        if (animating) {
            postInvalidate();
        }
    }

    public SmartBallPulseFooter setAnimatingColor(@ColorInt int color) {
        this.animatingColors = new int[] {color};
        this.animatingColorSet = true;
        if (animating) {
            paint.setColor(color);
        }
        return this;
    }

    public SmartBallPulseFooter setIdleColor(@ColorInt int color) {
        this.idleColor = color;
        this.idleColorSet = true;
        if (!animating) {
            paint.setColor(color);
        }
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops the redraw loop in dispatchDraw and returns the dots to idleColor.
        animating = false;
        animationStartTime = 0;
        paint.setColor(idleColor);
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // Ignored while already animating, so repeated calls do not restart the timing.
        if (animating) return;
        invalidate();
        animating = true;
        animationStartTime = System.currentTimeMillis();
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (!animatingColorSet && colors.length > 1) {
            setAnimatingColor(colors[0]);
            // The flags are cleared after theme colours are applied, so those colours stay
            // defaults and a later setter or another setPrimaryColors call can replace them.
            animatingColorSet = false;
        }
        if (!idleColorSet) {
            if (colors.length > 1) {
                setIdleColor(colors[1]);
            } else if (colors.length > 0) {
                // With a single colour, the idle colour is a semi-transparent white laid over that
                // colour.
                setIdleColor(ColorUtils.compositeColors(0x99FFFFFF, colors[0]));
            }
            idleColorSet = false;
        }
    }

    public SmartBallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        this.mSpinnerStyle = style;
        return this;
    }
}
