package com.belranex.prilabex.widget.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The translucent backdrop behind the title bar.
 */
public class ShapeBlurView extends View {
    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x66000000);
    }
}
