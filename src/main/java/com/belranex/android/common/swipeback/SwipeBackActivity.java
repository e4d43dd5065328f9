package com.belranex.android.common.swipeback;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * An Activity that a swipe from the left edge towards the right closes.
 */
public class SwipeBackActivity extends Activity {
    /** The swipe must start within this part of the width from the left edge. */
    private static final float EDGE = 0.1f;
    /** ... and travel this part of the width to close the screen. */
    private static final float DISTANCE = 0.3f;

    private float startX = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int width = getWindow().getDecorView().getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX() <= width * EDGE ? event.getX() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (startX >= 0 && event.getX() - startX >= width * DISTANCE) {
                    startX = -1;
                    finish();
                    return true;
                }
                startX = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
