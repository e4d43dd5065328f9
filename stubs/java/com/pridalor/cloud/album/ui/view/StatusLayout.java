package com.pridalor.cloud.album.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the album template's StatusLayout: the frame that holds a page's content and its
 * loading, empty and error states.
 */
public class StatusLayout extends FrameLayout {
    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
